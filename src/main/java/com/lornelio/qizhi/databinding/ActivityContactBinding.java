/*
 * Binds the contact screen's layout, inflated from R.layout.activity_contact, to typed fields.
 * Inflation flows through bind, which finds each required child by id in a fixed order. It wraps
 * the included title bar in a BaseTitleBarBinding and builds the instance only when nothing is
 * missing. Otherwise it throws, naming the first id that was not found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;
import com.lornelio.qizhi.module.main.device.contact.ClearEditText;
import com.lornelio.qizhi.widget.WaveSideBar;

public final class ActivityContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clNoData;

  @NonNull
  public final ClearEditText filterEdit;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final WaveSideBar sideBar;

  @NonNull
  public final TextView textView12;

  /**
   * Holds the title bar's child binding rather than its view; bind builds it from the view under
   * R.id.top_title.
   */
  @NonNull
  public final BaseTitleBarBinding topTitle;

  private ActivityContactBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clNoData, @NonNull ClearEditText filterEdit,
      @NonNull ImageView imageView7, @NonNull RecyclerView recyclerView,
      @NonNull WaveSideBar sideBar, @NonNull TextView textView12,
      @NonNull BaseTitleBarBinding topTitle) {
    this.rootView = rootView;
    this.clNoData = clNoData;
    this.filterEdit = filterEdit;
    this.imageView7 = imageView7;
    this.recyclerView = recyclerView;
    this.sideBar = sideBar;
    this.textView12 = textView12;
    this.topTitle = topTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a container, so it gets no container layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView below does so when asked. With attachToParent
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Order matters only for the error: if cl_no_data and sideBar are both absent, cl_no_data is
      // reported.
      id = R.id.cl_no_data;
      ConstraintLayout clNoData = rootView.findViewById(id);
      if (clNoData == null) {
        break missingId;
      }

      id = R.id.filter_edit;
      ClearEditText filterEdit = rootView.findViewById(id);
      if (filterEdit == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = rootView.findViewById(id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sideBar;
      WaveSideBar sideBar = rootView.findViewById(id);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = rootView.findViewById(id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.top_title;
      View topTitle = rootView.findViewById(id);
      if (topTitle == null) {
        break missingId;
      }
      // Built only after its root view has passed the null check.
      BaseTitleBarBinding binding_topTitle = BaseTitleBarBinding.bind(topTitle);

      // bind is called on the inflated root, so the cast requires the layout's root element to be
      // a LinearLayout.
      return new ActivityContactBinding((LinearLayout) rootView, clNoData, filterEdit, imageView7,
          recyclerView, sideBar, textView12, binding_topTitle);
    }
    // getResourceName gives the full package:type/entry name for the failed id, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
