/*
 * Shows and edits the health profile of the person wearing a device, and keeps it in step with the
 * server through EventBus messages. initialize reads the glucose unit preference and the Device
 * from the Intent, shows a loading popup, renders the cached fields, and posts a
 * GET_DEVICE_HEALTH_INFO request; onResponse then fills the health fields and may replace the
 * Device. Each row opens an editor only when the device's bound user id matches the stored user
 * id, and a confirmed edit updates its label and posts one field through updateDeviceInfo. The two
 * medication rows instead open MedicationInfoActivity, and onActivityResult copies its result into
 * the cached flag and drug fields.
 */
package com.lornelio.qizhi.module.main.device.detail;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.base.BaseBindingActivity;
import com.lornelio.qizhi.data.entity.Device;
import com.lornelio.qizhi.data.entity.DeviceHealth;
import com.lornelio.qizhi.data.entity.MedicationEntity;
import com.lornelio.qizhi.databinding.ActivityDeviceWearerInfoBinding;
import com.lornelio.qizhi.module.main.device.medication.MedicationInfoActivity;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.lornelio.qizhi.popup.DateSelectPopup;
import com.lornelio.qizhi.popup.SexListPopup;
import com.lornelio.qizhi.util.CommonUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 佩戴人信息页面
 */
public class DeviceWearerInfoActivity extends BaseBindingActivity<ActivityDeviceWearerInfoBinding> {

    /**
     * Read from the "device" Intent extra, then replaced whenever a health response carries a
     * "device" entry. The row listeners read its bound user id at click time, and updateDeviceInfo
     * takes the IMEI from it, so later edits always use the newest copy.
     */
    private Device mDevice;//当前设备

    /**
     * Stays null until a response holds a "data" entry that parses. The medication row listeners
     * add the "isOpen" and "drug" extras only after this is set, so before the first load the next
     * screen gets no current values.
     */
    private DeviceHealth mDeviceHealth;//当前设备健康信息

