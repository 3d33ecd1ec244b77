/*
 * Binds a layout holding two RecyclerViews and an included title bar. inflate loads
 * R.layout.activity_sort_state, optionally attaches it, and calls bind. bind finds include, passes
 * it to BaseTitleBarBinding.bind, then finds recycler_view_add and recycler_view_have and builds
 * the binding. A missing ID stops the chain at that lookup and ends in a NullPointerException that
 * names it.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

public final class ActivitySortStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseTitleBarBinding include;

  /**
   * The two lists are separate RecyclerView instances with their own IDs. This class sets no
   * adapter on either, so callers must wire both.
   */
  @NonNull
  public final RecyclerView recyclerViewAdd;

  @NonNull
  public final RecyclerView recyclerViewHave;

  private ActivitySortStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseTitleBarBinding include, @NonNull RecyclerView recyclerViewAdd,
      @NonNull RecyclerView recyclerViewHave) {
    this.rootView = rootView;
    this.include = include;
    this.recyclerViewAdd = recyclerViewAdd;
    this.recyclerViewHave = recyclerViewHave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySortStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySortStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params; attaching happens next, so root is always the inflated
    // layout's own root.
    View root = inflater.inflate(R.layout.activity_sort_state, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySortStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include;
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      // Built before either list is looked up, so it exists even if a later lookup fails and bind
      // throws.
      BaseTitleBarBinding binding_include = BaseTitleBarBinding.bind(include);

      id = R.id.recycler_view_add;
      RecyclerView recyclerViewAdd = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewAdd == null) {
        break missingId;
      }

      id = R.id.recycler_view_have;
      RecyclerView recyclerViewHave = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewHave == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root must be a ConstraintLayout or this
      // cast throws.
      return new ActivitySortStateBinding((ConstraintLayout) rootView, binding_include,
          recyclerViewAdd, recyclerViewHave);
    }
    // Example: if recycler_view_have is missing, id was last set to R.id.recycler_view_have, so
    // that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
