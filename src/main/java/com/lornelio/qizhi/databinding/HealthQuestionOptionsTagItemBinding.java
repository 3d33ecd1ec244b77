/*
 * Binds the health_question_options_tag_item layout, whose LinearLayout root holds a
 * TagContainerLayout from the androidtagview library. A caller uses inflate for a new view or bind
 * for one already inflated. Either way the tag container is looked up once and kept in a final
 * field.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.lujun.androidtagview.TagContainerLayout;

import com.lornelio.qizhi.R;

public final class HealthQuestionOptionsTagItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TagContainerLayout tagcontainerLayout;

  private HealthQuestionOptionsTagItemBinding(@NonNull LinearLayout rootView,
      @NonNull TagContainerLayout tagcontainerLayout) {
    this.rootView = rootView;
    this.tagcontainerLayout = tagcontainerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthQuestionOptionsTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthQuestionOptionsTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attach happens during inflation. A true attachToParent adds the view afterwards, so in
    // that case parent must not be null.
    View root = inflater.inflate(R.layout.health_question_options_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthQuestionOptionsTagItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is stored before the lookup so that, if the container is missing, the exception
      // below can name it.
      id = R.id.tagcontainerLayout;
      TagContainerLayout tagcontainerLayout = rootView.findViewById(id);
      if (tagcontainerLayout == null) {
        break missingId;
      }

      // Reached only when the tag container was found. The cast requires the layout's top view to
      // be a LinearLayout.
      return new HealthQuestionOptionsTagItemBinding((LinearLayout) rootView, tagcontainerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
