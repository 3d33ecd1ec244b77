/*
 * Binds the views of the item_reset_psw_type layout to typed fields: the email and phone inputs,
 * the country and account-type rows, and the next button. inflate builds the tree from the layout
 * resource, and bind then looks up each required child by ID. Any absent child stops binding with
 * an exception that names its resource. Callers read the public fields after binding and use
 * getRoot to place the whole item in a hierarchy.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;
import com.lornelio.qizhi.widget.XEditText;

public final class ItemResetPswTypeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnNext;

    /**
     * This is the root ConstraintLayout itself, not a separate child, so it and getRoot refer to
     * one view.
     */
    @NonNull
    public final ConstraintLayout clAccountType;

    @NonNull
    public final XEditText editEmail;

    @NonNull
    public final XEditText editPhone;

    @NonNull
    public final ImageView imgRightArrow;

    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    @NonNull
    public final LinearLayout llAccountType;

    @NonNull
    public final LinearLayout llCountry;

    @NonNull
    public final LinearLayout llInputEmail;

    @NonNull
    public final LinearLayout llInputPhone;

    @NonNull
    public final TextView tvAccountType;

    @NonNull
    public final TextView txtCountryNum;

    private ItemResetPswTypeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
                                    @NonNull ConstraintLayout clAccountType, @NonNull XEditText editEmail,
                                    @NonNull XEditText editPhone, @NonNull ImageView imgRightArrow,
                                    @NonNull View line1, @NonNull View line2, @NonNull LinearLayout llAccountType,
                                    @NonNull LinearLayout llCountry, @NonNull LinearLayout llInputEmail,
                                    @NonNull LinearLayout llInputPhone, @NonNull TextView tvAccountType,
                                    @NonNull TextView txtCountryNum) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.clAccountType = clAccountType;
        this.editEmail = editEmail;
        this.editPhone = editPhone;
        this.imgRightArrow = imgRightArrow;
        this.line1 = line1;
        this.line2 = line2;
        this.llAccountType = llAccountType;
        this.llCountry = llCountry;
        this.llInputEmail = llInputEmail;
        this.llInputPhone = llInputPhone;
        this.tvAccountType = tvAccountType;
        this.txtCountryNum = txtCountryNum;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemResetPswTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout attributes are not resolved into layout params
        // until some container adds the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemResetPswTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // The inflater's own attach flag is always false, so inflate always returns the layout's
        // root rather than the parent. An attach request is then honoured with addView, so a
        // non-null parent is needed in that case.
        View root = inflater.inflate(R.layout.item_reset_psw_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemResetPswTypeBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each findViewById, so after a break it still names the lookup that
        // failed. The lookups follow field order, so the earliest missing ID in this sequence is
        // the one reported.
        missingId: {
            id = R.id.btn_next;
            Button btnNext = rootView.findViewById(id);
            if (btnNext == null) {
                break missingId;
            }

            // The cast is unchecked until runtime: a root of any other type throws
            // ClassCastException here, before any child lookup after btn_next.
            ConstraintLayout clAccountType = (ConstraintLayout) rootView;

            id = R.id.edit_email;
            XEditText editEmail = rootView.findViewById(id);
            if (editEmail == null) {
                break missingId;
            }

            id = R.id.edit_phone;
            XEditText editPhone = rootView.findViewById(id);
            if (editPhone == null) {
                break missingId;
            }

            id = R.id.img_right_arrow;
            ImageView imgRightArrow = rootView.findViewById(id);
            if (imgRightArrow == null) {
                break missingId;
            }

            id = R.id.line_1;
            View line1 = rootView.findViewById(id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line_2;
            View line2 = rootView.findViewById(id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.ll_account_type;
            LinearLayout llAccountType = rootView.findViewById(id);
            if (llAccountType == null) {
                break missingId;
            }

            id = R.id.ll_country;
            LinearLayout llCountry = rootView.findViewById(id);
            if (llCountry == null) {
                break missingId;
            }

            id = R.id.ll_input_email;
            LinearLayout llInputEmail = rootView.findViewById(id);
            if (llInputEmail == null) {
                break missingId;
            }

            id = R.id.ll_input_phone;
            LinearLayout llInputPhone = rootView.findViewById(id);
            if (llInputPhone == null) {
                break missingId;
            }

            id = R.id.tv_account_type;
            TextView tvAccountType = rootView.findViewById(id);
            if (tvAccountType == null) {
                break missingId;
            }

            id = R.id.txt_country_num;
            TextView txtCountryNum = rootView.findViewById(id);
            if (txtCountryNum == null) {
                break missingId;
            }

            // Reached only after all twelve child lookups are non-null; the root is cast once more
            // for the private rootView field.
            return new ItemResetPswTypeBinding((ConstraintLayout) rootView, btnNext, clAccountType, editEmail,
                    editPhone, imgRightArrow, line1, line2, llAccountType, llCountry, llInputEmail, llInputPhone,
                    tvAccountType, txtCountryNum);
        }
        // getResourceName converts the saved int ID into package:type/entry form, e.g. a missing
        // txt_country_num gives a message ending in "id/txt_country_num".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
