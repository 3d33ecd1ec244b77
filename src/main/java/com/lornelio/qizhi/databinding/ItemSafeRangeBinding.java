/*
 * Binds the item_safe_range layout, whose single required child is the tv_item_safe_range text
 * view under a ConstraintLayout root. inflate builds the tree and passes it to bind, which checks
 * that child and wraps both views.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

public final class ItemSafeRangeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvItemSafeRange;

    private ItemSafeRangeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvItemSafeRange) {
        this.rootView = rootView;
        this.tvItemSafeRange = tvItemSafeRange;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSafeRangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSafeRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // The inflater never attaches the view itself; when attachToParent is true, the root is
        // added to parent explicitly, so parent must be non-null then.
        View root = inflater.inflate(R.layout.item_safe_range, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSafeRangeBinding bind(@NonNull View rootView) {
        // With only one child to find, no labeled block or id variable is needed; the ID constant
        // is used directly both here and in the error message.
        TextView tvItemSafeRange = rootView.findViewById(R.id.tv_item_safe_range);
        if (tvItemSafeRange == null) {
            // The message carries the resource name in package:type/entry form, ending in
            // "id/tv_item_safe_range".
            String missingId = rootView.getResources().getResourceName(R.id.tv_item_safe_range);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ItemSafeRangeBinding((ConstraintLayout) rootView, tvItemSafeRange);
    }
}
