/*
 * Collects the basic profile and optional daily habits that open a health-report questionnaire,
 * and writes them into the host activity's shared report request. Stored device values (nickname,
 * sex, birthday) prefill and lock their inputs; otherwise the user picks sex and birthday here.
 * The optional part is one `optionsItems` list shown through a `MultiTypeAdapter`: `JSONObject`
 * rows for constitution, smoking, medicine, drinking and diet, one `String` tag row for chosen
 * medicines, and per-item gram rows added under drinking or diet. The start button validates the
 * input, copies profile and options into the request, and only on success moves the pager to page
 * 1 and posts a device-info save.
 */
package com.lornelio.qizhi.module.main.state.report.question;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.base.BaseBindingFragment;
import com.lornelio.qizhi.data.entity.HealthQuestionCheck;
import com.lornelio.qizhi.data.entity.HealthReportJiu;
import com.lornelio.qizhi.data.entity.HealthReportShiwu;
import com.lornelio.qizhi.databinding.FragmentHealthQuestionStartBinding;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.util.CommonUtils;
import com.lornelio.qizhi.util.TimeUtil;
import com.lornelio.qizhi.widget.HealthQuestionOptionsBinder;
import com.lornelio.qizhi.widget.HealthQuestionOptionsPopup;
import com.lornelio.qizhi.widget.HealthQuestionOptionsTagBinder;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;

public class HealthQuestionStartFragment extends BaseBindingFragment<FragmentHealthQuestionStartBinding> {
    /**
     * Holds the localized man or woman string, not a code; `updateDeviceInfo` turns it back into
     * "1" or "0".
     */
    private String sex;
    /**
     * Age in whole years as a decimal string; it stays null until a birthday is parsed or picked,
     * and the start button refuses to go on while it is empty.
     */
    String age;
    String birthday;
    private MultiTypeAdapter optionsAdapter;
    private Items optionsItems;
    private HealthQuestionOptionsTagBinder tagBinder;
    /**
     * Medicines, drinks and foods chosen in the popups; each popup callback replaces the list with
     * the one it returns.
     */
    private List<HealthQuestionCheck> yaowus = new ArrayList<>();
    private List<HealthQuestionCheck> jius = new ArrayList<>();
    private List<HealthQuestionCheck> yinshis = new ArrayList<>();

    private String yan;
    private String tizhi;

