/*
 * Wraps the health_question_category_item layout so callers reach its LinearLayout root and two
 * TextViews through final typed fields instead of repeated lookups. Both inflate paths end in
 * bind, which checks each child before the private constructor runs, so no field is null once an
 * instance exists.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

public final class HealthQuestionCategoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView numberTxt;

  @NonNull
  public final TextView titleTxt;

  private HealthQuestionCategoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView numberTxt, @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.numberTxt = numberTxt;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthQuestionCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthQuestionCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so parent only supplies layout params. Attaching
    // happens through addView below, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.health_question_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthQuestionCategoryItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was missing. For
    // example, if number_txt is found but title_txt is absent, the message ends in title_txt's
    // resource name.
    missingId: {
      id = R.id.number_txt;
      TextView numberTxt = rootView.findViewById(id);
      if (numberTxt == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = rootView.findViewById(id);
      if (titleTxt == null) {
        break missingId;
      }

      return new HealthQuestionCategoryItemBinding((LinearLayout) rootView, numberTxt, titleTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
