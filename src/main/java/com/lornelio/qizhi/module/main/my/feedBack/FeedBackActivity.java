/*
 * Collects free-text feedback, sends it as an EventBus request and closes the screen once a
 * matching success response arrives. initialize styles the header and wires the submit button. The
 * button handler posts a FEED_BACK SimpleRequest carrying the stored phone and the typed text.
 * onResponse runs on the main thread and acts only on FEED_BACK responses, ignoring replies to
 * other commands.
 */
package com.lornelio.qizhi.module.main.my.feedBack;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.base.BaseBindingActivity;
import com.lornelio.qizhi.databinding.ActivityFeedBackBinding;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedBackActivity extends BaseBindingActivity<ActivityFeedBackBinding> {

    @Override
    protected void initialize() {
        initStatusBarColor(getResources().getColor(R.color.color_FFF2F3F4));
        mViewBinding.topTitle.rlBaseTitle.setBackgroundResource(R.color.color_FFF2F3F4);
        setTitleName(R.string.title_advice);
        setOnClick();
    }

    private void setOnClick() {
        mViewBinding.btnCommit.setOnClickListener(view -> {
            String content = mViewBinding.etFeedBack.getText().toString();
            // Empty text shows the hint toast and sends nothing; text made only of spaces counts
            // as non-empty and is sent.
            if (TextUtils.isEmpty(content)){
                ToastUtils.showShort(getString(R.string.advice_hint));
                return;
            }
            SimpleRequest request = new SimpleRequest(AppClientCommand.FEED_BACK);
            request.addParam("phone", SPUtils.getInstance().getString("sp_user_phone"));
            request.addParam("content", content);
            EventBus.getDefault().post(request);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SimpleResponse response) {
        AppClientCommand command = response.getCommand();
        ResultStatus result = response.getResult();
        switch (command) {
            case FEED_BACK:
                // On failure no message is shown and the screen stays open, so the user can submit
                // again.
                if (result.isSuccess()){
                    ToastUtils.showShort(getString(R.string.thanks_advice));
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
