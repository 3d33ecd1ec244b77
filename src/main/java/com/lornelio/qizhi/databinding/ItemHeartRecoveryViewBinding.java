/*
 * Binds the item_heart_recovery_view layout to its two text views. inflate creates the
 * ConstraintLayout-rooted tree, and bind looks up both children by id, throwing with the missing
 * id's resource name if either is absent.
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

public final class ItemHeartRecoveryViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvItemCarePlan;

  @NonNull
  public final TextView tvItemHeartRecovery;

  private ItemHeartRecoveryViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvItemCarePlan, @NonNull TextView tvItemHeartRecovery) {
    this.rootView = rootView;
    this.tvItemCarePlan = tvItemCarePlan;
    this.tvItemHeartRecovery = tvItemHeartRecovery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeartRecoveryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeartRecoveryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent only yields layout params, then adds the root when
    // attachToParent is true; in that case parent must not be null.
    View root = inflater.inflate(R.layout.item_heart_recovery_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeartRecoveryViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // tv_item_care_plan is looked up first, so it is the id reported when both text views are
      // missing.
      id = R.id.tv_item_care_plan;
      TextView tvItemCarePlan = rootView.findViewById(id);
      if (tvItemCarePlan == null) {
        break missingId;
      }

      id = R.id.tv_item_heart_recovery;
      TextView tvItemHeartRecovery = rootView.findViewById(id);
      if (tvItemHeartRecovery == null) {
        break missingId;
      }

      return new ItemHeartRecoveryViewBinding((ConstraintLayout) rootView, tvItemCarePlan,
          tvItemHeartRecovery);
    }
    // getResourceName gives the full package:type/entry form of the id that broke the block, so
    // the message is readable rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
