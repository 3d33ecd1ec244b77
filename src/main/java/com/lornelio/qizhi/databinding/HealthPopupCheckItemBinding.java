/*
 * Binds the two child views of the health_popup_check_item layout, a CheckBox and a TextView under
 * a LinearLayout root. inflate builds the tree and bind looks up checkbox and then content_txt.
 * bind returns the binding when both exist, and otherwise throws with the missing ID's resource
 * name.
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

public final class HealthPopupCheckItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView contentTxt;

  private HealthPopupCheckItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull TextView contentTxt) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.contentTxt = contentTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthPopupCheckItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root carries no layout params; the caller must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthPopupCheckItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the new root rather than a parent, because attaching is left to the step below.
    View root = inflater.inflate(R.layout.health_popup_check_item, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthPopupCheckItemBinding bind(@NonNull View rootView) {
    int id;
    // If checkbox is missing, content_txt is never looked up and the message names checkbox.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.content_txt;
      TextView contentTxt = rootView.findViewById(id);
      if (contentTxt == null) {
        break missingId;
      }

      // The root passed in must be a LinearLayout for this cast to succeed.
      return new HealthPopupCheckItemBinding((LinearLayout) rootView, checkbox, contentTxt);
    }
    // id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
