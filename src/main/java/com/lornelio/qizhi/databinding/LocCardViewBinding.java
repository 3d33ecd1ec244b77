/*
 * Inflates or wraps the loc_card_view layout and exposes its RelativeLayout root plus eleven child
 * views as final typed fields: one CircleImageView from the hdodenhof library, one ImageView and
 * nine TextViews. The inflate overloads inflate the layout without attaching, optionally add it to
 * a parent, then pass it to bind. bind resolves every child by id exactly once, in a fixed order,
 * and constructs the binding only when all are present. Otherwise it throws a NullPointerException
 * whose message names the first missing id.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LocCardViewBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as RelativeLayout instead of the interface's View.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as CircleImageView, so the view under civ_loc_head must be that class or a subclass, or
   * the implicit cast in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView civLocHead;

  /**
   * Only an ImageView is required here, so any ImageView subclass under iv_refresh_loc is
   * accepted.
   */
  @NonNull
  public final ImageView ivRefreshLoc;

  @NonNull
  public final TextView txtLocAddr;

  @NonNull
  public final TextView txtLocBattery;

  /**
   * The views named with a Label suffix each have their own id and are looked up separately from
   * the value view next to them.
   */
  @NonNull
  public final TextView txtLocBatteryLabel;

  @NonNull
  public final TextView txtLocDef;

  @NonNull
  public final TextView txtLocDefLabel;

  @NonNull
  public final TextView txtLocName;

  @NonNull
  public final TextView txtLocTime;

  @NonNull
  public final TextView txtLocType;

  @NonNull
  public final TextView txtLocTypeLabel;

  /**
   * Private, so the only way to get an instance is through bind, which checks all eleven views
   * before calling it.
   */
  private LocCardViewBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView civLocHead,
      @NonNull ImageView ivRefreshLoc, @NonNull TextView txtLocAddr,
      @NonNull TextView txtLocBattery, @NonNull TextView txtLocBatteryLabel,
      @NonNull TextView txtLocDef, @NonNull TextView txtLocDefLabel, @NonNull TextView txtLocName,
      @NonNull TextView txtLocTime, @NonNull TextView txtLocType,
      @NonNull TextView txtLocTypeLabel) {
    this.rootView = rootView;
    this.civLocHead = civLocHead;
    this.ivRefreshLoc = ivRefreshLoc;
    this.txtLocAddr = txtLocAddr;
    this.txtLocBattery = txtLocBattery;
    this.txtLocBatteryLabel = txtLocBatteryLabel;
    this.txtLocDef = txtLocDef;
    this.txtLocDefLabel = txtLocDefLabel;
    this.txtLocName = txtLocName;
    this.txtLocTime = txtLocTime;
    this.txtLocType = txtLocType;
    this.txtLocTypeLabel = txtLocTypeLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_ attributes on the root yield no layout params and the view
    // remains detached until the caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this card's root rather than the parent, while the
    // parent still provides layout params.
    View root = inflater.inflate(R.layout.loc_card_view, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, so a parent is required whenever
      // attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on any view that contains these ids, not only one from inflate; the root must be a
   * RelativeLayout because it is cast at construction.
   */
  @NonNull
  public static LocCardViewBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    // Each failed lookup leaves id holding that view's id. Example: if txt_loc_def is missing, the
    // break happens with id set to it and the five later lookups never run.
    missingId: {
      id = R.id.civ_loc_head;
      CircleImageView civLocHead = rootView.findViewById(id);
      if (civLocHead == null) {
        break missingId;
      }

      id = R.id.iv_refresh_loc;
      ImageView ivRefreshLoc = rootView.findViewById(id);
      if (ivRefreshLoc == null) {
        break missingId;
      }

      id = R.id.txt_loc_addr;
      TextView txtLocAddr = rootView.findViewById(id);
      if (txtLocAddr == null) {
        break missingId;
      }

      id = R.id.txt_loc_battery;
      TextView txtLocBattery = rootView.findViewById(id);
      if (txtLocBattery == null) {
        break missingId;
      }

      id = R.id.txt_loc_battery_label;
      TextView txtLocBatteryLabel = rootView.findViewById(id);
      if (txtLocBatteryLabel == null) {
        break missingId;
      }

      id = R.id.txt_loc_def;
      TextView txtLocDef = rootView.findViewById(id);
      if (txtLocDef == null) {
        break missingId;
      }

      id = R.id.txt_loc_def_label;
      TextView txtLocDefLabel = rootView.findViewById(id);
      if (txtLocDefLabel == null) {
        break missingId;
      }

      id = R.id.txt_loc_name;
      TextView txtLocName = rootView.findViewById(id);
      if (txtLocName == null) {
        break missingId;
      }

      id = R.id.txt_loc_time;
      TextView txtLocTime = rootView.findViewById(id);
      if (txtLocTime == null) {
        break missingId;
      }

      id = R.id.txt_loc_type;
      TextView txtLocType = rootView.findViewById(id);
      if (txtLocType == null) {
        break missingId;
      }

      id = R.id.txt_loc_type_label;
      TextView txtLocTypeLabel = rootView.findViewById(id);
      if (txtLocTypeLabel == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null views.
      return new LocCardViewBinding((RelativeLayout) rootView, civLocHead, ivRefreshLoc, txtLocAddr,
          txtLocBattery, txtLocBatteryLabel, txtLocDef, txtLocDefLabel, txtLocName, txtLocTime,
          txtLocType, txtLocTypeLabel);
    }
    // Turns the numeric id into its package:type/entry resource name, so the message ends in
    // something like id/txt_loc_def rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
