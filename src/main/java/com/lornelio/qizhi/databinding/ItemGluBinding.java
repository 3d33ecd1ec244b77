/*
 * Binds the item_glu layout, a group header plus a nested RecyclerView, to typed fields. inflate
 * builds the layout and calls bind, which finds five children by id before constructing the
 * binding. If one is absent, bind throws NullPointerException naming the first missing id, and the
 * root is cast to ConstraintLayout.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

public final class ItemGluBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout child found by cl_group, separate from rootView; getRoot returns the outer
   * root, not this one.
   */
  @NonNull
  public final ConstraintLayout clGroup;

  @NonNull
  public final ImageView imgRightArrow;

  /**
   * The binding holds only the reference; setting its adapter or layout manager is left to
   * callers.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvGluGroupCount;

  @NonNull
  public final TextView tvGluGroupTime;

  private ItemGluBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clGroup,
      @NonNull ImageView imgRightArrow, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvGluGroupCount, @NonNull TextView tvGluGroupTime) {
    this.rootView = rootView;
    this.clGroup = clGroup;
    this.imgRightArrow = imgRightArrow;
    this.recyclerView = recyclerView;
    this.tvGluGroupCount = tvGluGroupCount;
    this.tvGluGroupTime = tvGluGroupTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGluBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGluBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. The root is attached by addView below when
    // requested, so the binding always wraps the inflated root.
    View root = inflater.inflate(R.layout.item_glu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGluBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Five lookups run in order; if both tv_glu_group_count and tv_glu_group_time were absent, id
    // would hold R.id.tv_glu_group_count when the block breaks.
    missingId: {
      id = R.id.cl_group;
      ConstraintLayout clGroup = rootView.findViewById(id);
      if (clGroup == null) {
        break missingId;
      }

      id = R.id.img_right_arrow;
      ImageView imgRightArrow = rootView.findViewById(id);
      if (imgRightArrow == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_glu_group_count;
      TextView tvGluGroupCount = rootView.findViewById(id);
      if (tvGluGroupCount == null) {
        break missingId;
      }

      id = R.id.tv_glu_group_time;
      TextView tvGluGroupTime = rootView.findViewById(id);
      if (tvGluGroupTime == null) {
        break missingId;
      }

      return new ItemGluBinding((ConstraintLayout) rootView, clGroup, imgRightArrow, recyclerView,
          tvGluGroupCount, tvGluGroupTime);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
