/*
 * Full-screen popup that lists account types and reports the one the user picks. onCreate fills
 * the list from the array given to the constructor, or from two string resources (email and phone)
 * when none was given. An item tap calls the listener with its position and text, then closes the
 * popup. Cancel closes it without a callback.
 */
package com.lornelio.qizhi.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ArrayUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.databinding.XpopupAccountTypeBinding;
import com.lornelio.qizhi.module.adapter.AccountTypeItemAdapter;
import com.lxj.xpopup.impl.FullScreenPopupView;

import java.util.List;

public class AccountTypePopup extends FullScreenPopupView {
    private String mTitle;
    private final Context mContext;
    private PopupClickListener mClickListener;
    private String[] mDataArray;
    public AccountTypePopup(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public AccountTypePopup(@NonNull Context context, @Nullable String title, @Nullable String[] dataList,
                            @Nullable PopupClickListener popupClickListener) {
        super(context);
        mContext = context;
        mTitle = title;
        mDataArray = dataList;
        mClickListener = popupClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Either constructor can leave mDataArray null, so the two-entry default is chosen here.
        if (mDataArray == null){
            mDataArray = new String[]{mContext.getString(R.string.type_email), mContext.getString(R.string.type_phone)};
        }
        // The item listener below captures this list, so a position it reports indexes this list.
        List<String> mDataList = ArrayUtils.asArrayList(mDataArray);
        XpopupAccountTypeBinding mViewBinding = XpopupAccountTypeBinding.bind(getPopupImplView());
        // The layout's own title is kept when the title passed in is null or empty.
        if (!TextUtils.isEmpty(mTitle)) mViewBinding.tvTitle.setText(mTitle);
        AccountTypeItemAdapter mAdapter = new AccountTypeItemAdapter();
        mAdapter.setList(mDataList);
        mViewBinding.recyclerView.setAdapter(mAdapter);
        mViewBinding.tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The listener is called with no null check. The one-argument constructor leaves
                // mClickListener null, so a tap then throws NullPointerException.
                mClickListener.onConfirm(position, mDataList.get(position));
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_account_type;
    }

    public interface PopupClickListener{
        void onConfirm(int position, String text);
    }

}
