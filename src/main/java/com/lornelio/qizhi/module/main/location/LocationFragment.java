/*
 * Hosts the location screen: a device header, last-known location details and three tab buttons
 * that swap among current-location, geofence and tracking child fragments. The three children are
 * built once in initialize and held in a list whose index is the tab number. Device data arrives
 * through EventBus subscribers that first reset every text field to a placeholder and then fill in
 * the selected device's name, location, accuracy, battery and icon. The refresh control posts a
 * ControlRequest for the current device's IMEI on the same bus. The children's maps are destroyed
 * before the fragment's own onDestroy.
 */
package com.lornelio.qizhi.module.main.location;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.base.BaseBindingFragment;
import com.lornelio.qizhi.data.entity.Device;
import com.lornelio.qizhi.data.entity.Location;
import com.lornelio.qizhi.data.event.DeviceListEvent;
import com.lornelio.qizhi.data.event.DeviceSelectedEvent;
import com.lornelio.qizhi.databinding.FragmentLocationBinding;
import com.lornelio.qizhi.module.main.location.item.CurrentLocationFragment;
import com.lornelio.qizhi.module.main.location.item.GeofenceFragment;
import com.lornelio.qizhi.module.main.location.item.TrackingFragment;
import com.lornelio.qizhi.net.codec.WatchServerCommand;
import com.lornelio.qizhi.net.protocol.request.ControlRequest;
import com.lornelio.qizhi.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocationFragment extends BaseBindingFragment<FragmentLocationBinding> {

    /**
     * Null until a DeviceSelectedEvent carries a device; while null, the refresh click does
     * nothing.
     */
    public Device mCurrentDevice;

    /**
     * List position is the tab index used by both switch methods: 0 current location, 1 geofence,
     * 2 tracking.
     */
    private ArrayList<Fragment> mFragmentList;
    private CurrentLocationFragment mCurrentLocationFragment;
    private GeofenceFragment mGeofenceFragment;
    private TrackingFragment mTrackingFragment;
    /**
     * The one tab button shown as selected; each click deselects it before selecting its own
     * button, so only one tab stays highlighted.
     */
    private Button selectedBtn;

    /**
     * -1 means no child has been shown yet, so the first switch has nothing to remove.
     */
    private int mLastFragmentIndex = -1;

    @Override
    protected void initialize() {
        // The list must be filled before switchFragment(0) below indexes into it.
        mFragmentList = new ArrayList<>();
        mCurrentLocationFragment = new CurrentLocationFragment();
        mFragmentList.add(mCurrentLocationFragment);
        mGeofenceFragment = new GeofenceFragment();
        mFragmentList.add(mGeofenceFragment);
        mTrackingFragment = new TrackingFragment();
        mFragmentList.add(mTrackingFragment);

        mViewBinding.btnCurrentLocation.setSelected(true);
        this.selectedBtn = mViewBinding.btnCurrentLocation;

        this.setOnClick();
        // Only the current-location tab stretches its content to fill the scroll view; the other
        // two tabs turn this off.
        mViewBinding.locationScrollView.setFillViewport(true);
        this.switchFragment(0);
    }

    private void setOnClick() {
        mViewBinding.llLocationRefresh.setOnClickListener(v -> {
            if (mCurrentDevice != null) {
                String imei = mCurrentDevice.getImei();
                // The spin animation and success toast start as soon as the request is posted,
                // without waiting for any reply.
                Animation loadAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.refresh_anim);
                mViewBinding.imgLocationRefresh.startAnimation(loadAnimation);
                ToastUtils.showShort(getString(R.string.refresh_loc_suc));
                EventBus.getDefault().post(new ControlRequest(imei, WatchServerCommand.LOCATION_TRRIGE.getIndex()));
            }
        });
        mViewBinding.btnCurrentLocation.setOnClickListener(v -> {
                mViewBinding.locationScrollView.setFillViewport(true);
                this.switchFragment(0);
                // Clicking the already-selected tab deselects and then reselects the same button,
                // and switchFragment returns early, so nothing visible changes.
                this.selectedBtn.setSelected(false);
                mViewBinding.btnCurrentLocation.setSelected(true);
                this.selectedBtn = mViewBinding.btnCurrentLocation;
        });
        mViewBinding.btnTitleGeofence.setOnClickListener(v -> {
                mViewBinding.locationScrollView.setFillViewport(false);
                this.switchFragment(1);
                this.selectedBtn.setSelected(false);
                mViewBinding.btnTitleGeofence.setSelected(true);
                this.selectedBtn = mViewBinding.btnTitleGeofence;
        });
        mViewBinding.btnMoveTracking.setOnClickListener(v -> {
                mViewBinding.locationScrollView.setFillViewport(false);
                this.switchFragment(2);
                this.selectedBtn.setSelected(false);
                mViewBinding.btnMoveTracking.setSelected(true);
                this.selectedBtn = mViewBinding.btnMoveTracking;
        });
    }

    /**
     * Replaces the shown child rather than hiding it; for example, switching from 0 to 2 removes
     * the current-location child, hides fl_current, shows fl_geofence and puts the tracking child
     * there.
     */
    private void switchFragment(int topFragmentId) {
        // Returns early for the tab already shown, or when the fragment has no activity to supply
        // a fragment manager.
        if (mLastFragmentIndex == topFragmentId || getActivity() == null){
            return;
        }
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        if(mLastFragmentIndex!=-1){
            transaction.remove(mFragmentList.get(mLastFragmentIndex));
        }
        // Only index 0 uses fl_current; indexes 1 and 2 share the fl_geofence container.
        if(topFragmentId ==0){
            mViewBinding.flCurrent.setVisibility(View.VISIBLE);
            mViewBinding.flGeofence.setVisibility(View.GONE);
            transaction.replace(R.id.fl_current, mFragmentList.get(topFragmentId));
        }else{
            mViewBinding.flCurrent.setVisibility(View.GONE);
            mViewBinding.flGeofence.setVisibility(View.VISIBLE);
            transaction.replace(R.id.fl_geofence, mFragmentList.get(topFragmentId));
        }
        // Allowing state loss avoids an exception if the activity has already saved its state,
        // though this change may then be missing after a restore.
        transaction.commitAllowingStateLoss();
        mLastFragmentIndex = topFragmentId;
    }

    /**
     * Read and written only by switchBingFragment.
     */
    private Fragment mCurrentFragment;
    /**
     * Hide/show form of the switch: children stay added after their first display and are only
     * hidden, so each keeps its view state between tabs; it shares mLastFragmentIndex with
     * switchFragment.
     */
    private void switchBingFragment(int topFragmentId) {
        if (mLastFragmentIndex == topFragmentId || getActivity() == null) {
            return;
        }
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        Fragment to = mFragmentList.get(topFragmentId);
        // Also returns when the target is already the tracked visible child, even if the index
        // check passed.
        if (to != null && to == mCurrentFragment) {
            return;
        }
        if (topFragmentId == 0) {
            mViewBinding.flCurrent.setVisibility(View.VISIBLE);
            mViewBinding.flGeofence.setVisibility(View.GONE);
        } else {
            mViewBinding.flCurrent.setVisibility(View.GONE);
            mViewBinding.flGeofence.setVisibility(View.VISIBLE);
        }
        if (mCurrentFragment != null) {
            transaction.hide(mCurrentFragment);
        }
        //已添加过的直接显示，否则添加到对应容器
        if (to != null && to.isAdded()) {
            transaction.show(to);
        } else {
            if (topFragmentId == 0) {
                transaction.add(R.id.fl_current, mFragmentList.get(topFragmentId));
            } else {
                transaction.add(R.id.fl_geofence, mFragmentList.get(topFragmentId));
            }
        }
        mCurrentFragment = mFragmentList.get(topFragmentId);
        transaction.commit();
        mLastFragmentIndex = topFragmentId;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceLocation(DeviceSelectedEvent mCurrentDeviceLocationEvent) {
        this.clearView();
        this.mCurrentDevice = mCurrentDeviceLocationEvent.getDevice();
        if (mCurrentDevice == null) {
            return;
        }
        mViewBinding.tvDeviceTitle.post(new Runnable() {
            @Override
            public void run() {
                // Checked again because the runnable runs later, when the binding or device may
                // have changed.
                if (mViewBinding == null || mCurrentDevice == null) {
                    return;
                }
                if (!TextUtils.isEmpty(mCurrentDevice.getNickName())) {
                    mViewBinding.tvDeviceTitle.setText(mCurrentDevice.getNickName());
                } else {
                    // Without a nickname the title is the IMEI's last four characters; a
                    // 15-character IMEI shows characters 11 to 14.
                    mViewBinding.tvDeviceTitle.setText(mCurrentDevice.getImei().substring(mCurrentDevice.getImei().length() - 4));
                }
            }
        });
        // A device with no location keeps the placeholders that clearView wrote.
        if (mCurrentDevice.getLocation() == null) {
            return;
        }
        Location location = mCurrentDevice.getLocation();
        mViewBinding.txtLocation.post(new Runnable() {
            @Override
            public void run() {
                mViewBinding.txtLocation.setText(location.getDesc());
                mViewBinding.tvUpdateTime.setText(TimeUtil.formatLongYMDHM(location.getTime()));
                mViewBinding.tvLocationType.setText(location.getType());
                // Accuracy and battery get unit suffixes: accuracy 25 shows "25m", battery 80
                // shows "80%".
                mViewBinding.tvLocationPrecision.setText(location.getAccuracy() + "m");
                mViewBinding.tvLocationBattery.setText(mCurrentDevice.getBattery() + "%");
                // The watch image is chosen by room-version prefix, with the default icon for an
                // empty or unmatched version.
                if (!TextUtils.isEmpty(mCurrentDevice.getRoomVersion()) && mCurrentDevice.getRoomVersion().startsWith("A")) {
                    mViewBinding.imgDeviceLogo.setImageResource(R.drawable.ic_a_device_watch);
                } else if (!TextUtils.isEmpty(mCurrentDevice.getRoomVersion()) && mCurrentDevice.getRoomVersion().startsWith("Qingor_Q1")) {
                    mViewBinding.imgDeviceLogo.setImageResource(R.drawable.ic_q1_device_watch);
                } else {
                    mViewBinding.imgDeviceLogo.setImageResource(R.drawable.ic_device_default);
                }
            }
        });
    }

    /**
     * Posts the reset rather than running it at once, so it is queued on the view like the fill
     * runnables; the device title is reset too, not just the location fields.
     */
    private void clearView() {
        mViewBinding.tvDeviceTitle.post(new Runnable() {
            @Override
            public void run() {
                if (mViewBinding == null) {
                    return;
                }
                mViewBinding.tvDeviceTitle.setText(R.string.default_value);
                mViewBinding.txtLocation.setText(R.string.default_value);
                mViewBinding.tvUpdateTime.setText(R.string.default_value);
                mViewBinding.tvLocationType.setText(R.string.default_value);
                mViewBinding.tvLocationPrecision.setText(R.string.default_value);
                mViewBinding.tvLocationBattery.setText(R.string.default_value);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceList(DeviceListEvent deviceListEvent) {
        // Only a null or empty device list clears the screen; a non-empty list changes nothing
        // here.
        List<Device> devices = deviceListEvent.getDevices();
        if (devices == null || devices.size() == 0) {
            this.clearView();
        }
    }

    /**
     * 销毁地图
     */
    @Override
    public void onDestroy() {
        // Each child's map is destroyed before super.onDestroy; the null checks cover a destroy
        // that happens before initialize has built the children.
        if (mCurrentLocationFragment != null) {
            mCurrentLocationFragment.destroyMap();
        }
        if (mGeofenceFragment != null) {
            mGeofenceFragment.destroyMap();
        }
        if (mTrackingFragment != null) {
            mTrackingFragment.destroyMap();
        }
        super.onDestroy();
    }

}
