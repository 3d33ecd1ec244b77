/*
 * Lets the user view and edit a device wearer's health profile and daily health indicators, then
 * sends them back through the app's EventBus request channel. On start it shows the wearer's basic
 * fields from the Device passed in the intent and posts a GET_HEALTH_DATA request; the MAIN-thread
 * subscriber then parses the JSON reply into the in-memory lists and tag views. Each dialog edits
 * one of these fields or lists. Sex, birthday, height and weight are saved at once through
 * SAVE_DEVICE_INFO. Everything else is held in fields until onDestroy gathers the whole screen
 * into one SET_HEALTH_DATA request.
 */
package com.lornelio.qizhi.activity.health.fiveOrgans;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.util.ConvertUtils;

import co.lujun.androidtagview.TagView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.activity.base.BaseBindingActivity;
import com.lornelio.qizhi.adapter.HealthInputAdapter;
import com.lornelio.qizhi.data.entity.Device;
import com.lornelio.qizhi.data.entity.HealthDataRequest;
import com.lornelio.qizhi.data.entity.HealthQuestionCheck;
import com.lornelio.qizhi.data.entity.HealthReportJiu;
import com.lornelio.qizhi.data.entity.HealthReportShiwu;
import com.lornelio.qizhi.databinding.ActivityHealthDataBinding;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.lornelio.qizhi.popup.AddHealthDataPopup;
import com.lornelio.qizhi.popup.DateSelectPopup;
import com.lornelio.qizhi.popup.SexListPopup;
import com.lornelio.qizhi.util.TimeUtil;
import com.lornelio.qizhi.widget.HealthQuestionOptionsPopup;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HealthDataActivity extends BaseBindingActivity<ActivityHealthDataBinding> {

    /**
     * Height and weight as whole-number strings, filled from the Device or from the input dialogs;
     * setHealthData needs both to be non-empty before it computes BMI.
     */
    private String mHeight;
    private String mWeight;
    /**
     * Sleep hours formatted with one decimal by String.format in the default locale, so the
     * separator may be a comma; setHealthData turns it back into a dot before parsing.
     */
    private String mSleepTime;
    /**
     * Set by any immediate device-info save, so that onDestroy knows to request a fresh device
     * list.
     */
    private boolean isEdited = false;

    /**
     * Selected medication, liquor and food entries; the liquor and food entries carry a per-item
     * gram amount in their number field. The select listeners replace these references with new
     * lists, so never keep an old reference to them.
     */
    List<HealthQuestionCheck> yaowus = new ArrayList<>();
    List<HealthQuestionCheck> jius = new ArrayList<>();
    List<HealthQuestionCheck> yinshis = new ArrayList<>();

    /**
     * Show and delete the liquor and food rows; each is reset from jius or yinshis after every
     * change so rows and list positions stay aligned.
     */
    HealthInputAdapter mDrinkingAdapter;
    HealthInputAdapter mDietAdapter;

    /**
     * Plain-text items behind the symptoms, sub-health and other-state tag views; a tag's position
     * is its index in the matching list, and the cross-click handlers depend on that.
     */
    private List<String> mSymptomsList = new ArrayList<>();
    private List<String> mSubHealthList = new ArrayList<>();
    private List<String> mOtherStateList = new ArrayList<>();
    /**
     * Read from the "device" intent extra; its token and IMEI key every request this screen sends.
     */
    private Device mDevice;

    /**
     * Reads the device, fills the basic fields and wires the clicks before asking the server for
     * saved health data; showBaseInfo, the GET_HEALTH_DATA request and updateDeviceInfo all
     * dereference mDevice.
     */
    @Override
    protected void initialize() {
        initStatusBarColor(getResources().getColor(R.color.color_FFF2F3F4));
        mViewBinding.topTitle.rlBaseTitle.setBackgroundResource(R.color.color_FFF2F3F4);
        setTitleName(R.string.health_data);
        mDevice = (Device) getIntent().getSerializableExtra("device");
        showBaseInfo();
        setOnClick();
        // The request carries only the device token; the reply is handled by onResponse, which
        // hands the "data" string to showHealthData.
        Map<String, String> map = new HashMap<>();
        map.put("deviceToken", mDevice.getToken());
        EventBus.getDefault().post(new SimpleRequest(AppClientCommand.GET_HEALTH_DATA, map));

        mDrinkingAdapter = new HealthInputAdapter();
        mViewBinding.drinkingRecyclerView.setAdapter(mDrinkingAdapter);
        // Only the row's delete view is registered, so the child-click callback below fires for
        // deletion alone.
        mDrinkingAdapter.addChildClickViewIds(R.id.ll_item_delete);
        mDrinkingAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            // Removes the entry at the clicked row's position and then re-sets the adapter, so
            // that later positions match jius again.
            jius.remove(position);
            mDrinkingAdapter.setList(jius);
        });

        mDietAdapter = new HealthInputAdapter();
        mViewBinding.dietRecyclerView.setAdapter(mDietAdapter);
        mDietAdapter.addChildClickViewIds(R.id.ll_item_delete);
        mDietAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            yinshis.remove(position);
            mDietAdapter.setList(yinshis);
        });


        // Only the cross (delete) action does anything. It removes the same index from the tag
        // view and from the backing list so that the two stay in step. The same pattern is used
        // for sub-health and other-state below.
        mViewBinding.symptomsTag.setOnTagClickListener(new TagView.OnTagClickListener() {

            @Override
            public void onTagClick(int position, String tagText) {

            }

            @Override
            public void onTagLongClick(int position, String tagText) {
            }

            @Override
            public void onTagCrossClick(int position) {
                mViewBinding.symptomsTag.removeTag(position);
                mSymptomsList.remove(position);
            }
        });
        mViewBinding.subHealthTag.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagCrossClick(int position) {
                mViewBinding.subHealthTag.removeTag(position);
                mSubHealthList.remove(position);
            }

            @Override
            public void onTagClick(int position, String tagText) {

            }

            @Override
            public void onTagLongClick(int position, String tagText) {
            }
        });
        mViewBinding.otherStateTag.setOnTagClickListener(new TagView.OnTagClickListener() {

            @Override
            public void onTagClick(int position, String tagText) {
            }

            @Override
            public void onTagLongClick(int position, String tagText) {
            }

            @Override
            public void onTagCrossClick(int position) {
                mViewBinding.otherStateTag.removeTag(position);
                mOtherStateList.remove(position);
            }
        });
    }


    /**
     * Only GET_HEALTH_DATA replies are acted on; a failed result or any other command is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SimpleResponse response) {
        AppClientCommand command = response.getCommand();
        ResultStatus result = response.getResult();

        switch (command) {
            case GET_HEALTH_DATA:
                if (result.isSuccess()) {
                    // The payload arrives as a JSON string under "data" in the response map, in
                    // the same shape that setHealthData serialises.
                    String show = response.map.get("data");
                    showHealthData(show);
                    LogUtils.i(show);
                }
                break;
        }
    }

    /**
     * Restores saved data, but each group only when the record is recent enough. Sleep and
     * constitution are always shown. Drinks and foods are shown only when commitTime is today.
     * Smoking, medication and symptoms are shown only within 7,200,000 ms (two hours) of
     * commitTime. Sub-health and other-state are shown only when commitTime falls within
     * TimeUtil's bounds for the current month.
     */
    private void showHealthData(String indexInfo) {
        if (TextUtils.isEmpty(indexInfo)) return;
        // An empty input is rejected before this point; a null parse result stops here too,
        // leaving every field as showBaseInfo left it.
        HealthDataRequest healthDataRequest = JSONObject.parseObject(indexInfo, HealthDataRequest.class);
        if (healthDataRequest == null) return;
        Float shuimian = healthDataRequest.getShuimian();
        if (shuimian != null) {
            // For example, 7.25f becomes "7.3", or "7,3" in a comma-decimal locale, which is why
            // setHealthData replaces the comma later.
            mSleepTime = String.format("%.1f", shuimian);
            mViewBinding.tvSleepTime.setText(mSleepTime + " " + getString(R.string.hour));
        }
        // commitTime is the moment setHealthData stamped on the last save, and each time window
        // below is measured from it.
        long commitTime = healthDataRequest.getCommitTime();
        if (TimeUtils.isToday(commitTime)) {
            jius.clear();
            for (HealthReportJiu healthReportJiu : healthDataRequest.getJius()) {
                HealthQuestionCheck healthQuestionCheck = new HealthQuestionCheck(true, healthReportJiu.getName(), 0);
                // Amounts are stored with a "g" suffix and edited without it, so "250g" becomes
                // "250" here; setHealthData appends the "g" again when saving.
                healthQuestionCheck.setNumber(healthReportJiu.getAmount().replace("g", ""));
                jius.add(healthQuestionCheck);
            }
            mDrinkingAdapter.setList(jius);

            yinshis.clear();
            for (HealthReportShiwu healthReportShiwu : healthDataRequest.getFoods()) {
                HealthQuestionCheck healthQuestionCheck = new HealthQuestionCheck(true, healthReportShiwu.getName(), 0);
                healthQuestionCheck.setNumber(healthReportShiwu.getAmount().replace("g", ""));
                yinshis.add(healthQuestionCheck);
            }
            mDietAdapter.setList(yinshis);
        }

        // 吸烟、服药情况和身体状态指标只展示最近两小时内的数据
        if (System.currentTimeMillis() - commitTime < 2 * 60 * 60 * 1000) {
            // Medication, symptoms, sub-health and other-state values are "|"-joined strings,
            // which the splits below turn back into lists. getResult and getListResult produce the
            // same format.
            mViewBinding.etSmokingNum.setText(healthDataRequest.getYan());

            // Medication goes into both yaowus, as checked options for the picker, and the tag
            // view; the tag list itself is not kept in a field.
            if (!TextUtils.isEmpty(healthDataRequest.getYaowu())) {
                yaowus.clear();
                List<String> yaowuLists = Arrays.asList(healthDataRequest.getYaowu().split("\\|"));
                for (String yaowu : yaowuLists) {
                    HealthQuestionCheck healthQuestionCheck = new HealthQuestionCheck(true, yaowu, 0);
                    yaowus.add(healthQuestionCheck);
                }
                mViewBinding.medicationTag.setTags(yaowuLists);
            }

            if (!TextUtils.isEmpty(healthDataRequest.getGanshou())) {
                mSymptomsList.clear();
                mSymptomsList.addAll(Arrays.asList(healthDataRequest.getGanshou().split("\\|")));
                mViewBinding.symptomsTag.setTags(mSymptomsList);
            }
        }

        // Constitution is restored whatever the record's age.
        mViewBinding.tvConstitution.setText(healthDataRequest.getTizhi());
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
     * Fills the basic fields from the Device without sending anything. Sex "1" shows as man and
     * any other non-empty value as woman. Height and weight are shown only when positive and are
     * rounded, so 172.6 displays as "173 cm" and mHeight becomes "173".
     */
    private void showBaseInfo() {
        if (!TextUtils.isEmpty(mDevice.getSex())) {
            mViewBinding.tvSex.setText(mDevice.getSex().equals("1") ? R.string.man : R.string.woman);
        }
        if (!TextUtils.isEmpty(mDevice.getBirthday())) {
            mViewBinding.tvBirthday.setText(mDevice.getBirthday());
        }
        if (mDevice.getHeight() != null && mDevice.getHeight() > 0) {
            mHeight = String.valueOf(Math.round(mDevice.getHeight()));
            mViewBinding.tvHeight.setText(Math.round(mDevice.getHeight()) + " cm");
        }
        if (mDevice.getWeight() != null && mDevice.getWeight() > 0) {
            mWeight = String.valueOf(Math.round(mDevice.getWeight()));
            mViewBinding.tvWeight.setText(Math.round(mDevice.getWeight()) + " kg");
        }
        // The "updated" label shows the current time when the screen opens, not the record's
        // commitTime.
        String format = String.format(getString(R.string.health_data_update), TimeUtil.formatFiveOrgansString(System.currentTimeMillis()));
        mViewBinding.tvHealthDataUpdate.setText(format);

    }


    /**
     * Wires each row to its dialog and the two section headers to expand or collapse their
     * content, with the arrow icon switched to match.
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

        mViewBinding.llSleepTime.setOnClickListener(v -> showSleepTimeDialog());


        mViewBinding.llTodayData.setOnClickListener(v -> {
            if (mViewBinding.llTodayContent.getVisibility() == View.VISIBLE) {
                mViewBinding.imgTodayDataArrow.setImageResource(R.drawable.ic_right_arrow);
                mViewBinding.llTodayContent.setVisibility(View.GONE);
            } else {
                mViewBinding.imgTodayDataArrow.setImageResource(R.drawable.ic_bottom_arrow);
                mViewBinding.llTodayContent.setVisibility(View.VISIBLE);
            }
        });

        // Each options popup is given the live list so that current choices are shown checked; its
        // listener is a static nested class that reaches back into this activity through a
        // reference.
        mViewBinding.llDrinking.setOnClickListener(v -> {
            HealthQuestionOptionsPopup healthQuestionOptionsPopup = new HealthQuestionOptionsPopup(this, getString(R.string.select_liquor_title), jius);
            healthQuestionOptionsPopup.setOnSelectClickLitener(new DrinkingSelectListener(this));
            new XPopup.Builder(this).moveUpToKeyboard(false).asCustom(healthQuestionOptionsPopup).show();
        });

        mViewBinding.llDiet.setOnClickListener(v -> {
            HealthQuestionOptionsPopup healthQuestionOptionsPopup = new HealthQuestionOptionsPopup(this, getString(R.string.select_food_title), yinshis);
            healthQuestionOptionsPopup.setOnSelectClickLitener(new DietSelectListener(this));
            new XPopup.Builder(this).moveUpToKeyboard(false).asCustom(healthQuestionOptionsPopup).show();
        });

        mViewBinding.llMedication.setOnClickListener(v -> {
            HealthQuestionOptionsPopup healthQuestionOptionsPopup = new HealthQuestionOptionsPopup(this, getString(R.string.select_drug_title), yaowus);
            healthQuestionOptionsPopup.setOnSelectClickLitener(new MedicationSelectListener(this));
            new XPopup.Builder(this).moveUpToKeyboard(false).asCustom(healthQuestionOptionsPopup).show();
        });
        mViewBinding.llSymptoms.setOnClickListener(v -> {
            showSymptomsDialog();
        });

        mViewBinding.llConstitution.setOnClickListener(v -> {
            tizhiSelect();
        });


        //亚健康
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
     * Linear scan by exact title match that returns true on the first hit; an empty list returns
     * false.
     */
    private boolean checkIsExist(String name, List<HealthQuestionCheck> healthQuestionChecks) {
        boolean flag = false;
        for (HealthQuestionCheck healthQuestionCheck : healthQuestionChecks) {
            if (healthQuestionCheck.getTitle().equals(name)) {
                flag = true;
                return flag;
            }
        }
        return flag;
    }

    /**
     * The options are ordered woman then man, so the confirmed position (0 or 1) is what gets
     * saved; this matches showBaseInfo reading "1" as man.
     */
    private void showSexDialog() {
        String[] sexArray = new String[]{getString(R.string.woman), getString(R.string.man)};
        String sex = mViewBinding.tvSex.getText().toString();
        SexListPopup.SexListPopupClickListener listener = new SexListPopup.SexListPopupClickListener() {


            @Override
            public void onConfirm(int position, String sex) {
                // A position of -1 means nothing was picked, so neither the label nor the server
                // is changed.
                if (position != -1) {
                    mViewBinding.tvSex.setText(sex);
                    updateDeviceInfo("sex", String.valueOf(position));
                }
            }

        };
        SexListPopup sexListPopup = new SexListPopup(this, sexArray, sex, listener);
        new XPopup.Builder(mActivity).hasShadowBg(true).hasBlurBg(false).popupPosition(PopupPosition.Bottom).dismissOnBackPressed(true)
                .dismissOnTouchOutside(true).asCustom(sexListPopup).show();
    }

    /**
     * The chosen date string is shown and saved as it is; setHealthData later parses this same
     * text to derive an age.
     */
    private void showBirthdayDialog() {
        DateSelectPopup.DateSelectPopupClickListener listener = new DateSelectPopup.DateSelectPopupClickListener() {
            @Override
            public void onConfirm(String date) {
                mViewBinding.tvBirthday.setText(date);
                updateDeviceInfo("birthday", date);
            }

        };

        DateSelectPopup dateSelectPopup = new DateSelectPopup(this, listener);
        new XPopup.Builder(mActivity).hasShadowBg(true).hasBlurBg(false).popupPosition(PopupPosition.Bottom).dismissOnBackPressed(true).dismissOnTouchOutside
                (true).autoFocusEditText(false).asCustom(dateSelectPopup).show();
    }


    //身高
    private void showHeightDialog() {
        // The popup is shown first, and its input field is then looked up in the custom layout so
        // that input limits can be applied to the live view.
        EditText editText = (EditText) new XPopup.Builder(this)
                .hasStatusBarShadow(false)
                .isDestroyOnDismiss(true)
                .autoOpenSoftInput(true)
                .isDarkTheme(false)
                .isViewMode(true)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asInputConfirm(getString(R.string.set_height), null, null,
                        getString(R.string.set_height_hint),
                        new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String text) {
                                // An empty confirmation leaves the old height in place; otherwise
                                // the raw text is saved at once through SAVE_DEVICE_INFO.
                                if (TextUtils.isEmpty(text)) return;
                                mHeight = text;
                                mViewBinding.tvHeight.setText(mHeight + " cm");
                                updateDeviceInfo("height", mHeight);
                            }
                        }, null, R.layout.popup_input_info).show().findViewById(R.id.et_input);
        // Digits only, at most three, so the height is a whole number from 0 to 999. The weight
        // dialog below applies the same limits.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
    }

    //体重
    private void showWeightDialog() {
        EditText editText = (EditText) new XPopup.Builder(this)
                .hasStatusBarShadow(false)
                .isDestroyOnDismiss(true)
                .autoOpenSoftInput(true)
                .isDarkTheme(false)
                .isViewMode(true)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asInputConfirm(getString(R.string.set_weight), null, null,
                        getString(R.string.set_weight_hint),
                        new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String text) {
                                if (TextUtils.isEmpty(text)) return;
                                mWeight = text;
                                mViewBinding.tvWeight.setText(mWeight + " kg");
                                updateDeviceInfo("weight", mWeight);
                            }
                        }, null, R.layout.popup_input_info).show().findViewById(R.id.et_input);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
    }


    //睡眠
    private void showSleepTimeDialog() {
        // Unlike height and weight, the sleep value is not sent when confirmed; it is only kept in
        // mSleepTime for setHealthData.
        EditText editText = (EditText) new XPopup.Builder(this)
                .hasStatusBarShadow(false)
                .isDestroyOnDismiss(true)
                .autoOpenSoftInput(true)
                .isDarkTheme(false)
                .isViewMode(true)
                .popupAnimation(PopupAnimation.NoAnimation)
                .asInputConfirm(getString(R.string.set_sleep), null, null,
                        getString(R.string.set_sleep_hint),
                        new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String text) {
                                // A lone "." would make Float.valueOf throw, so it is rejected
                                // along with empty input.
                                if (TextUtils.isEmpty(text) || text.equals(".")) return;
                                mSleepTime = String.format("%.1f", Float.valueOf(text));
                                mViewBinding.tvSleepTime.setText(mSleepTime + " " + getString(R.string.hour));
                            }
                        }, null, R.layout.popup_input_info).show().findViewById(R.id.et_input);
        // Decimal input is allowed here, and the watcher below limits it to at most two integer
        // digits or one decimal place.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Each setText inside afterTextChanged runs the watcher again. That pass recomputes
        // deleteLastChar from the shortened text, and because the text now fits the limits, the
        // re-entry stops.
        editText.addTextChangedListener(new TextWatcher() {

            boolean deleteLastChar = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Counts the characters from the dot onward: "7.55" gives 4 - 1 = 3, so a
                    // second decimal digit is trimmed back to "7.5", while "12.5" gives 2 and is
                    // kept.
                    if (s.length() - s.toString().lastIndexOf(".") >= 3) {
                        deleteLastChar = true;
                    } else {
                        deleteLastChar = false;
                    }
                } else {
                    // With no dot, a third integer digit is trimmed, so "123" becomes "12".
                    if (s.length() >= 3) {
                        deleteLastChar = true;
                    } else {
                        deleteLastChar = false;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (deleteLastChar) {
                    // Drops the last character and moves the cursor to the end, because setText
                    // would otherwise reset it.
                    editText.setText(s.toString().substring(0, s.toString().length() - 1));
                    editText.setSelection(editText.getText().toString().length());
                }

                // A leading dot gets a zero in front, so ".5" becomes "0.5".
                if (s.toString().startsWith(".")) {
                    editText.setText("0" + s);
                    editText.setSelection(editText.getText().toString().length());
                }

            }
        });
    }

    /**
     * The popup starts from the current symptom list, and on confirm it replaces the field with
     * the returned list; the tags are built from that same list, so positions stay aligned. The
     * sub-health and other-state dialogs below follow the same pattern.
     */
    private void showSymptomsDialog() {
        AddHealthDataPopup.PopupClickListener listener = new AddHealthDataPopup.PopupClickListener() {
            @Override
            public void onConfirm(List<String> data) {
                mSymptomsList = data;
                mViewBinding.symptomsTag.setTags(data);
            }
        };
        AddHealthDataPopup addHealthDataPopup = new AddHealthDataPopup(this, getString(R.string.add_symptoms), mSymptomsList, listener);
        new XPopup.Builder(this).hasShadowBg(true).hasBlurBg(false).popupAnimation(PopupAnimation.NoAnimation).dismissOnBackPressed(true).dismissOnTouchOutside
                (false).autoFocusEditText(false).asCustom(addHealthDataPopup).show();
    }

    /**
     * Options come from the string array resource; the pick only changes the label, and
     * setHealthData saves it later unless it still shows the "please choose" text.
     */
    private void tizhiSelect() {
        final String[] tizhis = getResources().getStringArray(R.array.tizhi);
        OptionPicker picker = new OptionPicker(this, tizhis);
        picker.setTopLineColor(0xFF999999);
        picker.setDividerColor(0xFF999999);
        picker.setTextColor(getResources().getColor(R.color.black_font));
        picker.setCancelTextColor(0xFF999999);
        picker.setSubmitTextColor(getResources().getColor(R.color.home_health_report_bar));
        picker.setLabelTextColor(getResources().getColor(R.color.home_health_report_bar));
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                mViewBinding.tvConstitution.setText(item);
            }
        });
        picker.show();
    }

    private void showSubHealthDialog() {
        AddHealthDataPopup.PopupClickListener listener = new AddHealthDataPopup.PopupClickListener() {
            @Override
            public void onConfirm(List<String> data) {
                mSubHealthList = data;
                mViewBinding.subHealthTag.setTags(data);
            }
        };
        AddHealthDataPopup addHealthDataPopup = new AddHealthDataPopup(this, getString(R.string.add_sub_health), mSubHealthList, listener);
        new XPopup.Builder(this).hasShadowBg(true).hasBlurBg(false).popupAnimation(PopupAnimation.NoAnimation).dismissOnBackPressed(true).dismissOnTouchOutside
                (false).autoFocusEditText(false).asCustom(addHealthDataPopup).show();
    }

    private void showOtherStateDialog() {
        AddHealthDataPopup.PopupClickListener listener = new AddHealthDataPopup.PopupClickListener() {
            @Override
            public void onConfirm(List<String> data) {
                mOtherStateList = data;
                mViewBinding.otherStateTag.setTags(data);
            }
        };
        AddHealthDataPopup addHealthDataPopup = new AddHealthDataPopup(this, getString(R.string.add_other_symptoms), mOtherStateList, listener);
        new XPopup.Builder(this).hasShadowBg(true).hasBlurBg(false).popupAnimation(PopupAnimation.NoAnimation).dismissOnBackPressed(true).dismissOnTouchOutside
                (false).autoFocusEditText(false).asCustom(addHealthDataPopup).show();
    }

    /**
     * Sends one key/value pair for the device, identified by IMEI, and marks the screen as edited
     * so that onDestroy asks for a new device list.
     */
    private void updateDeviceInfo(String key, String value) {
        SimpleRequest req = new SimpleRequest(AppClientCommand.SAVE_DEVICE_INFO);
        req.addParam("imei", mDevice.getImei());
        req.addParam(key, value);
        EventBus.getDefault().post(req);
        isEdited = true;
    }

    /**
     * Saving on destroy is the only way the sleep, drinks, food, smoking, medication, symptom,
     * constitution and other-state edits reach the server.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        setHealthData();
        if (isEdited) EventBus.getDefault().post(new SimpleRequest(AppClientCommand.DEVICE_LIST, null));
    }

    /**
     * Builds the full health record from the live views and fields, serialises it with fastjson
     * and posts it as SET_HEALTH_DATA. Empty or placeholder values are left unset, not sent as
     * empty strings. A null mDevice stops here before anything is built.
     */
    private void setHealthData() {
        if (mDevice == null) return;
        HealthDataRequest healthDataRequest = new HealthDataRequest();
        if (!TextUtils.isEmpty(mDevice.getToken()))
            healthDataRequest.setUid(mDevice.getToken());
        if (!TextUtils.isEmpty(mDevice.getIdStr())) {
            healthDataRequest.setDeviceId(mDevice.getIdStr());
        }
        String birthday = mViewBinding.tvBirthday.getText().toString();
        // The default placeholder text means no birthday was set. A birthday that fails to parse
        // is still sent, only without an age, because the exception is caught; an age of 0 is also
        // left out.
        if (!TextUtils.isEmpty(birthday) && !birthday.equals(getString(R.string.default_value))) {
            healthDataRequest.setBirthday(birthday);
            try {
                int age = TimeUtil.getAge(TimeUtil.parse(mViewBinding.tvBirthday.getText().toString()));
                if (age != 0) healthDataRequest.setAge(String.valueOf(age));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String sex = mViewBinding.tvSex.getText().toString();

        // Sends the displayed sex label, not the 0/1 index that updateDeviceInfo sends.
        if (!TextUtils.isEmpty(sex) && !sex.equals(getString(R.string.default_value))) {
            healthDataRequest.setGender(mViewBinding.tvSex.getText().toString());
        }

        if (!TextUtils.isEmpty(mHeight) && !TextUtils.isEmpty(mWeight)) {
            // BMI = kg / m², height is stored in cm
            float heightInMeters = Float.parseFloat(mHeight) / 100;
            // Example: height "170" and weight "65" give 1.7 m and 65 / 2.89 ≈ 22.49.
            healthDataRequest.setBmi(Float.parseFloat(mWeight) / (heightInMeters * heightInMeters));
        }

        healthDataRequest.setYundong(1);
        // This timestamp is what showHealthData measures its today, two-hour and this-month
        // windows against on the next visit.
        healthDataRequest.setCommitTime(System.currentTimeMillis());

        String yaowuString = getResult(yaowus);
        if (!TextUtils.isEmpty(yaowuString)) healthDataRequest.setYaowu(yaowuString);
        String smoking = mViewBinding.etSmokingNum.getText().toString();
        if (!TextUtils.isEmpty(smoking)) healthDataRequest.setYan(smoking);
        if (!TextUtils.isEmpty(getListResult(mSymptomsList)))
            healthDataRequest.setGanshou(getListResult(mSymptomsList));
        if (!TextUtils.isEmpty(getListResult(mSubHealthList))) {
            healthDataRequest.setYajiankang(getListResult(mSubHealthList));
        }

        if (!TextUtils.isEmpty(getListResult(mOtherStateList)))
            healthDataRequest.setTijian(getListResult(mOtherStateList));


        String constitution = mViewBinding.tvConstitution.getText().toString();
        // The constitution is left unset while the label still shows the placeholder.
        if (!constitution.equals(getString(R.string.please_choose)))
            healthDataRequest.setTizhi(constitution);

        // Turning a comma back into a dot lets Float.valueOf parse a value that String.format
        // wrote in a comma-decimal locale.
        if (!TextUtils.isEmpty(mSleepTime))
            healthDataRequest.setShuimian(Float.valueOf(mSleepTime.replace(',', '.')));

        // Only drinks and foods that have an amount are saved, with "g" appended, so "250" is
        // stored as "250g"; the drink and food lists are always set, even when empty.
        List<HealthReportJiu> healthReportJius = new ArrayList<>();
        for (HealthQuestionCheck healthQuestionCheck : jius) {
            if (!TextUtils.isEmpty(healthQuestionCheck.getNumber()))
                healthReportJius.add(new HealthReportJiu(healthQuestionCheck.getTitle(), healthQuestionCheck.getNumber() + "g"));
        }
        healthDataRequest.setJius(healthReportJius);

        List<HealthReportShiwu> healthReportShiwus = new ArrayList<>();
        for (HealthQuestionCheck healthQuestionCheck : yinshis) {
            if (!TextUtils.isEmpty(healthQuestionCheck.getNumber()))
                healthReportShiwus.add(new HealthReportShiwu(healthQuestionCheck.getTitle(), healthQuestionCheck.getNumber() + "g"));
        }
        healthDataRequest.setFoods(healthReportShiwus);

        String indexInfo = JSONObject.toJSONString(healthDataRequest);
        LogUtils.i("indexInfo", indexInfo);

        SimpleRequest req = new SimpleRequest(AppClientCommand.SET_HEALTH_DATA);
        req.addParam("deviceToken", mDevice.getToken());
        req.addParam("indexInfo", indexInfo);
        EventBus.getDefault().post(req);
    }

    /**
     * Joins the titles with "|" and then strips the leading separator, so ["a","b"] gives "|a|b"
     * and then "a|b"; an empty list gives "". showHealthData splits this format back into items.
     */
    private String getResult(List<HealthQuestionCheck> healthQuestionChecks) {
        String result = "";
        for (HealthQuestionCheck healthQuestionCheck : healthQuestionChecks) {
            result = result + "|" + healthQuestionCheck.getTitle();
        }
        if (result.length() > 1) {
            return result.substring(1);
        }
        return result;
    }

    /**
     * Same "|" join as getResult, but for plain strings.
     */
    private String getListResult(List<String> sub) {
        String result = "";
        for (String healthQuestionCheck : sub) {
            result = result + "|" + healthQuestionCheck;
        }
        if (result.length() > 1) {
            return result.substring(1);
        }
        return result;
    }

    /**
     * Adopts the new liquor selection while keeping amounts already typed. For each newly selected
     * item with the same title as a previous entry, the old number is copied over; for example,
     * earlier [beer 300] and a new selection [beer, wine] give beer 300 and wine with no amount.
     */
    static class DrinkingSelectListener implements HealthQuestionOptionsPopup.OnSelectClickLitener {
        private final HealthDataActivity activity;

        DrinkingSelectListener(HealthDataActivity activity) {
            this.activity = activity;
        }

        @Override
        public void OnSelectClick(String options, List<HealthQuestionCheck> selectItems) {
            // The old entries are copied before jius is reassigned, because after that the
            // previous amounts would no longer be reachable.
            List<HealthQuestionCheck> cacheList = new ArrayList<>(activity.jius);
            activity.jius = selectItems;
            for (HealthQuestionCheck healthQuestionCheck : activity.jius) {
                for (HealthQuestionCheck check : cacheList) {
                    if (check.getTitle().equals(healthQuestionCheck.getTitle())) {
                        healthQuestionCheck.setNumber(check.getNumber());
                    }

                }
            }
            activity.mDrinkingAdapter.setList(activity.jius);
        }
    }

    /**
     * Does the same title-matched amount carry-over for the food list and the diet adapter.
     */
    static class DietSelectListener implements HealthQuestionOptionsPopup.OnSelectClickLitener {
        private final HealthDataActivity activity;

        DietSelectListener(HealthDataActivity activity) {
            this.activity = activity;
        }

        @Override
        public void OnSelectClick(String options, List<HealthQuestionCheck> selectItems) {
            List<HealthQuestionCheck> cacheList = new ArrayList<>(activity.yinshis);
            activity.yinshis = selectItems;
            for (HealthQuestionCheck healthQuestionCheck : activity.yinshis) {
                for (HealthQuestionCheck check : cacheList) {
                    if (check.getTitle().equals(healthQuestionCheck.getTitle())) {
                        healthQuestionCheck.setNumber(check.getNumber());
                    }

                }
            }
            activity.mDietAdapter.setList(activity.yinshis);
        }
    }

    /**
     * Replaces the medication selection and rebuilds the medication tags from the selected titles.
     * The tag click listener is attached again each time, with this listener and the current
     * selection.
     */
    static class MedicationSelectListener implements HealthQuestionOptionsPopup.OnSelectClickLitener {
        final HealthDataActivity activity;

        MedicationSelectListener(HealthDataActivity activity) {
            this.activity = activity;
        }

        @Override
        public void OnSelectClick(String options, List<HealthQuestionCheck> selectItems) {
            // yaowus is replaced before the null check, so the picker's next opening and
            // setHealthData both see exactly what was returned here.
            activity.yaowus = selectItems;
            if (selectItems != null) {
                List<String> medications = new ArrayList<>();
                for (HealthQuestionCheck healthQuestionCheck : selectItems) {
                    medications.add(healthQuestionCheck.getTitle());
                }
                activity.mViewBinding.medicationTag.setTags(medications);

                activity.mViewBinding.medicationTag.setOnTagClickListener(new MedicationTagClickListener(this, selectItems));

            }
        }

    }
}
