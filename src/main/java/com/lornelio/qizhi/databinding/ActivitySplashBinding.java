/*
 * Gives typed access to the three image views of the activity_splash layout, whose root must be a
 * ConstraintLayout. inflate builds the layout and passes its root to bind, which finds each image
 * by id and throws, naming the first id that is absent, instead of returning an incomplete
 * binding.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDes;

  @NonNull
  public final ImageView imgWatch;

  @NonNull
  public final ImageView imgWatchCenter;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgDes,
      @NonNull ImageView imgWatch, @NonNull ImageView imgWatchCenter) {
    this.rootView = rootView;
    this.imgDes = imgDes;
    this.imgWatch = imgWatch;
    this.imgWatchCenter = imgWatchCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach the view; when attachToParent is true, the view is added
    // to parent explicitly, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it holding the id that was not found.
    missingId: {
      id = R.id.img_des;
      ImageView imgDes = rootView.findViewById(id);
      if (imgDes == null) {
        break missingId;
      }

      id = R.id.img_watch;
      ImageView imgWatch = rootView.findViewById(id);
      if (imgWatch == null) {
        break missingId;
      }

      id = R.id.img_watch_center;
      ImageView imgWatchCenter = rootView.findViewById(id);
      if (imgWatchCenter == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new ActivitySplashBinding((ConstraintLayout) rootView, imgDes, imgWatch,
          imgWatchCenter);
    }
    // Converts the int id into its resource name, such as package:id/img_watch, so that the
    // exception message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
