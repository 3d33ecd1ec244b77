/*
 * Binds the home_card_care_view layout, a RelativeLayout card with two buttons and a time text, to
 * typed fields. inflate builds the tree and passes it to bind, which resolves each child by id and
 * throws on the first one it cannot find.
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

public final class HomeCardCareViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAskDoc;

  /**
   * Declared Button; bind casts the lookup result to Button, so a view of another type with this
   * id fails with ClassCastException.
   */
  @NonNull
  public final Button ivTitle;

  @NonNull
  public final TextView txtTime;

  private HomeCardCareViewBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAskDoc,
      @NonNull Button ivTitle, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.btnAskDoc = btnAskDoc;
    this.ivTitle = ivTitle;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCardCareViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCardCareViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.home_card_care_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCardCareViewBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw below; id still holds that lookup's value.
    missingId: {
      id = R.id.btn_ask_doc;
      Button btnAskDoc = rootView.findViewById(id);
      if (btnAskDoc == null) {
        break missingId;
      }

      id = R.id.iv_title;
      Button ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      // The root is cast only after all three children are found; a non-RelativeLayout root throws
      // ClassCastException here.
      return new HomeCardCareViewBinding((RelativeLayout) rootView, btnAskDoc, ivTitle, txtTime);
    }
    // If btn_ask_doc is missing, this yields its full resource name and the exception message ends
    // with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
