/*
 * Binds the item_add_state layout, keeping its ConstraintLayout root, two ImageViews, a TextView
 * and a plain View. inflate builds the tree and passes it to bind. bind looks up the four children
 * in a fixed order and builds the object only when all are present, so getRoot and every field are
 * non-null afterwards.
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

public final class ItemAddStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemAddState;

  /**
   * itemAddStateLine is stored as a plain View, so any widget type with that id satisfies the
   * lookup.
   */
  @NonNull
  public final View itemAddStateLine;

  @NonNull
  public final ImageView itemAddStateMove;

  @NonNull
  public final TextView itemAddStateTitle;

  private ItemAddStateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView itemAddState,
      @NonNull View itemAddStateLine, @NonNull ImageView itemAddStateMove,
      @NonNull TextView itemAddStateTitle) {
    this.rootView = rootView;
    this.itemAddState = itemAddState;
    this.itemAddStateLine = itemAddStateLine;
    this.itemAddStateMove = itemAddStateMove;
    this.itemAddStateTitle = itemAddStateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation by addView rather than by the inflater. parent
    // therefore only informs layout params, and it must be non-null if the flag is true.
    View root = inflater.inflate(R.layout.item_add_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id tracks the current lookup. A break leaves id on the first missing view in the order
      // item_add_state, item_add_state_line, item_add_state_move, item_add_state_title.
      id = R.id.item_add_state;
      ImageView itemAddState = rootView.findViewById(id);
      if (itemAddState == null) {
        break missingId;
      }

      id = R.id.item_add_state_line;
      View itemAddStateLine = rootView.findViewById(id);
      if (itemAddStateLine == null) {
        break missingId;
      }

      id = R.id.item_add_state_move;
      ImageView itemAddStateMove = rootView.findViewById(id);
      if (itemAddStateMove == null) {
        break missingId;
      }

      id = R.id.item_add_state_title;
      TextView itemAddStateTitle = rootView.findViewById(id);
      if (itemAddStateTitle == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a ConstraintLayout. A root of another type
      // passed to bind throws ClassCastException.
      return new ItemAddStateBinding((ConstraintLayout) rootView, itemAddState, itemAddStateLine,
          itemAddStateMove, itemAddStateTitle);
    }
    // The exception message is the fixed text joined with the resource name, for example one
    // ending in id/item_add_state_move when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
