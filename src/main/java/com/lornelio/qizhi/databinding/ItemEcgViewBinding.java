/*
 * Binds the item_ecg_view layout, whose root is a ConstraintLayout, to one image view and three
 * text views in public final fields. inflate inflates the layout detached, optionally adds it to
 * the given parent, and passes the root to bind. bind must find all four ids before it builds the
 * binding.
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
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

public final class ItemEcgViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgState;

  @NonNull
  public final TextView itemEcgTime;

  @NonNull
  public final TextView itemEcgTitle;

  @NonNull
  public final TextView tvItemEcgDec;

  /**
   * Private; bind calls it only after all four views were found non-null.
   */
  private ItemEcgViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgState,
      @NonNull TextView itemEcgTime, @NonNull TextView itemEcgTitle,
      @NonNull TextView tvItemEcgDec) {
    this.rootView = rootView;
    this.imgState = imgState;
    this.itemEcgTime = itemEcgTime;
    this.itemEcgTitle = itemEcgTitle;
    this.tvItemEcgDec = tvItemEcgDec;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEcgViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the item is returned detached and without parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEcgViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ecg_view, parent, false);
    // Needs a non-null parent when attachToParent is true, because addView is invoked on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEcgViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Lookup order is img_state, item_ecg_time, item_ecg_title, tv_item_ecg_dec. The first one
    // missing ends the block, and only its id is reported.
    missingId: {
      id = R.id.img_state;
      ImageView imgState = rootView.findViewById(id);
      if (imgState == null) {
        break missingId;
      }

      id = R.id.item_ecg_time;
      TextView itemEcgTime = rootView.findViewById(id);
      if (itemEcgTime == null) {
        break missingId;
      }

      id = R.id.item_ecg_title;
      TextView itemEcgTitle = rootView.findViewById(id);
      if (itemEcgTitle == null) {
        break missingId;
      }

      id = R.id.tv_item_ecg_dec;
      TextView tvItemEcgDec = rootView.findViewById(id);
      if (tvItemEcgDec == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed view is not a ConstraintLayout.
      return new ItemEcgViewBinding((ConstraintLayout) rootView, imgState, itemEcgTime,
          itemEcgTitle, tvItemEcgDec);
    }
    // For a root lacking tv_item_ecg_dec, the message reads "Missing required view with ID:"
    // followed by <package>:id/tv_item_ecg_dec.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
