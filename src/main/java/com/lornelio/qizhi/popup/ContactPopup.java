/*
 * Centered dialog for entering or editing a contact's name and phone. onCreate limits the name to
 * 20 characters for English and 6 otherwise, and fills in the title, name and phone when they are
 * non-empty. Confirm checks both fields before passing them to the listener and closing. Checking
 * stops at the first failure, with a toast and focus on that field; cancel closes without a
 * callback.
 */
package com.lornelio.qizhi.popup;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.databinding.XpopupContactBinding;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.Locale;

public class ContactPopup extends CenterPopupView {
    private final Context mContext;
    private String mTitle;
    private String mName, mPhone;
    private PopupClickListener mClickListener;

    public ContactPopup(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public ContactPopup(@NonNull Context context, @Nullable String title, @Nullable String name, @Nullable String phone,
                        @Nullable PopupClickListener popupClickListener) {
        super(context);
        mContext = context;
        mTitle = title;
        mName = name;
        mPhone = phone;
        mClickListener = popupClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        XpopupContactBinding mViewBinding = XpopupContactBinding.bind(getPopupImplView());
        //根据语言类型，设定名称长度
        String languageType = SPUtils.getInstance().getString("sp_language_type", "from_system");
        // English comes from the device locale when the saved setting is from_system, or from an
        // explicit english setting. For example, a French locale with from_system gives the
        // 6-character limit.
        boolean languageEnglish = (languageType.equals("from_system") && Locale.getDefault().getLanguage().equals(Locale.ENGLISH.getLanguage())) ||
                (!languageType.equals("from_system") && languageType.equals("english"));
        if (languageEnglish){
            // setFilters replaces any filters set in the layout, so this length limit is the only
            // filter on the name field.
            mViewBinding.etInputName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        }else {
            mViewBinding.etInputName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        }
        if (!TextUtils.isEmpty(mTitle)) mViewBinding.tvTitle.setText(mTitle);
        // The name is filled in after the filter is set, so a longer name is cut: a 10-character
        // name shows only 6 characters when the language is not English.
        if (!TextUtils.isEmpty(mName)) mViewBinding.etInputName.setText(mName);
        if (!TextUtils.isEmpty(mPhone)) mViewBinding.etInputPhone.setText(mPhone);
        mViewBinding.btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mViewBinding.btnConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is not trimmed, so a name made only of spaces passes the empty check.
                String name = mViewBinding.etInputName.getText().toString();
                String phone = mViewBinding.etInputPhone.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort(mContext.getString(R.string.tip_name));
                    mViewBinding.etInputName.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort(mContext.getString(R.string.tip_username));
                    mViewBinding.etInputPhone.requestFocus();
                    return;
                }
                // Accepts 2 to 15 ASCII digits only: 12345 passes, while 1, 12-34 and +12345 fail.
                if (!phone.matches("^\\d{2,15}$")){
                    ToastUtils.showShort(mContext.getString(R.string.contact_number_error));
                    mViewBinding.etInputPhone.requestFocus();
                    return;
                }
                mClickListener.onConfirm(name, phone);
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_contact;
    }

    /**
     * input1 is the name and input2 is the phone, in that order.
     */
    public interface PopupClickListener {
        void onConfirm(String input1, String input2);
    }


}
