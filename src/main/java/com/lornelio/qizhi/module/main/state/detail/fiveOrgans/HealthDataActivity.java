/*
 * Shows and edits one device's health profile: sex, birthday, height and weight; today's drinks,
 * food, smoking and medication; symptoms, constitution and monthly states. On start it posts two
 * requests through EventBus, one for the device record and one for the last saved health data. The
 * replies arrive in onResponse on the main thread and fill the screen, and each group is restored
 * only while its commit time is recent enough. Sex, birthday, height and weight go to the server
 * as soon as they are confirmed. Everything else is kept in list and string fields and sent as one
 * JSON payload when the activity is destroyed. Popup listeners and the tag and adapter delete
 * callbacks all edit those same fields, so what is shown and what is saved stay in step.
 */
package com.lornelio.qizhi.module.main.state.detail.fiveOrgans;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import co.lujun.androidtagview.TagView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.base.BaseBindingActivity;
import com.lornelio.qizhi.data.entity.Device;
import com.lornelio.qizhi.data.entity.HealthDataRequest;
import com.lornelio.qizhi.data.entity.HealthQuestionCheck;
import com.lornelio.qizhi.data.entity.HealthReportJiu;
import com.lornelio.qizhi.data.entity.HealthReportShiwu;
import com.lornelio.qizhi.databinding.ActivityHealthDataBinding;
import com.lornelio.qizhi.module.adapter.HealthInputAdapter;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.lornelio.qizhi.popup.AddHealthDataPopup;
import com.lornelio.qizhi.popup.DateSelectPopup;
import com.lornelio.qizhi.popup.HealthOptionsPopup;
import com.lornelio.qizhi.popup.OptionPickerPopup;
import com.lornelio.qizhi.popup.SexListPopup;
import com.lornelio.qizhi.util.TimeUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen for one device, which must arrive as the "device" intent extra because initialize reads
 * it straight away.
 */
public class HealthDataActivity extends BaseBindingActivity<ActivityHealthDataBinding> {

    /**
     * Device being edited. It is replaced by the server copy when GET_DEVICE_HEALTH_INFO returns,
     * and its token, id and imei key every request sent from here.
     */
    private Device mDevice;
    /**
     * Height and weight as plain number strings with no unit. They are set from the device record
     * or the input dialogs and combined into BMI when saving.
     */
    private String mHeight;
    private String mWeight;
    /**
     * Sleep hours held with one decimal, e.g. "7.5". This value is sent only in the saved health
     * data, never through updateDeviceInfo.
     */
    private String mSleepTime;
    /**
     * Selected medication, drink and food items. jius and yinshis are the lists shown by the two
     * adapters, and the select listeners swap these references for the popup's result lists.
     */
    List<HealthQuestionCheck> yaowus = new ArrayList<>();
    List<HealthQuestionCheck> jius = new ArrayList<>();
    List<HealthQuestionCheck> yinshis = new ArrayList<>();
    HealthInputAdapter mDrinkingAdapter;
    HealthInputAdapter mDietAdapter;
    /**
     * Tag texts for symptoms, sub-health and other states. Each list is kept index-aligned with
     * its TagView, so a cross click can remove the same position from both.
     */
    private List<String> mSymptomsList = new ArrayList<>();
    private List<String> mSubHealthList = new ArrayList<>();
    private List<String> mOtherStateList = new ArrayList<>();
    /**
     * When true, closing the screen also requests the device list again.
     */
    private boolean isFromState=false;

