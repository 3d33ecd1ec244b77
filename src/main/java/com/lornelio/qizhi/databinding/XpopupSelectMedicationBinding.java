/*
 * Binds the xpopup_select_medication layout: a ConstraintLayout root with an EditText, a
 * RecyclerView, and cancel and confirm TextViews. inflate builds the tree from the layout and bind
 * resolves the four children by id. A binding is produced only when all four exist; otherwise
 * NullPointerException names the first absent one. getRoot returns the root so the caller can
 * install it wherever the content is shown.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

public final class XpopupSelectMedicationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private XpopupSelectMedicationBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etInput, @NonNull RecyclerView recyclerView, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpopupSelectMedicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpopupSelectMedicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given; attachment is decided by attachToParent
    // below.
    View root = inflater.inflate(R.layout.xpopup_select_medication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpopupSelectMedicationBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in this order: et_input, recycler_view, tv_cancel, tv_confirm. A break at any
    // step skips the rest and leaves id on the one that failed.
    missingId: {
      id = R.id.et_input;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new XpopupSelectMedicationBinding((ConstraintLayout) rootView, etInput, recyclerView,
          tvCancel, tvConfirm);
    }
    // Example: if only tv_confirm is missing, the first three lookups succeed, id is
    // R.id.tv_confirm at the break, and the message ends with id/tv_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
