/*
 * Lists four language choices and asks for confirmation before switching to the one tapped, with a
 * dialog message that matches the choice. On confirm, the choice is stored in preferences and the
 * app is relaunched at MainActivity in a new task. The glucose unit preference is then derived
 * from that stored choice, and a device-list request is posted on the EventBus.
 */
package com.lornelio.qizhi.module.main.my.language;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.base.BaseBindingActivity;
import com.lornelio.qizhi.data.entity.LanguageEntity;
import com.lornelio.qizhi.databinding.ActivitySelectLanguageBinding;
import com.lornelio.qizhi.module.adapter.SelectLanguageAdapter;
import com.lornelio.qizhi.module.main.MainActivity;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.util.LanguageUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class SelectLanguageActivity extends BaseBindingActivity<ActivitySelectLanguageBinding> {
    private SelectLanguageAdapter mAdapter;

    @Override
    protected void initialize() {
        initStatusBarColor(getResources().getColor(R.color.color_FFF2F3F4));
        mViewBinding.includeTitle.rlBaseTitle.setBackgroundResource(R.color.color_FFF2F3F4);
        setTitleName(R.string.select_language);

        // The second argument of each entry is the type key that is saved to preferences and
        // matched in showChangeDialog, while the label comes from string resources.
        List<LanguageEntity> dataList = new ArrayList<>();
        dataList.add(new LanguageEntity(getString(R.string.from_system), "from_system"));
        dataList.add(new LanguageEntity(getString(R.string.chinese), "chinese"));
        dataList.add(new LanguageEntity(getString(R.string.english), "english"));
        dataList.add(new LanguageEntity(getString(R.string.japanese), "japanese"));
        mAdapter = new SelectLanguageAdapter();
        mAdapter.setList(dataList);
        mViewBinding.recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Indexes dataList directly, relying on the adapter having received this same list
                // in the same order.
                showChangeDialog(dataList.get(position));
            }
        });
    }

    private void showChangeDialog(LanguageEntity languageEntity) {
        // This default is kept for any type the switch does not match, so it behaves like the
        // from_system case.
        String tips = getString(R.string.change_from_system);
        switch (languageEntity.getType()) {
            case "chinese":
                tips = getString(R.string.change_chinese);
                break;
            case "english":
                tips = getString(R.string.change_english);
                break;
            case "japanese":
                tips = getString(R.string.change_japanese);
                break;
            case "from_system":
                tips = getString(R.string.change_from_system);
                break;
        }
        // A touch outside cannot dismiss the dialog, and Cancel has no callback, so only OK
        // changes anything.
        new XPopup.Builder(mActivity)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asConfirm(getString(R.string.kind_tips), tips, getString(R.string.cancel), getString(R.string.ok), () -> {
                    // Saved first because the rest of this callback reads the language back from
                    // preferences.
                    SPUtils.getInstance().put("sp_language_type", languageEntity.getType());
                    mAdapter.notifyDataSetChanged();
                    changeLanguage(languageEntity.getType());
                    // Reads back the value just stored and falls back to from_system if it is
                    // absent.
                    String languageType = SPUtils.getInstance().getString("sp_language_type", "from_system");
                    // Picks the mg unit for an explicit english or japanese choice, or for
                    // from_system when the device locale language is English or Japanese. For
                    // example, from_system on a Chinese locale, or chinese itself, gets mmol.
                    if ((languageType.equals("from_system") &&
                            (Locale.getDefault().getLanguage().equals(Locale.ENGLISH.getLanguage()) ||
                                    Locale.getDefault().getLanguage().equals(Locale.JAPANESE.getLanguage()))) ||
                            (!languageType.equals("from_system") && (languageType.equals("english") || languageType.equals("japanese")))) {
                        SPUtils.getInstance().put("sp_glu_unit", getString(R.string.glu_unit_mg));
                    } else {
                        SPUtils.getInstance().put("sp_glu_unit", getString(R.string.glu_unit_mmol));
                    }
                    //请求设备列表
                    EventBus.getDefault().post(new SimpleRequest(AppClientCommand.DEVICE_LIST,null));
                }, null, false)
                .show();
    }

    private void changeLanguage(String language) {
        // Below API 24 the language is applied to the application context before the restart. On
        // newer versions this method only relaunches.
        if (Build.VERSION.SDK_INT < 24) {
            LanguageUtil.changeAppLanguage(getApplicationContext(), language);
        }
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK removes the existing task, so MainActivity starts as
        // its only activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

}
