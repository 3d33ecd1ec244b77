/*
 * Binds the item_account_type layout, exposing its LinearLayout root, the tvName TextView and
 * line1. bind, reached directly or through inflate, finds both children and stops at the first one
 * that is missing.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

public final class ItemAccountTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * line1 is declared as a plain View, so the lookup accepts whatever widget line_1 is, and
   * callers get only View methods on it.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final TextView tvName;

  private ItemAccountTypeBinding(@NonNull LinearLayout rootView, @NonNull View line1,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.line1 = line1;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. A true attachToParent adds it afterwards through addView,
    // so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_account_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // line_1 is checked first, so if both views are missing, the message names line_1.
      id = R.id.line_1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemAccountTypeBinding((LinearLayout) rootView, line1, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
