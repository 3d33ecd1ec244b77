/*
 * Shows a waiting screen whose only action is a skip button. Pressing it finishes the hosting
 * activity, which closes the whole screen rather than just this fragment.
 */
package com.lornelio.qizhi.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;

import com.lornelio.qizhi.R;

/**
 * 健康问卷等待界面fragment，点击跳过按钮关闭当前界面
 *
 */
public class HealthQuestionWaitingFragment extends BaseFragment {


    @BindView(R.id.skip_btn)
    Button skipBtn;

    /**
     * Holds the inflated root view; it is inflated with attachToRoot false, so the container is
     * used only for layout parameters.
     */
    private View mView = null;

    /**
     * 初始化布局资源
     */
    @Override
    protected View setLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 初始化布局文件
        mView = inflater.inflate(R.layout.fragment_health_question_waiting, container, false);
        return mView;
    }


    @Override
    protected void initData() {
        // Requires skipBtn to be bound already, otherwise this call hits a null field.
        skipBtn.setOnClickListener(view -> {
            getActivity().finish();
        });
    }
}
