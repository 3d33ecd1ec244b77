/*
 * Binds the item_spo_view layout: a LineValueView plus state, time, title, unit and value text
 * views under a ConstraintLayout root. inflate builds the view tree and passes it to bind. bind
 * resolves all six children by ID and either returns a holder of typed references or throws,
 * naming the first one missing.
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
import com.lornelio.qizhi.widget.LineValueView;

public final class ItemSpoViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LineValueView itemSpoLine;

    @NonNull
    public final TextView itemSpoState;

    @NonNull
    public final TextView itemSpoTime;

    @NonNull
    public final TextView itemSpoTitle;

    @NonNull
    public final TextView itemSpoUnit;

    @NonNull
    public final TextView itemSpoValue;

    /**
     * The constructor is private, so bind is the only producer, and it passes only non-null views.
     */
    private ItemSpoViewBinding(@NonNull ConstraintLayout rootView, @NonNull LineValueView itemSpoLine,
                               @NonNull TextView itemSpoState, @NonNull TextView itemSpoTime,
                               @NonNull TextView itemSpoTitle, @NonNull TextView itemSpoUnit,
                               @NonNull TextView itemSpoValue) {
        this.rootView = rootView;
        this.itemSpoLine = itemSpoLine;
        this.itemSpoState = itemSpoState;
        this.itemSpoTime = itemSpoTime;
        this.itemSpoTitle = itemSpoTitle;
        this.itemSpoUnit = itemSpoUnit;
        this.itemSpoValue = itemSpoValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Each call returns the same root, so the bound children stay reachable through it.
        return rootView;
    }

    @NonNull
    public static ItemSpoViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSpoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // The inflater never attaches the view itself, so the returned root is always the layout's
        // own top view. An attach request is then honoured with addView, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_spo_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSpoViewBinding bind(@NonNull View rootView) {
        int id;
        // id is set just before each lookup, so a break leaves id identifying the missing view.
        // Lookups run in field order, starting with item_spo_line, and stop at the first failure.
        missingId: {
            id = R.id.item_spo_line;
            // The result is typed as LineValueView; a view of another class under this ID throws
            // ClassCastException here rather than the missing-view exception.
            LineValueView itemSpoLine = rootView.findViewById(id);
            if (itemSpoLine == null) {
                break missingId;
            }

            id = R.id.item_spo_state;
            TextView itemSpoState = rootView.findViewById(id);
            if (itemSpoState == null) {
                break missingId;
            }

            id = R.id.item_spo_time;
            TextView itemSpoTime = rootView.findViewById(id);
            if (itemSpoTime == null) {
                break missingId;
            }

            id = R.id.item_spo_title;
            TextView itemSpoTitle = rootView.findViewById(id);
            if (itemSpoTitle == null) {
                break missingId;
            }

            id = R.id.item_spo_unit;
            TextView itemSpoUnit = rootView.findViewById(id);
            if (itemSpoUnit == null) {
                break missingId;
            }

            id = R.id.item_spo_value;
            TextView itemSpoValue = rootView.findViewById(id);
            if (itemSpoValue == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the root cast throws ClassCastException
            // for a non-ConstraintLayout root.
            return new ItemSpoViewBinding((ConstraintLayout) rootView, itemSpoLine, itemSpoState, itemSpoTime,
                    itemSpoTitle, itemSpoUnit, itemSpoValue);
        }
        // getResourceName turns the saved int ID into package:type/entry form, so a missing
        // item_spo_state gives a message ending in "id/item_spo_state".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
