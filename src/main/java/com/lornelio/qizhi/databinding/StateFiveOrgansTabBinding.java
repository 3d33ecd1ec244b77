/*
 * Holds ten views from the state_five_organs_tab layout, five LinearLayout fields and five
 * TextView fields, looked up by id. inflate builds the layout detached, adds it to parent if
 * asked, then hands the root to bind. bind checks the ll_ ids first, then the txt_ ids, and stops
 * at the first one that is absent.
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

public final class StateFiveOrgansTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llHeart;

  @NonNull
  public final LinearLayout llKidney;

  @NonNull
  public final LinearLayout llLiver;

  @NonNull
  public final LinearLayout llLung;

  @NonNull
  public final LinearLayout llSpleen;

  @NonNull
  public final TextView txtHeart;

  @NonNull
  public final TextView txtKidney;

  @NonNull
  public final TextView txtLiver;

  @NonNull
  public final TextView txtLung;

  @NonNull
  public final TextView txtSpleen;

  /**
   * Private, so the only way in is through bind after all ten lookups succeed; the fields are
   * final and never reassigned.
   */
  private StateFiveOrgansTabBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llHeart,
      @NonNull LinearLayout llKidney, @NonNull LinearLayout llLiver, @NonNull LinearLayout llLung,
      @NonNull LinearLayout llSpleen, @NonNull TextView txtHeart, @NonNull TextView txtKidney,
      @NonNull TextView txtLiver, @NonNull TextView txtLung, @NonNull TextView txtSpleen) {
    this.rootView = rootView;
    this.llHeart = llHeart;
    this.llKidney = llKidney;
    this.llLiver = llLiver;
    this.llLung = llLung;
    this.llSpleen = llSpleen;
    this.txtHeart = txtHeart;
    this.txtKidney = txtKidney;
    this.txtLiver = txtLiver;
    this.txtLung = txtLung;
    this.txtSpleen = txtSpleen;
  }

  /**
   * Declared to return LinearLayout rather than View, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StateFiveOrgansTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller must add the returned
    // root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StateFiveOrgansTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the
    // parent's type while still returning the inflated root, which bind needs.
    View root = inflater.inflate(R.layout.state_five_organs_tab, parent, false);
    if (attachToParent) {
      // parent is marked @Nullable, yet this call needs it to be non-null whenever attachToParent
      // is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StateFiveOrgansTabBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup jumps past the return to the throw below, with id still
    // naming the view that was not found. If ll_lung is missing, for example, the message is
    // "Missing required view with ID: " followed by the resource name of ll_lung.
    missingId: {
      id = R.id.ll_heart;
      LinearLayout llHeart = rootView.findViewById(id);
      if (llHeart == null) {
        break missingId;
      }

      id = R.id.ll_kidney;
      LinearLayout llKidney = rootView.findViewById(id);
      if (llKidney == null) {
        break missingId;
      }

      id = R.id.ll_liver;
      LinearLayout llLiver = rootView.findViewById(id);
      if (llLiver == null) {
        break missingId;
      }

      id = R.id.ll_lung;
      LinearLayout llLung = rootView.findViewById(id);
      if (llLung == null) {
        break missingId;
      }

      id = R.id.ll_spleen;
      LinearLayout llSpleen = rootView.findViewById(id);
      if (llSpleen == null) {
        break missingId;
      }

      id = R.id.txt_heart;
      TextView txtHeart = rootView.findViewById(id);
      if (txtHeart == null) {
        break missingId;
      }

      id = R.id.txt_kidney;
      TextView txtKidney = rootView.findViewById(id);
      if (txtKidney == null) {
        break missingId;
      }

      id = R.id.txt_liver;
      TextView txtLiver = rootView.findViewById(id);
      if (txtLiver == null) {
        break missingId;
      }

      id = R.id.txt_lung;
      TextView txtLung = rootView.findViewById(id);
      if (txtLung == null) {
        break missingId;
      }

      id = R.id.txt_spleen;
      TextView txtSpleen = rootView.findViewById(id);
      if (txtSpleen == null) {
        break missingId;
      }

      // Requires the view passed to bind to be a LinearLayout; any other root type fails this
      // cast.
      return new StateFiveOrgansTabBinding((LinearLayout) rootView, llHeart, llKidney, llLiver,
          llLung, llSpleen, txtHeart, txtKidney, txtLiver, txtLung, txtSpleen);
    }
    // getResourceName turns the numeric id into a readable name in package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
