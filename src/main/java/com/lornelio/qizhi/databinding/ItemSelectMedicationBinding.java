/*
 * Binds the item_select_medication layout: a check-box image and a name text view inside a
 * LinearLayout root. inflate builds the tree and passes it to bind, which looks up both children
 * and throws, naming the first ID missing.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

public final class ItemSelectMedicationBinding implements ViewBinding {
    /**
     * The root here is a LinearLayout, unlike the ConstraintLayout roots of the sibling bindings,
     * so getRoot returns that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgCheckBox;

    @NonNull
    public final TextView tvName;

    private ItemSelectMedicationBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCheckBox,
                                        @NonNull TextView tvName) {
        this.rootView = rootView;
        this.imgCheckBox = imgCheckBox;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectMedicationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectMedicationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // The inflater is never asked to attach; if attachToParent is true, parent.addView is
        // called afterwards, so parent must not be null in that case.
        View root = inflater.inflate(R.layout.item_select_medication, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectMedicationBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id first, so after a break id names the view that was not
        // found. img_check_box is tried before tv_name.
        missingId: {
            id = R.id.img_check_box;
            ImageView imgCheckBox = rootView.findViewById(id);
            if (imgCheckBox == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // The cast requires the bound view to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ItemSelectMedicationBinding((LinearLayout) rootView, imgCheckBox, tvName);
        }
        // getResourceName gives the package:type/entry form, for example a message ending in
        // "id/tv_name" when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
