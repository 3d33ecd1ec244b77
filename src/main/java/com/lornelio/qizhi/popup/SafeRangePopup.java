/*
 * A full-screen popup where the user sets a safe-area radius, either by tapping a preset in a list
 * or by typing a number. The list click handler and the text watcher write the same shared state:
 * whichever acted last decides the value. Confirming parses that value and passes it to the
 * listener only when it lies between 100 and 2000 inclusive. Otherwise a tip is shown and the
 * popup stays open.
 */
package com.lornelio.qizhi.popup;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.databinding.XpopupSafeRangeBinding;
import com.lornelio.qizhi.module.adapter.SageRangeAdapter;
import com.lxj.xpopup.impl.FullScreenPopupView;

import java.util.List;

/**
 * 设置安全区域半径
 */
public class SafeRangePopup extends FullScreenPopupView {

    /**
     * Receives the accepted radius text, and only after it passed the range check.
     */
    public interface PopupClickListener {
        void onConfirm(String value);
    }

    private final Context mContext;
    private PopupClickListener mClickListener;

    /**
     * Holds the preset's text or the typed text and is null until either happens;
     * Integer.parseInt(null) throws NumberFormatException, so confirming with nothing chosen shows
     * the tip.
     */
    private String mSafeValue;
    private String[] mDataArray;

    /**
     * Index of the highlighted preset, where -1 means none is highlighted.
     */
    private int mCurrentPosition = -1;
    private String mCurrentSex;

    public SafeRangePopup(@NonNull Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    public SafeRangePopup(@NonNull Context mContext, PopupClickListener popupClickListener) {
        super(mContext);
        this.mContext = mContext;
        this.mClickListener = popupClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Eight default presets from 100 to 800 apply only when no array was set earlier, and all
        // of them pass the confirm range.
        if (mDataArray == null) {
            mDataArray = new String[]{"100", "200", "300", "400", "500", "600", "700", "800",};
        }

        List<String> mDataList = ArrayUtils.asArrayList(mDataArray);
        XpopupSafeRangeBinding binding = XpopupSafeRangeBinding.bind(getPopupImplView());

        SageRangeAdapter sageRangeAdapter = new SageRangeAdapter();
        sageRangeAdapter.setList(mDataList);
        binding.recyclerView.setAdapter(sageRangeAdapter);


        sageRangeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The whole list is redrawn so the previously checked row loses its highlight.
                mCurrentPosition = position;
                sageRangeAdapter.setCheckPosition(mCurrentPosition);
                sageRangeAdapter.notifyDataSetChanged();

                mSafeValue = mDataList.get(position);

            }
        });

        binding.etGeofenceName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Typing clears any preset highlight and replaces the value, so tapping "300" and
                // then typing "1500" submits "1500".
                mCurrentPosition = -1;
                sageRangeAdapter.setCheckPosition(mCurrentPosition);
                sageRangeAdapter.notifyDataSetChanged();

                mSafeValue = String.valueOf(charSequence);

            }

            @Override
            public void afterTextChanged(Editable editable) {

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
                // For example, "2500" parses but fails the range check, and "abc" falls to -1;
                // both show the tip.
                int parseInt;
                try {
                    parseInt = Integer.parseInt(mSafeValue);
                } catch (NumberFormatException e) {
                    // nothing chosen or not a number: treat as out of range
                    parseInt = -1;
                }
                if (parseInt >= 100 && parseInt <= 2000){
                    mClickListener.onConfirm(mSafeValue);
                    dismiss();
                } else {
                    ToastUtils.showShort(mContext.getString(R.string.set_distance_tip));
                }
            }
        });

        binding.btnSafeConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the second confirm button through the same validation as tvConfirm.
                binding.tvConfirm.performClick();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        // The popup framework inflates this layout, and onCreate binds to it through
        // getPopupImplView.
        return R.layout.xpopup_safe_range;
    }
}
