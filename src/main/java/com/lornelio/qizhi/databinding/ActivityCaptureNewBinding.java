/*
 * Binds the activity_capture_new layout into final fields: a QR code reader view and finder view,
 * an IMEI edit text inside an input row, a bind text button, two auto-line text views and an
 * included title bar. inflate builds the tree and hands the root to bind, which resolves each
 * required id in order and throws a NullPointerException naming the first missing one. flContains
 * is never looked up: it is the root itself, so it and getRoot() return the same LinearLayout.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.widget.AutoLineTextView;
import com.lornelio.qizhi.widget.QCfinderView;

public final class ActivityCaptureNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBound;

  @NonNull
  public final EditText etImei;

  /**
   * Same object as rootView; changes made through either reference act on the one root layout.
   */
  @NonNull
  public final LinearLayout flContains;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final QRCodeReaderView qrCoderView;

  @NonNull
  public final AutoLineTextView statusView;

  @NonNull
  public final BaseTitleBarBinding topTitle;

  @NonNull
  public final AutoLineTextView tvShowImei;

  @NonNull
  public final QCfinderView viewfinderView;

  private ActivityCaptureNewBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBound,
      @NonNull EditText etImei, @NonNull LinearLayout flContains, @NonNull LinearLayout llInput,
      @NonNull QRCodeReaderView qrCoderView, @NonNull AutoLineTextView statusView,
      @NonNull BaseTitleBarBinding topTitle, @NonNull AutoLineTextView tvShowImei,
      @NonNull QCfinderView viewfinderView) {
    this.rootView = rootView;
    this.btnBound = btnBound;
    this.etImei = etImei;
    this.flContains = flContains;
    this.llInput = llInput;
    this.qrCoderView = qrCoderView;
    this.statusView = statusView;
    this.topTitle = topTitle;
    this.tvShowImei = tvShowImei;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaptureNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaptureNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when attachToParent is true; the explicit addView does the
    // attaching, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_capture_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view throws after the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCaptureNewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_bound;
      TextView btnBound = rootView.findViewById(id);
      if (btnBound == null) {
        break missingId;
      }

      id = R.id.et_imei;
      EditText etImei = rootView.findViewById(id);
      if (etImei == null) {
        break missingId;
      }

      // The root is cast here, before the remaining lookups, so a root that is not a LinearLayout
      // fails with ClassCastException even when later ids such as llInput are also missing.
      LinearLayout flContains = (LinearLayout) rootView;

      id = R.id.llInput;
      LinearLayout llInput = rootView.findViewById(id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.qrCoderView;
      // The typed lookup means a view with this id but another class throws ClassCastException
      // rather than the missing-view error.
      QRCodeReaderView qrCoderView = rootView.findViewById(id);
      if (qrCoderView == null) {
        break missingId;
      }

      id = R.id.status_view;
      AutoLineTextView statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.top_title;
      View topTitle = rootView.findViewById(id);
      if (topTitle == null) {
        break missingId;
      }
      // The nested bind can throw for views missing inside the title bar before tv_show_imei and
      // viewfinder_view are checked.
      BaseTitleBarBinding binding_topTitle = BaseTitleBarBinding.bind(topTitle);

      id = R.id.tv_show_imei;
      AutoLineTextView tvShowImei = rootView.findViewById(id);
      if (tvShowImei == null) {
        break missingId;
      }

      id = R.id.viewfinder_view;
      QCfinderView viewfinderView = rootView.findViewById(id);
      if (viewfinderView == null) {
        break missingId;
      }

      // In effect rootView is passed twice: once as the root and once as flContains.
      return new ActivityCaptureNewBinding((LinearLayout) rootView, btnBound, etImei, flContains,
          llInput, qrCoderView, statusView, binding_topTitle, tvShowImei, viewfinderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
