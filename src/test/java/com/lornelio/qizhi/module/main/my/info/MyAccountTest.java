/*
 * Edits a profile: the avatar, the nickname and then the sex. The avatar goes through the image
 * picker, and its gallery result is built by hand from a PNG written to the cache. That result is
 * passed back from the picker to My account, because Robolectric does not deliver results between
 * activities. Each edit is waited for on screen, and the avatar and sex are also checked in the
 * stored user_info JSON.
 */
package com.lornelio.qizhi.module.main.my.info;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.lornelio.qizhi.Host;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.module.main.MainActivity;
import com.yuyh.library.imgsel.ui.ISListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** My account: avatar from the gallery, nickname, sex. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountTest {

    @Test
    public void avatarNicknameAndSexAreSaved() throws Exception {
        ActivityController<MainActivity> main = Host.login("13800000071", "123456");
        // The camera permission is granted in advance.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Thread.sleep(800);
        main.get().findViewById(R.id.ll_my_info).performClick();
        ActivityController<MyAccountActivity> controller = Host.follow(main.get(), MyAccountActivity.class);
        MyAccountActivity account = controller.get();

        Thread.sleep(800);
        account.findViewById(R.id.ll_head).performClick();
        // Kept before following, so this same intent can be passed with the picker's result back
        // to My account.
        Intent toPicker = shadowOf(account).peekNextStartedActivity();
        ActivityController<ISListActivity> picker = Host.follow(account, ISListActivity.class);
        // The picker has started a gallery pick for a result, which is answered by hand below.
        ShadowActivity.IntentForResult pick = shadowOf(picker.get()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // A 300×200 solid red PNG stands in for the gallery photo.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The gallery answer points to the PNG through a file URI.
        shadowOf(picker.get()).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Passes on the result code and intent that the picker set.
        shadowOf(account).receiveResult(toPicker, shadowOf(picker.get()).getResultCode(), shadowOf(picker.get()).getResultIntent());
        ImageView head = account.findViewById(R.id.user_head_view);
        // Waits for both the shown drawable and a headImageId in user_info.
        Host.waitUntil("the avatar to be saved and shown", () -> head.getDrawable() != null
                && JSON.parseObject(SPUtils.getInstance().getString("user_info")).getString("headImageId") != null);
        // The shown bitmap is 200 px wide, not the picked picture's 300, so it is not shown at raw
        // size.
        assertEquals(200, ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth());

        account.findViewById(R.id.ll_nick).performClick();
        ((EditText) account.findViewById(R.id.et_glu_input)).setText("Grandson");
        account.findViewById(R.id.btn_confirm).performClick();
        TextView nick = account.findViewById(R.id.txt_nick);
        Host.waitUntil("the new nickname", () -> "Grandson".equals(nick.getText().toString()));

        account.findViewById(R.id.ll_gander).performClick();
        // The sex is chosen in a picker and then confirmed.
        account.findViewById(R.id.tv_woman).performClick();
        account.findViewById(R.id.tv_confirm).performClick();
        TextView sex = account.findViewById(R.id.txt_sex);
        Host.waitUntil("the new sex", () -> account.getString(R.string.woman).equals(sex.getText().toString()));
        // Woman is stored as "0" in user_info's sex field.
        assertEquals("0", JSON.parseObject(SPUtils.getInstance().getString("user_info")).getString("sex"));
        picker.destroy();
        controller.destroy();
        main.destroy();
    }
}
