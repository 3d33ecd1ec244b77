/*
 * Wraps the follow-info screen's view tree. It finds three LinearLayout containers, three
 * RecyclerViews and the title bar by id, and holds them in final fields so callers don't repeat
 * findViewById. Both inflate overloads end in bind, the only place where views are resolved. bind
 * either returns an object with every field set or throws, so no field is null once the object is
 * built.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

public final class ActivityFollowInfoBinding implements ViewBinding {
  /**
   * The LinearLayout that getRoot returns. bind casts the passed view to this type only after
   * every child lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llHisFollow;

  @NonNull
  public final LinearLayout llMyFollow;

  @NonNull
  public final LinearLayout llNewFollow;

  @NonNull
  public final RecyclerView rvHisFollow;

  @NonNull
  public final RecyclerView rvMyFollow;

  @NonNull
  public final RecyclerView rvNewFollow;

  /**
   * Holds a nested binding, not a raw view. The view with id top_title is wrapped so the title
   * bar's own children are reached through this object.
   */
  @NonNull
  public final TitleBarBinding topTitle;

  private ActivityFollowInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llHisFollow, @NonNull LinearLayout llMyFollow,
      @NonNull LinearLayout llNewFollow, @NonNull RecyclerView rvHisFollow,
      @NonNull RecyclerView rvMyFollow, @NonNull RecyclerView rvNewFollow,
      @NonNull TitleBarBinding topTitle) {
    this.rootView = rootView;
    this.llHisFollow = llHisFollow;
    this.llMyFollow = llMyFollow;
    this.llNewFollow = llNewFollow;
    this.rvHisFollow = rvHisFollow;
    this.rvMyFollow = rvMyFollow;
    this.rvNewFollow = rvNewFollow;
    this.topTitle = topTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached. This
    // suits a screen's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when the caller asks to attach, so the parent only supplies layout
    // params and the addView below does the attaching. If attachToParent is true and parent is
    // null, that addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_follow_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.ll_his_follow;
      LinearLayout llHisFollow = rootView.findViewById(id);
      if (llHisFollow == null) {
        break missingId;
      }

      id = R.id.ll_my_follow;
      LinearLayout llMyFollow = rootView.findViewById(id);
      if (llMyFollow == null) {
        break missingId;
      }

      id = R.id.ll_new_follow;
      LinearLayout llNewFollow = rootView.findViewById(id);
      if (llNewFollow == null) {
        break missingId;
      }

      id = R.id.rv_his_follow;
      RecyclerView rvHisFollow = rootView.findViewById(id);
      if (rvHisFollow == null) {
        break missingId;
      }

      id = R.id.rv_my_follow;
      RecyclerView rvMyFollow = rootView.findViewById(id);
      if (rvMyFollow == null) {
        break missingId;
      }

      id = R.id.rv_new_follow;
      RecyclerView rvNewFollow = rootView.findViewById(id);
      if (rvNewFollow == null) {
        break missingId;
      }

      id = R.id.top_title;
      View topTitle = rootView.findViewById(id);
      if (topTitle == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested binding is always built from a view that
      // exists.
      TitleBarBinding binding_topTitle = TitleBarBinding.bind(topTitle);

      // This cast runs only after all seven lookups pass. If the layout's root is not a
      // LinearLayout, it fails with ClassCastException instead of the missing-view exception.
      return new ActivityFollowInfoBinding((LinearLayout) rootView, llHisFollow, llMyFollow,
          llNewFollow, rvHisFollow, rvMyFollow, rvNewFollow, binding_topTitle);
    }
    // Example: if rv_my_follow is missing, the first four lookups pass and id still holds
    // R.id.rv_my_follow at the break. The message then carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
