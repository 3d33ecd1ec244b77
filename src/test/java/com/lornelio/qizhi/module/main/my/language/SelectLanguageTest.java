/*
 * Switches the language three times, each time from the Main the previous switch restarted. choose
 * opens the language screen, taps the language and then the OK prompt. It checks the stored
 * language type and that Main came back with task-clearing flags. The test then checks the My tab
 * label and the stored glucose unit for each locale.
 */
package com.lornelio.qizhi.module.main.my.language;

import static com.lornelio.qizhi.module.main.my.info.ChangePwdTest.open;
import static com.lornelio.qizhi.module.main.my.info.ChangePwdTest.tap;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.lornelio.qizhi.Host;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Switch the language: the locale and the glucose unit change and Main restarts. */
@RunWith(RobolectricTestRunner.class)
public class SelectLanguageTest {

    @Test
    public void chineseEnglishAndJapaneseRestartMainWithTheirLocaleAndUnit() throws Exception {
        ActivityController<MainActivity> main = Host.login("13800000001", "123456");
        // The restarted Main shows the Me tab label in the new locale.
        ActivityController<MainActivity> chinese = choose(main, "chinese", R.string.chinese);
        assertEquals("我的", ((TextView) chinese.get().findViewById(R.id.btn_me)).getText().toString());
        // Chinese switches the glucose unit to mmol/L.
        assertEquals("mmol/L", SPUtils.getInstance().getString("sp_glu_unit"));

        ActivityController<MainActivity> english = choose(chinese, "english", R.string.english);
        assertEquals("Me", ((TextView) english.get().findViewById(R.id.btn_me)).getText().toString());
        // English sets mg/dL, and Japanese keeps it.
        assertEquals("mg/dL", SPUtils.getInstance().getString("sp_glu_unit"));

        ActivityController<MainActivity> japanese = choose(english, "japanese", R.string.japanese);
        assertEquals("マイページ", ((TextView) japanese.get().findViewById(R.id.btn_me)).getText().toString());
        assertEquals("mg/dL", SPUtils.getInstance().getString("sp_glu_unit"));
        // Every Main instance is destroyed at the end, including those the restarts replaced.
        main.destroy();
        chinese.destroy();
        english.destroy();
        japanese.destroy();
    }

    /**
     * type is the value expected in sp_language_type; name is the string resource of the list
     * entry.
     */
    private static ActivityController<MainActivity> choose(ActivityController<MainActivity> main, String type, int name)
            throws Exception {
        ActivityController<SelectLanguageActivity> select = open(main.get(), R.id.ll_language, SelectLanguageActivity.class);
        SelectLanguageActivity activity = select.get();
        tap(activity.findViewById(R.id.recycler_view), activity.getString(name));
        // The OK prompt is looked for anywhere under the decor view.
        tap(activity.getWindow().getDecorView(), activity.getString(R.string.ok));
        // Checked right after OK, before the restart is followed.
        assertEquals(type, SPUtils.getInstance().getString("sp_language_type"));
        ActivityController<MainActivity> restarted = Host.follow(activity, MainActivity.class);
        // Exactly these two flags, so Main restarts as a new task and the old stack is cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restarted.getIntent().getFlags());
        select.destroy();
        return restarted;
    }
}
