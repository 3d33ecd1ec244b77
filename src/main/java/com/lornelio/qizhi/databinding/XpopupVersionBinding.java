/*
 * Binds the ten named child views of the xpopup_version layout to typed, non-null fields. Either
 * inflate overload builds the tree from the layout and passes it to bind. bind looks up each view
 * in a fixed order and throws on the first one that is absent. When all are present it calls the
 * private constructor, so callers never see a partly filled instance. getRoot returns the
 * ConstraintLayout that contains them all.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

public final class XpopupVersionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBackground;

  @NonNull
  public final Button btnUpdate;

  /**
   * clTip and clUpdate are ConstraintLayouts found by id inside the root; bind's cast requires
   * each of them to have that type.
   */
  @NonNull
  public final ConstraintLayout clTip;

  @NonNull
  public final ConstraintLayout clUpdate;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  /**
   * Found by id progress_bar; it is only a reference, and any progress values are set by the
   * caller through it.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvDownloadNewVersion;

  @NonNull
  public final TextView tvNewVersion;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so the only way to get an instance is bind, which has already rejected every null
   * view.
   */
  private XpopupVersionBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBackground,
      @NonNull Button btnUpdate, @NonNull ConstraintLayout clTip,
      @NonNull ConstraintLayout clUpdate, @NonNull View line1, @NonNull View line2,
      @NonNull ProgressBar progressBar, @NonNull TextView tvDownloadNewVersion,
      @NonNull TextView tvNewVersion, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBackground = btnBackground;
    this.btnUpdate = btnUpdate;
    this.clTip = clTip;
    this.clUpdate = clUpdate;
    this.line1 = line1;
    this.line2 = line2;
    this.progressBar = progressBar;
    this.tvDownloadNewVersion = tvDownloadNewVersion;
    this.tvNewVersion = tvNewVersion;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the view given to bind; all the public fields were found within this tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root is not given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is left to the explicit addView
    // below.
    View root = inflater.inflate(R.layout.xpopup_version, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the listed order, so if btn_background and tv_title were both missing, the
   * error would name btn_background.
   */
  @NonNull
  public static XpopupVersionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_background;
      // findViewById checks rootView and its descendants; the cast throws ClassCastException if
      // this id belongs to a view of another type.
      Button btnBackground = (Button) rootView.findViewById(id);
      if (btnBackground == null) {
        break missingId;
      }

      id = R.id.btn_update;
      Button btnUpdate = (Button) rootView.findViewById(id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.cl_tip;
      ConstraintLayout clTip = (ConstraintLayout) rootView.findViewById(id);
      if (clTip == null) {
        break missingId;
      }

      id = R.id.cl_update;
      ConstraintLayout clUpdate = (ConstraintLayout) rootView.findViewById(id);
      if (clUpdate == null) {
        break missingId;
      }

      id = R.id.line_1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_download_new_version;
      TextView tvDownloadNewVersion = (TextView) rootView.findViewById(id);
      if (tvDownloadNewVersion == null) {
        break missingId;
      }

      id = R.id.tv_new_version;
      TextView tvNewVersion = (TextView) rootView.findViewById(id);
      if (tvNewVersion == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root of the tree is a ConstraintLayout.
      return new XpopupVersionBinding((ConstraintLayout) rootView, btnBackground, btnUpdate, clTip,
          clUpdate, line1, line2, progressBar, tvDownloadNewVersion, tvNewVersion, tvTitle);
    }
    // Runs only after a break, with id naming the failed lookup; getResourceName gives its
    // package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
