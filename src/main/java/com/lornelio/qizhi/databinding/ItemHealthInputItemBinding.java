/*
 * Binds the item_health_input_item layout to four typed child views. inflate creates the tree, and
 * bind resolves each child by id, returning a binding or throwing with the name of the first id it
 * cannot find.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

public final class ItemHealthInputItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etItemNum;

  /**
   * Held as a plain View, so any widget type under line_1 satisfies the lookup; only its presence
   * is checked.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final LinearLayout llItemDelete;

  @NonNull
  public final TextView tvItemName;

  private ItemHealthInputItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etItemNum, @NonNull View line1, @NonNull LinearLayout llItemDelete,
      @NonNull TextView tvItemName) {
    this.rootView = rootView;
    this.etItemNum = etItemNum;
    this.line1 = line1;
    this.llItemDelete = llItemDelete;
    this.tvItemName = tvItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthInputItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthInputItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred. The inflater gets parent only for the root's layout params, and
    // addView runs afterwards when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_health_input_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthInputItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order etItemNum, line1, llItemDelete, tvItemName. If both line_1 and
    // tv_item_name are absent, the message names line_1, because the block stops at the first
    // null.
    missingId: {
      id = R.id.et_item_num;
      EditText etItemNum = rootView.findViewById(id);
      if (etItemNum == null) {
        break missingId;
      }

      id = R.id.line_1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.ll_item_delete;
      LinearLayout llItemDelete = rootView.findViewById(id);
      if (llItemDelete == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = rootView.findViewById(id);
      if (tvItemName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of another type fails here with
      // ClassCastException.
      return new ItemHealthInputItemBinding((ConstraintLayout) rootView, etItemNum, line1,
          llItemDelete, tvItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
