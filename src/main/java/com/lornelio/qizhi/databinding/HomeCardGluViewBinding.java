/*
 * Binds the home_card_glu_view layout, a RelativeLayout card with two buttons and status, time,
 * unit and value texts. inflate builds the view tree, attaches it through addView if asked, and
 * delegates to bind. bind resolves each child by id in a fixed order and throws on the first
 * missing one, so a returned binding always has every field set.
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

public final class HomeCardGluViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is cast to RelativeLayout only once all six children have been found.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnUserGlu;

  /**
   * Both this and btnUserGlu are Button fields; a view of another class under either id throws
   * ClassCastException in bind.
   */
  @NonNull
  public final Button ivGluTitle;

  @NonNull
  public final TextView txtGluStatus;

  @NonNull
  public final TextView txtGluTime;

  @NonNull
  public final TextView txtGluUnit;

  @NonNull
  public final TextView txtGluValue;

  private HomeCardGluViewBinding(@NonNull RelativeLayout rootView, @NonNull Button btnUserGlu,
      @NonNull Button ivGluTitle, @NonNull TextView txtGluStatus, @NonNull TextView txtGluTime,
      @NonNull TextView txtGluUnit, @NonNull TextView txtGluValue) {
    this.rootView = rootView;
    this.btnUserGlu = btnUserGlu;
    this.ivGluTitle = ivGluTitle;
    this.txtGluStatus = txtGluStatus;
    this.txtGluTime = txtGluTime;
    this.txtGluUnit = txtGluUnit;
    this.txtGluValue = txtGluValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCardGluViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCardGluViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the card root, which bind needs, rather than
    // the parent.
    View root = inflater.inflate(R.layout.home_card_glu_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCardGluViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before the lookup, so after a break id names the view that was not
    // found.
    missingId: {
      id = R.id.btn_user_glu;
      Button btnUserGlu = rootView.findViewById(id);
      if (btnUserGlu == null) {
        break missingId;
      }

      id = R.id.iv_glu_title;
      Button ivGluTitle = rootView.findViewById(id);
      if (ivGluTitle == null) {
        break missingId;
      }

      id = R.id.txt_glu_status;
      TextView txtGluStatus = rootView.findViewById(id);
      if (txtGluStatus == null) {
        break missingId;
      }

      id = R.id.txt_glu_time;
      TextView txtGluTime = rootView.findViewById(id);
      if (txtGluTime == null) {
        break missingId;
      }

      id = R.id.txt_glu_unit;
      TextView txtGluUnit = rootView.findViewById(id);
      if (txtGluUnit == null) {
        break missingId;
      }

      id = R.id.txt_glu_value;
      TextView txtGluValue = rootView.findViewById(id);
      if (txtGluValue == null) {
        break missingId;
      }

      // All six lookups returned a view by this point; the constructor only stores the references.
      return new HomeCardGluViewBinding((RelativeLayout) rootView, btnUserGlu, ivGluTitle,
          txtGluStatus, txtGluTime, txtGluUnit, txtGluValue);
    }
    // Converts the numeric id to its resource name; for example, a missing txt_glu_unit yields a
    // message ending in that entry's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
