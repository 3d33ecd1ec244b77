/*
 * Wraps the spinner_item layout, whose only view is a TextView acting as its own root, in a
 * binding. inflate creates the view unattached, optionally adds it to the parent, and passes it to
 * bind. bind casts the root so that getRoot and txtSpinnerItem return the same TextView.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

public final class SpinnerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txtSpinnerItem;

  private SpinnerItemBinding(@NonNull TextView rootView, @NonNull TextView txtSpinnerItem) {
    this.rootView = rootView;
    this.txtSpinnerItem = txtSpinnerItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItemBinding bind(@NonNull View rootView) {
    // Casting null would not fail, so without this check a binding with null fields would be
    // built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView txtSpinnerItem = (TextView) rootView;

    // There are no children to look up, so the same object fills both fields; a root that is not a
    // TextView fails at the cast above.
    return new SpinnerItemBinding(txtSpinnerItem, txtSpinnerItem);
  }
}