    @Override
    protected void initialize() {
        // The status bar and the title bar get the same colour, so the top of the screen reads as
        // one band.
        initStatusBarColor(getResources().getColor(R.color.color_FFF2F3F4));
        mViewBinding.includeTitle.rlBaseTitle.setBackgroundResource(R.color.color_FFF2F3F4);
        setTitleName(R.string.wearer_info);

        // The unit string comes from the "sp_glu_unit" preference and defaults to the mmol string.
        // It sets both how stored glucose values are shown and which input range the glucose
        // editors accept, so it must be read before any response is handled. The two labels add
        // the unit in full-width parentheses after the hint text.
        mGluUnit = SPUtils.getInstance().getString("sp_glu_unit", getString(R.string.glu_unit_mmol));
        mViewBinding.tvGluBeforeUnit.setText(getString(R.string.glu_before_hint) + "（" + mGluUnit + "）");
        mViewBinding.tvGluAfterUnit.setText(getString(R.string.glu_after_hint) + "（" + mGluUnit + "）");

        // The Device comes in as a Serializable extra. When it is absent, no loading popup is
        // shown and no request is sent, but the listeners below are still installed.
        mDevice = (Device) getIntent().getSerializableExtra("device");
        if (mDevice != null) {
            // The spinner is opened before the request is posted, and onResponse closes it when
            // the GET_DEVICE_HEALTH_INFO reply arrives.
            showLoadingDialog();

            // The fields cached in the Intent's Device appear at once; the server reply may
            // replace them later.
            showWearerInfo();

            SimpleRequest request = new SimpleRequest(AppClientCommand.GET_DEVICE_HEALTH_INFO);
            // replace removes every "D" in the id string, not just a leading one. For example,
            // "D1024" is sent as "1024".
            request.addParam("deviceId", mDevice.getIdStr().replace("D", ""));
            EventBus.getDefault().post(request);
        }

        // The listeners are set after the first render, so a click always sees the ownership check
        // against the current mDevice.
        setOnClick();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mDevice != null) {
            SimpleRequest request = new SimpleRequest(AppClientCommand.GET_DEVICE_HEALTH_INFO);
            request.addParam("deviceId", mDevice.getIdStr().replace("D", ""));
            EventBus.getDefault().post(request);
        }
    }

    /**
     * 显示佩戴人信息
     */
    private void showWearerInfo() {
        // This is the ownership test repeated in every row listener. The bound user id's string
        // form is compared with the stored "user_id" after every "U" is removed. For example, a
        // stored "U88" becomes "88" and matches bound id 88. When they differ, all sixteen row
        // images are hidden, and this method never makes them visible again.
        if (!mDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) {
            mViewBinding.img1.setVisibility(View.GONE);
            mViewBinding.img2.setVisibility(View.GONE);
            mViewBinding.img3.setVisibility(View.GONE);
            mViewBinding.img4.setVisibility(View.GONE);
            mViewBinding.img5.setVisibility(View.GONE);
            mViewBinding.img6.setVisibility(View.GONE);
            mViewBinding.img7.setVisibility(View.GONE);
            mViewBinding.img8.setVisibility(View.GONE);
            mViewBinding.img9.setVisibility(View.GONE);
            mViewBinding.img10.setVisibility(View.GONE);
            mViewBinding.img11.setVisibility(View.GONE);
            mViewBinding.img12.setVisibility(View.GONE);
            mViewBinding.img13.setVisibility(View.GONE);
            mViewBinding.img14.setVisibility(View.GONE);
            mViewBinding.img15.setVisibility(View.GONE);
            mViewBinding.img16.setVisibility(View.GONE);

        }

        // When no nickname is set, the last four characters of the IMEI are used instead. For
        // example, "860000001234" shows as "1234". An IMEI of four characters or fewer leaves the
        // empty nickname in place.
        String deviceNick = mDevice.getNickName();
        String imei = mDevice.getImei();
        if (TextUtils.isEmpty(deviceNick) && imei.length() > 4) {
            deviceNick = imei.substring(imei.length() - 4);
        }
        mViewBinding.tvNickName.setText(deviceNick);

        // "1" is shown as man and any other non-empty value as woman. This matches showSexDialog,
        // where man is item 1 and its position is what gets saved.
        if (!TextUtils.isEmpty(mDevice.getSex())) {
            mViewBinding.tvSex.setText(mDevice.getSex().equals("1") ? R.string.man : R.string.woman);
        }
        if (!TextUtils.isEmpty(mDevice.getBirthday())) mViewBinding.tvBirthday.setText(mDevice.getBirthday());
        // Height and weight are rounded to whole numbers, so 172.6 shows as "173". A null or
        // non-positive value leaves whatever text the view already holds.
        if (mDevice.getHeight() != null && mDevice.getHeight() > 0) mViewBinding.tvBodyHeight.setText(String.valueOf(Math.round(mDevice.getHeight())));
        if (mDevice.getWeight() != null && mDevice.getWeight() > 0) mViewBinding.tvBodyWeight.setText(String.valueOf(Math.round(mDevice.getWeight())));
    }

    /**
     * Runs on the main thread because it writes to views. Only GET_DEVICE_HEALTH_INFO is handled;
     * any other command, including the SAVE_DEVICE_INFO replies caused by edits, passes through
     * with no effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SimpleResponse simpleResponse) {
        AppClientCommand command = simpleResponse.getCommand();
        ResultStatus status = simpleResponse.getResult();

        switch (command) {
            case GET_DEVICE_HEALTH_INFO:
                // The spinner is dismissed before the status is checked, so a failed query also
                // clears it before the error toast appears.
                if (mLoadingPopupView != null && mLoadingPopupView.isShow()) mLoadingPopupView.dismiss();

                if (!status.isSuccess()) {
                    ToastUtils.showShort(getString(R.string.query_error));
                    return;
                }

                // The health data is parsed first and the device second, and each step is skipped
                // when its key is missing. The device fields are drawn again only when the parse
                // gives an object.
                if (simpleResponse.map.containsKey("data")) parseHealthData(simpleResponse.map.get("data"));
                if (simpleResponse.map.containsKey("device")) {
                    mDevice = JSON.parseObject(simpleResponse.map.get("device"), Device.class);
                    if (mDevice != null) showWearerInfo();
                }

                break;
        }
    }

    /**
     * Holds the unit read in initialize. It is compared by value with the two unit strings, and a
     * value matching neither turns off glucose display, the range checks and saving.
     */
    private String mGluUnit;
    /**
     * These four fields hold the medication state last loaded from the server or last returned by
     * MedicationInfoActivity. They are passed back as the "isOpen" and "drug" extras when a
     * medication row is opened.
     */
    private boolean mHasBpDrug;
    private String mBpDrug;
    private boolean mHasDiabetes;
    private String mDiabetesDrug;
    /**
     * 解析健康数据
     */
    private void parseHealthData(String healthData) {
        // An empty payload returns early and leaves every field as it was.
        if (TextUtils.isEmpty(healthData)) return;

        mDeviceHealth = JSON.parseObject(healthData, DeviceHealth.class);
        if (mDeviceHealth == null) return;

        // Chest and waist are shown with one decimal place, so 85 shows as "85.0". A zero or
        // negative value leaves the field untouched.
        if (mDeviceHealth.getChest() > 0) mViewBinding.tvBodyChest.setText(String.format("%.1f", mDeviceHealth.getChest()));
        if (mDeviceHealth.getWaist() > 0) mViewBinding.tvWaist.setText(String.format("%.1f", mDeviceHealth.getWaist()));

        if (!TextUtils.isEmpty(mDeviceHealth.getHome())) mViewBinding.tvHomeDown.setText(mDeviceHealth.getHome());
        if (mDeviceHealth.getHighBp() > 0) mViewBinding.tvBpHigh.setText(String.valueOf(mDeviceHealth.getHighBp()));
        if (mDeviceHealth.getLowBp() > 0) mViewBinding.tvBpLow.setText(String.valueOf(mDeviceHealth.getLowBp()));

        // Glucose is stored in mmol/L. For the mg/dL unit it is multiplied by 18 for display, so
        // 5.6 shows as "100.8". If the unit matches neither string, the field stays blank.
        if (mDeviceHealth.getBeforeGlu() != null && mDeviceHealth.getBeforeGlu() > 0) {
            if (mGluUnit.equals(getString(R.string.glu_unit_mmol))) mViewBinding.tvGluBefore.setText(String.format("%.1f", mDeviceHealth.getBeforeGlu()));
            else if (mGluUnit.equals(getString(R.string.glu_unit_mg))) mViewBinding.tvGluBefore.setText(String.format("%.1f", mDeviceHealth.getBeforeGlu() * 18));
        }
        if (mDeviceHealth.getAfterGlu() != null && mDeviceHealth.getAfterGlu() > 0) {
            if (mGluUnit.equals(getString(R.string.glu_unit_mmol))) mViewBinding.tvGluAfter.setText(String.format("%.1f", mDeviceHealth.getAfterGlu()));
            else if (mGluUnit.equals(getString(R.string.glu_unit_mg))) mViewBinding.tvGluAfter.setText(String.format("%.1f", mDeviceHealth.getAfterGlu() * 18));
        }

        // The drug value is a JSON array of MedicationEntity. When the flag is set, the names are
        // joined with "、", so entries A and B show as "A、B". When the list is null or empty, plain
        // "yes" is shown instead.
        mHasBpDrug = mDeviceHealth.getHasBpDrug();
        mBpDrug = mDeviceHealth.getBpDrug();
        if (mDeviceHealth.getHasBpDrug()) {
            List<MedicationEntity> bpDrugValues = JSONObject.parseArray(mBpDrug, MedicationEntity.class);
            if (bpDrugValues != null && bpDrugValues.size() > 0) {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < bpDrugValues.size(); i++) {
                    if (i != 0) stringBuilder.append("、");
                    stringBuilder.append(bpDrugValues.get(i).getName());
                }
                mViewBinding.tvHasBpDrug.setText(stringBuilder.toString());
            } else {
                mViewBinding.tvHasBpDrug.setText(getString(R.string.yes));
            }
        } else {
            mViewBinding.tvHasBpDrug.setText(getString(R.string.no));
        }

        // Smoking and heart disease are plain yes or no flags, with no drug list attached.
        mViewBinding.tvHasSmoke.setText(mDeviceHealth.getHasSmoke() ? getString(R.string.yes) : getString(R.string.no));
        mViewBinding.tvHasHeartDis.setText(mDeviceHealth.getHasHeartDis() ? getString(R.string.yes) : getString(R.string.no));

        // The same steps as the blood-pressure block, applied to the diabetes flag and its drug
        // array.
        mHasDiabetes = mDeviceHealth.getHasDiabetes();
        mDiabetesDrug = mDeviceHealth.getDiabetesDrug();
        if (mDeviceHealth.getHasDiabetes()) {
            List<MedicationEntity> diabetesDrugValues = JSONObject.parseArray(mDiabetesDrug, MedicationEntity.class);
            if (diabetesDrugValues != null && diabetesDrugValues.size() > 0) {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < diabetesDrugValues.size(); i++) {
                    if (i != 0) stringBuilder.append("、");
                    stringBuilder.append(diabetesDrugValues.get(i).getName());
                }
                mViewBinding.tvHasDiabetes.setText(stringBuilder.toString());
            } else {
                mViewBinding.tvHasDiabetes.setText(getString(R.string.yes));
            }
        } else {
            mViewBinding.tvHasDiabetes.setText(getString(R.string.no));
        }
    }

    /**
     * Every listener runs the ownership test at click time, against whatever mDevice holds then. A
     * click from a non-owner does nothing and gives no message.
     */
    private void setOnClick() {
        mViewBinding.clNickName.setOnClickListener(v -> {
            if (mDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) showNickDialog();
        });
        mViewBinding.clSex.setOnClickListener(v -> {
            if (mDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) showSexDialog();
        });
        mViewBinding.clBirthday.setOnClickListener(v -> {
            if (mDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) showBirthdayDialog();
        });
        mViewBinding.clBodyHeight.setOnClickListener(v -> {
            if (mDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) showHeightDialog();
        });
        mViewBinding.clBodyWeight.setOnClickListener(v -> {
            if (mDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) showWeightDialog();
        });
        mViewBinding.clBodyChest.setOnClickListener(v -> {
            if (mDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) showChestDialog();
        });
        mViewBinding.clWaist.setOnClickListener(v -> {
            if (mDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) showWaistDialog();
        });
        mViewBinding.clHomedown.setOnClickListener(v -> {
            if (mDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) showHomeDialog();
        });
        mViewBinding.clGluBefore.setOnClickListener(v -> {
            if (mDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) showGluBeforeDialog();
        });
        mViewBinding.clGluAfter.setOnClickListener(v -> {
            if (mDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) showGluAfterDialog();
        });
        mViewBinding.clBpHigh.setOnClickListener(v -> {
            if (mDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) showHighDialog();
        });
        mViewBinding.clBpLow.setOnClickListener(v -> {
            if (mDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) showLowDialog();
        });
        mViewBinding.clHasBpDrug.setOnClickListener(v -> {
            // Only the two rows that start an Activity have the fast double-click guard, which
            // stops two copies of MedicationInfoActivity from opening.
            if (CommonUtils.isFastDoubleClick()) return;
            if (mDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) {

                // The screen gets the device and the type "MEDICATION_BP", and the current flag
                // and drug only once health data has loaded. The literal 103 must equal
                // REQUEST_CODE, or onActivityResult will ignore the result.
                Intent intent = new Intent(this, MedicationInfoActivity.class);
                intent.putExtra("device", mDevice);
                intent.putExtra("type", "MEDICATION_BP");
                if (mDeviceHealth != null) {
                    intent.putExtra("isOpen", mHasBpDrug);
                    intent.putExtra("drug", mBpDrug);
                }
                startActivityForResult(intent, 103);
            }
        });
        mViewBinding.clHasSmoke.setOnClickListener(v -> {
            if (mDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) showHasSmokeDialog();
        });
        mViewBinding.clHasDiabetes.setOnClickListener(v -> {
            if (CommonUtils.isFastDoubleClick()) return;
            if (mDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) {

                // This mirrors the blood-pressure row but uses the type "MEDICATION_GLU", which
                // onActivityResult uses to route the result to the diabetes fields.
                Intent intent = new Intent(this, MedicationInfoActivity.class);
                intent.putExtra("device", mDevice);
                intent.putExtra("type", "MEDICATION_GLU");
                if (mDeviceHealth != null) {
                    intent.putExtra("isOpen", mHasDiabetes);
                    intent.putExtra("drug", mDiabetesDrug);
                }
                startActivityForResult(intent, 103);
            }
        });
        mViewBinding.clHasHeartDis.setOnClickListener(v -> {
            if (mDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) showHasHeartDisDialog();
        });
    }

    private BasePopupView mNickPopup;
    /**
     * autoDismiss(false) keeps the popup open after an empty confirm so the toast can ask again. A
     * valid confirm closes it explicitly, so the popup is kept in a field: the lambda needs the
     * reference after the builder's show() returns.
     */
    private void showNickDialog() {
        mNickPopup = new XPopup.Builder(this)
                .hasStatusBarShadow(false)
                .isDestroyOnDismiss(true)
                .autoOpenSoftInput(true)
                .isDarkTheme(false)
                .isViewMode(true)
                .autoDismiss(false)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asInputConfirm(getString(R.string.set_watch_nick), null, null, getString(R.string.set_watch_nick_hint),
                        nick -> {
                            // An empty nickname is rejected with a toast and nothing is sent.
                            if (TextUtils.isEmpty(nick)) {
                                ToastUtils.showShort(getString(R.string.nick_name_empty));
                                return;
                            }
                            mViewBinding.tvNickName.setText(nick);
                            updateDeviceInfo("nick", nick);
                            mNickPopup.dismiss();
                        }, null, R.layout.popup_input_info)
                .setCancelText(getString(R.string.cancel))
                .setConfirmText(getString(R.string.ok))
                .show();

        // et_input comes from the custom popup_input_info layout and exists only after show().
        // Because of that, the input type and the 16-character limit are applied to the shown
        // popup.
        EditText etInput = mNickPopup.findViewById(R.id.et_input);
        etInput.setInputType(InputType.TYPE_CLASS_TEXT);
        etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});//限制输入框输入16个字符
    }
    private void showSexDialog() {
        // Item order decides the saved value: woman is position 0 and man is position 1, and the
        // position is sent as "sex". A position of -1 means nothing was chosen, so no update is
        // made.
        String[] items = new String[]{getString(R.string.woman), getString(R.string.man)};
        String selectItem = mViewBinding.tvSex.getText().toString();
        SexListPopup sexListPopup = new SexListPopup(this, items, selectItem, new SexListPopup.SexListPopupClickListener() {
            @Override
            public void onConfirm(int position, String selectItemName) {
                if (position != -1) {
                    mViewBinding.tvSex.setText(selectItemName);
                    updateDeviceInfo("sex", String.valueOf(position));
                }
            }
        });
        XPopup.Builder popupBuilder = new XPopup.Builder(mActivity)
                .hasShadowBg(true)
                .hasBlurBg(false)
                .popupPosition(PopupPosition.Bottom)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true);
        popupBuilder.asCustom(sexListPopup).show();
    }
    private void showBirthdayDialog() {
        // The birthday text currently shown seeds the picker, and the confirmed date string is
        // displayed and sent unchanged.
        DateSelectPopup dateSelectPopup = new DateSelectPopup(this, mViewBinding.tvBirthday.getText().toString(), new DateSelectPopup.DateSelectPopupClickListener() {
            @Override
            public void onConfirm(String dateStr) {
                mViewBinding.tvBirthday.setText(dateStr);
                updateDeviceInfo("birthday", dateStr);
            }
        });
        XPopup.Builder popupBuilder = new XPopup.Builder(mActivity)
                .hasShadowBg(true)
                .hasBlurBg(false)
                .popupPosition(PopupPosition.Bottom)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .autoFocusEditText(false);
        popupBuilder.asCustom(dateSelectPopup).show();
    }
    /**
     * Digits only, up to three characters, so values run from 0 to 999. An empty confirm is
     * ignored without a message, and the typed text is sent as it is, with no range check.
     */
    private void showHeightDialog() {
        BasePopupView inputPopup = new XPopup.Builder(this)
                .hasStatusBarShadow(false)
                .isDestroyOnDismiss(true)
                .autoOpenSoftInput(true)
                .isDarkTheme(false)
                .isViewMode(true)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asInputConfirm(getString(R.string.set_height), null, null, getString(R.string.set_height_hint),
                        new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String text) {
                                if (TextUtils.isEmpty(text)) return;
                                mViewBinding.tvBodyHeight.setText(text);
                                updateDeviceInfo("height", text);
                            }
                        }, null, R.layout.popup_input_info)
                .setCancelText(getString(R.string.cancel))
                .setConfirmText(getString(R.string.ok))
                .show();

        EditText etInput = inputPopup.findViewById(R.id.et_input);
        etInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});//限制输入框输入3个字符
    }
    private void showWeightDialog() {
        BasePopupView inputPopup = new XPopup.Builder(this)
                .hasStatusBarShadow(false)
                .isDestroyOnDismiss(true)
                .autoOpenSoftInput(true)
                .isDarkTheme(false)
                .isViewMode(true)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asInputConfirm(getString(R.string.set_weight), null, null, getString(R.string.set_weight_hint),
                        new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String text) {
                                if (TextUtils.isEmpty(text)) return;
                                mViewBinding.tvBodyWeight.setText(text);
                                updateDeviceInfo("weight", text);
                            }
                        }, null, R.layout.popup_input_info)
                .setCancelText(getString(R.string.cancel))
                .setConfirmText(getString(R.string.ok))
                .show();

        EditText etInput = inputPopup.findViewById(R.id.et_input);
        etInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});//限制输入框输入3个字符
    }
    /**
     * Chest size allows decimals within six characters, and the TextWatcher below limits the value
     * to at most three whole digits and two decimals.
     */
    private void showChestDialog() {
        BasePopupView inputPopup = new XPopup.Builder(this)
                .hasStatusBarShadow(false)
                .isDestroyOnDismiss(true)
                .autoOpenSoftInput(true)
                .isDarkTheme(false)
                .isViewMode(true)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asInputConfirm(getString(R.string.set_chest), null, null, getString(R.string.set_chest_hint),
                        new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String text) {
                                if (TextUtils.isEmpty(text)) return;
                                mViewBinding.tvBodyChest.setText(text);
                                updateDeviceInfo("chest", text);
                            }
                        }, null, R.layout.popup_input_info)
                .setCancelText(getString(R.string.cancel))
                .setConfirmText(getString(R.string.ok))
                .show();

        EditText etInput = inputPopup.findViewById(R.id.et_input);
        etInput.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});//限制输入框输入6个字符
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When a dot is present, a string with more than two characters after the last dot
                // loses its final character. For example, "85.255" has length 6 and its dot at
                // index 2; 6 − 2 = 4 > 3, so it becomes "85.25". A leading dot gets a "0" in
                // front, so ".5" becomes "0.5". Calling setText here runs the watcher again on the
                // new text, and setSelection puts the cursor back at the end.
                if (s.toString().contains(".")) {
                    if (s.toString().length() - s.toString().lastIndexOf(".") > 3) {
                        etInput.setText(s.toString().substring(0, s.toString().length() - 1));
                        etInput.setSelection(etInput.getText().toString().length());
                    }
                    //第一位为小数点时自动在前面补0
                    if (s.toString().startsWith(".")) {
                        etInput.setText("0" + s.toString());
                        etInput.setSelection(etInput.getText().toString().length());
                    }
                } else {
                    //避免输入value大于999.99
                    if (s.toString().length() > 3) {
                        etInput.setText(s.toString().substring(0, 3));
                        etInput.setSelection(etInput.getText().toString().length());
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    /**
     * The same decimal input rules as the chest editor, applied to the waist field.
     */
    private void showWaistDialog() {
        BasePopupView inputPopup = new XPopup.Builder(this)
                .hasStatusBarShadow(false)
                .isDestroyOnDismiss(true)
                .autoOpenSoftInput(true)
                .isDarkTheme(false)
                .isViewMode(true)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asInputConfirm(getString(R.string.set_waist), null, null, getString(R.string.set_waist_hint),
                        new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String text) {
                                if (TextUtils.isEmpty(text)) return;
                                mViewBinding.tvWaist.setText(text);
                                updateDeviceInfo("waist", text);
                            }
                        }, null, R.layout.popup_input_info)
                .setCancelText(getString(R.string.cancel))
                .setConfirmText(getString(R.string.ok))
                .show();

        EditText etInput = inputPopup.findViewById(R.id.et_input);
        etInput.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});//限制输入框输入6个字符
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.toString().length() - s.toString().lastIndexOf(".") > 3) {
                        etInput.setText(s.toString().substring(0, s.toString().length() - 1));
                        etInput.setSelection(etInput.getText().toString().length());
                    }
                    //第一位为小数点时自动在前面补0
                    if (s.toString().startsWith(".")) {
                        etInput.setText("0" + s.toString());
                        etInput.setSelection(etInput.getText().toString().length());
                    }
                } else {
                    //避免输入value大于999.99
                    if (s.toString().length() > 3) {
                        etInput.setText(s.toString().substring(0, 3));
                        etInput.setSelection(etInput.getText().toString().length());
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    /**
     * The home field keeps the layout's default input settings, with no input type or length limit
     * applied. Any non-empty text is shown and sent.
     */
    private void showHomeDialog() {
        new XPopup.Builder(this)
                .hasStatusBarShadow(false)
                .isDestroyOnDismiss(true)
                .autoOpenSoftInput(true)
                .isDarkTheme(false)
                .isViewMode(true)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asInputConfirm(getString(R.string.set_home), null, null, getString(R.string.set_home_hint),
                        new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String text) {
                                if (TextUtils.isEmpty(text)) return;
                                mViewBinding.tvHomeDown.setText(text);
                                updateDeviceInfo("home", text);
                            }
                        }, null, R.layout.popup_input_info)
                .setCancelText(getString(R.string.cancel))
                .setConfirmText(getString(R.string.ok))
                .show();
    }
    private void showGluBeforeDialog() {
        // The EditText is taken straight from the chain show().findViewById, so the filters below
        // are applied to the popup that is already showing.
        EditText etInput = new XPopup.Builder(this)
                .hasStatusBarShadow(false)
                .isDestroyOnDismiss(true)
                .autoOpenSoftInput(true)
                .isDarkTheme(false)
                .isViewMode(true)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asInputConfirm(getString(R.string.set_glu_before), null, null, getString(R.string.set_glu_before_hint),
                        new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String text) {
                                // An empty value shows a tip rather than being ignored as in the
                                // other numeric editors.
                                if (TextUtils.isEmpty(text)) {
                                    ToastUtils.showShort(getString(R.string.input_glu_tip));
                                    return;
                                }

                                try {
                                    float value = Float.parseFloat(text);
                                    // The allowed ranges are the same in both units: 3–40 mmol/L,
                                    // or 54–720 mg/dL, which is 3×18 to 40×18. A value outside the
                                    // range gets a toast and is not saved.
                                    if (mGluUnit.equals(getString(R.string.glu_unit_mmol))) {
                                        if (value < 3 || value > 40) {
                                            ToastUtils.showShort(getString(R.string.input_glu_tip_2));
                                            return;
                                        }
                                    } else if (mGluUnit.equals(getString(R.string.glu_unit_mg))) {
                                        if (value < 54 || value > 720) {
                                            ToastUtils.showShort(getString(R.string.input_glu_tip_2));
                                            return;
                                        }
                                    }

                                    // The label shows the number as typed in the chosen unit, but
                                    // the server always gets mmol/L. For example, 126 mg/dL is
                                    // sent as 126 / 18 = "7.0". If the unit matches neither
                                    // string, the label changes and nothing is sent.
                                    mViewBinding.tvGluBefore.setText(text);
                                    if (mGluUnit.equals(getString(R.string.glu_unit_mmol))) {
                                        updateDeviceInfo("beforeGlu", text);
                                    } else if (mGluUnit.equals(getString(R.string.glu_unit_mg))) {
                                        updateDeviceInfo("beforeGlu", String.valueOf(Float.parseFloat(text) / 18));//把 mg/dl 换算成 mmol/L
                                    }
                                } catch (Exception e) {
                                    ToastUtils.showShort(getString(R.string.input_glu_tip_2));
                                }
                            }
                        }, null, R.layout.popup_input_info)
                .setCancelText(getString(R.string.cancel))
                .setConfirmText(getString(R.string.ok))
                .show().findViewById(R.id.et_input);

        etInput.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same decimal trimming and leading-zero rules as the chest editor, giving at most
                // three whole digits and two decimals.
                if (s.toString().contains(".")) {
                    if (s.toString().length() - s.toString().lastIndexOf(".") > 3) {
                        etInput.setText(s.toString().substring(0, s.toString().length() - 1));
                        etInput.setSelection(etInput.getText().toString().length());
                    }
                    //第一位为小数点时自动在前面补0
                    if (s.toString().startsWith(".")) {
                        etInput.setText("0" + s.toString());
                        etInput.setSelection(etInput.getText().toString().length());
                    }
                } else {
                    //避免输入value大于999.99
                    if (s.toString().length() > 3) {
                        etInput.setText(s.toString().substring(0, 3));
                        etInput.setSelection(etInput.getText().toString().length());
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    /**
     * The same validation, range and mmol/L conversion as the before-meal editor, but written to
     * the "afterGlu" key and its label.
     */
    private void showGluAfterDialog() {
        EditText etInput = new XPopup.Builder(this)
                .hasStatusBarShadow(false)
                .isDestroyOnDismiss(true)
                .autoOpenSoftInput(true)
                .isDarkTheme(false)
                .isViewMode(true)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asInputConfirm(getString(R.string.set_glu_after), null, null, getString(R.string.set_glu_after_hint),
                        new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String text) {
                                if (TextUtils.isEmpty(text)) {
                                    ToastUtils.showShort(getString(R.string.input_glu_tip));
                                    return;
                                }

                                try {
                                    float value = Float.parseFloat(text);
                                    if (mGluUnit.equals(getString(R.string.glu_unit_mmol))) {
                                        if (value < 3 || value > 40) {
                                            ToastUtils.showShort(getString(R.string.input_glu_tip_2));
                                            return;
                                        }
                                    } else if (mGluUnit.equals(getString(R.string.glu_unit_mg))) {
                                        if (value < 54 || value > 720) {
                                            ToastUtils.showShort(getString(R.string.input_glu_tip_2));
                                            return;
                                        }
                                    }

                                    mViewBinding.tvGluAfter.setText(text);
                                    if (mGluUnit.equals(getString(R.string.glu_unit_mmol))) {
                                        updateDeviceInfo("afterGlu", text);
                                    } else if (mGluUnit.equals(getString(R.string.glu_unit_mg))) {
                                        updateDeviceInfo("afterGlu", String.valueOf(Float.parseFloat(text) / 18));//把 mg/dl 换算成 mmol/L
                                    }
                                } catch (Exception e) {
                                    ToastUtils.showShort(getString(R.string.input_glu_tip_2));
                                }
                            }
                        }, null, R.layout.popup_input_info)
                .setCancelText(getString(R.string.cancel))
                .setConfirmText(getString(R.string.ok))
                .show().findViewById(R.id.et_input);

        etInput.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (s.toString().length() - s.toString().lastIndexOf(".") > 3) {
                        etInput.setText(s.toString().substring(0, s.toString().length() - 1));
                        etInput.setSelection(etInput.getText().toString().length());
                    }
                    //第一位为小数点时自动在前面补0
                    if (s.toString().startsWith(".")) {
                        etInput.setText("0" + s.toString());
                        etInput.setSelection(etInput.getText().toString().length());
                    }
                } else {
                    //避免输入value大于999.99
                    if (s.toString().length() > 3) {
                        etInput.setText(s.toString().substring(0, 3));
                        etInput.setSelection(etInput.getText().toString().length());
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    /**
     * Systolic pressure is entered as digits only, up to three, and sent as typed with no range
     * check.
     */
    private void showHighDialog() {
        BasePopupView inputPopup = new XPopup.Builder(this)
                .hasStatusBarShadow(false)
                .isDestroyOnDismiss(true)
                .autoOpenSoftInput(true)
                .isDarkTheme(false)
                .isViewMode(true)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asInputConfirm(getString(R.string.set_high_bp), null, null, getString(R.string.set_high_bp_hint),
                        new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String text) {
                                if (TextUtils.isEmpty(text)) return;
                                mViewBinding.tvBpHigh.setText(text);
                                updateDeviceInfo("highBp", text);
                            }
                        }, null, R.layout.popup_input_info)
                .setCancelText(getString(R.string.cancel))
                .setConfirmText(getString(R.string.ok))
                .show();

        EditText etInput = inputPopup.findViewById(R.id.et_input);
        etInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});//限制输入框输入3个字符
    }
    /**
     * Diastolic pressure follows the same input rules as the systolic editor, under the "lowBp"
     * key.
     */
    private void showLowDialog() {
        BasePopupView inputPopup = new XPopup.Builder(this)
                .hasStatusBarShadow(false)
                .isDestroyOnDismiss(true)
                .autoOpenSoftInput(true)
                .isDarkTheme(false)
                .isViewMode(true)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asInputConfirm(getString(R.string.set_low_bp), null, null, getString(R.string.set_low_bp_hint),
                        new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String text) {
                                if (TextUtils.isEmpty(text)) return;
                                mViewBinding.tvBpLow.setText(text);
                                updateDeviceInfo("lowBp", text);
                            }
                        }, null, R.layout.popup_input_info)
                .setCancelText(getString(R.string.cancel))
                .setConfirmText(getString(R.string.ok))
                .show();

        EditText etInput = inputPopup.findViewById(R.id.et_input);
        etInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});//限制输入框输入3个字符
    }
    /**
     * SexListPopup is reused here as a generic two-item list. "no" is position 0 and "yes" is
     * position 1, so the saved flag is "0" or "1".
     */
    private void showHasBpDrugDialog() {
        String[] items = new String[]{getString(R.string.no), getString(R.string.yes)};
        String selectItem = mViewBinding.tvHasBpDrug.getText().toString();
        SexListPopup sexListPopup = new SexListPopup(this, items, selectItem, new SexListPopup.SexListPopupClickListener() {
            @Override
            public void onConfirm(int position, String selectItemName) {
                if (position != -1) {
                    mViewBinding.tvHasBpDrug.setText(selectItemName);
                    updateDeviceInfo("hasBpDrug", String.valueOf(position));
                }
            }
        });
        XPopup.Builder popupBuilder = new XPopup.Builder(mActivity)
                .hasShadowBg(true)
                .hasBlurBg(false)
                .popupPosition(PopupPosition.Bottom)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true);
        popupBuilder.asCustom(sexListPopup).show();
    }
    /**
     * The smoking choice follows the same no=0, yes=1 order, so the saved value is the chosen
     * position.
     */
    private void showHasSmokeDialog() {
        String[] items = new String[]{getString(R.string.no), getString(R.string.yes)};
        String selectItem = mViewBinding.tvHasSmoke.getText().toString();
        SexListPopup sexListPopup = new SexListPopup(this, items, selectItem, new SexListPopup.SexListPopupClickListener() {
            @Override
            public void onConfirm(int position, String selectItemName) {
                if (position != -1) {
                    mViewBinding.tvHasSmoke.setText(selectItemName);
                    updateDeviceInfo("hasSmoke", String.valueOf(position));
                }
            }
        });
        XPopup.Builder popupBuilder = new XPopup.Builder(mActivity)
                .hasShadowBg(true)
                .hasBlurBg(false)
                .popupPosition(PopupPosition.Bottom)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true);
        popupBuilder.asCustom(sexListPopup).show();
    }
    /**
     * The diabetes choice follows the same two-item list, where the position is saved as
     * "hasDiabetes". The diabetes row listener opens MedicationInfoActivity instead of this list.
     */
    private void showHasDiabetesDialog() {
        String[] items = new String[]{getString(R.string.no), getString(R.string.yes)};
        String selectItem = mViewBinding.tvHasDiabetes.getText().toString();
        SexListPopup sexListPopup = new SexListPopup(this, items, selectItem, new SexListPopup.SexListPopupClickListener() {
            @Override
            public void onConfirm(int position, String selectItemName) {
                if (position != -1) {
                    mViewBinding.tvHasDiabetes.setText(selectItemName);
                    updateDeviceInfo("hasDiabetes", String.valueOf(position));
                }
            }
        });
        XPopup.Builder popupBuilder = new XPopup.Builder(mActivity)
                .hasShadowBg(true)
                .hasBlurBg(false)
                .popupPosition(PopupPosition.Bottom)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true);
        popupBuilder.asCustom(sexListPopup).show();
    }
    /**
     * The heart disease choice uses the same no=0, yes=1 list, saved as "hasHeartDis".
     */
    private void showHasHeartDisDialog() {
        String[] items = new String[]{getString(R.string.no), getString(R.string.yes)};
        String selectItem = mViewBinding.tvHasHeartDis.getText().toString();
        SexListPopup sexListPopup = new SexListPopup(this, items, selectItem, new SexListPopup.SexListPopupClickListener() {
            @Override
            public void onConfirm(int position, String selectItemName) {
                if (position != -1) {
                    mViewBinding.tvHasHeartDis.setText(selectItemName);
                    updateDeviceInfo("hasHeartDis", String.valueOf(position));
                }
            }
        });
        XPopup.Builder popupBuilder = new XPopup.Builder(mActivity)
                .hasShadowBg(true)
                .hasBlurBg(false)
                .popupPosition(PopupPosition.Bottom)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true);
        popupBuilder.asCustom(sexListPopup).show();
    }
    /**
     * Each call sends exactly one field, keyed to the device by IMEI. The caller has already
     * updated the label, and onResponse has no branch for SAVE_DEVICE_INFO, so the display does
     * not wait for or reflect the save result.
     */
    private void updateDeviceInfo(String key, String value) {
        SimpleRequest request = new SimpleRequest(AppClientCommand.SAVE_DEVICE_INFO);
        request.addParam("imei", mDevice.getImei());
        request.addParam(key, value);
        EventBus.getDefault().post(request);
    }

    /**
     * Must equal the literal 103 passed to both startActivityForResult calls in setOnClick.
     */
    private static final int REQUEST_CODE = 103;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are used only for this request code, RESULT_OK and non-null data. A null
        // "backType" becomes "" and reaches the default branch, so nothing changes.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && null != data) {
            String type = data.getStringExtra("backType");
            boolean isOpen = data.getBooleanExtra("backIsOpen", false);
            String drug = data.getStringExtra("backDrug");
            switch (type != null ? type : "") {
                default:
                    break;
                // The cached flag and drug are replaced so the next launch of the medication
                // screen gets them. The label is then rebuilt with the same join rules as
                // parseHealthData, without calling the server.
                case "MEDICATION_BP":
                    mHasBpDrug = isOpen;
                    mBpDrug = drug;
                    if (isOpen) {
                        List<MedicationEntity> bpDrugValues = JSONObject.parseArray(drug, MedicationEntity.class);
                        if (bpDrugValues != null && bpDrugValues.size() > 0) {
                            StringBuilder stringBuilder = new StringBuilder();
                            for (int i = 0; i < bpDrugValues.size(); i++) {
                                if (i != 0) stringBuilder.append("、");
                                stringBuilder.append(bpDrugValues.get(i).getName());
                            }
                            mViewBinding.tvHasBpDrug.setText(stringBuilder.toString());
                        } else {
                            mViewBinding.tvHasBpDrug.setText(getString(R.string.yes));
                        }
                    } else {
                        mViewBinding.tvHasBpDrug.setText(getString(R.string.no));
                    }
                    break;
                // Same as the blood-pressure branch, but for the diabetes flag, drug and label.
                case "MEDICATION_GLU":
                    mHasDiabetes = isOpen;
                    mDiabetesDrug = drug;
                    if (isOpen) {
                        List<MedicationEntity> diabetesDrugValues = JSONObject.parseArray(drug, MedicationEntity.class);
                        if (diabetesDrugValues != null && diabetesDrugValues.size() > 0) {
                            StringBuilder stringBuilder = new StringBuilder();
                            for (int i = 0; i < diabetesDrugValues.size(); i++) {
                                if (i != 0) stringBuilder.append("、");
                                stringBuilder.append(diabetesDrugValues.get(i).getName());
                            }
                            mViewBinding.tvHasDiabetes.setText(stringBuilder.toString());
                        } else {
                            mViewBinding.tvHasDiabetes.setText(getString(R.string.yes));
                        }
                    } else {
                        mViewBinding.tvHasDiabetes.setText(getString(R.string.no));
                    }
                    break;
            }
        }
    }

    private LoadingPopupView mLoadingPopupView;
    /**
     * Back can dismiss the spinner, and it is destroyed on dismiss. onResponse checks isShow
     * before calling dismiss, so a spinner already closed this way is left alone.
     */
    private void showLoadingDialog() {
        mLoadingPopupView = (LoadingPopupView) new XPopup.Builder(this)
                .hasShadowBg(false)
                .dismissOnBackPressed(true)
                .isDestroyOnDismiss(true)
                .asLoading();
        mLoadingPopupView.show();
    }
}
