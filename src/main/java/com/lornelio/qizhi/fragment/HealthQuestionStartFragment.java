/*
 * Runs the first page of a health report questionnaire. It collects a name, a sex, a birthday and
 * the age derived from it, plus optional daily items: constitution, smoking, medicine, drinking
 * and diet. initData pre-fills and locks fields from the host activity's device and builds the
 * options list. That list is a MultiTypeAdapter over one shared Items list that mixes JSONObject
 * rows with a single String tag row. Pickers and popups then edit those rows and the checked lists
 * in place. On start the page validates everything, writes it into the activity's report request,
 * moves the pager to page 1 and posts a device-info save request on EventBus.
 */
package com.lornelio.qizhi.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.activity.healthreport.HealthReportQuestionActivity;
import com.lornelio.qizhi.data.entity.HealthQuestionCheck;
import com.lornelio.qizhi.data.entity.HealthReportJiu;
import com.lornelio.qizhi.data.entity.HealthReportShiwu;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.util.TimeUtil;
import com.lornelio.qizhi.widget.HealthQuestionOptionsBinder;
import com.lornelio.qizhi.widget.HealthQuestionOptionsPopup;
import com.lornelio.qizhi.widget.HealthQuestionOptionsTagBinder;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * Every method casts getActivity() to HealthReportQuestionActivity, so the fragment only works
 * inside that activity. initData must run before any click, because it creates optionsItems and
 * optionsAdapter.
 */
public class HealthQuestionStartFragment extends BaseFragment{
    private View mView = null;

    @BindView(R.id.start_btn)
    CardView startBtn;
    @BindView(R.id.name_edit_txt)
    EditText nameEditTxt;
    @BindView(R.id.man_btn)
    LinearLayout manBtn;
    @BindView(R.id.woman_btn)
    LinearLayout womanBtn;
    @BindView(R.id.age_btn)
    LinearLayout ageBtn;
    @BindView(R.id.age_txt)
    TextView ageTxt;
    @BindView(R.id.bir_btn)
    LinearLayout birBtn;
    @BindView(R.id.bir_txt)
    TextView birTxt;
    @BindView(R.id.options_btn)
    LinearLayout optionsBtn;
    @BindView(R.id.options_arrow)
    ImageView optionsArrow;
    @BindView(R.id.options_recyclerView)
    RecyclerView optionsRecyclerView;

    /**
     * Holds the localized man or woman string, not a code. It becomes "1" or "0" only when it is
     * sent to the device.
     */
    private String sex;
    /**
     * Either the device's stored birthday or a "year-month-day" string from the picker.
     */
    private String birthday;
    /**
     * Stays null until a birthday is parsed. While it is null, the start button refuses to
     * continue.
     */
    private String age;

    /**
     * Set only by the constitution picker, so it is still null if nothing was picked, and it is
     * sent as null.
     */
    private String tizhi;
    /**
     * Filled from the smoking row's content at submit time, and becomes "" if that row has no
     * content.
     */
    private String yan;
    /**
     * Each of these three lists is replaced by the list that its popup returns. The delete
     * listener removes single entries from the drinking and diet lists.
     */
    private List<HealthQuestionCheck> yaowus = new ArrayList<>();
    private List<HealthQuestionCheck> jius = new ArrayList<>();
    private List<HealthQuestionCheck> yinshis = new ArrayList<>();

    /**
     * After initData the order is: constitution, smoking, medicine, the medicine tag String,
     * drinking and its gram rows, then diet and its gram rows.
     */
    private Items optionsItems;
    private MultiTypeAdapter optionsAdapter;
    /**
     * Renders the String row and shows the medicines currently selected.
     */
    private HealthQuestionOptionsTagBinder tagBinder;

    public HealthQuestionStartFragment() {
    }

