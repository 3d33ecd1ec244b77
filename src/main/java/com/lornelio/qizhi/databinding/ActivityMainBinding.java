/*
 * Binds the activity_main layout, whose ConstraintLayout root holds a CustomViewpager, four
 * buttons, two LinearLayouts and a plain View with id red_dot_view, each exposed as a final field.
 * Callers inflate through either inflate overload or pass an existing root to bind. Both routes
 * end in bind, which resolves the eight child ids in order and throws, naming the first one
 * missing. As a result, every field of a returned instance is non-null.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;
import com.lornelio.qizhi.widget.CustomViewpager;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final Button btnDevice;

  @NonNull
  public final Button btnLoc;

  @NonNull
  public final Button btnMe;

  @NonNull
  public final Button btnState;

  @NonNull
  public final LinearLayout llBottomMessage;

  /**
   * Typed as View, so bind accepts any widget class under red_dot_view without a narrowing
   * assignment.
   */
  @NonNull
  public final View redDotView;

  /**
   * CustomViewpager comes from the app's widget package. bind assigns whatever findViewById
   * returns to this type, so a view of another class under view_pager fails there with
   * ClassCastException.
   */
  @NonNull
  public final CustomViewpager viewPager;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull Button btnDevice, @NonNull Button btnLoc,
      @NonNull Button btnMe, @NonNull Button btnState, @NonNull LinearLayout llBottomMessage,
      @NonNull View redDotView, @NonNull CustomViewpager viewPager) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.btnDevice = btnDevice;
    this.btnLoc = btnLoc;
    this.btnMe = btnMe;
    this.btnState = btnState;
    this.llBottomMessage = llBottomMessage;
    this.redDotView = redDotView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params are built from the root's layout_ attributes, and
    // the caller must supply them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout params; attaching is left to
    // the next lines so that the layout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.bottom_container;
      LinearLayout bottomContainer = rootView.findViewById(id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.btn_device;
      Button btnDevice = rootView.findViewById(id);
      if (btnDevice == null) {
        break missingId;
      }

      id = R.id.btn_loc;
      Button btnLoc = rootView.findViewById(id);
      if (btnLoc == null) {
        break missingId;
      }

      id = R.id.btn_me;
      Button btnMe = rootView.findViewById(id);
      if (btnMe == null) {
        break missingId;
      }

      id = R.id.btn_state;
      Button btnState = rootView.findViewById(id);
      if (btnState == null) {
        break missingId;
      }

      id = R.id.ll_bottom_message;
      LinearLayout llBottomMessage = rootView.findViewById(id);
      if (llBottomMessage == null) {
        break missingId;
      }

      id = R.id.red_dot_view;
      View redDotView = rootView.findViewById(id);
      if (redDotView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      CustomViewpager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, bottomContainer, btnDevice,
          btnLoc, btnMe, btnState, llBottomMessage, redDotView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
