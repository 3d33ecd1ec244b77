/*
 * Binds the health_report_result_item layout, holding its RelativeLayout root and eight children:
 * three TextViews, four ImageViews and the infoBar LinearLayout. Instances come from inflate,
 * which delegates to bind, or from bind called on an existing view. bind confirms all eight
 * children before the private constructor runs, and getRoot returns the RelativeLayout itself.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

public final class HealthReportResultItemBinding implements ViewBinding {
  /**
   * The root is typed as RelativeLayout, unlike the LinearLayout roots of the other option and
   * question bindings. As a result, getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ageLab;

  @NonNull
  public final ImageView imgRightPoint;

  @NonNull
  public final LinearLayout infoBar;

  @NonNull
  public final TextView nameLab;

  @NonNull
  public final ImageView sexLogo;

  @NonNull
  public final ImageView statusLogo;

  @NonNull
  public final TextView timeLab;

  @NonNull
  public final ImageView waitingLogo;

  /**
   * This constructor is private, so it is reached only from bind, and only after each lookup has
   * returned a non-null view.
   */
  private HealthReportResultItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView ageLab,
      @NonNull ImageView imgRightPoint, @NonNull LinearLayout infoBar, @NonNull TextView nameLab,
      @NonNull ImageView sexLogo, @NonNull ImageView statusLogo, @NonNull TextView timeLab,
      @NonNull ImageView waitingLogo) {
    this.rootView = rootView;
    this.ageLab = ageLab;
    this.imgRightPoint = imgRightPoint;
    this.infoBar = infoBar;
    this.nameLab = nameLab;
    this.sexLogo = sexLogo;
    this.statusLogo = statusLogo;
    this.timeLab = timeLab;
    this.waitingLogo = waitingLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthReportResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthReportResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent without attaching. addView then attaches it when
    // requested, so attachToParent true with a null parent cannot succeed.
    View root = inflater.inflate(R.layout.health_report_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthReportResultItemBinding bind(@NonNull View rootView) {
    int id;
    // Each id is recorded before its lookup. If age_lab and img_right_point are found but info_bar
    // is not, the loop breaks with id set to info_bar, and the message names that view. Any views
    // later in the order are not checked.
    missingId: {
      id = R.id.age_lab;
      TextView ageLab = rootView.findViewById(id);
      if (ageLab == null) {
        break missingId;
      }

      id = R.id.img_right_point;
      ImageView imgRightPoint = rootView.findViewById(id);
      if (imgRightPoint == null) {
        break missingId;
      }

      id = R.id.info_bar;
      LinearLayout infoBar = rootView.findViewById(id);
      if (infoBar == null) {
        break missingId;
      }

      id = R.id.name_lab;
      TextView nameLab = rootView.findViewById(id);
      if (nameLab == null) {
        break missingId;
      }

      id = R.id.sex_logo;
      ImageView sexLogo = rootView.findViewById(id);
      if (sexLogo == null) {
        break missingId;
      }

      id = R.id.status_logo;
      ImageView statusLogo = rootView.findViewById(id);
      if (statusLogo == null) {
        break missingId;
      }

      id = R.id.time_lab;
      TextView timeLab = rootView.findViewById(id);
      if (timeLab == null) {
        break missingId;
      }

      id = R.id.waiting_logo;
      ImageView waitingLogo = rootView.findViewById(id);
      if (waitingLogo == null) {
        break missingId;
      }

      // The cast to RelativeLayout requires bind to receive a view of that type. Any other root
      // throws ClassCastException here, even when all eight children exist.
      return new HealthReportResultItemBinding((RelativeLayout) rootView, ageLab, imgRightPoint,
          infoBar, nameLab, sexLogo, statusLogo, timeLab, waitingLogo);
    }
    // The numeric id is converted to its resource name so the message shows a readable id instead
    // of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