    @Override
    protected View setLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_health_question_start, container, false); // 关联布局
        return mView;
    }

    @Override
    protected void initData() {
        // Man is the default selection until the device supplies a sex.
        manBtn.setSelected(true);

        sex = getString(R.string.man);
        HealthReportQuestionActivity activity = (HealthReportQuestionActivity) getActivity();
        // Answers are reset on every initData, so none carry over from an earlier run.
        activity.getReportRequest().setAnswers(new ArrayList<>());
        String nickName = activity.getDevice().getNickName();
        // A stored nickname makes the name field read-only.
        if(!TextUtils.isEmpty(nickName)){
            nameEditTxt.setText(nickName);
            nameEditTxt.setFocusable(false);
            nameEditTxt.setFocusableInTouchMode(false);
        }
        String sexResult = activity.getDevice().getSex();
        if(!TextUtils.isEmpty(sexResult)){
            // Only "1" maps to man; any other non-empty value maps to woman.
            if(sexResult.equals("1")){
                sex = getString(R.string.man);
            }else{
                sex = getString(R.string.woman);
            }
            manBtn.setSelected(sex.equals(getString(R.string.man)));
            womanBtn.setSelected(sex.equals(getString(R.string.woman)));
        }
        birthday = activity.getDevice().getBirthday();
        // A stored birthday disables the birthday button. If parsing or the age calculation
        // throws, age stays null and start is blocked.
        if(!TextUtils.isEmpty(birthday)){
            birBtn.setEnabled(false);
            birTxt.setText(birthday);
            birTxt.setTextColor(getResources().getColor(R.color.black_font));
            try {
                int nowAge = TimeUtil.getAge(TimeUtil.parse(birthday));
                age = String.valueOf(nowAge);
                ageTxt.setText(nowAge + getString(R.string.years));
                ageTxt.setTextColor(getResources().getColor(R.color.black_font));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 健康选项列表
        optionsAdapter = new MultiTypeAdapter();
        optionsItems = new Items();
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        optionsRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter picks a binder by item class: JSONObject rows go to optionsBinder and the
        // String row goes to tagBinder.
        final HealthQuestionOptionsBinder optionsBinder = new HealthQuestionOptionsBinder();
        optionsBinder.setActivity(((HealthReportQuestionActivity)getActivity()));
        optionsAdapter.register(JSONObject.class,optionsBinder);
        tagBinder = new HealthQuestionOptionsTagBinder();
        optionsAdapter.register(String.class,tagBinder);
        optionsRecyclerView.setAdapter(optionsAdapter);

        tagBinder.setSelectItems(new ArrayList<>());
        // 加载数据并刷新数据适配器
        configOptions();
        // Index 3 sits right after the medicine row at index 2, so the tag shows under medicine
        // and pushes drinking to 4 and diet to 5.
        optionsItems.add(3, getString(R.string.medicine_today));
        optionsAdapter.setItems(optionsItems);
        optionsAdapter.notifyDataSetChanged();

        // The list starts collapsed; options_btn toggles it.
        optionsRecyclerView.setVisibility(View.GONE);

        optionsBinder.setOnItemClickLitener(new HealthQuestionOptionsBinder.OnItemClickLitener(){
            // 展开下拉框选择
            @Override
            public void onItemClick(View view, int position, JSONObject jsonObject) {
                // Rows are routed by comparing their title with the localized strings. Smoking and
                // gram rows match no branch and do nothing here.
                String title = jsonObject.getString("title");
                if(title.equals(getString(R.string.constitution))){
                    // 体质选择
                    tizhiSelect();
                }else if(title.equals(getString(R.string.medicine_today))){
                    // 今日用药
                    HealthQuestionOptionsPopup optionsPopup = new HealthQuestionOptionsPopup(getActivity(),getString(R.string.select_drug_title), yaowus);
                    optionsPopup.setOnSelectClickLitener(new HealthQuestionOptionsPopup.OnSelectClickLitener() {
                        @Override
                        public void OnSelectClick(String title, List<HealthQuestionCheck> checkedList) {
                            yaowus = checkedList;
                            tagBinder.setSelectItems(checkedList);
                        }
                    });
                    new XPopup.Builder(getActivity()).moveUpToKeyboard(false).asCustom(optionsPopup).show();
                }else if(title.equals(getString(R.string.drinking_today))){
                    // 今日饮酒
                    HealthQuestionOptionsPopup optionsPopup = new HealthQuestionOptionsPopup(getActivity(),getString(R.string.select_liquor_title), jius);
                    optionsPopup.setOnSelectClickLitener(new HealthQuestionOptionsPopup.OnSelectClickLitener() {
                        @Override
                        public void OnSelectClick(String title, List<HealthQuestionCheck> checkedList) {
                            // One type-3 gram row is inserted for each checked title that is not
                            // already present. Each insert goes to currentPos+1, so new rows end
                            // up in reverse order: checking [A, B] gives drinking, B, A.
                            // checkIsExist looks at every row's title, so a title that already
                            // exists under another category is not added here.
                            jius = checkedList;
                            // 判断当前位置
                            int currentPos = getCurrentPosition(getString(R.string.drinking_today));
                            for(int i=0;i<checkedList.size();i++){
                                HealthQuestionCheck check = checkedList.get(i);
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("title",check.getTitle());
                                jsonObject.put("type",3);
                                jsonObject.put("ext",getString(R.string.gram_unit));
                                jsonObject.put("category",getString(R.string.drinking_today));
                                if(!checkIsExist(check.getTitle())){
                                    optionsItems.add(currentPos+1,jsonObject);
                                }
                            }
                            // Removes drinking gram rows whose titles were unchecked. This has to
                            // run after the inserts, and notifyDataSetChanged must come after
                            // both.
                            deleteDelItem(checkedList,getString(R.string.drinking_today));
                            optionsAdapter.notifyDataSetChanged();
                        }
                    });
                    new XPopup.Builder(getActivity()).moveUpToKeyboard(false).asCustom(optionsPopup).show();
                }else if(title.equals(getString(R.string.diet_today))){
                    // 今日饮食
                    HealthQuestionOptionsPopup optionsPopup = new HealthQuestionOptionsPopup(getActivity(),getString(R.string.select_food_title), yinshis);
                    optionsPopup.setOnSelectClickLitener(new HealthQuestionOptionsPopup.OnSelectClickLitener() {
                        @Override
                        public void OnSelectClick(String title, List<HealthQuestionCheck> checkedList) {
                            // Same flow as drinking, but tied to the diet header and its category.
                            yinshis = checkedList;
                            // 判断当前位置
                            int currentPos = getCurrentPosition(getString(R.string.diet_today));
                            for(int i=0;i<checkedList.size();i++){
                                HealthQuestionCheck check = checkedList.get(i);
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("title",check.getTitle());
                                jsonObject.put("type",3);
                                jsonObject.put("ext",getString(R.string.gram_unit));
                                jsonObject.put("category",getString(R.string.diet_today));
                                if(!checkIsExist(check.getTitle())){
                                    optionsItems.add(currentPos+1,jsonObject);
                                }
                            }
                            deleteDelItem(checkedList,getString(R.string.diet_today));
                            optionsAdapter.notifyDataSetChanged();
                        }
                    });
                    new XPopup.Builder(getActivity()).moveUpToKeyboard(false).asCustom(optionsPopup).show();
                }
            }
        });

        optionsBinder.setOnItemDelClickLitener(new HealthQuestionOptionsBinder.OnItemDelClickLitener(){
            @Override
            public void onDelItemClick(JSONObject jsonObject) {
                LogUtils.d(jsonObject.toJSONString());
                String category = jsonObject.getString("category");
                String delTitle = jsonObject.getString("title");
                // Only the backing list is edited here. The break right after remove stops the
                // for-each loop before it touches the list it just changed.
                if(category.equals(getString(R.string.drinking_today))){
                    for(HealthQuestionCheck item : jius){
                        if(item.getTitle().equals(delTitle)){
                            jius.remove(item);
                            break;
                        }
                    }
                }else if(category.equals(getString(R.string.diet_today))){
                    for(HealthQuestionCheck item : yinshis){
                        if(item.getTitle().equals(delTitle)){
                            yinshis.remove(item);
                            break;
                        }
                    }
                }
            }
        });

    }

    @OnClick({R.id.start_btn,R.id.man_btn,R.id.woman_btn,R.id.bir_btn,R.id.options_btn})
    public void onClick(View view) {
        HealthReportQuestionActivity activity = (HealthReportQuestionActivity) getActivity();
        // This local reads the device's stored sex and shadows the field. The man and woman
        // buttons use it to ignore taps when the device already has a sex, while the other
        // branches use this.sex.
        String sex = activity.getDevice().getSex();

        switch (view.getId()) {
            case R.id.start_btn: // 开始问答
                // Checks run in order: name, age, token, then an age range of 12 to 100 inclusive.
                // For example, "11" and "101" are rejected, while "12" and "100" pass. Picking
                // today's date gives age 0 and is rejected.
                String name = nameEditTxt.getText().toString();
                if(TextUtils.isEmpty(name)){
                    ToastUtils.showShort(getString(R.string.tip_nick_name_tip2));
                    nameEditTxt.requestFocus();
                    return;
                }
                if(TextUtils.isEmpty(age)){
                    ToastUtils.showShort(getString(R.string.select_age_hint));
                    return;
                }
                if(TextUtils.isEmpty(activity.getToken())){
                    ToastUtils.showShort(getString(R.string.fail_get_token_tip));
                    return;
                }
                if(Integer.parseInt(age) < 12){
                    ToastUtils.showShort(getString(R.string.for_age_12_100));
                    return;
                }
                if(Integer.parseInt(age) > 100){
                    ToastUtils.showShort(getString(R.string.for_age_12_100));
                    return;
                }
                // These fields are written before the options check. If that check fails, they
                // stay set but the page does not advance.
                activity.getReportRequest().setName(name);
                activity.getReportRequest().setAge(Integer.valueOf(age));
                activity.getReportRequest().setSex(this.sex);
                activity.getReportRequest().setBirthday(birthday);

                // 设置体质、吸烟、饮酒、饮食、用药
                if(!setTizhiJiuYaowuRequest(activity)){
                    return;
                }

                activity.getViewPager().setCurrentItem(1,false);
                // The sex code is "1" only for the man string and "0" otherwise.
                updateDeviceInfo(name,this.sex.equals(getString(R.string.man)) ? "1" : "0",birthday); // 更新昵称、性别、生日到设备中
                break;

            case R.id.man_btn:
                if(!TextUtils.isEmpty(sex)){
                    return;
                }
                manBtn.setSelected(true);
                womanBtn.setSelected(false);
                this.sex = getString(R.string.man);
                break;
            case R.id.woman_btn:
                if(!TextUtils.isEmpty(sex)){
                    return;
                }
                manBtn.setSelected(false);
                womanBtn.setSelected(true);
                this.sex = getString(R.string.woman);
                break;

            case R.id.bir_btn:// 生日
                DatePicker picker = new DatePicker(getActivity());
                picker.setTopLineColor(0xff999999);
                picker.setDividerColor(0xff999999);
                picker.setTextColor(getResources().getColor(R.color.black_font));
                picker.setCancelTextColor(0xff999999);
                picker.setSubmitTextColor(getResources().getColor(R.color.home_health_report_bar));
                picker.setLabelTextColor(getResources().getColor(R.color.home_health_report_bar));
                picker.setCanceledOnTouchOutside(true);
                picker.setUseWeight(true);
                int topPadding = ConvertUtils.toPx(getActivity(), 10);
                picker.setTopPadding(topPadding);
                // Dates run from 1922-1-1 up to today, and the picker starts at today.
                picker.setRangeEnd(TimeUtil.getNowYear(), TimeUtil.getNowMonth(), TimeUtil.getNowDay());
                picker.setRangeStart(1922, 1, 1);
                picker.setSelectedItem(TimeUtil.getNowYear(), TimeUtil.getNowMonth(), TimeUtil.getNowDay());
                picker.setResetWhileWheel(false);
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // Uses the same string form that TimeUtil.parse reads at startup. If
                        // parsing fails, birthday and its text are still updated but age keeps its
                        // old value.
                        String yearMonthDay = year + "-" + month + "-" + day;
                        birthday = yearMonthDay;
                        birTxt.setText(yearMonthDay);
                        birTxt.setTextColor(getResources().getColor(R.color.black_font));
                        try {
                            int nowAge = TimeUtil.getAge(TimeUtil.parse(yearMonthDay));
                            age = String.valueOf(nowAge);
                            ageTxt.setText(age + getString(R.string.years));
                            ageTxt.setTextColor(getResources().getColor(R.color.black_font));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Each wheel move puts the current selection in the title, built from the wheeled
                // value and the other two selected parts.
                picker.setOnWheelListener(new DatePicker.OnWheelListener() {
                    @Override
                    public void onYearWheeled(int i, String s) {
                        picker.setTitleText(s + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
                    }

                    @Override
                    public void onMonthWheeled(int i, String s) {
                        picker.setTitleText(picker.getSelectedYear() + "-" + s + "-" + picker.getSelectedDay());
                    }

                    @Override
                    public void onDayWheeled(int i, String s) {
                        picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + s);
                    }
                });
                picker.show();
                break;

            case R.id.options_btn: // 展开或收起选项列表
                // The selected state is the single source for both the arrow icon and the
                // visibility of the list.
                optionsBtn.setSelected(!optionsBtn.isSelected());
                if (optionsBtn.isSelected()) {
                    // 选项列表展开
                    optionsArrow.setImageResource(R.drawable.arow_up);
                    optionsRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    // 选项列表收缩
                    optionsArrow.setImageResource(R.drawable.health_question_arrow);
                    optionsRecyclerView.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a SAVE_DEVICE_INFO request from the device imei, nickname, sex code and birthday and
     * posts it on the default EventBus. Sending it is left to subscribers, and no reply is handled
     * here.
     */
    private void updateDeviceInfo(String name, String sex, String birthday) {
        HealthReportQuestionActivity activity = (HealthReportQuestionActivity) getActivity();
        SimpleRequest simpleRequest = new SimpleRequest(AppClientCommand.SAVE_DEVICE_INFO);
        simpleRequest.addParam("imei",activity.getDevice().getImei());
        simpleRequest.addParam("nick",name);
        simpleRequest.addParam("sex",sex);
        simpleRequest.addParam("birthday",birthday);
        EventBus.getDefault().post(simpleRequest);
    }

    // 加载选项数组中的数据到选项适配器中
    private void configOptions() {
        String[] options = new String[]{
                getString(R.string.constitution),
                getString(R.string.smoke_today),
                getString(R.string.medicine_today),
                getString(R.string.drinking_today),
                getString(R.string.diet_today)
        };
        // Each type matches the title at the same index: 1 for rows that open a picker or popup,
        // and 2 for smoking. Type 3 is kept for the gram rows added later.
        int[] type = new int[]{1,2,1,1,1};
        for (int i = 0; i < options.length; i++) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("title", options[i]);
            jsonObject.put("type",type[i]);
            // Index 1 is the smoking row, the only one given a unit.
            if (i == 1) {
                // 吸烟选项
                jsonObject.put("ext", getString(R.string.smoking_unit));
            }
            optionsItems.add(jsonObject);
        }
    }

    // 体质选择，在获取弹窗数据之前获取到的体质JsonObject赋值给本地变量，待获取数据后更新数据内容赋值给json对象进而更新到选项列表。
    private void tizhiSelect(){
        // Scans every JSONObject row, and the last one titled with the constitution string wins.
        // If none is found the reference stays null.
        JSONObject tizhiJsonObject = null;
        for(int i=0;i<optionsItems.size();i++){
            if (optionsItems.get(i).getClass() == JSONObject.class) {
                JSONObject jsonObject = (JSONObject) optionsItems.get(i);
                String title = jsonObject.getString("title");
                if(title.equals(getString(R.string.constitution))){
                    tizhiJsonObject = jsonObject;
                }
            }
        }
        // A final copy lets the listener write into that same row object.
        JSONObject finalTizhiJsonObject = tizhiJsonObject;
        String[] tizhis = getResources().getStringArray(R.array.tizhi);
        OptionPicker picker = new OptionPicker(getActivity(), tizhis);
        picker.setTopLineColor(0xff999999);
        picker.setDividerColor(0xff999999);
        picker.setTextColor(getResources().getColor(R.color.black_font));
        picker.setCancelTextColor(0xff999999);
        picker.setSubmitTextColor(getResources().getColor(R.color.home_health_report_bar));
        picker.setLabelTextColor(getResources().getColor(R.color.home_health_report_bar));
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        int topPadding = ConvertUtils.toPx(getActivity(), 10);
        picker.setTopPadding(topPadding);

        HealthReportQuestionActivity activity = (HealthReportQuestionActivity) getActivity();
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int i, String s) {
                // Storing the pick in the row's "content" and notifying the adapter updates the
                // list. tizhi keeps the value for submit.
                finalTizhiJsonObject.put("content",s);
                optionsAdapter.notifyDataSetChanged();
                tizhi = s;
            }
        });
        picker.show();
    }

    // 获取用药选择结果
    private String getResult(List<HealthQuestionCheck> checkedList){
        // Joins titles with "|" and then drops the leading bar. For example, [a, b] builds "|a|b"
        // and returns "a|b", while an empty list returns "".
        String result = "";
        for(HealthQuestionCheck check : checkedList){
            result += "|"+ check.getTitle();
        }
        if(result.length() > 1){
            result = result.substring(1);
        }
        return result;
    }

    // 获取当前位置
    private int getCurrentPosition(String title){
        // Returns the index of the last JSONObject row with this title, or 0 if there is none. The
        // String tag row is skipped.
        int current = 0;
        for(int i=0;i<optionsItems.size();i++){
            if (optionsItems.get(i).getClass() == JSONObject.class) {
                JSONObject object = (JSONObject) optionsItems.get(i);
                if(object.getString("title").equals(title)){
                    current = i;
                }
            }
        }
        return current;
    }

    // 检查当前项是否存在列表中
    private boolean checkIsExist(String title){
        // Matches a title in any JSONObject row, whatever its category or type.
        boolean isExist = false;
        for(int i=0;i<optionsItems.size();i++){
            if (optionsItems.get(i).getClass() == JSONObject.class) {
                JSONObject object = (JSONObject) optionsItems.get(i);
                if(object.getString("title").equals(title)){
                    isExist = true;
                }
            }
        }
        return isExist;
    }

    // 去重删除列表中不再勾选的项
    private void deleteDelItem(List<HealthQuestionCheck> checkedList,String category){
        // Collects rows of type 3 in the given category whose titles are not in checkedList.
        // Headers have other types and are never removed.
        List<JSONObject> delList = new ArrayList<>();
        for(int i=0;i<optionsItems.size();i++){
            if (optionsItems.get(i).getClass() == JSONObject.class) {
                JSONObject object = (JSONObject) optionsItems.get(i);
                int type = object.getIntValue("type");
                String objCategory = object.getString("category");
                if(type == 3){
                    boolean delFlag = true;
                    for(HealthQuestionCheck check : checkedList){
                        if(check.getTitle().equals(object.getString("title"))){
                            delFlag = false;
                        }
                    }
                    if(delFlag && objCategory.equals(category)){
                        delList.add(object);
                    }
                }
            }
        }
        // 删除多余项
        optionsItems.removeAll(delList);
    }

    // 设置体质、吸烟、用药、饮酒、饮食参数
    private boolean setTizhiJiuYaowuRequest(HealthReportQuestionActivity activity){
        // The smoking row's content comes from its binder, and it stays null until something is
        // entered.
        for(int i=0;i<optionsItems.size();i++){
            if (optionsItems.get(i).getClass() == JSONObject.class) {
                JSONObject jsonObject = (JSONObject) optionsItems.get(i);
                String title = jsonObject.getString("title");
                if(title.equals(getString(R.string.smoke_today))){
                    yan = jsonObject.getString("content");
                }
            }
        }
        // A smoking row with no entry is sent as "".
        if(yan == null){
            yan = "";
        }
        // 开始到用药选择
        String yw = getResult(yaowus);

        // Header rows have no category, so they map to "" and are skipped. Every drinking gram row
        // must have content, and the first empty one shows a toast and aborts. Content "50" is
        // stored as "50g".
        List<HealthReportJiu> choiceJius = new ArrayList<>();
        for(int i=0;i<optionsItems.size();i++){
            if (optionsItems.get(i).getClass() == JSONObject.class) {
                JSONObject object = (JSONObject) optionsItems.get(i);
                String category = object.getString("category");
                if(category == null){
                    category = "";
                }
                if(category.equals(getString(R.string.drinking_today))){
                    String content = object.getString("content");
                    String title = object.getString("title");
                    if(TextUtils.isEmpty(content)){
                        ToastUtils.showShort(getString(R.string.please_complete_grams));
                        return false;
                    }
                    HealthReportJiu questionJiu = new HealthReportJiu(title,content+"g");
                    choiceJius.add(questionJiu);
                }
            }
        }

        // Same checks as drinking, applied to the diet gram rows.
        List<HealthReportShiwu> choiceShiwus = new ArrayList<>();
        for(int i=0;i<optionsItems.size();i++){
            if (optionsItems.get(i).getClass() == JSONObject.class) {
                JSONObject object = (JSONObject) optionsItems.get(i);
                String category = object.getString("category");
                if(category == null){
                    category = "";
                }
                if(category.equals(getString(R.string.diet_today))){
                    String content = object.getString("content");
                    String title = object.getString("title");
                    if(TextUtils.isEmpty(content)){
                        ToastUtils.showShort(getString(R.string.please_complete_grams));
                        return false;
                    }
                    HealthReportShiwu questionShiwu = new HealthReportShiwu(title,content+"g");
                    choiceShiwus.add(questionShiwu);
                }
            }
        }

        // Nothing here is written until both gram checks pass. tizhi may still be null.
        activity.getReportRequest().setHt_tizhi(tizhi);
        activity.getReportRequest().setYan(yan);
        activity.getReportRequest().setYaowu(yw);
        activity.getReportRequest().setJius(choiceJius);
        activity.getReportRequest().setShiwus(choiceShiwus);

        return true;
    }
}
