/*
 * Binds the item_improve_five_organs_view layout, which has a ConstraintLayout root, to one button
 * and two text views. inflate builds the tree, and bind resolves each child by id in turn. The
 * binding is returned only when all three are found; otherwise a NullPointerException names the
 * first missing id.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

public final class ItemImproveFiveOrgansViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnImproveFiveOrgans;

  @NonNull
  public final TextView tvItemImproveFiveOrgansContent;

  @NonNull
  public final TextView tvItemImproveFiveOrgansTitle;

  /**
   * Reachable only from bind, so every field it sets has already passed a null check.
   */
  private ItemImproveFiveOrgansViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnImproveFiveOrgans, @NonNull TextView tvItemImproveFiveOrgansContent,
      @NonNull TextView tvItemImproveFiveOrgansTitle) {
    this.rootView = rootView;
    this.btnImproveFiveOrgans = btnImproveFiveOrgans;
    this.tvItemImproveFiveOrgansContent = tvItemImproveFiveOrgansContent;
    this.tvItemImproveFiveOrgansTitle = tvItemImproveFiveOrgansTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImproveFiveOrgansViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImproveFiveOrgansViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater; parent just provides layout params for the
    // root. addView attaches the root below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_improve_five_organs_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImproveFiveOrgansViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_improve_five_organs;
      // The found view is cast to Button on assignment, so a view of another class under this id
      // raises ClassCastException rather than the missing-view error.
      Button btnImproveFiveOrgans = rootView.findViewById(id);
      if (btnImproveFiveOrgans == null) {
        break missingId;
      }

      id = R.id.tv_item_improve_five_organs_content;
      TextView tvItemImproveFiveOrgansContent = rootView.findViewById(id);
      if (tvItemImproveFiveOrgansContent == null) {
        break missingId;
      }

      id = R.id.tv_item_improve_five_organs_title;
      TextView tvItemImproveFiveOrgansTitle = rootView.findViewById(id);
      if (tvItemImproveFiveOrgansTitle == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout fails with ClassCastException if bind receives a root
      // of a different type.
      return new ItemImproveFiveOrgansViewBinding((ConstraintLayout) rootView, btnImproveFiveOrgans,
          tvItemImproveFiveOrgansContent, tvItemImproveFiveOrgansTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
