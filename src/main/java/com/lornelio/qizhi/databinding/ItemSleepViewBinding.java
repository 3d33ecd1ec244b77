/*
 * Binds the item_sleep_view layout, which holds total sleep plus separate deep and light (here
 * "low") sleep readings, each with title, value and unit text views, and a SleepLineView. inflate
 * produces the tree, and bind resolves fourteen required children by ID before building the
 * immutable holder. A missing child aborts binding with an exception that names its resource.
 * Unlike some sibling bindings, no field aliases the root: the two ConstraintLayout fields are
 * nested containers found by ID.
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
import com.lornelio.qizhi.widget.SleepLineView;

public final class ItemSleepViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is a child container found by ID, not the root; bind looks it up like any other view.
     */
    @NonNull
    public final ConstraintLayout clDeepSleep;

    @NonNull
    public final ConstraintLayout clLightSleep;

    @NonNull
    public final TextView itemDeepSleep;

    @NonNull
    public final TextView itemDeepSleepUnit;

    @NonNull
    public final TextView itemDeepSleepValue;

    @NonNull
    public final TextView itemLowSleep;

    @NonNull
    public final TextView itemLowSleepUnit;

    @NonNull
    public final TextView itemLowSleepValue;

    @NonNull
    public final SleepLineView itemSleepLine;

    @NonNull
    public final TextView itemSleepTime;

    @NonNull
    public final TextView itemSleepTitle;

    @NonNull
    public final TextView itemSleepUnit;

    @NonNull
    public final TextView itemSleepValue;

    @NonNull
    public final View sleepLine;

    private ItemSleepViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clDeepSleep,
                                 @NonNull ConstraintLayout clLightSleep, @NonNull TextView itemDeepSleep,
                                 @NonNull TextView itemDeepSleepUnit, @NonNull TextView itemDeepSleepValue,
                                 @NonNull TextView itemLowSleep, @NonNull TextView itemLowSleepUnit,
                                 @NonNull TextView itemLowSleepValue, @NonNull SleepLineView itemSleepLine,
                                 @NonNull TextView itemSleepTime, @NonNull TextView itemSleepTitle,
                                 @NonNull TextView itemSleepUnit, @NonNull TextView itemSleepValue,
                                 @NonNull View sleepLine) {
        this.rootView = rootView;
        this.clDeepSleep = clDeepSleep;
        this.clLightSleep = clLightSleep;
        this.itemDeepSleep = itemDeepSleep;
        this.itemDeepSleepUnit = itemDeepSleepUnit;
        this.itemDeepSleepValue = itemDeepSleepValue;
        this.itemLowSleep = itemLowSleep;
        this.itemLowSleepUnit = itemLowSleepUnit;
        this.itemLowSleepValue = itemLowSleepValue;
        this.itemSleepLine = itemSleepLine;
        this.itemSleepTime = itemSleepTime;
        this.itemSleepTitle = itemSleepTitle;
        this.itemSleepUnit = itemSleepUnit;
        this.itemSleepValue = itemSleepValue;
        this.sleepLine = sleepLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The root is a separate object from clDeepSleep and clLightSleep, even though all three
        // are ConstraintLayouts.
        return rootView;
    }

    @NonNull
    public static ItemSleepViewBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root without container-derived layout params until it is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSleepViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Inflation never attaches the view; when attachToParent is true, addView is called on
        // parent, so parent must be non-null in that case.
        View root = inflater.inflate(R.layout.item_sleep_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSleepViewBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each findViewById, so breaking out leaves it naming the failed
        // lookup. findViewById searches the whole subtree, so these views may sit inside the
        // nested containers and still be found. The order is fixed, so the first absent ID in this
        // sequence is the one reported.
        missingId: {
            id = R.id.cl_deep_sleep;
            ConstraintLayout clDeepSleep = rootView.findViewById(id);
            if (clDeepSleep == null) {
                break missingId;
            }

            id = R.id.cl_light_sleep;
            ConstraintLayout clLightSleep = rootView.findViewById(id);
            if (clLightSleep == null) {
                break missingId;
            }

            id = R.id.item_deep_sleep;
            TextView itemDeepSleep = rootView.findViewById(id);
            if (itemDeepSleep == null) {
                break missingId;
            }

            id = R.id.item_deep_sleep_unit;
            TextView itemDeepSleepUnit = rootView.findViewById(id);
            if (itemDeepSleepUnit == null) {
                break missingId;
            }

            id = R.id.item_deep_sleep_value;
            TextView itemDeepSleepValue = rootView.findViewById(id);
            if (itemDeepSleepValue == null) {
                break missingId;
            }

            id = R.id.item_low_sleep;
            TextView itemLowSleep = rootView.findViewById(id);
            if (itemLowSleep == null) {
                break missingId;
            }

            id = R.id.item_low_sleep_unit;
            TextView itemLowSleepUnit = rootView.findViewById(id);
            if (itemLowSleepUnit == null) {
                break missingId;
            }

            id = R.id.item_low_sleep_value;
            TextView itemLowSleepValue = rootView.findViewById(id);
            if (itemLowSleepValue == null) {
                break missingId;
            }

            id = R.id.item_sleep_line;
            // The assignment infers the SleepLineView type; if the view with this ID is a
            // different class, a ClassCastException is thrown here rather than the missing-view
            // exception.
            SleepLineView itemSleepLine = rootView.findViewById(id);
            if (itemSleepLine == null) {
                break missingId;
            }

            id = R.id.item_sleep_time;
            TextView itemSleepTime = rootView.findViewById(id);
            if (itemSleepTime == null) {
                break missingId;
            }

            id = R.id.item_sleep_title;
            TextView itemSleepTitle = rootView.findViewById(id);
            if (itemSleepTitle == null) {
                break missingId;
            }

            id = R.id.item_sleep_unit;
            TextView itemSleepUnit = rootView.findViewById(id);
            if (itemSleepUnit == null) {
                break missingId;
            }

            id = R.id.item_sleep_value;
            TextView itemSleepValue = rootView.findViewById(id);
            if (itemSleepValue == null) {
                break missingId;
            }

            id = R.id.sleep_line;
            View sleepLine = rootView.findViewById(id);
            if (sleepLine == null) {
                break missingId;
            }

            // Reached only after every lookup has passed its null check; the root is cast for the
            // rootView field and throws ClassCastException if it is not a ConstraintLayout.
            return new ItemSleepViewBinding((ConstraintLayout) rootView, clDeepSleep, clLightSleep, itemDeepSleep,
                    itemDeepSleepUnit, itemDeepSleepValue, itemLowSleep, itemLowSleepUnit, itemLowSleepValue,
                    itemSleepLine, itemSleepTime, itemSleepTitle, itemSleepUnit, itemSleepValue, sleepLine);
        }
        // Reached only through a break; the int ID becomes a package:type/entry name, e.g. a
        // message ending in "id/item_sleep_line".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
