/*
 * Binds the his_track_title layout, a title row whose children include a back button, a title, two
 * tab labels and two plain views, to typed fields. inflate creates the tree, optionally adds it to
 * a parent, and delegates to bind. bind resolves each child by id in a fixed order and throws on
 * the first one that is absent, so no binding is built from a partial layout. The object only
 * holds references; it changes no view state.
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

public final class HisTrackTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final ImageView titleLeftBtn;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView txtLeftTab;

  @NonNull
  public final TextView txtRightTab;

  @NonNull
  public final View vCenterTop;

  private HisTrackTitleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout titleBar,
      @NonNull ImageView titleLeftBtn, @NonNull TextView titleText, @NonNull View topView,
      @NonNull TextView txtLeftTab, @NonNull TextView txtRightTab, @NonNull View vCenterTop) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.titleLeftBtn = titleLeftBtn;
    this.titleText = titleText;
    this.topView = topView;
    this.txtLeftTab = txtLeftTab;
    this.txtRightTab = txtRightTab;
    this.vCenterTop = vCenterTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HisTrackTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attach, so the returned root has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HisTrackTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so that bind always receives the inflated root itself;
    // attaching, when asked, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.his_track_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HisTrackTitleBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a non-LinearLayout root fails with ClassCastException before any
    // missing-id check runs.
    LinearLayout titleBar = (LinearLayout) rootView;

    int id;
    // Breaking out of this labelled block skips the constructor and falls through to the throw,
    // with id holding the lookup that failed.
    missingId: {
      id = R.id.title_left_btn;
      ImageView titleLeftBtn = rootView.findViewById(id);
      if (titleLeftBtn == null) {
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

      id = R.id.txt_left_tab;
      TextView txtLeftTab = rootView.findViewById(id);
      if (txtLeftTab == null) {
        break missingId;
      }

      id = R.id.txt_right_tab;
      TextView txtRightTab = rootView.findViewById(id);
      if (txtRightTab == null) {
        break missingId;
      }

      // Last check; the constructor below runs only if this and every earlier lookup returned a
      // view.
      id = R.id.v_center_top;
      View vCenterTop = rootView.findViewById(id);
      if (vCenterTop == null) {
        break missingId;
      }

      return new HisTrackTitleBinding((LinearLayout) rootView, titleBar, titleLeftBtn, titleText,
          topView, txtLeftTab, txtRightTab, vCenterTop);
    }
    // For example, if txt_left_tab is absent, id still equals R.id.txt_left_tab here and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
