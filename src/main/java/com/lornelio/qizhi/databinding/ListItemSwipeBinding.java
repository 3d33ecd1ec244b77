/*
 * Binds list_item_swipe, a row whose root is the project's SwipeMenuView, to seven typed child
 * references: three text views, an icon, two LinearLayout containers for geofence delete and edit,
 * and a ConstraintLayout content area. inflate builds the row and passes its root to bind. bind
 * runs each findViewById once and either returns a filled holder or throws naming the first
 * missing id. A caller can keep the holder and reuse its fields rather than searching the row
 * again.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;
import com.lornelio.qizhi.widget.SwipeMenuView;

/**
 * Instances do not change after construction: every field is final and set once in the private
 * constructor.
 */
public final class ListItemSwipeBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuView rootView;

  @NonNull
  public final TextView distance;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout llGeofenceDelete;

  @NonNull
  public final LinearLayout llGeofenceEdit;

  @NonNull
  public final TextView location;

  @NonNull
  public final ConstraintLayout swipeContent;

  @NonNull
  public final TextView title;

  private ListItemSwipeBinding(@NonNull SwipeMenuView rootView, @NonNull TextView distance,
      @NonNull ImageView icon, @NonNull LinearLayout llGeofenceDelete,
      @NonNull LinearLayout llGeofenceEdit, @NonNull TextView location,
      @NonNull ConstraintLayout swipeContent, @NonNull TextView title) {
    this.rootView = rootView;
    this.distance = distance;
    this.icon = icon;
    this.llGeofenceDelete = llGeofenceDelete;
    this.llGeofenceEdit = llGeofenceEdit;
    this.location = location;
    this.swipeContent = swipeContent;
    this.title = title;
  }

  @Override
  @NonNull
  public SwipeMenuView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSwipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached and only added to parent when attachToParent is true, in which
    // case parent must not be null.
    View root = inflater.inflate(R.layout.list_item_swipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSwipeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // The seven ids are checked alphabetically by field name, distance first and title last, which
    // decides which id appears in the exception when several are missing.
    missingId: {
      id = R.id.distance;
      TextView distance = rootView.findViewById(id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ll_geofence_delete;
      LinearLayout llGeofenceDelete = rootView.findViewById(id);
      if (llGeofenceDelete == null) {
        break missingId;
      }

      id = R.id.ll_geofence_edit;
      LinearLayout llGeofenceEdit = rootView.findViewById(id);
      if (llGeofenceEdit == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = rootView.findViewById(id);
      if (location == null) {
        break missingId;
      }

      // swipe_content is searched from the root like every other id, so it may sit at any depth
      // below the SwipeMenuView rather than only as a direct child.
      id = R.id.swipe_content;
      ConstraintLayout swipeContent = rootView.findViewById(id);
      if (swipeContent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a SwipeMenuView; otherwise this cast throws ClassCastException after all
      // seven lookups have already succeeded.
      return new ListItemSwipeBinding((SwipeMenuView) rootView, distance, icon, llGeofenceDelete,
          llGeofenceEdit, location, swipeContent, title);
    }
    // Reached only through a break, so id holds the lookup that returned null; getResourceName
    // turns it into a readable package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
