/*
 * Wraps the version screen. It holds an update Button, a download FrameLayout holding a
 * ProgressBar, two TextViews and the title bar from a RelativeLayout root. Both inflate overloads
 * delegate to bind. bind resolves the views in a fixed order and throws, naming the first missing
 * id. One field, llContainer, is the root itself rather than a child looked up by id.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

public final class ActivityVersionBinding implements ViewBinding {
  /**
   * The RelativeLayout root, also exposed as llContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final FrameLayout flDownload;

  /**
   * Not a child view: bind sets it to the root, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout llContainer;

  @NonNull
  public final ProgressBar pbDownload;

  @NonNull
  public final TitleBarBinding topTitle;

  @NonNull
  public final TextView tvVersionFeature;

  @NonNull
  public final TextView tvVersionName;

  private ActivityVersionBinding(@NonNull RelativeLayout rootView, @NonNull Button btnUpdate,
      @NonNull FrameLayout flDownload, @NonNull RelativeLayout llContainer,
      @NonNull ProgressBar pbDownload, @NonNull TitleBarBinding topTitle,
      @NonNull TextView tvVersionFeature, @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.flDownload = flDownload;
    this.llContainer = llContainer;
    this.pbDownload = pbDownload;
    this.topTitle = topTitle;
    this.tvVersionFeature = tvVersionFeature;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: no container layout params and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching happens below. If attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVersionBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_update;
      Button btnUpdate = rootView.findViewById(id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.fl_download;
      FrameLayout flDownload = rootView.findViewById(id);
      if (flDownload == null) {
        break missingId;
      }

      // The root is cast here without any id lookup, so this step can't be reported as missing and
      // id keeps R.id.fl_download. The cast runs before the remaining checks, so a root of another
      // type throws ClassCastException before pb_download is examined.
      RelativeLayout llContainer = (RelativeLayout) rootView;

      id = R.id.pb_download;
      ProgressBar pbDownload = rootView.findViewById(id);
      if (pbDownload == null) {
        break missingId;
      }

      id = R.id.top_title;
      View topTitle = rootView.findViewById(id);
      if (topTitle == null) {
        break missingId;
      }
      TitleBarBinding binding_topTitle = TitleBarBinding.bind(topTitle);

      id = R.id.tv_version_feature;
      TextView tvVersionFeature = rootView.findViewById(id);
      if (tvVersionFeature == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView tvVersionName = rootView.findViewById(id);
      if (tvVersionName == null) {
        break missingId;
      }

      // The second and fourth arguments are the same RelativeLayout object.
      return new ActivityVersionBinding((RelativeLayout) rootView, btnUpdate, flDownload,
          llContainer, pbDownload, binding_topTitle, tvVersionFeature, tvVersionName);
    }
    // Example: if tv_version_name is missing, the earlier checks pass and id names tv_version_name
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
