/*
 * Binds the item_health_options layout, whose root is a LinearLayout, to its check box and text
 * view. inflate builds the tree, and bind finds both children by id or throws naming the first
 * missing one.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

public final class ItemHealthOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView contentTxt;

  private ItemHealthOptionsBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull TextView contentTxt) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.contentTxt = contentTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root pick up parent-based layout params,
    // while the addView below decides attachment. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_health_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthOptionsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // check_box is checked before content_txt, so this order decides which id the exception
      // names when both are missing.
      id = R.id.check_box;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.content_txt;
      TextView contentTxt = rootView.findViewById(id);
      if (contentTxt == null) {
        break missingId;
      }

      return new ItemHealthOptionsBinding((LinearLayout) rootView, checkBox, contentTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName rather than the raw integer
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
