/*
 * Gives typed access to the fragment_geofence layout. It holds a MapView, a WebView and an
 * LRecyclerView list, along with a fence-list label and an add control, under a ConstraintLayout
 * root. inflate builds the tree and passes it to bind, which finds seven child views by ID in
 * turn. The binding is constructed only when all seven exist; a missing one ends in a
 * NullPointerException naming that ID.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.microsoft.maps.MapView;

public final class FragmentGeofenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MapView bingMap;

  @NonNull
  public final ConstraintLayout clGeofence;

  /**
   * Typed as LRecyclerView rather than RecyclerView, so callers use its own API directly.
   */
  @NonNull
  public final LRecyclerView lRecyclerView;

  /**
   * Declared as a plain View, so bind checks only that some view has the ID line_1, whatever its
   * class.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final LinearLayout llAddGeofence;

  @NonNull
  public final TextView tvFencesList;

  @NonNull
  public final WebView webView;

  private FragmentGeofenceBinding(@NonNull ConstraintLayout rootView, @NonNull MapView bingMap,
      @NonNull ConstraintLayout clGeofence, @NonNull LRecyclerView lRecyclerView,
      @NonNull View line1, @NonNull LinearLayout llAddGeofence, @NonNull TextView tvFencesList,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.bingMap = bingMap;
    this.clGeofence = clGeofence;
    this.lRecyclerView = lRecyclerView;
    this.line1 = line1;
    this.llAddGeofence = llAddGeofence;
    this.tvFencesList = tvFencesList;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeofenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeofenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attachment is deferred to the step below, so the
    // returned view is the layout root.
    View root = inflater.inflate(R.layout.fragment_geofence, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeofenceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks here, leaving id set to the ID that was not found.
    missingId: {
      // bingMap is looked up first, so if both map views are missing, the exception names bingMap.
      id = R.id.bingMap;
      MapView bingMap = rootView.findViewById(id);
      if (bingMap == null) {
        break missingId;
      }

      id = R.id.cl_geofence;
      ConstraintLayout clGeofence = rootView.findViewById(id);
      if (clGeofence == null) {
        break missingId;
      }

      id = R.id.l_recycler_view;
      LRecyclerView lRecyclerView = rootView.findViewById(id);
      if (lRecyclerView == null) {
        break missingId;
      }

      id = R.id.line_1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.ll_add_geofence;
      LinearLayout llAddGeofence = rootView.findViewById(id);
      if (llAddGeofence == null) {
        break missingId;
      }

      id = R.id.tv_fences_list;
      TextView tvFencesList = rootView.findViewById(id);
      if (tvFencesList == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentGeofenceBinding((ConstraintLayout) rootView, bingMap, clGeofence,
          lRecyclerView, line1, llAddGeofence, tvFencesList, webView);
    }
    // getResourceName turns the numeric ID into a readable name for the message, and throws
    // Resources.NotFoundException if the ID has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
