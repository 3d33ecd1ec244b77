/*
 * Binds the item_have_state layout. Its root doubles as the clHaveState field, and bind finds the
 * three remaining children by id. The binding is built only if all three are present; otherwise
 * bind throws with the missing id's resource name.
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

public final class ItemHaveStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind assigns the root itself here instead of
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout clHaveState;

  @NonNull
  public final ImageView itemHaveStateDelete;

  @NonNull
  public final ImageView itemHaveStateMove;

  @NonNull
  public final TextView itemHaveStateTitle;

  private ItemHaveStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHaveState, @NonNull ImageView itemHaveStateDelete,
      @NonNull ImageView itemHaveStateMove, @NonNull TextView itemHaveStateTitle) {
    this.rootView = rootView;
    this.clHaveState = clHaveState;
    this.itemHaveStateDelete = itemHaveStateDelete;
    this.itemHaveStateMove = itemHaveStateMove;
    this.itemHaveStateTitle = itemHaveStateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHaveStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHaveStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root still gets layout params from parent, then adds the
    // root itself when asked. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_have_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHaveStateBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // No lookup or null check is needed because the root is always present. Only the cast can
      // fail, with a ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout clHaveState = (ConstraintLayout) rootView;

      id = R.id.item_have_state_delete;
      ImageView itemHaveStateDelete = rootView.findViewById(id);
      if (itemHaveStateDelete == null) {
        break missingId;
      }

      id = R.id.item_have_state_move;
      ImageView itemHaveStateMove = rootView.findViewById(id);
      if (itemHaveStateMove == null) {
        break missingId;
      }

      id = R.id.item_have_state_title;
      TextView itemHaveStateTitle = rootView.findViewById(id);
      if (itemHaveStateTitle == null) {
        break missingId;
      }

      return new ItemHaveStateBinding((ConstraintLayout) rootView, clHaveState,
          itemHaveStateDelete, itemHaveStateMove, itemHaveStateTitle);
    }
    // Only reached by a break, with id left at the first child that findViewById did not find in
    // the root's tree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
