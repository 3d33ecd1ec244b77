/*
 * Inflates and binds the device detail screen's layout so each of its views is reachable as a
 * final field. Both inflate overloads inflate R.layout.activity_device_detail and pass the result
 * to bind. bind can also be used on a root that was already inflated. bind resolves each id in
 * turn, wraps the included title bar in a BaseTitleBarBinding, and passes everything to the
 * private constructor. A single missing view makes bind throw, so a returned binding never holds a
 * null field.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;
import com.suke.widget.SwitchButton;

public final class ActivityDeviceDetailBinding implements ViewBinding {
  /**
   * Unlike the other screen bindings, this root is a ConstraintLayout; bind casts to that type, so
   * a layout with a different root element fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnUnbindDevice;

  @NonNull
  public final ConstraintLayout clAddressBook;

  @NonNull
  public final ConstraintLayout clFocusInfo;

  @NonNull
  public final ConstraintLayout clSimLabel;

  @NonNull
  public final ConstraintLayout clSos;

  @NonNull
  public final ConstraintLayout clWearerInfo;

  @NonNull
  public final ImageView imgAlreadyFocus;

  @NonNull
  public final ImageView imgDeviceDetailLogo;

  @NonNull
  public final ImageView imgDeviceDetailTip;

  @NonNull
  public final ImageView imgSimLabelArrow;

  /**
   * Child binding of the included title bar, built in bind from the view found under
   * R.id.include_title; the raw included view is not kept.
   */
  @NonNull
  public final BaseTitleBarBinding includeTitle;

  @NonNull
  public final TextView itemDeviceDetailMessageNum;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final SwitchButton setDefaultDeviceSwitchButton;

  @NonNull
  public final TextView tvContactsLabel;

  @NonNull
  public final TextView tvDeviceModel;

  @NonNull
  public final TextView tvFirmwareVersion;

  @NonNull
  public final TextView tvImeiInfo;

  @NonNull
  public final TextView tvSetDefaultDevice;

  @NonNull
  public final TextView tvSetDefaultDeviceTip;

  @NonNull
  public final TextView tvSimLabel;

  /**
   * Private so that only bind creates instances, and only after each of the twenty-two views has
   * been found.
   */
  private ActivityDeviceDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnUnbindDevice, @NonNull ConstraintLayout clAddressBook,
      @NonNull ConstraintLayout clFocusInfo, @NonNull ConstraintLayout clSimLabel,
      @NonNull ConstraintLayout clSos, @NonNull ConstraintLayout clWearerInfo,
      @NonNull ImageView imgAlreadyFocus, @NonNull ImageView imgDeviceDetailLogo,
      @NonNull ImageView imgDeviceDetailTip, @NonNull ImageView imgSimLabelArrow,
      @NonNull BaseTitleBarBinding includeTitle, @NonNull TextView itemDeviceDetailMessageNum,
      @NonNull NestedScrollView nestedScrollView,
      @NonNull SwitchButton setDefaultDeviceSwitchButton, @NonNull TextView tvContactsLabel,
      @NonNull TextView tvDeviceModel, @NonNull TextView tvFirmwareVersion,
      @NonNull TextView tvImeiInfo, @NonNull TextView tvSetDefaultDevice,
      @NonNull TextView tvSetDefaultDeviceTip, @NonNull TextView tvSimLabel) {
    this.rootView = rootView;
    this.btnUnbindDevice = btnUnbindDevice;
    this.clAddressBook = clAddressBook;
    this.clFocusInfo = clFocusInfo;
    this.clSimLabel = clSimLabel;
    this.clSos = clSos;
    this.clWearerInfo = clWearerInfo;
    this.imgAlreadyFocus = imgAlreadyFocus;
    this.imgDeviceDetailLogo = imgDeviceDetailLogo;
    this.imgDeviceDetailTip = imgDeviceDetailTip;
    this.imgSimLabelArrow = imgSimLabelArrow;
    this.includeTitle = includeTitle;
    this.itemDeviceDetailMessageNum = itemDeviceDetailMessageNum;
    this.nestedScrollView = nestedScrollView;
    this.setDefaultDeviceSwitchButton = setDefaultDeviceSwitchButton;
    this.tvContactsLabel = tvContactsLabel;
    this.tvDeviceModel = tvDeviceModel;
    this.tvFirmwareVersion = tvFirmwareVersion;
    this.tvImeiInfo = tvImeiInfo;
    this.tvSetDefaultDevice = tvSetDefaultDevice;
    this.tvSetDefaultDeviceTip = tvSetDefaultDeviceTip;
    this.tvSimLabel = tvSimLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a container: it gets no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; the parent only shapes layout params, and the
    // explicit addView below attaches the root when attachToParent is true. In that case parent
    // must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.activity_device_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Views are looked up one by one in this order, and the error reports the first failure. For
      // example, if btn_unbind_device is present but both cl_sos and tv_sim_label are absent, id
      // holds cl_sos when the block is left, and that name appears in the message.
      id = R.id.btn_unbind_device;
      Button btnUnbindDevice = rootView.findViewById(id);
      if (btnUnbindDevice == null) {
        break missingId;
      }

      id = R.id.cl_address_book;
      ConstraintLayout clAddressBook = rootView.findViewById(id);
      if (clAddressBook == null) {
        break missingId;
      }

      id = R.id.cl_focus_info;
      ConstraintLayout clFocusInfo = rootView.findViewById(id);
      if (clFocusInfo == null) {
        break missingId;
      }

      id = R.id.cl_sim_label;
      ConstraintLayout clSimLabel = rootView.findViewById(id);
      if (clSimLabel == null) {
        break missingId;
      }

      id = R.id.cl_sos;
      ConstraintLayout clSos = rootView.findViewById(id);
      if (clSos == null) {
        break missingId;
      }

      id = R.id.cl_wearer_info;
      ConstraintLayout clWearerInfo = rootView.findViewById(id);
      if (clWearerInfo == null) {
        break missingId;
      }

      id = R.id.img_already_focus;
      ImageView imgAlreadyFocus = rootView.findViewById(id);
      if (imgAlreadyFocus == null) {
        break missingId;
      }

      id = R.id.img_device_detail_logo;
      ImageView imgDeviceDetailLogo = rootView.findViewById(id);
      if (imgDeviceDetailLogo == null) {
        break missingId;
      }

      id = R.id.img_device_detail_tip;
      ImageView imgDeviceDetailTip = rootView.findViewById(id);
      if (imgDeviceDetailTip == null) {
        break missingId;
      }

      id = R.id.img_sim_label_arrow;
      ImageView imgSimLabelArrow = rootView.findViewById(id);
      if (imgSimLabelArrow == null) {
        break missingId;
      }

      id = R.id.include_title;
      // The included title bar is looked up as a plain View, because it is only needed as the root
      // from which BaseTitleBarBinding.bind builds the child binding on the next step.
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // The child binding is built only after the included root passed its null check, so bind is
      // never handed null here.
      BaseTitleBarBinding binding_includeTitle = BaseTitleBarBinding.bind(includeTitle);

      id = R.id.item_device_detail_message_num;
      TextView itemDeviceDetailMessageNum = rootView.findViewById(id);
      if (itemDeviceDetailMessageNum == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.set_default_device_switch_button;
      // The find result is assigned straight to the switch's type, so a view of another class
      // under this id fails with a ClassCastException rather than reaching the null check.
      SwitchButton setDefaultDeviceSwitchButton = rootView.findViewById(id);
      if (setDefaultDeviceSwitchButton == null) {
        break missingId;
      }

      id = R.id.tv_contacts_label;
      TextView tvContactsLabel = rootView.findViewById(id);
      if (tvContactsLabel == null) {
        break missingId;
      }

      id = R.id.tv_device_model;
      TextView tvDeviceModel = rootView.findViewById(id);
      if (tvDeviceModel == null) {
        break missingId;
      }

      id = R.id.tv_firmware_version;
      TextView tvFirmwareVersion = rootView.findViewById(id);
      if (tvFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.tv_imei_info;
      TextView tvImeiInfo = rootView.findViewById(id);
      if (tvImeiInfo == null) {
        break missingId;
      }

      id = R.id.tv_set_default_device;
      TextView tvSetDefaultDevice = rootView.findViewById(id);
      if (tvSetDefaultDevice == null) {
        break missingId;
      }

      id = R.id.tv_set_default_device_tip;
      TextView tvSetDefaultDeviceTip = rootView.findViewById(id);
      if (tvSetDefaultDeviceTip == null) {
        break missingId;
      }

      id = R.id.tv_sim_label;
      TextView tvSimLabel = rootView.findViewById(id);
      if (tvSimLabel == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view; the arguments follow the
      // constructor's parameter order, with the title bar passed as its child binding.
      return new ActivityDeviceDetailBinding((ConstraintLayout) rootView, btnUnbindDevice,
          clAddressBook, clFocusInfo, clSimLabel, clSos, clWearerInfo, imgAlreadyFocus,
          imgDeviceDetailLogo, imgDeviceDetailTip, imgSimLabelArrow, binding_includeTitle,
          itemDeviceDetailMessageNum, nestedScrollView, setDefaultDeviceSwitchButton,
          tvContactsLabel, tvDeviceModel, tvFirmwareVersion, tvImeiInfo, tvSetDefaultDevice,
          tvSetDefaultDeviceTip, tvSimLabel);
    }
    // Converts the id of the failed lookup to its full resource name, e.g. package:id/cl_sos, so
    // the exception identifies the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
