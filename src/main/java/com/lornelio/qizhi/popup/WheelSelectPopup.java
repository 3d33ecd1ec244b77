/*
 * Bottom sheet with one wheel that picks an entry from a string-array resource and returns its
 * text. onCreate uses the type string to choose the array. The wheel's listener tracks the chosen
 * index in mSelectIndex, and confirm sends the entry at that index before dismissing. Cancel only
 * dismisses.
 */
package com.lornelio.qizhi.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import cn.qqtheme.framework.widget.WheelView;

import com.lornelio.qizhi.R;
import com.lornelio.qizhi.databinding.XpopupWheelSelectBinding;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.Arrays;
import java.util.List;

/**
 * 用药单位、用药频次选择弹框
 */
public class WheelSelectPopup extends BottomPopupView {

    public interface PopupClickListener {
        void onConfirm(String content);
    }

    private final Context mContext;
    private String mType;
    private PopupClickListener mClickListener;
    /**
     * Index into the loaded array. If the wheel is never moved, 0 returns the first entry.
     */
    private int mSelectIndex = 0;

    public WheelSelectPopup(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public WheelSelectPopup(@NonNull Context context, String type, PopupClickListener listener) {
        super(context);
        this.mContext = context;
        this.mType = type;
        this.mClickListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_wheel_select;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        XpopupWheelSelectBinding binding = XpopupWheelSelectBinding.bind(getPopupImplView());

        // Only the exact type "medication_frequency" loads the frequency array. Any other value,
        // null included, loads the unit array.
        List<String> itemList = Arrays.asList(getResources().getStringArray("medication_frequency".equals(mType) ? R.array.medication_frequency : R.array.medication_unit));

        binding.wheelView.setItems(itemList, mSelectIndex);
        binding.wheelView.setTextSize(18);
        binding.wheelView.setTextColor(getResources().getColor(R.color.color_888C98), getResources().getColor(R.color.color_000000));
        binding.wheelView.setDividerConfig(new WheelView.DividerConfig().setVisible(false));
        binding.wheelView.setLineSpaceMultiplier(2.5f);
        binding.wheelView.setCycleDisable(true);
        binding.wheelView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                mSelectIndex = index;
            }
        });

        binding.tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        binding.tvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    // itemList is the same list the wheel shows, so the index from onSelected
                    // names the entry on screen.
                    mClickListener.onConfirm(itemList.get(mSelectIndex));
                }
                dismiss();
            }
        });
    }
}