    @Override
    protected void initialize() {
        // Man is the default until a stored device sex says otherwise.
        mViewBinding.manBtn.setSelected(true);
        sex = getString(R.string.man);
        HealthReportQuestionActivity activity = (HealthReportQuestionActivity) getActivity();
        if (activity != null) {
            // Clears answers in the shared report request so each pass through this page starts
            // with none.
            activity.getReportRequest().setAnswers(new ArrayList<>());
            String nick = activity.getDevice().getNickName();
            if (!TextUtils.isEmpty(nick)) {
                mViewBinding.nameEditTxt.setText(nick);
                // A stored nickname is shown read-only so the name sent matches the device record.
                mViewBinding.nameEditTxt.setFocusable(false);
                mViewBinding.nameEditTxt.setFocusableInTouchMode(false);
            }
            String s = activity.getDevice().getSex();
            if (!TextUtils.isEmpty(s)) {
                // Only the stored value "1" maps to man; any other non-empty value maps to woman.
                sex = s.equals("1") ? getString(R.string.man) : getString(R.string.woman);
                mViewBinding.manBtn.setSelected(sex.equals(getString(R.string.man)));
                mViewBinding.womanBtn.setSelected(sex.equals(getString(R.string.woman)));
            }
            birthday = activity.getDevice().getBirthday();
            if (!TextUtils.isEmpty(birthday)) {
                // A stored birthday disables the date picker, so age can only come from this
                // value.
                mViewBinding.birBtn.setEnabled(false);
                mViewBinding.birTxt.setText(birthday);
                mViewBinding.birTxt.setTextColor(getResources().getColor(R.color.black_font));
                //设置下年龄
                try {
                    Date bir = TimeUtil.parse(birthday);
                    int age = TimeUtil.getAge(bir);
                    this.age = String.valueOf(age);
                    mViewBinding.ageTxt.setText(age + getString(R.string.years));
                    mViewBinding.ageTxt.setTextColor(getResources().getColor(R.color.black_font));

                } catch (Exception e) {
                    // If the birthday cannot be parsed, `age` stays null and the start button
                    // later asks the user to select an age.
                    e.printStackTrace();
                }
            }
        }
        optionsAdapter = new MultiTypeAdapter();
        optionsItems = new Items();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mViewBinding.optionsRecyclerView.setLayoutManager(layoutManager);
        HealthQuestionOptionsBinder optionsBinder = new HealthQuestionOptionsBinder();
        optionsBinder.setActivity((HealthReportQuestionActivity) getActivity());
        // Rows are told apart by class: `JSONObject` rows go to the options binder and `String`
        // rows to the tag binder.
        optionsAdapter.register(JSONObject.class, optionsBinder);
        tagBinder = new HealthQuestionOptionsTagBinder();
        optionsAdapter.register(String.class, tagBinder);
        mViewBinding.optionsRecyclerView.setAdapter(optionsAdapter);
        // Starts the tag row with an empty selection, so it shows nothing until medicines are
        // chosen.
        tagBinder.setSelectItems(new ArrayList<>());
        // `configOptions` fills indexes 0 to 4, so inserting at 3 places the medicine tag row
        // right after the medicine row (index 2) and pushes drinking to 4 and diet to 5.
        configOptions();
        optionsItems.add(3, getString(R.string.medicine_today));
        optionsAdapter.setItems(optionsItems);
        optionsAdapter.notifyDataSetChanged();
        // The options list starts collapsed; `optionsBtn` toggles it.
        mViewBinding.optionsRecyclerView.setVisibility(View.GONE);
        optionsBinder.setOnItemClickLitener(new HealthQuestionOptionsBinder.OnItemClickLitener() {

            @Override
            public void onItemClick(View view, int position, JSONObject jsonObject) {
                String title = jsonObject.getString("title");
                // Rows are routed by their visible title, so the titles here must match those set
                // in `configOptions`.
                if (title.equals(getString(R.string.constitution))) {
                    tizhiSelect();
                } else if (title.equals(getString(R.string.medicine_today))) {
                    if (activity != null) {
                        HealthQuestionOptionsPopup popup = new HealthQuestionOptionsPopup(activity, getString(R.string.select_drug_title), yaowus);
                        popup.setOnSelectClickLitener(new HealthQuestionOptionsPopup.OnSelectClickLitener() {
                            @Override
                            public void OnSelectClick(String title, List<HealthQuestionCheck> items) {
                                yaowus = items;
                                // The tag row reads its selection from `tagBinder`, so passing the
                                // new list here is what refreshes the displayed medicines.
                                tagBinder.setSelectItems(items);
                            }

                        });
                        new XPopup.Builder(getActivity()).moveUpToKeyboard(false).asCustom(popup).show();

                    }
                } else if (title.equals(getString(R.string.drinking_today))) {
                    if (activity != null) {
                        HealthQuestionOptionsPopup popup = new HealthQuestionOptionsPopup(activity, getString(R.string.select_liquor_title), jius);
                        popup.setOnSelectClickLitener(new HealthQuestionOptionsPopup.OnSelectClickLitener() {
                            @Override
                            public void OnSelectClick(String title, List<HealthQuestionCheck> items) {
                                jius = items;
                                // Index of the drinking header row; each new gram row is inserted
                                // right after it.
                                int position = getCurrentPosition(getString(R.string.drinking_today));
                                for (int i = 0; i < items.size(); i++) {
                                    HealthQuestionCheck item = items.get(i);
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("title", item.getTitle());
                                    // Type 3 marks a per-item gram row; `deleteDelItem` and
                                    // `setTizhiJiuYaowuRequest` find these rows by that type and
                                    // by `category`.
                                    jsonObject.put("type", 3);
                                    jsonObject.put("ext", getString(R.string.gram_unit));
                                    jsonObject.put("category", getString(R.string.drinking_today));
                                    // Skips items that already have a row, so entered grams
                                    // survive reopening the popup; the check matches a row with
                                    // that title in any category.
                                    if (!checkIsExist(item.getTitle())) {
                                        // Each insert goes directly under the header, so new items
                                        // end up in reverse order: choosing A then B gives header,
                                        // B, A.
                                        optionsItems.add(position + 1, jsonObject);
                                    }
                                }
                                // Removes gram rows of this category whose item was deselected in
                                // the popup.
                                deleteDelItem(items, getString(R.string.drinking_today));
                                optionsAdapter.notifyDataSetChanged();
                            }
                        });
                        new XPopup.Builder(getActivity()).moveUpToKeyboard(false).asCustom(popup).show();

                    }
                } else if (title.equals(getString(R.string.diet_today))) {
                    if (activity != null) {
                        HealthQuestionOptionsPopup popup = new HealthQuestionOptionsPopup(activity, getString(R.string.select_food_title), yinshis);
                        popup.setOnSelectClickLitener(new HealthQuestionOptionsPopup.OnSelectClickLitener() {
                            @Override
                            public void OnSelectClick(String title, List<HealthQuestionCheck> items) {
                                yinshis = items;
                                int position = getCurrentPosition(getString(R.string.diet_today));
                                for (int i = 0; i < items.size(); i++) {
                                    HealthQuestionCheck item = items.get(i);
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("title", item.getTitle());
                                    jsonObject.put("type", 3);
                                    jsonObject.put("ext", getString(R.string.gram_unit));
                                    jsonObject.put("category", getString(R.string.diet_today));
                                    if (!checkIsExist(item.getTitle())) {
                                        optionsItems.add(position + 1, jsonObject);
                                    }
                                }
                                // Same pruning as for drinks, limited to rows whose category is
                                // diet.
                                deleteDelItem(items, getString(R.string.diet_today));
                                optionsAdapter.notifyDataSetChanged();

                            }
                        });
                        new XPopup.Builder(getActivity()).moveUpToKeyboard(false).asCustom(popup).show();

                    }
                }
            }

        });
        optionsBinder.setOnItemDelClickLitener(new HealthQuestionOptionsBinder.OnItemDelClickLitener() {
            @Override
            public void onDelItemClick(JSONObject jsonObject) {
                LogUtils.d(jsonObject.toJSONString());
                // Gram rows carry `category`; it routes the removal to the drink or the food
                // selection list.
                String category = jsonObject.getString("category");
                String title = jsonObject.getString("title");
                if (category.equals(getString(R.string.drinking_today))) {
                    for (HealthQuestionCheck item : jius) {
                        if (item.getTitle().equals(title)) {
                            // Removes only the first item with that title; the break also ends the
                            // loop before the removal can disturb the iteration.
                            jius.remove(item);
                            break;
                        }
                    }
                } else if (category.equals(getString(R.string.diet_today))) {
                    for (HealthQuestionCheck item : yinshis) {
                        if (item.getTitle().equals(title)) {
                            yinshis.remove(item);
                            break;
                        }
                    }
                }
            }
        });
        // Listeners are bound after the adapter is set up, because the start button reads
        // `optionsItems`.
        setOnClick();
    }

