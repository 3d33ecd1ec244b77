/*
 * Binds the item_health_question_options layout: a LinearLayout root holding three groups of
 * views, named by the prefixes input, input_del and select. Each inflate overload creates the tree
 * and passes its root to bind, which resolves all twelve children by id in a fixed order. The
 * result is returned only when every child is found. Otherwise bind throws naming the first absent
 * id, so a layout missing any one group cannot be bound at all.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

public final class ItemHealthQuestionOptionsBinding implements ViewBinding {
  /**
   * Exposed through getRoot with the LinearLayout type, which matches the cast bind applies to the
   * root view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout inputContainer;

  @NonNull
  public final LinearLayout inputDelContainer;

  @NonNull
  public final EditText inputDelEditTxt;

  @NonNull
  public final TextView inputDelExtension;

  @NonNull
  public final ImageView inputDelImage;

  @NonNull
  public final TextView inputDelTitle;

  @NonNull
  public final EditText inputEditTxt;

  @NonNull
  public final TextView inputExtension;

  @NonNull
  public final TextView inputTitle;

  @NonNull
  public final LinearLayout selectContainer;

  @NonNull
  public final TextView selectContent;

  @NonNull
  public final TextView selectTitle;

  /**
   * Instances are made only by bind after every lookup has succeeded, so none of these fields is
   * ever null.
   */
  private ItemHealthQuestionOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout inputContainer, @NonNull LinearLayout inputDelContainer,
      @NonNull EditText inputDelEditTxt, @NonNull TextView inputDelExtension,
      @NonNull ImageView inputDelImage, @NonNull TextView inputDelTitle,
      @NonNull EditText inputEditTxt, @NonNull TextView inputExtension,
      @NonNull TextView inputTitle, @NonNull LinearLayout selectContainer,
      @NonNull TextView selectContent, @NonNull TextView selectTitle) {
    this.rootView = rootView;
    this.inputContainer = inputContainer;
    this.inputDelContainer = inputDelContainer;
    this.inputDelEditTxt = inputDelEditTxt;
    this.inputDelExtension = inputDelExtension;
    this.inputDelImage = inputDelImage;
    this.inputDelTitle = inputDelTitle;
    this.inputEditTxt = inputEditTxt;
    this.inputExtension = inputExtension;
    this.inputTitle = inputTitle;
    this.selectContainer = selectContainer;
    this.selectContent = selectContent;
    this.selectTitle = selectTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthQuestionOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthQuestionOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent only supplies layout params for the root. The
    // addView below attaches the root when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_health_question_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthQuestionOptionsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump straight to the throw, with id still holding
    // the failed id, instead of needing a separate error path for each view.
    missingId: {
      id = R.id.input_container;
      LinearLayout inputContainer = rootView.findViewById(id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.input_del_container;
      LinearLayout inputDelContainer = rootView.findViewById(id);
      if (inputDelContainer == null) {
        break missingId;
      }

      id = R.id.input_del_edit_txt;
      // findViewById's generic result is cast on assignment. An input_del_edit_txt view that is
      // not an EditText throws ClassCastException instead of reaching the missing-id error.
      EditText inputDelEditTxt = rootView.findViewById(id);
      if (inputDelEditTxt == null) {
        break missingId;
      }

      id = R.id.input_del_extension;
      TextView inputDelExtension = rootView.findViewById(id);
      if (inputDelExtension == null) {
        break missingId;
      }

      id = R.id.input_del_image;
      ImageView inputDelImage = rootView.findViewById(id);
      if (inputDelImage == null) {
        break missingId;
      }

      id = R.id.input_del_title;
      TextView inputDelTitle = rootView.findViewById(id);
      if (inputDelTitle == null) {
        break missingId;
      }

      id = R.id.input_edit_txt;
      EditText inputEditTxt = rootView.findViewById(id);
      if (inputEditTxt == null) {
        break missingId;
      }

      id = R.id.input_extension;
      TextView inputExtension = rootView.findViewById(id);
      if (inputExtension == null) {
        break missingId;
      }

      id = R.id.input_title;
      TextView inputTitle = rootView.findViewById(id);
      if (inputTitle == null) {
        break missingId;
      }

      id = R.id.select_container;
      LinearLayout selectContainer = rootView.findViewById(id);
      if (selectContainer == null) {
        break missingId;
      }

      id = R.id.select_content;
      TextView selectContent = rootView.findViewById(id);
      if (selectContent == null) {
        break missingId;
      }

      id = R.id.select_title;
      TextView selectTitle = rootView.findViewById(id);
      if (selectTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout fails if bind is given a root of another type, for example when
      // it is called on some view other than this layout's root.
      return new ItemHealthQuestionOptionsBinding((LinearLayout) rootView, inputContainer,
          inputDelContainer, inputDelEditTxt, inputDelExtension, inputDelImage, inputDelTitle,
          inputEditTxt, inputExtension, inputTitle, selectContainer, selectContent, selectTitle);
    }
    // For example, if input_del_image and select_title are both absent, id holds input_del_image
    // here, since the block broke at that lookup first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
