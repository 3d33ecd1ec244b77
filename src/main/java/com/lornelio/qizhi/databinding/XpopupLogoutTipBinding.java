/*
 * Wraps the xpopup_logout_tip layout, a ConstraintLayout root holding one required button,
 * btnIKnow. inflate creates the tree and bind looks the button up. bind returns a binding, or
 * throws NullPointerException naming btn_i_know when the button is absent.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

public final class XpopupLogoutTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnIKnow;

  private XpopupLogoutTipBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnIKnow) {
    this.rootView = rootView;
    this.btnIKnow = btnIKnow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupLogoutTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupLogoutTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done separately, so a null parent
    // works when attachToParent is false.
    View root = inflater.inflate(R.layout.xpopup_logout_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupLogoutTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_i_know;
      Button btnIKnow = rootView.findViewById(id);
      if (btnIKnow == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout fails with ClassCastException for any other root
      // type.
      return new XpopupLogoutTipBinding((ConstraintLayout) rootView, btnIKnow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