    private void setOnClick() {
        mViewBinding.startBtn.setOnClickListener(v -> {
            HealthReportQuestionActivity activity = (HealthReportQuestionActivity) getActivity();

            // A fast repeat tap is ignored before any other check runs.
            if (CommonUtils.isFastDoubleClick()) {
                return;
            }
            if (activity == null) {
                return;
            }
            // Checks run in this order: name, age, token, then the 12 to 100 age range; the first
            // failure shows a toast and stops.
            String name = mViewBinding.nameEditTxt.getText().toString();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showShort(getString(R.string.tip_nick_name_tip2));
                mViewBinding.nameEditTxt.requestFocus();
                return;
            }
            if (TextUtils.isEmpty(age)) {
                ToastUtils.showShort(getString(R.string.select_age_hint));
                return;
            }

            if (TextUtils.isEmpty(activity.getToken())) {
                ToastUtils.showShort(getString(R.string.fail_get_token_tip));
                return;
            }
            // With age "11" the first check stops; with "101" the second does; from 12 to 100 both
            // pass.
            if (Integer.parseInt(age) < 12) {
                ToastUtils.showShort(getString(R.string.for_age_12_100));
                return;
            }
            if (Integer.parseInt(age) > 100) {
                ToastUtils.showShort(getString(R.string.for_age_12_100));
                return;
            }


            activity.getReportRequest().setName(name);
            activity.getReportRequest().setAge(Integer.valueOf(age));
            activity.getReportRequest().setSex(sex);
            activity.getReportRequest().setBirthday(birthday);
            // A false result means a drink or food row has no grams; the pager then stays on this
            // page and no device info is saved.
            boolean result = setTizhiJiuYaowuRequest(activity);
            if (!result) {
                return;
            }
            // Page 1 is shown without animation, and the device save is posted only after the
            // request is complete.
            activity.getViewPager().setCurrentItem(1, false);
            updateDeviceInfo(name, sex, birthday);
        });

