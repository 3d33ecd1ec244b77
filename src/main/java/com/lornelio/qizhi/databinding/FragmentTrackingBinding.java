/*
 * Binds nine child views of the fragment_tracking layout, under a ConstraintLayout root, to typed
 * fields, including a MapView from the com.microsoft.maps library and a platform WebView. inflate
 * builds the tree and hands its root to bind. bind looks up bingMap first and web_view last,
 * stopping at the first missing ID and throwing with its resource name, and otherwise constructs
 * the binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;
import com.microsoft.maps.MapView;

public final class FragmentTrackingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the library's MapView, so the view under R.id.bingMap must be that class or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final MapView bingMap;

  @NonNull
  public final ConstraintLayout clDate;

  @NonNull
  public final ConstraintLayout clTracking;

  @NonNull
  public final LinearLayout llMoreTracking;

  @NonNull
  public final LinearLayout llTrackingNext;

  @NonNull
  public final LinearLayout llTrackingPre;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final WebView webView;

  private FragmentTrackingBinding(@NonNull ConstraintLayout rootView, @NonNull MapView bingMap,
      @NonNull ConstraintLayout clDate, @NonNull ConstraintLayout clTracking,
      @NonNull LinearLayout llMoreTracking, @NonNull LinearLayout llTrackingNext,
      @NonNull LinearLayout llTrackingPre, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvDate, @NonNull WebView webView) {
    this.rootView = rootView;
    this.bingMap = bingMap;
    this.clDate = clDate;
    this.clTracking = clTracking;
    this.llMoreTracking = llMoreTracking;
    this.llTrackingNext = llTrackingNext;
    this.llTrackingPre = llTrackingPre;
    this.recyclerView = recyclerView;
    this.tvDate = tvDate;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from the inflater; the caller supplies them
    // when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below so that inflate returns the new root, not the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_tracking, parent, false);
    // attachToParent true needs a non-null parent, and the root is added before bind checks the
    // IDs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrackingBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the failing ID when a lookup breaks out; e.g. if ll_tracking_next is missing,
    // ll_tracking_pre and the later IDs are never looked up and the message names
    // ll_tracking_next.
    missingId: {
      id = R.id.bingMap;
      MapView bingMap = rootView.findViewById(id);
      if (bingMap == null) {
        break missingId;
      }

      id = R.id.cl_date;
      ConstraintLayout clDate = rootView.findViewById(id);
      if (clDate == null) {
        break missingId;
      }

      id = R.id.cl_tracking;
      ConstraintLayout clTracking = rootView.findViewById(id);
      if (clTracking == null) {
        break missingId;
      }

      id = R.id.ll_more_tracking;
      LinearLayout llMoreTracking = rootView.findViewById(id);
      if (llMoreTracking == null) {
        break missingId;
      }

      id = R.id.ll_tracking_next;
      LinearLayout llTrackingNext = rootView.findViewById(id);
      if (llTrackingNext == null) {
        break missingId;
      }

      id = R.id.ll_tracking_pre;
      LinearLayout llTrackingPre = rootView.findViewById(id);
      if (llTrackingPre == null) {
        break missingId;
      }

      // Searches only within rootView, so a recycler_view ID used by other layouts is resolved
      // against this tree alone.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the passed root to be a ConstraintLayout; all nine lookups have
      // succeeded by this point.
      return new FragmentTrackingBinding((ConstraintLayout) rootView, bingMap, clDate, clTracking,
          llMoreTracking, llTrackingNext, llTrackingPre, recyclerView, tvDate, webView);
    }
    // Only a break reaches this line; the numeric ID is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
