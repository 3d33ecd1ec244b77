/*
 * Gives typed access to the views of the autoupdate_dialog_layout layout, whose root is a
 * RelativeLayout. inflate turns the layout into views, and bind resolves the five required ids
 * under that root in a fixed order. The binding is built only if every id is found, and getRoot
 * then returns the root it was given.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

public final class AutoupdateDialogLayoutBinding implements ViewBinding {
  /**
   * The root is a RelativeLayout, and bind casts the given view to that class only after the five
   * lookups succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout ifltekCancel;

  @NonNull
  public final RelativeLayout ifltekSure;

  @NonNull
  public final TextView iflytekUpdateContent;

  @NonNull
  public final TextView iflytekUpdateTitle;

  @NonNull
  public final ImageView updateImage;

  private AutoupdateDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout ifltekCancel, @NonNull RelativeLayout ifltekSure,
      @NonNull TextView iflytekUpdateContent, @NonNull TextView iflytekUpdateTitle,
      @NonNull ImageView updateImage) {
    this.rootView = rootView;
    this.ifltekCancel = ifltekCancel;
    this.ifltekSure = ifltekSure;
    this.iflytekUpdateContent = iflytekUpdateContent;
    this.iflytekUpdateTitle = iflytekUpdateTitle;
    this.updateImage = updateImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoupdateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoupdateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching waits for the flag, which requires a non-null
    // parent when true.
    View root = inflater.inflate(R.layout.autoupdate_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoupdateDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.ifltek_cancel;
      RelativeLayout ifltekCancel = rootView.findViewById(id);
      if (ifltekCancel == null) {
        break missingId;
      }

      id = R.id.ifltek_sure;
      RelativeLayout ifltekSure = rootView.findViewById(id);
      if (ifltekSure == null) {
        break missingId;
      }

      id = R.id.iflytek_update_content;
      TextView iflytekUpdateContent = rootView.findViewById(id);
      if (iflytekUpdateContent == null) {
        break missingId;
      }

      id = R.id.iflytek_update_title;
      TextView iflytekUpdateTitle = rootView.findViewById(id);
      if (iflytekUpdateTitle == null) {
        break missingId;
      }

      id = R.id.update_image;
      ImageView updateImage = rootView.findViewById(id);
      if (updateImage == null) {
        break missingId;
      }

      return new AutoupdateDialogLayoutBinding((RelativeLayout) rootView, ifltekCancel, ifltekSure,
          iflytekUpdateContent, iflytekUpdateTitle, updateImage);
    }
    // Converts the failing id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
