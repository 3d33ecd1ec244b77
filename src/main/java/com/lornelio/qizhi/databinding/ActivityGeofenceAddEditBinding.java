/*
 * Gives typed access to the views of the activity_geofence_add_edit layout: a MapView, a WebView,
 * two EditTexts, two buttons, a RecyclerView, several text and image views, three divider-style
 * Views and an included title bar. Both inflate overloads build the layout and pass its root to
 * bind. bind checks 22 child IDs in a fixed order and returns an instance only when every one
 * resolves to a view of the declared type. On the first missing ID it throws with that ID's
 * resource name. Fields are final and set once, so the binding keeps the views of the one layout
 * it was built from.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;
import com.microsoft.maps.MapView;

public final class ActivityGeofenceAddEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a MapView, so the view with ID bingMap must be that class or a subclass, or bind
   * throws ClassCastException when it assigns the result.
   */
  @NonNull
  public final MapView bingMap;

  @NonNull
  public final Button btnInputConfirm;

  @NonNull
  public final Button btnLocationConfirm;

  @NonNull
  public final ConstraintLayout clEditLocation;

  @NonNull
  public final ConstraintLayout clLocation;

  @NonNull
  public final EditText etGeofenceName;

  @NonNull
  public final EditText etInputLocation;

  @NonNull
  public final ImageView imageView4;

  /**
   * Declared as a TextView even though the name differs; bind assigns whatever carries the
   * imageView5 ID to a TextView, so the layout must use a TextView or a subclass there.
   */
  @NonNull
  public final TextView imageView5;

  /**
   * Same typing rule as imageView5: the view with this ID must be a TextView.
   */
  @NonNull
  public final TextView imageView6;

  @NonNull
  public final ImageView imgRightArrow;

  @NonNull
  public final ImageView imgRightArrow2;

  /**
   * Held as a plain View, so only View methods are available without a cast; the same goes for
   * line2 and line3.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding for the included view with ID top_title; the title bar's children are reached
   * through it.
   */
  @NonNull
  public final BaseTitleBarBinding topTitle;

  @NonNull
  public final TextView tvLocationContent;

  @NonNull
  public final TextView tvLocationName;

  @NonNull
  public final TextView tvSafeRange;

  @NonNull
  public final WebView webView;

  /**
   * Private, so an instance exists only after bind has found all 22 views; code holding one can
   * use any field without a null check.
   */
  private ActivityGeofenceAddEditBinding(@NonNull LinearLayout rootView,
      @NonNull MapView bingMap, @NonNull Button btnInputConfirm,
      @NonNull Button btnLocationConfirm, @NonNull ConstraintLayout clEditLocation,
      @NonNull ConstraintLayout clLocation, @NonNull EditText etGeofenceName,
      @NonNull EditText etInputLocation, @NonNull ImageView imageView4,
      @NonNull TextView imageView5, @NonNull TextView imageView6, @NonNull ImageView imgRightArrow,
      @NonNull ImageView imgRightArrow2, @NonNull View line1, @NonNull View line2,
      @NonNull View line3, @NonNull LinearLayout llInput, @NonNull RecyclerView recyclerView,
      @NonNull BaseTitleBarBinding topTitle, @NonNull TextView tvLocationContent,
      @NonNull TextView tvLocationName, @NonNull TextView tvSafeRange, @NonNull WebView webView) {
    // Each field is assigned exactly once here and is final, so it cannot be pointed at a
    // different view later.
    this.rootView = rootView;
    this.bingMap = bingMap;
    this.btnInputConfirm = btnInputConfirm;
    this.btnLocationConfirm = btnLocationConfirm;
    this.clEditLocation = clEditLocation;
    this.clLocation = clLocation;
    this.etGeofenceName = etGeofenceName;
    this.etInputLocation = etInputLocation;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imgRightArrow = imgRightArrow;
    this.imgRightArrow2 = imgRightArrow2;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.llInput = llInput;
    this.recyclerView = recyclerView;
    this.topTitle = topTitle;
    this.tvLocationContent = tvLocationContent;
    this.tvLocationName = tvLocationName;
    this.tvSafeRange = tvSafeRange;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGeofenceAddEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeofenceAddEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. With attach set to true, inflate would return
    // the parent, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.activity_geofence_add_edit, parent, false);
    // Passing true with a null parent fails at this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGeofenceAddEditBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Lookups run in field order, so the first missing ID decides the message. For example, if
    // both bingMap and webView are absent, bingMap is reported and webView is never looked up.
    missingId: {
      id = R.id.bingMap;
      // findViewById searches rootView and its descendants; a null result means no view in that
      // tree carries this ID.
      MapView bingMap = rootView.findViewById(id);
      if (bingMap == null) {
        break missingId;
      }

      id = R.id.btn_input_confirm;
      Button btnInputConfirm = rootView.findViewById(id);
      if (btnInputConfirm == null) {
        break missingId;
      }

      id = R.id.btn_location_confirm;
      Button btnLocationConfirm = rootView.findViewById(id);
      if (btnLocationConfirm == null) {
        break missingId;
      }

      id = R.id.cl_edit_location;
      ConstraintLayout clEditLocation = rootView.findViewById(id);
      if (clEditLocation == null) {
        break missingId;
      }

      id = R.id.cl_location;
      ConstraintLayout clLocation = rootView.findViewById(id);
      if (clLocation == null) {
        break missingId;
      }

      id = R.id.et_geofence_name;
      EditText etGeofenceName = rootView.findViewById(id);
      if (etGeofenceName == null) {
        break missingId;
      }

      id = R.id.et_input_location;
      EditText etInputLocation = rootView.findViewById(id);
      if (etInputLocation == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      TextView imageView5 = rootView.findViewById(id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      TextView imageView6 = rootView.findViewById(id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.img_right_arrow;
      ImageView imgRightArrow = rootView.findViewById(id);
      if (imgRightArrow == null) {
        break missingId;
      }

      id = R.id.img_right_arrow_2;
      ImageView imgRightArrow2 = rootView.findViewById(id);
      if (imgRightArrow2 == null) {
        break missingId;
      }

      id = R.id.line_1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line_3;
      View line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.ll_input;
      LinearLayout llInput = rootView.findViewById(id);
      if (llInput == null) {
        break missingId;
      }

      // The RecyclerView here is looked up by the ID recycler_view, so renaming that ID in the
      // layout means updating this line.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_title;
      // The included layout's root is found as a plain View and wrapped only after the null check,
      // so a missing top_title is reported by its own ID.
      View topTitle = rootView.findViewById(id);
      if (topTitle == null) {
        break missingId;
      }
      // Exceptions from BaseTitleBarBinding.bind are not caught by the labeled block and leave
      // this method unchanged.
      BaseTitleBarBinding binding_topTitle = BaseTitleBarBinding.bind(topTitle);

      id = R.id.tv_location_content;
      TextView tvLocationContent = rootView.findViewById(id);
      if (tvLocationContent == null) {
        break missingId;
      }

      id = R.id.tv_location_name;
      TextView tvLocationName = rootView.findViewById(id);
      if (tvLocationName == null) {
        break missingId;
      }

      id = R.id.tv_safe_range;
      TextView tvSafeRange = rootView.findViewById(id);
      if (tvSafeRange == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException.
      return new ActivityGeofenceAddEditBinding((LinearLayout) rootView, bingMap, btnInputConfirm,
          btnLocationConfirm, clEditLocation, clLocation, etGeofenceName, etInputLocation,
          imageView4, imageView5, imageView6, imgRightArrow, imgRightArrow2, line1, line2, line3,
          llInput, recyclerView, binding_topTitle, tvLocationContent, tvLocationName, tvSafeRange,
          webView);
    }
    // id still holds the ID whose lookup returned null, and getResourceName turns it into the full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