    @Override
    protected void initialize() {
        initStatusBarColor(getResources().getColor(R.color.color_FFF2F3F4));
        mViewBinding.topTitle.rlBaseTitle.setBackgroundResource(R.color.color_FFF2F3F4);
        setTitleName(R.string.health_data);
        // isFromState defaults to false when the extra is absent.
        isFromState = getIntent().getBooleanExtra("isFromState", false);
        mDevice = (Device) getIntent().getSerializableExtra("device");
        showBaseInfo();
        setOnClick();
        SimpleRequest bean = new SimpleRequest(AppClientCommand.GET_DEVICE_HEALTH_INFO);
        // The device id is sent with every "D" removed, e.g. "D1024" becomes "1024".
        bean.addParam("deviceId", mDevice.getIdStr().replace("D", ""));
        EventBus.getDefault().post(bean);
        HashMap<String,String> map = new HashMap<>();
        // Health data is fetched by device token, and the reply is handled in onResponse under
        // GET_HEALTH_DATA.
        map.put("deviceToken", mDevice.getToken());
        EventBus.getDefault().post(new SimpleRequest(AppClientCommand.GET_HEALTH_DATA,map));
        //饮酒情况
        mDrinkingAdapter = new HealthInputAdapter();
        mViewBinding.drinkingRecyclerView.setAdapter(mDrinkingAdapter);
        mDrinkingAdapter.addChildClickViewIds(R.id.ll_item_delete);
        // Deleting a row removes the item at that adapter position from jius, then re-sets the
        // list. The deleted drink is then left out of the save in setHealthData.
        mDrinkingAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            jius.remove(position);
            mDrinkingAdapter.setList(jius);
        });
        //今日饮食
        mDietAdapter = new HealthInputAdapter();
        mViewBinding.dietRecyclerView.setAdapter(mDietAdapter);
        mDietAdapter.addChildClickViewIds(R.id.ll_item_delete);
        // Same delete handling for the food list yinshis.
        mDietAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            yinshis.remove(position);
            mDietAdapter.setList(yinshis);
        });
        mViewBinding.symptomsTag.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {

            }

            @Override
            public void onTagLongClick(int position, String text) {

            }

            // Removes the tag and the list entry at the same index. The saved value is built from
            // the list, not from the TagView, so both must change together.
            @Override
            public void onTagCrossClick(int position) {
                mViewBinding.symptomsTag.removeTag(position);
                mSymptomsList.remove(position);
            }
        });
        mViewBinding.subHealthTag.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {

            }

            @Override
            public void onTagLongClick(int position, String text) {

            }

            // Keeps mSubHealthList aligned with its tags in the same way.
            @Override
            public void onTagCrossClick(int position) {
                mViewBinding.subHealthTag.removeTag(position);
                mSubHealthList.remove(position);
            }
        });
        mViewBinding.otherStateTag.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {

            }

            @Override
            public void onTagLongClick(int position, String text) {

            }

            // Keeps mOtherStateList aligned with its tags in the same way.
            @Override
            public void onTagCrossClick(int position) {
                mViewBinding.otherStateTag.removeTag(position);
                mOtherStateList.remove(position);
            }
        });
    }

    /**
     * Receives replies to the requests posted in initialize. ThreadMode.MAIN lets it update views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SimpleResponse response) {
        AppClientCommand command = response.getCommand();
        ResultStatus result = response.getResult();
        switch (command) {
            case GET_DEVICE_HEALTH_INFO:
                // The device branch only checks that a "device" key is present. A null parse keeps
                // the device that came with the intent.
                if (response.map.containsKey("device")) {
                    String data = response.map.get("device");
                    Device device = JSON.parseObject(data, Device.class);
                    if (device != null) {
                        mDevice = device;
                        showBaseInfo();
                    }
                }
                break;
            case GET_HEALTH_DATA:
                // Health data is shown only for a successful result.
                if (result.isSuccess()) {
                    String data = response.map.get("data");
                    showHealthData(data);
                    LogUtils.i(data);
                }
                break;
        }
    }

    /**
     * Restores the last saved record, each group within its own window measured from commitTime.
     * Drinks and food come back if committed today; smoking, medication and symptoms within the
     * last two hours; sub-health and other states within the current month. The constitution is
     * always shown.
     */
    private void showHealthData(String data) {
        // Empty data or a null parse leaves the screen as it is.
        if(TextUtils.isEmpty(data))return;
        HealthDataRequest healthDataRequest = JSONObject.parseObject(data, HealthDataRequest.class);
        if(healthDataRequest == null)return;
        Float shuimian = healthDataRequest.getShuimian();
        if(shuimian != null){
            // Sleep is formatted with Locale.US and one decimal, e.g. 8 becomes "8.0". The dot
            // separator then parses back with Float.valueOf when saving.
            mSleepTime = String.format(Locale.US, "%.1f", shuimian);
            mViewBinding.tvSleepTime.setText(mSleepTime + " " + getString(R.string.hour));
        }
        //饮酒情况  今日饮食
        long commitTime = healthDataRequest.getCommitTime();
        if (TimeUtils.isToday(commitTime)) {
            // jius is cleared before refilling, so a second reply replaces the rows instead of
            // adding to them.
            jius.clear();
            for (HealthReportJiu healthReportJiu : healthDataRequest.getJius()) {
                HealthQuestionCheck questionCheck = new HealthQuestionCheck(true, healthReportJiu.getName(), 0);
                // Amounts arrive with a "g" suffix, which is stripped here, e.g. "150g" becomes
                // "150"; setHealthData appends it again.
                questionCheck.setNumber(healthReportJiu.getAmount().replace("g",""));
                jius.add(questionCheck);
            }
            mDrinkingAdapter.setList(jius);
            yinshis.clear();
            for (HealthReportShiwu healthReportShiwu : healthDataRequest.getFoods()) {
                HealthQuestionCheck questionCheck = new HealthQuestionCheck(true, healthReportShiwu.getName(), 0);
                questionCheck.setNumber(healthReportShiwu.getAmount().replace("g",""));
                yinshis.add(questionCheck);
            }
            mDietAdapter.setList(yinshis);
        }
        //两个小时内
        if (System.currentTimeMillis() - commitTime < 2 * 60 * 60 * 1000) {
            mViewBinding.etSmokingNum.setText(healthDataRequest.getYan());
            if (!TextUtils.isEmpty(healthDataRequest.getYaowu())) {
                yaowus.clear();
                // Medication is stored as titles joined by "|", e.g. "A|B" gives two checked items
                // and two tags.
                List<String> yaowu = Arrays.asList(healthDataRequest.getYaowu().split("\\|"));
                for (String title : yaowu) {
                    HealthQuestionCheck questionCheck = new HealthQuestionCheck(true, title, 0);
                    yaowus.add(questionCheck);
                }
                mViewBinding.medicationTag.setTags(yaowu);
            }
            if (!TextUtils.isEmpty(healthDataRequest.getGanshou())) {
                // Symptoms are replaced only when the saved text is non-empty; an empty value
                // keeps whatever is already shown.
                mSymptomsList.clear();
                mSymptomsList.addAll(Arrays.asList(healthDataRequest.getGanshou().split("\\|")));
                mViewBinding.symptomsTag.setTags(mSymptomsList);
            }
        }
        mViewBinding.tvConstitution.setText(healthDataRequest.getTizhi());
        //本月内
        if (commitTime >= TimeUtil.getBeginDayOfMonth() && commitTime <= TimeUtil.getEndDayOfMonth()) {
            if (!TextUtils.isEmpty(healthDataRequest.getYajiankang())) {
                mSubHealthList.clear();
                mSubHealthList.addAll(Arrays.asList(healthDataRequest.getYajiankang().split("\\|")));
                mViewBinding.subHealthTag.setTags(mSubHealthList);
            }
            if (!TextUtils.isEmpty(healthDataRequest.getTijian())) {
                mOtherStateList.clear();
                mOtherStateList.addAll(Arrays.asList(healthDataRequest.getTijian().split("\\|")));
                mViewBinding.otherStateTag.setTags(mOtherStateList);
            }
        }
    }

    /**
     * Fills the basic info from mDevice and copies height and weight into mHeight and mWeight, so
     * BMI can be computed even if the user never edits them.
     */
    private void showBaseInfo() {
        if (!TextUtils.isEmpty(mDevice.getSex()))
            mViewBinding.tvSex.setText(mDevice.getSex().equals("1") ? R.string.man : R.string.woman);
        if (!TextUtils.isEmpty(mDevice.getBirthday()))
            mViewBinding.tvBirthday.setText(mDevice.getBirthday());
        // A missing or zero height leaves mHeight unchanged, which can leave it empty and skip BMI
        // when saving.
        if (mDevice.getHeight() != null && mDevice.getHeight() > 0.0) {
            // Height is rounded to a whole number, e.g. 172.6 becomes "173" in both the field and
            // the label.
            mHeight = String.valueOf(Math.round(mDevice.getHeight().doubleValue()));
            mViewBinding.tvHeight.setText(Math.round(mDevice.getHeight().doubleValue()) + " cm");
        }
        if (mDevice.getWeight() != null && mDevice.getWeight() > 0.0) {
            mWeight = String.valueOf(Math.round(mDevice.getWeight().doubleValue()));
            mViewBinding.tvWeight.setText(Math.round(mDevice.getWeight().doubleValue()) + " kg");
        }
        // The update label uses the current time, not the record's commit time.
        String format = String.format(getString(R.string.health_data_update), TimeUtil.formatFiveOrgansString(System.currentTimeMillis()));
        mViewBinding.tvHealthDataUpdate.setText(format);
    }

    /**
     * Wires each row to its dialog. The two section headers toggle their content and swap the
     * arrow icon to match.
     */
    private void setOnClick() {
        mViewBinding.llSex.setOnClickListener(v -> {
            showSexDialog();
        });
        mViewBinding.llBirthday.setOnClickListener(v -> {
            showBirthdayDialog();
        });
        mViewBinding.llHeight.setOnClickListener(v -> {
            showHeightDialog();
        });
        mViewBinding.llWeight.setOnClickListener(v -> {
            showWeightDialog();
        });
        mViewBinding.llSleepTime.setOnClickListener(v -> {
            showSleepTimeDialog();
        });
        mViewBinding.llTodayData.setOnClickListener(v -> {
            if (mViewBinding.llTodayContent.getVisibility() == View.VISIBLE) {
                mViewBinding.imgTodayDataArrow.setImageResource(R.drawable.ic_right_arrow);
                mViewBinding.llTodayContent.setVisibility(View.GONE);
            } else {
                mViewBinding.imgTodayDataArrow.setImageResource(R.drawable.ic_bottom_arrow);
                mViewBinding.llTodayContent.setVisibility(View.VISIBLE);
            }
        });
        mViewBinding.llDrinking.setOnClickListener(v -> {
            // The popup is given the current jius and a type key, and the selection comes back
            // through DrinkingSelectListener.
            HealthOptionsPopup popup = new HealthOptionsPopup(this, "liquor", jius);
            popup.setOnSelectClickListener(new DrinkingSelectListener(this));
            new XPopup.Builder(this)
                    .moveUpToKeyboard(false)
                    .enableDrag(false)
                    .asCustom(popup)
                    .show();
        });
        mViewBinding.llDiet.setOnClickListener(v -> {
            HealthOptionsPopup popup = new HealthOptionsPopup(this, "food", yinshis);
            popup.setOnSelectClickListener(new DietSelectListener(this));
            new XPopup.Builder(this)
                    .moveUpToKeyboard(false)
                    .enableDrag(false)
                    .asCustom(popup)
                    .show();
        });
        mViewBinding.llMedication.setOnClickListener(v -> {
            // Medication uses the "MEDICATION" key and its own listener, which also redraws the
            // medication tags.
            HealthOptionsPopup popup = new HealthOptionsPopup(this, "MEDICATION", yaowus);
            popup.setOnSelectClickListener(new MedicationSelectListener(this));
            new XPopup.Builder(this)
                    .moveUpToKeyboard(false)
                    .enableDrag(false)
                    .asCustom(popup)
                    .show();
        });
        mViewBinding.llSymptoms.setOnClickListener(v -> {
            showSymptomsDialog();
        });
        mViewBinding.llConstitution.setOnClickListener(v -> {
            tizhiSelect();
        });
        mViewBinding.llSubHealth.setOnClickListener(v -> {
            showSubHealthDialog();
        });
        mViewBinding.llOtherState.setOnClickListener(v -> {
            showOtherStateDialog();
        });
        mViewBinding.llOtherData.setOnClickListener(v -> {
            if (mViewBinding.llOtherContent.getVisibility() == View.VISIBLE) {
                mViewBinding.imgOtherDataArrow.setImageResource(R.drawable.ic_right_arrow);
                mViewBinding.llOtherContent.setVisibility(View.GONE);
            } else {
                mViewBinding.imgOtherDataArrow.setImageResource(R.drawable.ic_bottom_arrow);
                mViewBinding.llOtherContent.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Returns true if any item's title equals the given title exactly. An empty list gives false.
     */
    private boolean checkIsExist(String title, List<HealthQuestionCheck> list) {
        boolean isExist = false;
        for (HealthQuestionCheck healthQuestion : list) {
            if (healthQuestion.getTitle().equals(title)) {
                isExist = true;
                break;
            }
        }
        return isExist;
    }

    private void showSexDialog() {
        SexListPopup.SexListPopupClickListener clickListener = new SexListPopup.SexListPopupClickListener() {
            @Override
            public void onConfirm(int sex, String text) {
                if (sex != -1) {
                    mViewBinding.tvSex.setText(text);
                    updateDeviceInfo("sex", String.valueOf(sex));
                }
            }
        };
        // Options are listed woman first, then man, and the current label is passed in. A
        // confirmed choice other than -1 updates the label and is sent at once as the "sex" value.
        SexListPopup popup = new SexListPopup(this, new String[]{getString(R.string.woman), getString(R.string.man)}, mViewBinding.tvSex.getText().toString(), clickListener);
        new XPopup.Builder(mActivity)
                .hasShadowBg(true)
                .hasBlurBg(false)
                .popupPosition(PopupPosition.Bottom)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .asCustom(popup)
                .show();

    }

    private void showBirthdayDialog() {
        DateSelectPopup.DateSelectPopupClickListener clickListener = birthday -> {
            // A birthday is accepted only when it parses to a time before the start of today.
            // Today or a later date shows a hint instead.
            if (TimeUtil.parseLong(birthday) < TimeUtil.getDayBegin()) {
                mViewBinding.tvBirthday.setText(birthday);
                updateDeviceInfo("birthday", birthday);
            } else {
                ToastUtils.showShort(getString(R.string.birthday_hint));
            }

        };
        DateSelectPopup popup = new DateSelectPopup(this, mViewBinding.tvBirthday.getText().toString(), clickListener);
        new XPopup.Builder(mActivity)
                .hasShadowBg(true)
                .hasBlurBg(false)
                .popupPosition(PopupPosition.Bottom)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .autoFocusEditText(false)
                .asCustom(popup)
                .show();
    }

    private void showHeightDialog() {
        // Height input is digits only and at most three characters, so values run up to 999 with
        // no decimals. An empty confirm is ignored.
        EditText etInput = (EditText) new XPopup.Builder(this)
                .hasStatusBarShadow(false)
                .isDestroyOnDismiss(true)
                .autoOpenSoftInput(true)
                .isDarkTheme(false)
                .isViewMode(true)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asInputConfirm(getString(R.string.set_height), null, null, getString(R.string.set_height_hint), new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String text) {
                        if (TextUtils.isEmpty(text)) return;
                        // mHeight takes the typed text unchanged, so the next BMI uses this value.
                        mHeight = text;
                        mViewBinding.tvHeight.setText(mHeight + " cm");
                        updateDeviceInfo("height", mHeight);
                    }
                }, null, R.layout.popup_input_info)
                .show()
                .findViewById(R.id.et_input);
        // The input type and length filter are applied to the popup's EditText after show(), found
        // by R.id.et_input in R.layout.popup_input_info.
        etInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
    }

    private void showWeightDialog() {
        // Weight uses the same three-digit, digits-only input, and is sent at once under "weight".
        EditText etInput = (EditText) new XPopup.Builder(this)
                .hasStatusBarShadow(false)
                .isDestroyOnDismiss(true)
                .autoOpenSoftInput(true)
                .isDarkTheme(false)
                .isViewMode(true)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asInputConfirm(getString(R.string.set_weight), null, null, getString(R.string.set_weight_hint), new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String text) {
                        if (TextUtils.isEmpty(text))
                            return;
                        mWeight = text;
                        mViewBinding.tvWeight.setText(mWeight + " kg");
                        updateDeviceInfo("weight", mWeight);
                    }
                }, null, R.layout.popup_input_info)
                .show()
                .findViewById(R.id.et_input);
        etInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
    }

    private void showSleepTimeDialog() {
        // Sleep hours allow a decimal. The watcher below limits the input, and the value is kept
        // only in mSleepTime for the later save.
        EditText etInput = (EditText) new XPopup.Builder(this)
                .hasStatusBarShadow(false)
                .isDestroyOnDismiss(true)
                .autoOpenSoftInput(true)
                .isDarkTheme(false)
                .isViewMode(true)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asInputConfirm(getString(R.string.set_sleep), null, null, getString(R.string.set_sleep_hint), new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String text) {
                        // A lone "." is rejected because Float.valueOf cannot parse it. "7."
                        // parses as 7 and is stored as "7.0".
                        if (TextUtils.isEmpty(text) || text.equals(".")) return;
                        mSleepTime = String.format(Locale.US, "%.1f", Float.valueOf(text));
                        mViewBinding.tvSleepTime.setText(mSleepTime + " " + getString(R.string.hour));
                    }
                }, null, R.layout.popup_input_info).show()
                .findViewById(R.id.et_input);
        etInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etInput.addTextChangedListener(new TextWatcher() {
            boolean deleteLastChar = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Decides whether the new text is too long before afterTextChanged runs. With a
                // dot, two digits after it are too many: "7.55" has length 4 and dot index 1, and
                // 4 - 1 = 3, so the last char goes. Without a dot, three digits are too many, so
                // "123" becomes "12".
                if (s.toString().contains(".")) {
                    //小数点后最多一位
                    deleteLastChar = s.length() - s.toString().lastIndexOf(".") >= 3;
                } else {
                    //总共最多两位
                    deleteLastChar = s.length() >= 3;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cuts the last character and moves the cursor to the end. setText runs the
                // watcher again on the shorter text, which then passes.
                if (deleteLastChar) {
                    etInput.setText(s.toString().substring(0, s.toString().length() - 1));
                    etInput.setSelection(etInput.getText().toString().length());
                }
                // A leading dot gets a zero in front, e.g. ".5" becomes "0.5".
                if (s.toString().startsWith(".")) {
                    etInput.setText("0" + s);
                    etInput.setSelection(etInput.getText().toString().length());
                }
            }
        });
    }

    /**
     * The popup is given the current symptom list. On confirm the field is replaced by the
     * returned list and the tags are redrawn from it.
     */
    private void showSymptomsDialog() {
        AddHealthDataPopup.PopupClickListener clickListener = new AddHealthDataPopup.PopupClickListener() {
            @Override
            public void onConfirm(List<String> list) {
                mSymptomsList = list;
                mViewBinding.symptomsTag.setTags(mSymptomsList);
            }
        };
        AddHealthDataPopup popup = new AddHealthDataPopup(this, getString(R.string.add_symptoms), mSymptomsList, clickListener);
        new XPopup.Builder(this)
                .hasShadowBg(true)
                .hasBlurBg(false)
                .popupAnimation(PopupAnimation.NoAnimation)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .autoFocusEditText(false)
                .asCustom(popup)
                .show();
    }

    private void tizhiSelect() {
        // Picks one constitution from R.array.tizhi. Only the label changes, and setHealthData
        // reads it back from the TextView.
        OptionPickerPopup.OptionPickerClick optionPickerClick = content -> mViewBinding.tvConstitution.setText(content);
        OptionPickerPopup optionPickerPopup = new OptionPickerPopup(this, getResources().getStringArray(R.array.tizhi), mViewBinding.tvConstitution.getText().toString(), optionPickerClick);
        new XPopup.Builder(mActivity)
                .hasShadowBg(true)
                .hasBlurBg(false)
                .popupPosition(PopupPosition.Bottom)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .autoFocusEditText(false)
                .enableDrag(false)
                .asCustom(optionPickerPopup)
                .show();
    }

    private void showSubHealthDialog() {
        AddHealthDataPopup.PopupClickListener clickListener = new AddHealthDataPopup.PopupClickListener() {
            @Override
            public void onConfirm(List<String> list) {
                mSubHealthList = list;
                mViewBinding.subHealthTag.setTags(mSubHealthList);
            }
        };
        AddHealthDataPopup popup = new AddHealthDataPopup(this, getString(R.string.add_sub_health), mSubHealthList, clickListener);
        new XPopup.Builder(this)
                .hasShadowBg(true)
                .hasBlurBg(false)
                .popupAnimation(PopupAnimation.NoAnimation)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .autoFocusEditText(false)
                .asCustom(popup)
                .show();
    }

    private void showOtherStateDialog() {
        AddHealthDataPopup.PopupClickListener clickListener = new AddHealthDataPopup.PopupClickListener() {
            @Override
            public void onConfirm(List<String> list) {
                mOtherStateList = list;
                mViewBinding.otherStateTag.setTags(mOtherStateList);
            }
        };
        AddHealthDataPopup popup = new AddHealthDataPopup(this, getString(R.string.add_other_symptoms), mOtherStateList, clickListener);
        new XPopup.Builder(this)
                .hasShadowBg(true)
                .hasBlurBg(false)
                .popupAnimation(PopupAnimation.NoAnimation)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .autoFocusEditText(false)
                .asCustom(popup)
                .show();
    }

    /**
     * Sends one basic field right away as SAVE_DEVICE_INFO, keyed by the device's imei, e.g. key
     * "height" with value "175".
     */
    private void updateDeviceInfo(String key, String value) {
        SimpleRequest simpleRequest = new SimpleRequest(AppClientCommand.SAVE_DEVICE_INFO);
        simpleRequest.addParam("imei", mDevice.getImei());
        simpleRequest.addParam(key, value);
        EventBus.getDefault().post(simpleRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setHealthData();
        if(isFromState){
            EventBus.getDefault().post(new SimpleRequest(AppClientCommand.DEVICE_LIST, null));
        }
    }

    /**
     * Builds a fresh HealthDataRequest from the fields and labels and leaves out any value that is
     * empty or still shows a placeholder. It posts the result as SET_HEALTH_DATA with the JSON
     * under "indexInfo".
     */
    private void setHealthData() {
        if (mDevice == null) return;
        HealthDataRequest healthDataRequest = new HealthDataRequest();
        if (!TextUtils.isEmpty(mDevice.getToken()))
            healthDataRequest.setUid(mDevice.getToken());
        // Here the device id is sent in its raw form, with any "D" kept.
        if (!TextUtils.isEmpty(mDevice.getIdStr()))
            healthDataRequest.setDeviceId(mDevice.getIdStr());
        //基础信息
        String birthday = mViewBinding.tvBirthday.getText().toString();
        if(!TextUtils.isEmpty(birthday) && !birthday.equals(
                getString(R.string.default_value) )){
            healthDataRequest.setBirthday(birthday);
            try {
                // Age is derived from the birthday label. A parse failure is logged and leaves age
                // unset, while the birthday is still sent.
                healthDataRequest.setAge(String.valueOf(TimeUtil.getAge(TimeUtil.parse(mViewBinding.tvBirthday.getText().toString()))));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String sex = mViewBinding.tvSex.getText().toString();
        if(!TextUtils.isEmpty(sex) && !sex.equals(getString(R.string.default_value)))
            healthDataRequest.setGender(mViewBinding.tvSex.getText().toString());
        if (!TextUtils.isEmpty(mHeight) && !TextUtils.isEmpty(mWeight)) {
            // BMI is weight in kg divided by height in metres squared, e.g. 70 and 175 give 70 /
            // (1.75 * 1.75) = 22.86.
            float index = Float.parseFloat(mWeight) / ((Float.parseFloat(mHeight) /100) * (Float.parseFloat(mHeight) /100));
            healthDataRequest.setBmi(index);
        }
        // Exercise is always set to 1. The commit time is set to now, and showHealthData's time
        // windows compare against it on the next load.
        healthDataRequest.setYundong(1);
        healthDataRequest.setCommitTime(System.currentTimeMillis());
        //用药情况
        String yaowu = getResult(yaowus);
        if (!TextUtils.isEmpty(yaowu))
            healthDataRequest.setYaowu(yaowu);
        String number = mViewBinding.etSmokingNum.getText().toString();
        // Smoking count is sent as the typed text when it is not empty.
        if (!TextUtils.isEmpty(number))
            healthDataRequest.setYan(number);
        //健康信息
        if (!TextUtils.isEmpty(getListResult(mSymptomsList)))
            healthDataRequest.setGanshou(getListResult(mSymptomsList));
        if (!TextUtils.isEmpty(getListResult(mSubHealthList)))
            healthDataRequest.setYajiankang(getListResult(mSubHealthList));
        if (!TextUtils.isEmpty(getListResult(mOtherStateList)))
            healthDataRequest.setTijian(getListResult(mOtherStateList));
        //其他数据
        String tizhi = mViewBinding.tvConstitution.getText().toString();
        // The constitution is sent unless the label still shows the please-choose placeholder.
        if(!tizhi.equals(getString(R.string.please_choose)))
            healthDataRequest.setTizhi(mViewBinding.tvConstitution.getText().toString());
        if(!TextUtils.isEmpty(mSleepTime))
            healthDataRequest.setShuimian(Float.valueOf(mSleepTime));
        //饮酒情况
        List<HealthReportJiu> jiuList = new ArrayList<>();
        for (HealthQuestionCheck questionCheck : jius) {
            // Only drinks with an amount are sent, with "g" appended, e.g. "150" becomes "150g".
            if (!TextUtils.isEmpty(questionCheck.getNumber()))
                jiuList.add(new HealthReportJiu(questionCheck.getTitle(), questionCheck.getNumber() + "g"));
        }
        healthDataRequest.setJius(jiuList);
        //今日饮食
        List<HealthReportShiwu> shiwuList = new ArrayList<>();
        for (HealthQuestionCheck questionCheck : yinshis) {
            if (!TextUtils.isEmpty(questionCheck.getNumber()))
                shiwuList.add(new HealthReportShiwu(questionCheck.getTitle(), questionCheck.getNumber() + "g"));
        }
        healthDataRequest.setFoods(shiwuList);

        String json = JSONObject.toJSONString(healthDataRequest);
        LogUtils.i("indexInfo", json);
        SimpleRequest bean = new SimpleRequest(AppClientCommand.SET_HEALTH_DATA);
        // The same token identifies the device here and in the GET_HEALTH_DATA request.
        bean.addParam("deviceToken", mDevice.getToken());
        bean.addParam("indexInfo", json);
        EventBus.getDefault().post(bean);
    }

    /**
     * Joins titles with "|" by prefixing each one and then dropping the first character, e.g. [A,
     * B] gives "|A|B" and then "A|B". An empty list gives "".
     */
    private String getResult(List<HealthQuestionCheck> list) {
        String yaowu = "";
        for (HealthQuestionCheck healthQuestion : list) {
            yaowu += "|" + healthQuestion.getTitle();
        }
        if (yaowu.length() > 1) {
            yaowu = yaowu.substring(1);
        }
        return yaowu;
    }

    /**
     * Same joining as getResult, but for plain strings.
     */
    private String getListResult(List<String> list) {
        String yaowu = "";
        for (String title : list) {
            yaowu += "|" + title;
        }
        if (yaowu.length() > 1)
            yaowu = yaowu.substring(1);
        return yaowu;
    }

    /**
     * 饮酒
     */
    static class DrinkingSelectListener implements HealthOptionsPopup.OnSelectClickListener {
        /**
         * Activity whose jius and drinking adapter this listener updates.
         */
        final HealthDataActivity activity;

        DrinkingSelectListener(HealthDataActivity activity) {
            this.activity = activity;
        }

        @Override
        public void OnSelectClick(List<HealthQuestionCheck> selectItems) {
            // Copies the old list before the swap so amounts already typed carry over by title. If
            // "beer" had 200 and is still picked, the new item gets 200; newly picked items keep
            // their own number.
            List<HealthQuestionCheck> cacheDrinkingList = new ArrayList<>(activity.jius);
            activity.jius = selectItems;

            for (HealthQuestionCheck healthQuestionCheck : activity.jius) {
                for (HealthQuestionCheck healthQuestionCheck1 : cacheDrinkingList) {
                    if (healthQuestionCheck1.getTitle().equals(healthQuestionCheck.getTitle())) {
                        healthQuestionCheck.setNumber(healthQuestionCheck1.getNumber());
                    }
                }
            }

            // The adapter then shows the new list object, which is now also jius.
            activity.mDrinkingAdapter.setList(activity.jius);
        }
    }

    /**
     * Same merge as DrinkingSelectListener, applied to the food list yinshis and the diet adapter.
     */
    static class DietSelectListener implements HealthOptionsPopup.OnSelectClickListener{
        final HealthDataActivity activity;

        DietSelectListener(HealthDataActivity activity) {
            this.activity = activity;
        }

        @Override
        public void OnSelectClick(List<HealthQuestionCheck> selectItems) {
            List<HealthQuestionCheck> cacheDietList = new ArrayList<>(activity.yinshis);
            activity.yinshis = selectItems;

            for (HealthQuestionCheck healthQuestionCheck : activity.yinshis) {
                for (HealthQuestionCheck healthQuestionCheck1 : cacheDietList) {
                    if (healthQuestionCheck1.getTitle().equals(healthQuestionCheck.getTitle())) {
                        healthQuestionCheck.setNumber(healthQuestionCheck1.getNumber());
                    }
                }
            }

            activity.mDietAdapter.setList(activity.yinshis);
        }
    }

    /**
     * Replaces yaowus with the picked items and shows their titles as medication tags. A null
     * result skips the tag update.
     */
    static class MedicationSelectListener implements HealthOptionsPopup.OnSelectClickListener {
        final HealthDataActivity activity;

        MedicationSelectListener(HealthDataActivity activity) {
            this.activity = activity;
        }

        @Override
        public void OnSelectClick(final List<HealthQuestionCheck> selectItems) {
            activity.yaowus = selectItems;
            if (selectItems != null) {
                List<String> tags = new ArrayList<>();
                for (HealthQuestionCheck healthQuestionCheck : selectItems) {
                    tags.add(healthQuestionCheck.getTitle());
                }
                activity.mViewBinding.medicationTag.setTags(tags);

                activity.mViewBinding.medicationTag.setOnTagClickListener(new MedicationTagClickListener(this,selectItems));
            }
        }
    }
}