        mViewBinding.manBtn.setOnClickListener(v -> {
            HealthReportQuestionActivity activity = (HealthReportQuestionActivity) getActivity();

            if (CommonUtils.isFastDoubleClick()) {
                return;
            }
            if (activity == null) {
                return;
            }
            // Sex cannot be changed here once the device has a stored value.
            if (!TextUtils.isEmpty(activity.getDevice().getSex())){
                return;
            }
            mViewBinding.manBtn.setSelected(true);
            mViewBinding.womanBtn.setSelected(false);
            sex = getString(R.string.man);
        });
        mViewBinding.womanBtn.setOnClickListener(v -> {
            HealthReportQuestionActivity activity = (HealthReportQuestionActivity) getActivity();

            if (CommonUtils.isFastDoubleClick()) {
                return;
            }
            if (activity == null) {
                return;
            }
            if (!TextUtils.isEmpty(activity.getDevice().getSex())){
                return;
            }
            mViewBinding.manBtn.setSelected(false);
            mViewBinding.womanBtn.setSelected(true);
            sex = getString(R.string.woman);
        });
        mViewBinding.birBtn.setOnClickListener(v -> {
            HealthReportQuestionActivity activity = (HealthReportQuestionActivity) getActivity();

            if (CommonUtils.isFastDoubleClick()) {
                return;
            }
            if (activity == null) {
                return;
            }
            // The picker is configured fresh on each tap.
            DatePicker picker = new DatePicker(activity);
            picker.setTopLineColor(0xff999999);
            picker.setDividerColor(0xff999999);
            picker.setTextColor(getResources().getColor(R.color.black_font));
            picker.setCancelTextColor(0xff999999);
            picker.setSubmitTextColor(getResources().getColor(R.color.home_health_report_bar));
            picker.setLabelTextColor(getResources().getColor(R.color.home_health_report_bar));
            picker.setCanceledOnTouchOutside(true);
            picker.setUseWeight(true);
            picker.setTopPadding(ConvertUtils.toPx(activity, 10));
            picker.setRangeEnd(TimeUtil.getNowYear(), TimeUtil.getNowMonth(), TimeUtil.getNowDay());
            // Dates can be picked from 1922-01-01 up to today, and the wheel starts at today.
            picker.setRangeStart(1922, 1, 1);
            picker.setSelectedItem(TimeUtil.getNowYear(), TimeUtil.getNowMonth(), TimeUtil.getNowDay());
            picker.setResetWhileWheel(false);
            picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                @Override
                public void onDatePicked(String year, String month, String day) {

                    if (CommonUtils.isFastDoubleClick()) {
                        return;
                    }

                    try {
                        // Re-enables the birthday button, which is only disabled in `initialize`
                        // when a stored birthday exists.
                        mViewBinding.birBtn.setEnabled(true);
                        //设置年龄
                        String ages = TimeUtil.getAge(year, month, day);
                        mViewBinding.ageTxt.setText(ages + getString(R.string.years));
                        mViewBinding.ageTxt.setTextColor(getResources().getColor(R.color.black_font));
                        age = String.valueOf(TimeUtil.getAge(TimeUtil.parse(year + "-" + month + "-" + day)));
                        // The birthday is stored in the same joined form it is displayed in, and
                        // later sent in the request and the device save.
                        birthday = year + "-" + month + "-" + day;
                        mViewBinding.birTxt.setText(year + "-" + month + "-" + day);
                        mViewBinding.birTxt.setTextColor(getResources().getColor(R.color.black_font));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            });
            picker.setOnWheelListener(new DatePicker.OnWheelListener() {
                @Override
                public void onYearWheeled(int index, String year) {
                    // When the wheel sits on the year label string, which is not a number, the
                    // callback returns before `parseInt` can fail.
                    if (year.equals(getString(R.string.year))) {
                        return;
                    }
                    picker.setOffset(3);
                    // Rough age from the year alone, e.g. 2000 wheeled in 2024 gives 24; it is
                    // written to `age` as the wheel turns, before the pick is confirmed.
                    int ageInt = TimeUtil.getNowYear() - Integer.parseInt(year);
                    age = String.valueOf(ageInt);
                    picker.setTitleText(ageInt + getString(R.string.years));
                    picker.setLabelTextColor(getResources().getColor(R.color.home_health_report_bar));
                }

                @Override
                public void onMonthWheeled(int index, String month) {
                }

                @Override
                public void onDayWheeled(int index, String day) {
                }
            });
            picker.show();
        });
        mViewBinding.optionsBtn.setOnClickListener(v -> {
            // The button's selected state tracks whether the options list is expanded; the arrow
            // and visibility follow it.
            mViewBinding.optionsBtn.setSelected(!mViewBinding.optionsBtn.isSelected());
            if (mViewBinding.optionsBtn.isSelected()) {
                mViewBinding.optionsArrow.setImageResource(R.drawable.arow_up);
                mViewBinding.optionsRecyclerView.setVisibility(View.VISIBLE);
            } else {
                mViewBinding.optionsArrow.setImageResource(R.drawable.health_question_arrow);
                mViewBinding.optionsRecyclerView.setVisibility(View.GONE);
            }
        });
    }

    private void updateDeviceInfo(String name, String sex, String birthday) {
        HealthReportQuestionActivity activity = (HealthReportQuestionActivity) getActivity();
        if (activity == null) {
            return;
        }
        // The device save carries imei, nickname, a "1" or "0" sex code and the birthday.
        SimpleRequest simpleRequest = new SimpleRequest(AppClientCommand.SAVE_DEVICE_INFO);
        simpleRequest.addParam("imei", activity.getDevice().getImei());
        simpleRequest.addParam("nick", name);
        simpleRequest.addParam("sex", sex.equals(getString(R.string.man)) ? "1" : "0");
        simpleRequest.addParam("birthday", birthday);
        // The request is posted on the default EventBus for whichever subscriber sends it.
        EventBus.getDefault().post(simpleRequest);
    }

    private void configOptions() {
        // Order matters: `initialize` inserts the medicine tag row at index 3, relying on medicine
        // being at index 2.
        String[] titles = new String[]{getString(R.string.constitution),
                getString(R.string.smoke_today), getString(R.string.medicine_today), getString(R.string.drinking_today), getString(R.string.diet_today)};
        // Smoking is the only type 2 row and the only base row given an `ext` unit; the others are
        // type 1.
        int[] types = new int[]{1, 2, 1, 1, 1};
        for (int i = 0; i < titles.length; i++) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("title", titles[i]);
            jsonObject.put("type", types[i]);
            if (i == 1) {
                jsonObject.put("ext", getString(R.string.smoking_unit));
            }
            optionsItems.add(jsonObject);
        }
    }

    private void tizhiSelect() {
        HealthReportQuestionActivity activity = (HealthReportQuestionActivity) getActivity();
        JSONObject tizhiJsonObject = null;
        // Keeps the last row titled as the constitution; the picked value is written into that row
        // object.
        for (int i = 0; i < optionsItems.size(); i++) {
            if (optionsItems.get(i).getClass() == JSONObject.class) {
                JSONObject jsonObject = (JSONObject) optionsItems.get(i);
                String title = jsonObject.getString("title");
                if (title.equals(getString(R.string.constitution))) {
                    tizhiJsonObject = jsonObject;
                }
            }
        }
        final JSONObject finalTizhiJsonObject = tizhiJsonObject;
        if (activity != null) {
            // Choices come from the `tizhi` string array resource.
            String[] tizhis = getResources().getStringArray(R.array.tizhi);
            OptionPicker picker = new OptionPicker(activity, tizhis);
            picker.setTopLineColor(0xff999999);
            picker.setDividerColor(0xff999999);
            picker.setTextColor(getResources().getColor(R.color.black_font));
            picker.setCancelTextColor(0xff999999);
            picker.setSubmitTextColor(getResources().getColor(R.color.home_health_report_bar));
            picker.setLabelTextColor(getResources().getColor(R.color.home_health_report_bar));
            picker.setCanceledOnTouchOutside(true);
            picker.setUseWeight(true);
            picker.setTopPadding(ConvertUtils.toPx(activity, 10));
            picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                @Override
                public void onOptionPicked(int index, String item) {
                    // Stores the pick as the row's `content` so the binder can show it, and keeps
                    // it in `tizhi` for the request.
                    finalTizhiJsonObject.put("content", item);
                    optionsAdapter.notifyDataSetChanged();
                    tizhi = item;

                }
            });
            picker.show();
        }

    }

    /**
     * Joins the selected titles with "|": for A and B the loop builds "|A|B" and the leading bar
     * is cut, giving "A|B".
     */
    private String getResult(List<HealthQuestionCheck> selectItems) {
        String result = "";
        for (HealthQuestionCheck item : selectItems) {
            result += "|" + item.getTitle();
        }
        // An empty selection returns "", and a single title X gives "X".
        if (result.length() > 1) {
            result = result.substring(1);
        }
        return result;
    }

    /**
     * Returns the index of the last `JSONObject` row with this title, or 0 when none matches.
     */
    private int getCurrentPosition(String title) {
        int position = 0;
        for (int i = 0; i < optionsItems.size(); i++) {
            if (optionsItems.get(i).getClass() == JSONObject.class) {
                JSONObject jsonObject = (JSONObject) optionsItems.get(i);
                String category = jsonObject.getString("title");
                if (category.equals(title)) {
                    position = i;
                }
            }
        }
        return position;
    }


    /**
     * Matches on title only, across every `JSONObject` row whatever its category.
     */
    private boolean checkIsExist(String title) {
        boolean isExist = false;
        for (int i = 0; i < optionsItems.size(); i++) {
            if (optionsItems.get(i).getClass() == JSONObject.class) {
                JSONObject jsonObject = (JSONObject) optionsItems.get(i);
                String category = jsonObject.getString("title");
                if (category.equals(title)) {
                    isExist = true;
                }
            }
        }
        return isExist;
    }

    /**
     * Collects first and removes afterwards so the index loop is not disturbed by removals.
     */
    private void deleteDelItem(List<HealthQuestionCheck> items, String title) {
        List<JSONObject> delList = new ArrayList<>();
        for (int i = 0; i < optionsItems.size(); i++) {
            if (optionsItems.get(i).getClass() == JSONObject.class) {
                JSONObject jsonObject = (JSONObject) optionsItems.get(i);
                int type = jsonObject.getIntValue("type");
                String category = jsonObject.getString("category");
                // Only type 3 gram rows can be removed; header rows have no `category` and are
                // never touched.
                if (type == 3) {
                    boolean isExist = false;
                    for (HealthQuestionCheck item : items) {
                        if (item.getTitle().equals(jsonObject.getString("title"))) {
                            isExist = true;
                        }
                    }
                    if (!isExist) {
                        if (category.equals(title)) {
                            delList.add(jsonObject);
                        }
                    }
                }
            }
        }
        optionsItems.removeAll(delList);
    }


    private boolean setTizhiJiuYaowuRequest(HealthReportQuestionActivity activity) {
        // Smoking is read from the smoke row's `content`, which the options binder is expected to
        // fill.
        for (int i = 0; i < optionsItems.size(); i++) {
            if (optionsItems.get(i).getClass() == JSONObject.class) {
                JSONObject jsonObject = (JSONObject) optionsItems.get(i);
                String title = jsonObject.getString("title");
                if (title.equals(getString(R.string.smoke_today))) {
                    yan = jsonObject.getString("content");
                }
            }
        }
        // An unanswered smoking row is sent as an empty string rather than null.
        yan = yan == null ? "" : yan;
        //用药
        String yaowu = getResult(yaowus);
        //酒
        List<HealthReportJiu> jiuList = new ArrayList<>();
        for (int i = 0; i < optionsItems.size(); i++) {
            if (optionsItems.get(i).getClass() == JSONObject.class) {
                JSONObject jsonObject = (JSONObject) optionsItems.get(i);
                String category = jsonObject.getString("category");
                // Rows without a category, such as the base rows, get "" so the comparison below
                // is safe.
                category = category == null ? "" : category;
                if (category.equals(getString(R.string.drinking_today))) {
                    String content = jsonObject.getString("content");
                    String title = jsonObject.getString("title");
                    // Every chosen drink needs grams; the first empty one shows a toast and aborts
                    // before the request is changed.
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.showShort(getString(R.string.please_complete_grams));
                        return false;
                    }
                    // The unit is appended here, so "50" entered becomes "50g".
                    jiuList.add(new HealthReportJiu(title, content + "g"));
                }
            }
        }
        //食物
        List<HealthReportShiwu> yinshiList = new ArrayList<>();
        for (int i = 0; i < optionsItems.size(); i++) {
            if (optionsItems.get(i).getClass() == JSONObject.class) {
                JSONObject jsonObject = (JSONObject) optionsItems.get(i);
                String category = jsonObject.getString("category");
                category = category == null ? "" : category;
                if (category.equals(getString(R.string.diet_today))) {
                    String content = jsonObject.getString("content");
                    String title = jsonObject.getString("title");
                    // Foods follow the same rule as drinks: each gram row needs a value before
                    // anything is written.
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.showShort(getString(R.string.please_complete_grams));
                        return false;
                    }
                    yinshiList.add(new HealthReportShiwu(title, content + "g"));
                }
            }
        }
        // Everything is written only after both checks pass; `tizhi` stays null if no constitution
        // was picked.
        activity.getReportRequest().setHt_tizhi(tizhi);
        activity.getReportRequest().setYan(yan);
        activity.getReportRequest().setYaowu(yaowu);
        activity.getReportRequest().setJius(jiuList);
        activity.getReportRequest().setShiwus(yinshiList);
        return true;
    }

}
