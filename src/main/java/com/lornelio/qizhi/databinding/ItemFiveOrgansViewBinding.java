/*
 * Binds the views of the item_five_organs_view layout to typed fields so callers skip repeated id
 * lookups. Either inflate overload creates the layout and hands its root to bind. bind looks up
 * each required child by id and only then calls the private constructor, so every public field of
 * a returned instance is non-null. A layout lacking any of those ids makes bind throw instead of
 * returning a partial object, and the root must be a ConstraintLayout because bind casts it.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;
import com.lornelio.qizhi.widget.FiveOrgansLineValueView;

public final class ItemFiveOrgansViewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same object that was passed
   * to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemEcgTitle;

  /**
   * Heart, kidney, liver, lung and spleen each get three views: a FiveOrgansLineValueView
   * (line_*), a LinearLayout (ll_*) and a value TextView (tv_*_value), all held for the life of
   * the binding.
   */
  @NonNull
  public final FiveOrgansLineValueView lineHeart;

  @NonNull
  public final FiveOrgansLineValueView lineKidney;

  @NonNull
  public final FiveOrgansLineValueView lineLiver;

  @NonNull
  public final FiveOrgansLineValueView lineLung;

  @NonNull
  public final FiveOrgansLineValueView lineSpleen;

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
  public final TextView tvFiveOrgansTime;

  @NonNull
  public final TextView tvHeartValue;

  @NonNull
  public final TextView tvKidneyValue;

  @NonNull
  public final TextView tvLiverValue;

  @NonNull
  public final TextView tvLungValue;

  @NonNull
  public final TextView tvSpleenValue;

  /**
   * Private so that instances come only from bind, after every lookup has found a view; it stores
   * the references without further checks.
   */
  private ItemFiveOrgansViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemEcgTitle, @NonNull FiveOrgansLineValueView lineHeart,
      @NonNull FiveOrgansLineValueView lineKidney, @NonNull FiveOrgansLineValueView lineLiver,
      @NonNull FiveOrgansLineValueView lineLung, @NonNull FiveOrgansLineValueView lineSpleen,
      @NonNull LinearLayout llHeart, @NonNull LinearLayout llKidney,
      @NonNull LinearLayout llLiver, @NonNull LinearLayout llLung, @NonNull LinearLayout llSpleen,
      @NonNull TextView tvFiveOrgansTime, @NonNull TextView tvHeartValue,
      @NonNull TextView tvKidneyValue, @NonNull TextView tvLiverValue, @NonNull TextView tvLungValue,
      @NonNull TextView tvSpleenValue) {
    this.rootView = rootView;
    this.itemEcgTitle = itemEcgTitle;
    this.lineHeart = lineHeart;
    this.lineKidney = lineKidney;
    this.lineLiver = lineLiver;
    this.lineLung = lineLung;
    this.lineSpleen = lineSpleen;
    this.llHeart = llHeart;
    this.llKidney = llKidney;
    this.llLiver = llLiver;
    this.llLung = llLung;
    this.llSpleen = llSpleen;
    this.tvFiveOrgansTime = tvFiveOrgansTime;
    this.tvHeartValue = tvHeartValue;
    this.tvKidneyValue = tvKidneyValue;
    this.tvLiverValue = tvLiverValue;
    this.tvLungValue = tvLungValue;
    this.tvSpleenValue = tvSpleenValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFiveOrgansViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to derive layout params from, and the root is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFiveOrgansViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params from it
    // while still returning the inflated root, which bind needs. With true it would return the
    // parent instead, so attaching is done separately by addView below.
    View root = inflater.inflate(R.layout.item_five_organs_view, parent, false);
    // When this is true, parent must be non-null; the root is added as its last child before bind
    // runs its lookups.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view must have the same ids as item_five_organs_view and a ConstraintLayout root. Lookups
   * run in the fixed order below, so if line_heart and ll_lung were both absent, the error would
   * name line_heart.
   */
  @NonNull
  public static ItemFiveOrgansViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_ecg_title;
      TextView itemEcgTitle = rootView.findViewById(id);
      if (itemEcgTitle == null) {
        break missingId;
      }

      id = R.id.line_heart;
      FiveOrgansLineValueView lineHeart = rootView.findViewById(id);
      if (lineHeart == null) {
        break missingId;
      }

      id = R.id.line_kidney;
      FiveOrgansLineValueView lineKidney = rootView.findViewById(id);
      if (lineKidney == null) {
        break missingId;
      }

      id = R.id.line_liver;
      FiveOrgansLineValueView lineLiver = rootView.findViewById(id);
      if (lineLiver == null) {
        break missingId;
      }

      id = R.id.line_lung;
      FiveOrgansLineValueView lineLung = rootView.findViewById(id);
      if (lineLung == null) {
        break missingId;
      }

      id = R.id.line_spleen;
      FiveOrgansLineValueView lineSpleen = rootView.findViewById(id);
      if (lineSpleen == null) {
        break missingId;
      }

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

      id = R.id.tv_five_organs_time;
      TextView tvFiveOrgansTime = rootView.findViewById(id);
      if (tvFiveOrgansTime == null) {
        break missingId;
      }

      id = R.id.tv_heart_value;
      TextView tvHeartValue = rootView.findViewById(id);
      if (tvHeartValue == null) {
        break missingId;
      }

      id = R.id.tv_kidney_value;
      TextView tvKidneyValue = rootView.findViewById(id);
      if (tvKidneyValue == null) {
        break missingId;
      }

      id = R.id.tv_liver_value;
      TextView tvLiverValue = rootView.findViewById(id);
      if (tvLiverValue == null) {
        break missingId;
      }

      id = R.id.tv_lung_value;
      TextView tvLungValue = rootView.findViewById(id);
      if (tvLungValue == null) {
        break missingId;
      }

      id = R.id.tv_spleen_value;
      TextView tvSpleenValue = rootView.findViewById(id);
      if (tvSpleenValue == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; a root of another view type makes this
      // cast throw ClassCastException.
      return new ItemFiveOrgansViewBinding((ConstraintLayout) rootView, itemEcgTitle, lineHeart,
          lineKidney, lineLiver, lineLung, lineSpleen, llHeart, llKidney, llLiver, llLung, llSpleen,
          tvFiveOrgansTime, tvHeartValue, tvKidneyValue, tvLiverValue, tvLungValue, tvSpleenValue);
    }
    // Reached by break, with id still holding the id that failed; getResourceName turns it into a
    // package:id/entry name, so the message ends with something like id/item_ecg_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
