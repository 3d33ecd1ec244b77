/*
 * Binds the home_card_ecg_view layout, a RelativeLayout card with a title button plus time and
 * value texts. inflate creates and optionally attaches the tree, then calls bind, which finds each
 * child by id and throws naming the first one that is missing.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

public final class HomeCardEcgViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Cast to Button at lookup time, so its id must refer to a Button or a subclass of it.
   */
  @NonNull
  public final Button ivTitle;

  @NonNull
  public final TextView txtEcgTime;

  @NonNull
  public final TextView txtEcgValue;

  private HomeCardEcgViewBinding(@NonNull RelativeLayout rootView, @NonNull Button ivTitle,
      @NonNull TextView txtEcgTime, @NonNull TextView txtEcgValue) {
    this.rootView = rootView;
    this.ivTitle = ivTitle;
    this.txtEcgTime = txtEcgTime;
    this.txtEcgValue = txtEcgValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCardEcgViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCardEcgViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; adding to it is done separately, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.home_card_ecg_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCardEcgViewBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in the order below, with id updated before each lookup, so the reported
    // id is the first one absent.
    missingId: {
      id = R.id.iv_title;
      Button ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.txt_ecg_time;
      TextView txtEcgTime = rootView.findViewById(id);
      if (txtEcgTime == null) {
        break missingId;
      }

      id = R.id.txt_ecg_value;
      TextView txtEcgValue = rootView.findViewById(id);
      if (txtEcgValue == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the RelativeLayout cast of the root happens
      // here.
      return new HomeCardEcgViewBinding((RelativeLayout) rootView, ivTitle, txtEcgTime,
          txtEcgValue);
    }
    // The resource name, for example the entry for txt_ecg_value when only that view is missing,
    // goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
