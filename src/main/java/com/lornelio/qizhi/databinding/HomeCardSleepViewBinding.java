/*
 * Inflates or wraps the home_card_sleep_view layout and holds its RelativeLayout root plus nine
 * child views as final typed fields. Both inflate overloads lead to bind, which looks each child
 * up by id once and passes them all to the private constructor, so a binding exists only when
 * every lookup succeeded. Callers then use the fields directly instead of repeating id lookups.
 * When a child is absent, bind throws a NullPointerException naming the first missing id in lookup
 * order.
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

public final class HomeCardSleepViewBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind fills this from the iv_title id, so the view under that id must be a Button or the
   * implicit cast from findViewById throws ClassCastException.
   */
  @NonNull
  public final Button ivTitle;

  @NonNull
  public final TextView txtDeepValue;

  @NonNull
  public final TextView txtLowValue;

  @NonNull
  public final TextView txtSleepStatus;

  @NonNull
  public final TextView txtSleepTime;

  @NonNull
  public final TextView txtUnit;

  @NonNull
  public final TextView txtUnit2;

  @NonNull
  public final TextView txtUnit3;

  @NonNull
  public final TextView txtWakeValue;

  /**
   * Private, so instances come only from bind, which has already rejected every null argument.
   */
  private HomeCardSleepViewBinding(@NonNull RelativeLayout rootView, @NonNull Button ivTitle,
      @NonNull TextView txtDeepValue, @NonNull TextView txtLowValue,
      @NonNull TextView txtSleepStatus, @NonNull TextView txtSleepTime, @NonNull TextView txtUnit,
      @NonNull TextView txtUnit2, @NonNull TextView txtUnit3, @NonNull TextView txtWakeValue) {
    this.rootView = rootView;
    this.ivTitle = ivTitle;
    this.txtDeepValue = txtDeepValue;
    this.txtLowValue = txtLowValue;
    this.txtSleepStatus = txtSleepStatus;
    this.txtSleepTime = txtSleepTime;
    this.txtUnit = txtUnit;
    this.txtUnit2 = txtUnit2;
    this.txtUnit3 = txtUnit3;
    this.txtWakeValue = txtWakeValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCardSleepViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root are not turned into layout params and the
    // root stays detached; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCardSleepViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the card's own root rather than the
    // parent; the parent only supplies layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.home_card_sleep_view, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true requires a non-null parent, because it is dereferenced
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds these ids, not only one from inflate; the view passed in
   * must itself be a RelativeLayout because of the cast at construction.
   */
  @NonNull
  public static HomeCardSleepViewBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    // Lookups run in a fixed order. Example: if txt_low_value is absent, id still holds that id at
    // the break, and the six later lookups never run.
    missingId: {
      id = R.id.iv_title;
      Button ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.txt_deep_value;
      TextView txtDeepValue = rootView.findViewById(id);
      if (txtDeepValue == null) {
        break missingId;
      }

      id = R.id.txt_low_value;
      TextView txtLowValue = rootView.findViewById(id);
      if (txtLowValue == null) {
        break missingId;
      }

      id = R.id.txt_sleep_status;
      TextView txtSleepStatus = rootView.findViewById(id);
      if (txtSleepStatus == null) {
        break missingId;
      }

      id = R.id.txt_sleep_time;
      TextView txtSleepTime = rootView.findViewById(id);
      if (txtSleepTime == null) {
        break missingId;
      }

      id = R.id.txt_unit;
      TextView txtUnit = rootView.findViewById(id);
      if (txtUnit == null) {
        break missingId;
      }

      id = R.id.txt_unit2;
      TextView txtUnit2 = rootView.findViewById(id);
      if (txtUnit2 == null) {
        break missingId;
      }

      id = R.id.txt_unit3;
      TextView txtUnit3 = rootView.findViewById(id);
      if (txtUnit3 == null) {
        break missingId;
      }

      id = R.id.txt_wake_value;
      TextView txtWakeValue = rootView.findViewById(id);
      if (txtWakeValue == null) {
        break missingId;
      }

      return new HomeCardSleepViewBinding((RelativeLayout) rootView, ivTitle, txtDeepValue,
          txtLowValue, txtSleepStatus, txtSleepTime, txtUnit, txtUnit2, txtUnit3, txtWakeValue);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, so the message
    // reads like ...:id/txt_low_value instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
