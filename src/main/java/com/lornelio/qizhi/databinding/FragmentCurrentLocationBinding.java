/*
 * Binds the fragment_current_location layout, whose ConstraintLayout root holds a MapView and a
 * WebView, and exposes both as typed fields. inflate creates the tree and hands it to bind, which
 * finds the two views by ID and throws if either is absent.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;
import com.microsoft.maps.MapView;

public final class FragmentCurrentLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MapView bingMap;

  @NonNull
  public final WebView webView;

  private FragmentCurrentLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MapView bingMap, @NonNull WebView webView) {
    this.rootView = rootView;
    this.bingMap = bingMap;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurrentLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurrentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attachment happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_current_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurrentLocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id set to the missing view's ID; bingMap is checked first,
    // so if both views are missing, bingMap is the one reported.
    missingId: {
      id = R.id.bingMap;
      MapView bingMap = rootView.findViewById(id);
      if (bingMap == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentCurrentLocationBinding((ConstraintLayout) rootView, bingMap, webView);
    }
    // Resolves the ID to its resource name for the message; an ID with no name makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
