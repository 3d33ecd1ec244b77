/*
 * Inflates or wraps the home_card_sport_view layout and exposes its RelativeLayout root along with
 * nine child views as final typed fields. Both inflate overloads hand the inflated root to bind,
 * which resolves every child by id exactly once and constructs the binding only when none is
 * missing. The six TextViews declared in pairs ending in 2 and 3 are separate views with their own
 * ids, not aliases. A missing child aborts bind with a NullPointerException that carries the first
 * absent id's resource name.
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

public final class HomeCardSportViewBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout, narrowing the interface's View type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the iv_sp_title id; the view there must be a Button, or the implicit cast in bind
   * throws ClassCastException.
   */
  @NonNull
  public final Button ivSpTitle;

  @NonNull
  public final TextView txtSpStatus;

  @NonNull
  public final TextView txtSpTime;

  @NonNull
  public final TextView txtSpUnit;

  @NonNull
  public final TextView txtSpUnit2;

  @NonNull
  public final TextView txtSpUnit3;

  @NonNull
  public final TextView txtSpValue;

  @NonNull
  public final TextView txtSpValue2;

  @NonNull
  public final TextView txtSpValue3;

  /**
   * Private, so callers must go through bind or inflate, and each argument has passed a null check
   * first.
   */
  private HomeCardSportViewBinding(@NonNull RelativeLayout rootView, @NonNull Button ivSpTitle,
      @NonNull TextView txtSpStatus, @NonNull TextView txtSpTime, @NonNull TextView txtSpUnit,
      @NonNull TextView txtSpUnit2, @NonNull TextView txtSpUnit3, @NonNull TextView txtSpValue,
      @NonNull TextView txtSpValue2, @NonNull TextView txtSpValue3) {
    this.rootView = rootView;
    this.ivSpTitle = ivSpTitle;
    this.txtSpStatus = txtSpStatus;
    this.txtSpTime = txtSpTime;
    this.txtSpUnit = txtSpUnit;
    this.txtSpUnit2 = txtSpUnit2;
    this.txtSpUnit3 = txtSpUnit3;
    this.txtSpValue = txtSpValue;
    this.txtSpValue2 = txtSpValue2;
    this.txtSpValue3 = txtSpValue3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCardSportViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout_ attributes on the root produce no layout params and the root is
    // not attached; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCardSportViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so that it returns this layout's root instead of the parent,
    // and the parent still supplies layout params.
    View root = inflater.inflate(R.layout.home_card_sport_view, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent, so attachToParent true with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view containing these ids, including one inflated elsewhere; the root must be a
   * RelativeLayout because it is cast at construction.
   */
  @NonNull
  public static HomeCardSportViewBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    // Lookups stop at the first gap. Example: if txt_sp_unit2 is missing, id holds that id at the
    // break and the four later lookups are skipped.
    missingId: {
      id = R.id.iv_sp_title;
      Button ivSpTitle = rootView.findViewById(id);
      if (ivSpTitle == null) {
        break missingId;
      }

      id = R.id.txt_sp_status;
      TextView txtSpStatus = rootView.findViewById(id);
      if (txtSpStatus == null) {
        break missingId;
      }

      id = R.id.txt_sp_time;
      TextView txtSpTime = rootView.findViewById(id);
      if (txtSpTime == null) {
        break missingId;
      }

      id = R.id.txt_sp_unit;
      TextView txtSpUnit = rootView.findViewById(id);
      if (txtSpUnit == null) {
        break missingId;
      }

      id = R.id.txt_sp_unit2;
      TextView txtSpUnit2 = rootView.findViewById(id);
      if (txtSpUnit2 == null) {
        break missingId;
      }

      id = R.id.txt_sp_unit3;
      TextView txtSpUnit3 = rootView.findViewById(id);
      if (txtSpUnit3 == null) {
        break missingId;
      }

      id = R.id.txt_sp_value;
      TextView txtSpValue = rootView.findViewById(id);
      if (txtSpValue == null) {
        break missingId;
      }

      id = R.id.txt_sp_value2;
      TextView txtSpValue2 = rootView.findViewById(id);
      if (txtSpValue2 == null) {
        break missingId;
      }

      id = R.id.txt_sp_value3;
      TextView txtSpValue3 = rootView.findViewById(id);
      if (txtSpValue3 == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed.
      return new HomeCardSportViewBinding((RelativeLayout) rootView, ivSpTitle, txtSpStatus,
          txtSpTime, txtSpUnit, txtSpUnit2, txtSpUnit3, txtSpValue, txtSpValue2, txtSpValue3);
    }
    // Resolves the numeric id to its package:type/entry name, so the message ends with something
    // like id/txt_sp_unit2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
