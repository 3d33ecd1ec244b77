/*
 * Full-screen chooser with two rows whose labels come from the supplied array or, when it is null,
 * from the woman and man string resources. Only indexes 0 and 1 are used: index 0 labels tvWoman
 * and index 1 labels tvMan. The value passed in highlights its row and sets mCurrentPosition;
 * tapping either row moves the highlight and updates both position and text, and confirm hands
 * that pair to the listener before dismissing.
 */
package com.lornelio.qizhi.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ArrayUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.databinding.XpopupSexListBinding;
import com.lxj.xpopup.impl.FullScreenPopupView;

import java.util.List;

/**
 * 选择性别弹框
 */
public class SexListPopup extends FullScreenPopupView {

    public interface SexListPopupClickListener {
        void onConfirm(int position, String str);
    }

    private final Context mContext;
    private SexListPopupClickListener mClickListener;

    private String[] mDataArray;

    /**
     * -1 means no choice; it stays -1, with mCurrentSex unchanged, when the passed value matches
     * neither label and no row is tapped, and confirm then reports -1.
     */
    private int mCurrentPosition = -1;
    private String mCurrentSex;

    public SexListPopup(@NonNull Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    public SexListPopup(@NonNull Context mContext, String[] data, String sex, SexListPopupClickListener popupClickListener) {
        super(mContext);
        this.mContext = mContext;
        this.mCurrentSex = sex;
        this.mDataArray = data;
        this.mClickListener = popupClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (mDataArray == null) {
            mDataArray = new String[]{mContext.getString(R.string.woman), mContext.getString(R.string.man)};
        }

        // Converts the labels to a list; the lookups below read indexes 0 and 1 from it.
        List<String> mDataList = ArrayUtils.asArrayList(mDataArray);
        XpopupSexListBinding binding = XpopupSexListBinding.bind(getPopupImplView());

        binding.tvWoman.setText(mDataList.get(0));
        binding.tvMan.setText(mDataList.get(1));

        if (!TextUtils.isEmpty(mCurrentSex)) {
            // Index 1 is compared first, so if both labels equal the passed value, tvMan is the
            // one highlighted.
            if (mDataList.get(1).equals(mCurrentSex)){
                mCurrentPosition = 1;
                // The chosen row gets the color_FFF7F2 background and the other is set
                // transparent, so only one row looks selected.
                binding.tvMan.setBackgroundResource(R.color.color_FFF7F2);
                binding.tvWoman.setBackgroundResource(R.color.transparent);
            } else if ( mDataList.get(0).equals(mCurrentSex)){
                mCurrentPosition = 0;
                binding.tvMan.setBackgroundResource(R.color.transparent);
                binding.tvWoman.setBackgroundResource(R.color.color_FFF7F2);
            }
        }

        binding.tvMan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row tap sets position and text together, so once a row has been tapped the
                // pair sent to onConfirm always agrees.
                mCurrentPosition = 1;
                mCurrentSex = mDataList.get(1);
                binding.tvMan.setBackgroundResource(R.color.color_FFF7F2);
                binding.tvWoman.setBackgroundResource(R.color.transparent);
            }
        });

        binding.tvWoman.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentPosition = 0;
                mCurrentSex = mDataList.get(0);
                binding.tvMan.setBackgroundResource(R.color.transparent);
                binding.tvWoman.setBackgroundResource(R.color.color_FFF7F2);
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
                // The listener is only set by the four-argument constructor; the reported position
                // and text are whatever the last tap or the initial match left.
                mClickListener.onConfirm(mCurrentPosition, mCurrentSex);
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_sex_list;
    }
}
