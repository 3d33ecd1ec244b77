/*
 * Centred dialog with a seek bar that sets a step goal in steps of 100, from 100 up to 30000.
 * onCreate clamps the starting goal, shows it as text and maps it to bar progress. Each bar move
 * rewrites mStep and the text, and confirm passes mStep to the listener before dismissing.
 */
package com.lornelio.qizhi.popup;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import com.lornelio.qizhi.R;
import com.lornelio.qizhi.databinding.XpopupTargetStepBinding;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 设置目标步数
 */
public class TargetStepPopup extends CenterPopupView {

    //步数以100步为一档，最多30000步
    private static final int STEP_UNIT = 100;
    private static final int MAX_STEP = 30000;

    private final Context mContext;
    /**
     * Holds the goal being edited. With the one-argument constructor it starts at 0, which
     * onCreate raises to 100.
     */
    private int mStep;
    private PopupClickListener mClickListener;

    public interface PopupClickListener {
        void onConfirm(int step);
    }

    public TargetStepPopup(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public TargetStepPopup(@NonNull Context context, int currentGoal, PopupClickListener listener) {
        super(context);
        this.mContext = context;
        this.mStep = currentGoal;
        this.mClickListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_target_step;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        XpopupTargetStepBinding mViewBinding = XpopupTargetStepBinding.bind(getPopupImplView());

        // Clamp first, then divide: a goal of 1550 stays 1550 and the bar sits at 15 of 300. The
        // text keeps showing 1550 until the bar moves.
        mStep = Math.max(STEP_UNIT, Math.min(MAX_STEP, mStep));
        mViewBinding.stepSeekBar.setMax(MAX_STEP / STEP_UNIT);
        mViewBinding.stepSeekBar.setProgress(mStep / STEP_UNIT);
        mViewBinding.tvStepValue.setText(String.valueOf(mStep));
        mViewBinding.stepSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 is read as 1, so the lowest goal is 100 even with the bar at its left
                // end. Progress 42 gives 4200.
                mStep = Math.max(1, progress) * STEP_UNIT;
                mViewBinding.tvStepValue.setText(String.valueOf(mStep));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        mViewBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mViewBinding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onConfirm(mStep);
                }
                dismiss();
            }
        });
    }
}
