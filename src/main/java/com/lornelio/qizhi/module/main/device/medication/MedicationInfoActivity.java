/*
 * Shows and edits one device's medication setting for one of two types, MEDICATION_BP or
 * MEDICATION_GLU, chosen by the launching intent's "type" extra. The device, on/off flag and drug
 * list as a JSON array come in as intent extras. Toggling the switch saves the flag. The list
 * grows from AddMedicationActivity results and shrinks through confirmed deletes, and after each
 * change the whole list is saved again as JSON. Saves are posted as EventBus requests, and a
 * successful SAVE_DEVICE_INFO response triggers a health-info reload. Leaving the screen returns
 * the current type, flag and JSON to the caller.
 */
package com.lornelio.qizhi.module.main.device.medication;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.base.BaseBindingActivity;
import com.lornelio.qizhi.data.entity.Device;
import com.lornelio.qizhi.data.entity.MedicationEntity;
import com.lornelio.qizhi.databinding.ActivityMedicationInfoBinding;
import com.lornelio.qizhi.module.adapter.MedicationListAdapter;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MedicationInfoActivity extends BaseBindingActivity<ActivityMedicationInfoBinding> {

    /**
     * Tags the AddMedicationActivity launch so onActivityResult handles only its results.
     */
    private static final int REQUEST_CODE = 0X66;
    private final List<MedicationEntity> mDataList = new ArrayList<>();
    private MedicationListAdapter mDataAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    private Device mDevice;
    private boolean mIsOpen;
    private String mType = "MEDICATION_BP";//"MEDICATION_BP", "MEDICATION_GLU"
    /**
     * JSON array text of mDataList, refreshed after every add and delete so setBackData hands back
     * the latest list.
     */
    private String mDrugInfo;

    @Override
    protected void initialize() {
        initStatusBarColor(getResources().getColor(R.color.color_FFF2F3F4));

        mViewBinding.includeTitle.rlBaseTitle.setBackgroundResource(R.color.color_FFF2F3F4);
        setTitleName(R.string.medication_info);

        setOnClick();

        mDevice = (Device) getIntent().getSerializableExtra("device");

        // A missing extra falls back to MEDICATION_BP, because switching on a null String would
        // throw NullPointerException. Any other unknown value leaves the disease label unset and
        // makes every later type switch do nothing.
        mType = getIntent().getStringExtra("type");
        if (mType == null) {
            mType = "MEDICATION_BP";
        }
        switch (mType) {
            case "MEDICATION_BP":
                mViewBinding.tvDiseaseName.setText(R.string.has_bp_drug);
                break;
            case "MEDICATION_GLU":
                mViewBinding.tvDiseaseName.setText(R.string.has_diabetes);
                break;
        }

        mIsOpen = getIntent().getBooleanExtra("isOpen", false);

        mDrugInfo = getIntent().getStringExtra("drug");
        // The checked state is set before the listener is attached further down, so restoring the
        // initial state sends no save request.
        mViewBinding.switchButton.setChecked(mIsOpen);
        mDataList.clear();
        // The result is tested for null and emptiness before copying, so an empty or absent list
        // leaves mDataList empty.
        List<MedicationEntity> listMedication = JSONObject.parseArray(mDrugInfo, MedicationEntity.class);
        if (listMedication != null && listMedication.size() > 0) {
            mDataList.addAll(listMedication);
        }
        showCheckView(mIsOpen);

        // The stored user id carries a "U" prefix that is stripped before comparing, e.g. "U123"
        // becomes "123" and matches a bound id of 123. Without a device, the switch keeps its
        // layout default.
        if (mDevice != null) {
            //only the bound user may change the setting
            if (mDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) {
                mViewBinding.switchButton.setEnabled(true);
            } else {
                mViewBinding.switchButton.setEnabled(false);
            }
        }

        // Each toggle updates visibility, remembers the flag for setBackData and saves it as "1"
        // when on, "0" when off, under a key that depends on mType.
        mViewBinding.switchButton.setOnCheckedChangeListener((view, isChecked) -> {
            showCheckView(isChecked);
            mIsOpen = isChecked;
            switch (mType) {
                case "MEDICATION_BP":
                    updateDeviceInfo("hasBpDrug", !isChecked ? "0" : "1");
                    break;
                case "MEDICATION_GLU":
                    updateDeviceInfo("hasDiabetes", !isChecked ? "0" : "1");
                    break;
            }
        });

        mDataAdapter = new MedicationListAdapter(mActivity, mDevice);
        mDataAdapter.setOnClickListener(new MedicationListAdapter.OnSwipeListener() {
            @Override
            public void onDel(int pos) {
                if (mDevice != null) {
                    if (mDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) {
                        showDeleteDialog(pos);
                    } else {
                        ToastUtils.showShort(getString(R.string.focus_operate_tip));
                    }
                }
            }

            @Override
            public void onItemClick(int pos) {

            }
        });
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mViewBinding.lRecyclerView
                .setLayoutManager(new LinearLayoutManager(mActivity));
        mViewBinding.lRecyclerView.setAdapter(mLRecyclerViewAdapter);
        // The list arrives whole from the intent, so pull-to-refresh and load-more are turned off.
        mViewBinding.lRecyclerView.setPullRefreshEnabled(false);
        mViewBinding.lRecyclerView.setLoadMoreEnabled(false);

        mDataAdapter.setDataList(mDataList);
        if (mDataAdapter != null)
            mDataAdapter.notifyDataSetChanged();
        if (mLRecyclerViewAdapter != null)
            mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * @param isChecked whether the medication list section is shown
     */
    private void showCheckView(boolean isChecked) {
        // With the switch on, the section is shown and either the list or the no-data view appears
        // depending on whether mDataList has entries. With it off, all three views are hidden.
        if (isChecked) {
            mViewBinding.clMedicationInfo.setVisibility(View.VISIBLE);
            if (mDataList.size() > 0) {
                mViewBinding.clNoData.setVisibility(View.GONE);
                mViewBinding.lRecyclerView.setVisibility(View.VISIBLE);
            } else {
                mViewBinding.clNoData.setVisibility(View.VISIBLE);
                mViewBinding.lRecyclerView.setVisibility(View.GONE);
            }
        } else {
            mViewBinding.clMedicationInfo.setVisibility(View.GONE);
            mViewBinding.clNoData.setVisibility(View.GONE);
            mViewBinding.lRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * The add screen gets the same device and type, so the entity it returns belongs to this list.
     */
    private void setOnClick() {
        mViewBinding.llAddMedication.setOnClickListener(v -> {
            Intent intent = new Intent(this, AddMedicationActivity.class);
            intent.putExtra("device", mDevice);
            intent.putExtra("type", mType);
            startActivityForResult(intent, REQUEST_CODE);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Canceled results, results from other requests and results without a "medicationEntity"
        // extra are ignored.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                MedicationEntity entity = (MedicationEntity) data.getSerializableExtra("medicationEntity");
                if (entity != null) {
                    mViewBinding.clNoData.setVisibility(View.GONE);
                    mViewBinding.lRecyclerView.setVisibility(View.VISIBLE);
                    // Inserted at index 0 so the newest entry is listed first.
                    mDataList.add(0, entity);
                    mDataAdapter.setDataList(mDataList);
                    if (mDataAdapter != null)
                        mDataAdapter.notifyDataSetChanged();
                    if (mLRecyclerViewAdapter != null)
                        mLRecyclerViewAdapter.notifyDataSetChanged();

                    // The whole list is serialized and saved, not only the new entry, so the
                    // server value replaces the previous list.
                    String result = JSONObject.toJSONString(mDataList);
                    mDrugInfo = result;
                    LogUtils.i("indexInfo", result);
                    switch (mType) {
                        case "MEDICATION_BP":
                            updateDeviceInfo("bpDrug", result);
                            break;
                        case "MEDICATION_GLU":
                            updateDeviceInfo("diabetesDrug", result);
                            break;
                    }
                }
            }
        }
    }


    /**
     * Asks for confirmation, then removes the item and saves the updated list.
     */
    private void showDeleteDialog(int pos) {
        // A delete is possible only with a device, but this guard also covers direct calls.
        if (mDevice == null) {
            ToastUtils.showShort(getString(R.string.select_no_device));
            return;
        }
        new XPopup.Builder(mActivity)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asConfirm("", getString(R.string.delete_medication_tip),
                        getString(R.string.cancel), getString(R.string.ok),
                        () -> {
                            // pos must be an index into mDataList, because the adapter is given
                            // this list, and the removal runs only after the user confirms.
                            mDataList.remove(pos);
                            mDataAdapter.setDataList(mDataList);
                            if (mDataAdapter != null)
                                mDataAdapter.notifyDataSetChanged();
                            if (mLRecyclerViewAdapter != null)
                                mLRecyclerViewAdapter.notifyDataSetChanged();

                            String result = JSONObject.toJSONString(mDataList);
                            mDrugInfo = result;
                            LogUtils.i("indexInfo", result);
                            switch (mType) {
                                case "MEDICATION_BP":
                                    updateDeviceInfo("bpDrug", result);
                                    break;
                                case "MEDICATION_GLU":
                                    updateDeviceInfo("diabetesDrug", result);
                                    break;
                            }
                        },
                        null,
                        false)
                .show();

    }

    /**
     * Builds a SAVE_DEVICE_INFO request for the device's IMEI with one key/value pair and posts it
     * on the default EventBus. Its response reaches onResponse.
     */
    private void updateDeviceInfo(String key, String value) {
        if (mDevice == null) {
            ToastUtils.showShort(getString(R.string.select_no_device));
            return;
        }
        SimpleRequest request = new SimpleRequest(AppClientCommand.SAVE_DEVICE_INFO);
        request.addParam("imei", mDevice.getImei());
        request.addParam(key, value);
        EventBus.getDefault().post(request);
    }

    /**
     * BACKGROUND mode can run this off the main thread, so it only posts requests and never
     * touches views. Failed saves are dropped without feedback, and successful ones request health
     * info using the device id with its "D" prefix removed.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onResponse(SimpleResponse response) {

        AppClientCommand command = response.getCommand();

        ResultStatus result = response.getResult();
        switch (command) {
            case SAVE_DEVICE_INFO: {
                if (!result.isSuccess()) {
                    return;
                }
                if (mDevice != null) {
                    SimpleRequest request = new SimpleRequest(AppClientCommand.GET_DEVICE_HEALTH_INFO);
                    request.addParam("deviceId", mDevice.getIdStr().replace("D", ""));
                    EventBus.getDefault().post(request);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Rebinds the title back button so it returns data the same way as the system back key.
     */
    @Override
    protected void onBackClick() {
        mViewBinding.includeTitle.llBack.setOnClickListener(v -> setBackData());
    }

    @Override
    public void onBackPressed() {
        setBackData();
    }

    private void setBackData() {
        // The launching intent is reused as the result, so its original extras go back together
        // with the three back* extras.
        Intent intent = getIntent();
        intent.putExtra("backType", mType);
        intent.putExtra("backIsOpen", mIsOpen);
        intent.putExtra("backDrug", mDrugInfo);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

}
