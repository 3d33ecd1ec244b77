/*
 * Hosts the main screen, with four tab fragments in a ViewPager that cannot be swiped, switched
 * only by four bottom buttons. The field selectedBtn holds the highlighted button, so each switch
 * can clear the old highlight before setting the new one; it is first set in initialize, and every
 * click handler and onLogout dereference it. The back key exits only on a second press within two
 * seconds. Two EventBus subscribers run on the main thread: one shows or hides a red dot, and the
 * other handles logout by closing other activities and jumping to the device tab.
 */
package com.lornelio.qizhi.module.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.App;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.base.ActivityManager;
import com.lornelio.qizhi.base.BaseBindingFragmentActivity;
import com.lornelio.qizhi.data.event.LogoutEvent;
import com.lornelio.qizhi.data.event.UnHandleFollowListEvent;
import com.lornelio.qizhi.databinding.ActivityMainBinding;
import com.lornelio.qizhi.module.main.device.DeviceFragment;
import com.lornelio.qizhi.module.main.location.LocationFragment;
import com.lornelio.qizhi.module.main.my.MyFragment;
import com.lornelio.qizhi.module.main.state.StateFragment;
import com.lornelio.qizhi.util.StatusAndNavBarUtils;
import com.lornelio.qizhi.widget.CustomFragmentAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseBindingFragmentActivity<ActivityMainBinding> {

    /**
     * Currently highlighted tab button, used to clear its selected state on the next switch.
     */
    private Button selectedBtn;

    @Override
    protected void initialize() {
        setOnClick();
        // Page order is state, location, device, me, and the button indices 0 to 3 and the title
        // list follow the same order.
        ArrayList<Fragment> list = new ArrayList<>();
        mStateFragment = new StateFragment();
        DeviceFragment deviceFragment = new DeviceFragment();
        LocationFragment locationFragment = new LocationFragment();
        MyFragment myFragment = new MyFragment();
        list.add(mStateFragment);
        list.add(locationFragment);
        list.add(deviceFragment);
        list.add(myFragment);
        List<String> titleList = Arrays.asList(getString(R.string.nav_sta), getString(R.string.nav_loc),getString(R.string.nav_dev), getString(R.string.nav_me));
        CustomFragmentAdapter adapter = new CustomFragmentAdapter(getSupportFragmentManager(), list,titleList);
        mViewBinding.viewPager.setAdapter(adapter);
        // With four pages, a limit of 4 keeps every fragment alive instead of recreating it on
        // each tab switch.
        mViewBinding.viewPager.setOffscreenPageLimit(4);
        mViewBinding.viewPager.setCanScroll(false);
        // The false argument jumps without animation, and btnState is selected to match page 0.
        mViewBinding.viewPager.setCurrentItem(0, false);
        mViewBinding.btnState.setSelected(true);
        selectedBtn = mViewBinding.btnState;
    }

    private void setOnClick() {
        mViewBinding.btnState.setOnClickListener(v -> {
            mViewBinding.viewPager.setCurrentItem(0, false);
            selectedBtn.setSelected(false);
            mViewBinding.btnState.setSelected(true);
            selectedBtn = mViewBinding.btnState;
            initStatusBarColor();
        });
        mViewBinding.btnLoc.setOnClickListener(v -> {
            mViewBinding.viewPager.setCurrentItem(1, false);
            selectedBtn.setSelected(false);
            mViewBinding.btnLoc.setSelected(true);
            selectedBtn = mViewBinding.btnLoc;
            initStatusBarColor();
        });
        mViewBinding.btnDevice.setOnClickListener(v -> {
            mViewBinding.viewPager.setCurrentItem(2, false);
            selectedBtn.setSelected(false);
            mViewBinding.btnDevice.setSelected(true);
            selectedBtn = mViewBinding.btnDevice;
            initStatusBarColor();
        });
        mViewBinding.btnMe.setOnClickListener(v -> {
            mViewBinding.viewPager.setCurrentItem(3, false);
            selectedBtn.setSelected(false);
            mViewBinding.btnMe.setSelected(true);
            selectedBtn = mViewBinding.btnMe;
            // The me tab switches to full screen instead of resetting the status bar colour as the
            // other tabs do.
            StatusAndNavBarUtils.fullScreen(this, true);
        });
    }

    /**
     * Time of the last back press that showed the exit tip, in milliseconds; 0 means no press yet.
     */
    private long mExitTime = 0;

    private StateFragment mStateFragment;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The state fragment gets onBack for every key event, before the key code is checked.
        if (mStateFragment != null) {
            mStateFragment.onBack();
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at 10000 ms with mExitTime 0 gives a difference of 10000, so the
            // tip shows and mExitTime becomes 10000; a press at 11500 gives 1500 and exits; a
            // press at 12500 instead gives 2500 and shows the tip again.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                ToastUtils.showShort(getString(R.string.tip_exit));
                mExitTime = System.currentTimeMillis();
            } else {
                App.appExit();
            }
            // Returning true consumes the back key, so the activity never finishes through the
            // default handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //请求获取权限
    private void requestPermissions() {
        try {
            //6.0才用动态权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String packageName = getPackageName();
                // 判断是否加入电池优化的白名单,如果没有(返回false),弹出对话框申请权限
                PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
                // The settings dialog is opened only when the app is not yet exempt from battery
                // optimization.
                if (!pm.isIgnoringBatteryOptimizations(packageName)) {
                    try {
                        @SuppressLint("InlinedApi") Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                        intent.setData(Uri.parse("package:" + packageName));
                        // Request code 1 << 5 is 32.
                        startActivityForResult(intent, (1 << 5));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            ToastUtils.showShort(getString(R.string.app_permission_fail));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageList(UnHandleFollowListEvent event){
        // A null or empty message list hides the red dot.
        if (event.getMessageList()!=null&&event.getMessageList().size()>0){
            LogUtils.i("event.getMessageList() ："+event.getMessageList().size());
            mViewBinding.redDotView.setVisibility(View.VISIBLE);
        }else {
            mViewBinding.redDotView.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(LogoutEvent event){
        ActivityManager.finishExceptMainActivity(MainActivity.class);
        // Index 2 is the device fragment, and the device button is selected to match it.
        mViewBinding.viewPager.setCurrentItem(2, false);
        selectedBtn.setSelected(false);
        mViewBinding.btnDevice.setSelected(true);
        selectedBtn = mViewBinding.btnDevice;
        initStatusBarColor();
    }
}
