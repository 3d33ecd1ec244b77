/*
 * Holds typed references to the views of the fragment_device layout: a swipe-to-refresh container,
 * a RecyclerView, a title, an image and add-device controls under a ConstraintLayout root. Both
 * inflate overloads lead into bind, which finds the seven child views by ID in a fixed order. It
 * builds the instance only if all seven are found; otherwise it throws, naming the first missing
 * ID. Instances cannot be created any other way, so every field is non-null on a returned binding.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

public final class FragmentDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found by ID inside the root, a separate object from rootView.
   */
  @NonNull
  public final ConstraintLayout clFragmentDeviceAddDevice;

  @NonNull
  public final RecyclerView deviceRecyclerView;

  @NonNull
  public final TextView deviceTitle;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvAddDevice;

  @NonNull
  public final TextView tvAddDeviceScan;

  /**
   * Private, so bind is the only way to obtain an instance.
   */
  private FragmentDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFragmentDeviceAddDevice,
      @NonNull RecyclerView deviceRecyclerView, @NonNull TextView deviceTitle,
      @NonNull ImageView imageView12, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvAddDevice, @NonNull TextView tvAddDeviceScan) {
    this.rootView = rootView;
    this.clFragmentDeviceAddDevice = clFragmentDeviceAddDevice;
    this.deviceRecyclerView = deviceRecyclerView;
    this.deviceTitle = deviceTitle;
    this.imageView12 = imageView12;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvAddDevice = tvAddDevice;
    this.tvAddDeviceScan = tvAddDeviceScan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and with no parent; the caller must attach getRoot() to a hierarchy.
   */
  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the inflater returns the layout root; parent still
    // supplies layout params, and attachment happens in the next step.
    View root = inflater.inflate(R.layout.fragment_device, parent, false);
    // Needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks out of this block past the return, with id still holding the ID that
    // failed.
    missingId: {
      // The order here decides which ID the exception names: for example, if both device_title and
      // tv_add_device are absent, the break happens at device_title and only that name is
      // reported.
      id = R.id.cl_fragment_device_add_device;
      ConstraintLayout clFragmentDeviceAddDevice = rootView.findViewById(id);
      if (clFragmentDeviceAddDevice == null) {
        break missingId;
      }

      id = R.id.device_recycler_view;
      RecyclerView deviceRecyclerView = rootView.findViewById(id);
      if (deviceRecyclerView == null) {
        break missingId;
      }

      id = R.id.device_title;
      TextView deviceTitle = rootView.findViewById(id);
      if (deviceTitle == null) {
        break missingId;
      }

      id = R.id.imageView12;
      // The typed assignment casts the found view, so a non-ImageView with this ID throws
      // ClassCastException rather than the missing-view exception.
      ImageView imageView12 = rootView.findViewById(id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_add_device;
      TextView tvAddDevice = rootView.findViewById(id);
      if (tvAddDevice == null) {
        break missingId;
      }

      id = R.id.tv_add_device_scan;
      TextView tvAddDeviceScan = rootView.findViewById(id);
      if (tvAddDeviceScan == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentDeviceBinding((ConstraintLayout) rootView, clFragmentDeviceAddDevice,
          deviceRecyclerView, deviceTitle, imageView12, swipeRefreshLayout, tvAddDevice,
          tvAddDeviceScan);
    }
    // Resolves the numeric ID to its resource name for the message; getResourceName throws
    // Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
