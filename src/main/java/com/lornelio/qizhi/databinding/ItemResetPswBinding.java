/*
 * Binds the views of the item_reset_psw layout to typed public fields, so callers can reach the
 * code, password and repeat-password inputs without doing their own lookups. Both inflate
 * overloads build the view tree and pass its root to bind. bind resolves every required child by
 * ID and fails fast, naming the first one it cannot find. The resulting object only holds
 * references into the tree it was bound to, and getRoot returns the top ConstraintLayout that
 * contains them all.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

public final class ItemResetPswBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnGetCode;

    @NonNull
    public final Button btnSubmit;

    /**
     * This is the same object as rootView, because bind reuses the cast root instead of looking up
     * a child.
     */
    @NonNull
    public final ConstraintLayout clSetPsw;

    @NonNull
    public final EditText editCode;

    @NonNull
    public final EditText editPwd;

    @NonNull
    public final EditText editRepeatPwd;

    @NonNull
    public final View line2;

    @NonNull
    public final View line3;

    @NonNull
    public final View line4;

    @NonNull
    public final LinearLayout llInputCode;

    @NonNull
    public final LinearLayout llInputPsw;

    @NonNull
    public final LinearLayout llInputPswRepeat;

    @NonNull
    public final TextView tvAccountInfo;

    /**
     * The constructor is private, so instances only come from bind, which has already checked that
     * every argument is non-null.
     */
    private ItemResetPswBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnGetCode,
                                @NonNull Button btnSubmit, @NonNull ConstraintLayout clSetPsw,
                                @NonNull EditText editCode, @NonNull EditText editPwd,
                                @NonNull EditText editRepeatPwd, @NonNull View line2, @NonNull View line3,
                                @NonNull View line4, @NonNull LinearLayout llInputCode,
                                @NonNull LinearLayout llInputPsw, @NonNull LinearLayout llInputPswRepeat,
                                @NonNull TextView tvAccountInfo) {
        this.rootView = rootView;
        this.btnGetCode = btnGetCode;
        this.btnSubmit = btnSubmit;
        this.clSetPsw = clSetPsw;
        this.editCode = editCode;
        this.editPwd = editPwd;
        this.editRepeatPwd = editRepeatPwd;
        this.line2 = line2;
        this.line3 = line3;
        this.line4 = line4;
        this.llInputCode = llInputCode;
        this.llInputPsw = llInputPsw;
        this.llInputPswRepeat = llInputPswRepeat;
        this.tvAccountInfo = tvAccountInfo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout on every call; it is the view to place in a hierarchy.
        return rootView;
    }

    @NonNull
    public static ItemResetPswBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_* attributes are not turned into layout params for
        // any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemResetPswBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // The inflater is always told not to attach, so parent only supplies layout params;
        // attaching is done separately below, so bind receives the same root in both cases.
        View root = inflater.inflate(R.layout.item_reset_psw, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemResetPswBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before calling findViewById, so breaking out of this labeled block
        // leaves id holding the view that was absent. Lookups run in this fixed order, so if
        // several views are missing, only the first in the sequence is reported.
        missingId: {
            id = R.id.btn_get_code;
            TextView btnGetCode = rootView.findViewById(id);
            if (btnGetCode == null) {
                break missingId;
            }

            id = R.id.btn_submit;
            Button btnSubmit = rootView.findViewById(id);
            if (btnSubmit == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if bind is given a view that is not a
            // ConstraintLayout.
            ConstraintLayout clSetPsw = (ConstraintLayout) rootView;

            id = R.id.edit_code;
            EditText editCode = rootView.findViewById(id);
            if (editCode == null) {
                break missingId;
            }

            id = R.id.edit_pwd;
            EditText editPwd = rootView.findViewById(id);
            if (editPwd == null) {
                break missingId;
            }

            id = R.id.edit_repeat_pwd;
            EditText editRepeatPwd = rootView.findViewById(id);
            if (editRepeatPwd == null) {
                break missingId;
            }

            id = R.id.line_2;
            View line2 = rootView.findViewById(id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.line_3;
            View line3 = rootView.findViewById(id);
            if (line3 == null) {
                break missingId;
            }

            id = R.id.line_4;
            View line4 = rootView.findViewById(id);
            if (line4 == null) {
                break missingId;
            }

            id = R.id.ll_input_code;
            LinearLayout llInputCode = rootView.findViewById(id);
            if (llInputCode == null) {
                break missingId;
            }

            id = R.id.ll_input_psw;
            LinearLayout llInputPsw = rootView.findViewById(id);
            if (llInputPsw == null) {
                break missingId;
            }

            id = R.id.ll_input_psw_repeat;
            LinearLayout llInputPswRepeat = rootView.findViewById(id);
            if (llInputPswRepeat == null) {
                break missingId;
            }

            id = R.id.tv_account_info;
            TextView tvAccountInfo = rootView.findViewById(id);
            if (tvAccountInfo == null) {
                break missingId;
            }

            // Reached only when all twelve lookups have succeeded.
            return new ItemResetPswBinding((ConstraintLayout) rootView, btnGetCode, btnSubmit, clSetPsw, editCode,
                    editPwd, editRepeatPwd, line2, line3, line4, llInputCode, llInputPsw, llInputPswRepeat,
                    tvAccountInfo);
        }
        // Reached only through a break. getResourceName turns the numeric ID into
        // package:type/entry form, so a missing edit_pwd gives a message ending in "id/edit_pwd".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
