/*
 * Binds eight child views of the health_bottom_popup layout under a LinearLayout root: four
 * TextViews, an EditText, a nested LinearLayout, an appcompat SearchView and a RecyclerView.
 * inflate creates the tree and passes the root to bind. bind checks each ID in turn, builds the
 * binding when all are found, and otherwise throws naming the first missing one.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

public final class HealthBottomPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTxt;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final TextView okTxt;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is the androidx.appcompat SearchView, not android.widget.SearchView; a platform
   * SearchView under search_view would fail the cast in bind.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final TextView tvInput;

  private HealthBottomPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTxt,
      @NonNull EditText etInput, @NonNull LinearLayout llInput, @NonNull TextView okTxt,
      @NonNull RecyclerView recyclerView, @NonNull SearchView searchView,
      @NonNull TextView titleTxt, @NonNull TextView tvInput) {
    this.rootView = rootView;
    this.cancelTxt = cancelTxt;
    this.etInput = etInput;
    this.llInput = llInput;
    this.okTxt = okTxt;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.titleTxt = titleTxt;
    this.tvInput = tvInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthBottomPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthBottomPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here so that the inflater returns the new root, which bind
    // requires; the optional attach happens below.
    View root = inflater.inflate(R.layout.health_bottom_popup, parent, false);
    // parent must be non-null when attachToParent is true, and the root is added before bind
    // verifies the IDs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthBottomPopupBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks straight to the throw below with id set to that ID; e.g. a
    // missing ok_txt skips the last four lookups.
    missingId: {
      id = R.id.cancel_txt;
      TextView cancelTxt = rootView.findViewById(id);
      if (cancelTxt == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ll_input;
      LinearLayout llInput = rootView.findViewById(id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.ok_txt;
      TextView okTxt = rootView.findViewById(id);
      if (okTxt == null) {
        break missingId;
      }

      // Looked up under R.id.recyclerView, a different ID from the recycler_view the other layouts
      // use, though the field name is the same.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = rootView.findViewById(id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.tv_input;
      TextView tvInput = rootView.findViewById(id);
      if (tvInput == null) {
        break missingId;
      }

      // Casting rootView requires the layout root to be a LinearLayout.
      return new HealthBottomPopupBinding((LinearLayout) rootView, cancelTxt, etInput, llInput,
          okTxt, recyclerView, searchView, titleTxt, tvInput);
    }
    // Only a break reaches this line, so id always names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
