/*
 * Shows a full-screen list of choices and reports the tapped row's index and text to a
 * PopupClickListener before closing. By default the choices are two glucose unit strings from
 * resources. Title, options and listener come from the constructor. onCreate fills in the default
 * options when none were given, binds the layout, fills the adapter, and wires the cancel and row
 * clicks.
 */
package com.lornelio.qizhi.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ArrayUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.databinding.XpopupAccountTypeBinding;
import com.lornelio.qizhi.module.adapter.AccountTypeItemAdapter;
import com.lxj.xpopup.impl.FullScreenPopupView;

import java.util.List;

public class GluUnitPopup extends FullScreenPopupView {

    private final Context mContext;
    private String mTitle;
    /**
     * The shorter constructors leave this null. onCreate then replaces it with the two unit
     * strings, mmol first and mg second, so positions 0 and 1 map to those.
     */
    private String[] mDataArray;

    private PopupClickListener mClickListener;

    public interface PopupClickListener {
        void onConfirm(int pos, String text);
    }

    public GluUnitPopup(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public GluUnitPopup(@NonNull Context context, PopupClickListener listener) {
        super(context);
        this.mContext = context;
        this.mClickListener = listener;
    }

    public GluUnitPopup(@NonNull Context context, String title, String[] dataArray, PopupClickListener listener) {
        super(context);
        this.mContext = context;
        this.mTitle = title;
        this.mDataArray = dataArray;
        this.mClickListener = listener;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_glu_unit;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        if (mDataArray == null) {
            mDataArray = new String[]{mContext.getString(R.string.glu_unit_mmol), mContext.getString(R.string.glu_unit_mg)};
        }

        List<String> mDataList = ArrayUtils.asArrayList(mDataArray);

        XpopupAccountTypeBinding mViewBinding = XpopupAccountTypeBinding.bind(getPopupImplView());
        // A null or empty title keeps whatever text the layout already shows.
        if (!TextUtils.isEmpty(mTitle)){
            mViewBinding.tvTitle.setText(mTitle);
        }

        AccountTypeItemAdapter adapter = new AccountTypeItemAdapter();
        adapter.setList(mDataList);

        mViewBinding.recyclerView.setAdapter(adapter);

        mViewBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position indexes mDataList, the same list given to the adapter, so index and
                // text match. For example, tapping the second default row passes 1 and the mg
                // string.
                mClickListener.onConfirm(position, mDataList.get(position));

                dismiss();
            }
        });

    }
}
