/*
 * Binds the title_bar layout to typed fields. inflate builds the view tree from that layout,
 * optionally adds it to a parent, then passes it to bind. bind looks up each required child by ID
 * and builds the holder, or throws naming the first child it could not find. The root LinearLayout
 * is stored both as the root and as titleBar.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

public final class TitleBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final ImageView titleLeftBtn;

  @NonNull
  public final ImageView titleRightBtn;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View topView;

  private TitleBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout titleBar,
      @NonNull ImageView titleLeftBtn, @NonNull ImageView titleRightBtn,
      @NonNull TextView titleText, @NonNull View topView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.titleLeftBtn = titleLeftBtn;
    this.titleRightBtn = titleRightBtn;
    this.titleText = titleText;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is not attached to anything and there is no container
    // to resolve its layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view by hand below, so bind always receives the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before the null check, so a break leaves id holding the
    // first missing child's ID for the error below.
    missingId: {
      // The root itself serves as titleBar; a root that is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout titleBar = (LinearLayout) rootView;

      id = R.id.title_left_btn;
      ImageView titleLeftBtn = rootView.findViewById(id);
      if (titleLeftBtn == null) {
        break missingId;
      }

      id = R.id.title_right_btn;
      ImageView titleRightBtn = rootView.findViewById(id);
      if (titleRightBtn == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      return new TitleBarBinding((LinearLayout) rootView, titleBar, titleLeftBtn, titleRightBtn,
          titleText, topView);
    }
    // Turns the numeric ID into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
