/*
 * Location tab screen that shows one of three child screens (current location, geofence, tracking)
 * at a time, chosen by three tab buttons, above a header describing the selected device. EventBus
 * events drive the header: a DeviceSelectedEvent fills it from the device and its last location,
 * and an empty DeviceListEvent resets it. mCurrentDevice is set only by the selection event and is
 * read by the refresh button, which posts a location trigger ControlRequest for that device on the
 * bus. mLastFragmentIndex records which child is showing, so switchFragment can remove it and can
 * skip a repeated switch.
 */
package com.lornelio.qizhi.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.location.LocationClient;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.activity.base.BaseBindingFragment;
import com.lornelio.qizhi.data.entity.Device;
import com.lornelio.qizhi.data.entity.DeviceListEvent;
import com.lornelio.qizhi.data.entity.DeviceSelectedEvent;
import com.lornelio.qizhi.data.entity.Location;
import com.lornelio.qizhi.databinding.FragmentLocationBinding;
import com.lornelio.qizhi.fragment.location.CurrentLocationFragment;
import com.lornelio.qizhi.fragment.location.GeofenceFragment;
import com.lornelio.qizhi.fragment.location.TrackingFragment;
import com.lornelio.qizhi.net.codec.WatchServerCommand;
import com.lornelio.qizhi.net.protocol.request.ControlRequest;
import com.lornelio.qizhi.util.TimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocationFragment extends BaseBindingFragment<FragmentLocationBinding> {

    /**
     * Children in tab order: index 0 is current location, 1 is geofence, 2 is tracking. These
     * indexes are the ones switchFragment receives.
     */
    private ArrayList<Fragment> mFragmentList;
    private List<String> mTitleList;
    private GeofenceFragment mGeofenceFragment;
    private TrackingFragment mTrackingFragment;
    /**
     * The tab button shown as selected. Each tab click deselects it before selecting its own
     * button, so one tab stays highlighted. It must be set before any click arrives.
     */
    private Button selectedBtn;

    private final List<String> mGeofenceList = new ArrayList<>();


    /**
     * -1 means no child has been added yet, so the first switchFragment call has nothing to
     * remove.
     */
    private int mLastFragmentIndex = -1;
    private com.lornelio.qizhi.data.entity.Location watchLocation;
    /**
     * Null until a DeviceSelectedEvent carries a device. While it is null the refresh click does
     * nothing.
     */
    public Device mCurrentDevice;

    private LocationClient mLocationClient;
    private boolean isShowGmap = false;

    @Override
    protected void initialize() {
        String addr = SPUtils.getInstance().getString("sp_server_addr");
        // The flag becomes true only when the stored server address equals this exact literal.
        // Otherwise it stays false.
        if("watchapi.example".equals(addr)){
            isShowGmap = true;
        }

        mFragmentList = new ArrayList<>();
        mFragmentList.add(new CurrentLocationFragment());
        mGeofenceFragment = new GeofenceFragment();
        mFragmentList.add(mGeofenceFragment);
        mTrackingFragment = new TrackingFragment();
        mFragmentList.add(mTrackingFragment);
        // Fixed-size list whose titles follow the same order as mFragmentList.
        mTitleList = Arrays.asList(getString(R.string.current_location), getString(R.string.title_geofence),
                getString(R.string.move_tracking));

        // The first tab starts selected to match switchFragment(0) below.
        mViewBinding.btnCurrentLocation.setSelected(true);
        selectedBtn = mViewBinding.btnCurrentLocation;
        setOnClick();
        mViewBinding.locationScrollView.setFillViewport(true);
        switchFragment(0);
    }


    private void setOnClick() {

        // The animation and the success toast run as soon as the request is posted, not after any
        // reply. The request carries the selected device's IMEI and the index of the location
        // trigger command.
        mViewBinding.llLocationRefresh.setOnClickListener(v -> {
            if (mCurrentDevice != null) {
                String imei = mCurrentDevice.getImei();
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.refresh_anim);
                mViewBinding.imgLocationRefresh.startAnimation(animation);
                ToastUtils.showShort(getString(R.string.refresh_loc_suc));
                EventBus.getDefault().post(new ControlRequest(imei, WatchServerCommand.LOCATION_TRRIGE.getIndex()));
            }
        });

        mViewBinding.btnCurrentLocation.setOnClickListener(v->{
            // Only the current-location tab stretches its content to fill the scroll view. The
            // other two tabs turn this off.
            mViewBinding.locationScrollView.setFillViewport(true);
            switchFragment(0);
            selectedBtn.setSelected(false);
            mViewBinding.btnCurrentLocation.setSelected(true);
            selectedBtn= mViewBinding.btnCurrentLocation;
        });

        mViewBinding.btnTitleGeofence.setOnClickListener(v->{
            mViewBinding.locationScrollView.setFillViewport(false);
            switchFragment(1);
            selectedBtn.setSelected(false);
            mViewBinding.btnTitleGeofence.setSelected(true);
            selectedBtn= mViewBinding.btnTitleGeofence;
        });

        mViewBinding.btnMoveTracking.setOnClickListener(v->{
            mViewBinding.locationScrollView.setFillViewport(false);
            switchFragment(2);
            selectedBtn.setSelected(false);
            mViewBinding.btnMoveTracking.setSelected(true);
            selectedBtn= mViewBinding.btnMoveTracking;
        });
    }

    /**
     * Returns early when the index is already shown or the fragment is detached from its activity.
     * Index 0 goes into fl_current, while 1 and 2 share fl_geofence, and the unused container is
     * hidden. For example, switching from 0 to 2 removes CurrentLocationFragment, hides
     * fl_current, shows fl_geofence and places TrackingFragment in it. The transaction uses the
     * activity's fragment manager.
     */
    private void switchFragment(int fragmentIndex) {
        if (mLastFragmentIndex == fragmentIndex || getActivity() == null) return;
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        if (mLastFragmentIndex != -1) {
            transaction.remove(mFragmentList.get(mLastFragmentIndex));
        }
        if (fragmentIndex == 0) {
            mViewBinding.flCurrent.setVisibility(View.VISIBLE);
            mViewBinding.flGeofence.setVisibility(View.GONE);
            transaction.replace(R.id.fl_current, mFragmentList.get(fragmentIndex));
        } else {
            mViewBinding.flCurrent.setVisibility(View.GONE);
            mViewBinding.flGeofence.setVisibility(View.VISIBLE);
            transaction.replace(R.id.fl_geofence, mFragmentList.get(fragmentIndex));
        }

        // Commits even if the activity state is already saved, instead of throwing. In that case
        // the change can be lost when the state is restored.
        transaction.commitAllowingStateLoss();
        mLastFragmentIndex = fragmentIndex;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceLocation(DeviceSelectedEvent mCurrentDeviceLocationEvent) {

        // The reset runs first, so a device without a location shows placeholders rather than the
        // previous device's values.
        clearView();

        mCurrentDevice = mCurrentDeviceLocationEvent.getDevice();
        if (mCurrentDevice == null) return;
        // The runnables capture this final copy, so a later event that replaces mCurrentDevice
        // does not change what they display.
        final Device device = mCurrentDevice;
        mViewBinding.tvDeviceTitle.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(device.getNickName())) {
                    mViewBinding.tvDeviceTitle.setText(device.getNickName());
                } else {
                    // With no nickname, the title shows the last four characters of the IMEI. For
                    // example, an IMEI ending in "1234" shows "1234".
                    mViewBinding.tvDeviceTitle.setText(device.getImei().substring(device.getImei().length() - 4));
                }
            }
        });
        // Without a location only the title is filled, and the other fields keep their
        // placeholders.
        if (mCurrentDevice.getLocation() == null) return;
        com.lornelio.qizhi.data.entity.Location location = mCurrentDevice.getLocation();
        mViewBinding.txtLocation.post(new Runnable() {
            @Override
            public void run() {
                mViewBinding.txtLocation.setText(location.getDesc());
                mViewBinding.tvUpdateTime.setText(TimeUtil.formatLongYMDHM(location.getTime()));
                mViewBinding.tvLocationType.setText(location.getType());
                mViewBinding.tvLocationPrecision.setText(location.getAccuracy() + "m");
                mViewBinding.tvLocationBattery.setText(device.getBattery() + "%");

                // The logo is picked by the room version prefix. "A" is tested first, then the
                // second prefix, and a null, empty or unmatched value gets the default image.
                if (!TextUtils.isEmpty(device.getRoomVersion()) && device.getRoomVersion().startsWith("A")) {
                    mViewBinding.imgDeviceLogo.setImageResource(R.drawable.ic_a_device_watch);
                } else if (!TextUtils.isEmpty(device.getRoomVersion()) && device.getRoomVersion().startsWith("Qingor_Q1")) {
                    mViewBinding.imgDeviceLogo.setImageResource(R.drawable.ic_q1_device_watch);
                } else {
                    mViewBinding.imgDeviceLogo.setImageResource(R.drawable.ic_device_default);
                }
            }
        });

        watchLocation = location;
    }

    /**
     * Sets every header text field to the placeholder string. The image is left unchanged.
     */
    private void clearView() {
        mViewBinding.tvDeviceTitle.post(new Runnable() {
            @Override
            public void run() {
                if(mViewBinding.tvDeviceTitle !=null) {
                    mViewBinding.tvDeviceTitle.setText(R.string.default_value);
                    mViewBinding.txtLocation.setText(R.string.default_value);
                    mViewBinding.tvUpdateTime.setText(R.string.default_value);
                    mViewBinding.tvLocationType.setText(R.string.default_value);
                    mViewBinding.tvLocationPrecision.setText(R.string.default_value);
                    mViewBinding.tvLocationBattery.setText(R.string.default_value);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceList(DeviceListEvent deviceListEvent) {
        List<Device> devices = deviceListEvent.getDevices();

        // Only a null or empty list clears the header. A non-empty list leaves the current display
        // as it is.
        if (devices == null || devices.size() == 0) {
            clearView();
        }

    }

}
