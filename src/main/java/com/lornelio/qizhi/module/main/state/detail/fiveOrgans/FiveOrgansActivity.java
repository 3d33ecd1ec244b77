/*
 * Shows one day of per-organ health report values for a device as a bar chart. A tab row picks
 * which of five organ fields to plot, and a date popup picks the day. Start-up sets a one-day
 * window from the intent's time, or from today, then wires the listeners and clicks the heart tab.
 * Each tab click or date confirmation goes through selectDateView, which resets the view and posts
 * a GET_HEALTH_REPORT request on EventBus. The reply reaches onResponse on the main thread and
 * then drawChart, which plots the field chosen by mDataType and highlights the latest entry, whose
 * level string fills the description panel.
 */
package com.lornelio.qizhi.module.main.state.detail.fiveOrgans;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.base.BaseBindingActivity;
import com.lornelio.qizhi.data.entity.Device;
import com.lornelio.qizhi.databinding.ActivityFiveOrgansBinding;
import com.lornelio.qizhi.net.codec.AppClientCommand;
import com.lornelio.qizhi.net.protocol.request.SimpleRequest;
import com.lornelio.qizhi.net.protocol.response.ResultStatus;
import com.lornelio.qizhi.net.protocol.response.SimpleResponse;
import com.lornelio.qizhi.popup.ChartDatePopup;
import com.lornelio.qizhi.util.CommonUtils;
import com.lornelio.qizhi.util.TimeUtil;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.LocalDate;

public class FiveOrgansActivity extends BaseBindingActivity<ActivityFiveOrgansBinding> {

    /**
     * Device read from the intent extra "device"; its token goes into every report request, and it
     * is forwarded to HealthDataActivity.
     */
    private Device mDevice;
    /**
     * Window start in milliseconds; every assignment keeps mEndTime at exactly mStartTime +
     * 86400000 (24 × 60 × 60 × 1000), so each request covers one day.
     */
    private long mStartTime;
    private long mEndTime;
    /**
     * Built on the first date click and then kept, because the popup is shown with
     * isDestroyOnDismiss(false) and so can be reused.
     */
    private ChartDatePopup mChartDatePopup;
    /**
     * Tab label currently marked selected; onConfirm passes it back to selectDateView, so it must
     * be set before the popup can confirm, which the heart click at the end of initialize ensures.
     */
    private TextView selectedView;
    /**
     * Chooses the organ field drawChart plots and the description array the selection listener
     * reads; one of heart, spleen, lung, kidney, liver.
     */
    private String mDataType = "heart";
    /**
     * Optional time from the intent; 0, which is also what an absent extra yields, means use
     * today.
     */
    private long mFiveOrgansTime;

    @Override
    protected void initialize() {
        initStatusBarColor(getResources().getColor(R.color.color_FFF2F3F4));
        mViewBinding.topTitle.rlBaseTitle.setBackgroundResource(R.color.color_FFF2F3F4);
        setTitleName(R.string.title_five_organs);
        mViewBinding.barChart.setNoDataText(getString(R.string.no_data));
        mDevice = (Device) getIntent().getSerializableExtra("device");
        mFiveOrgansTime = getIntent().getLongExtra("fiveOrgansTime", 0);
        // Settings entry is only shown to the user the device is bound to
        if(mDevice != null && mDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) {
            mViewBinding.topTitle.llRight.setVisibility(View.VISIBLE);
            mViewBinding.topTitle.imgTitleRight.setImageResource(R.drawable.ic_setting);    
            ((TextView) findViewById(R.id.tv_title_right)).setText(R.string.health_data);
        }
        
        // Both branches start the window at the beginning of the chosen day and end it 86400000 ms
        // later, e.g. a day start S gives start S and end S + 86400000.
        if(mFiveOrgansTime == 0) {
            mStartTime = TimeUtil.getDayBegin();
            mEndTime = TimeUtil.getDayBegin() + 86400000L;
            mViewBinding.tvDate.setText(TimeUtil.formatLongYMD(mActivity, TimeUtil.getDayBegin()));
        } else {
            mStartTime = TimeUtil.getDayBegin(mFiveOrgansTime);
            mEndTime = TimeUtil.getDayBegin(mFiveOrgansTime) + 86400000L;
            mViewBinding.tvDate.setText(TimeUtil.formatLongYMD(mActivity, TimeUtil.getDayBegin(mFiveOrgansTime)));
        }
        
        // Listeners must be attached before the programmatic click below, or that click would do
        // nothing.
        setOnClick();
        
        // Marks the heart tab selected and sends the first request for the window set above.
        mViewBinding.itemTab.llHeart.performClick();
    }
    
    private void setOnClick() {
        // isFastDoubleClick keeps quick repeated taps from opening HealthDataActivity more than
        // once.
        mViewBinding.topTitle.llRight.setOnClickListener(v -> {
            if(!CommonUtils.isFastDoubleClick()) {
                Intent intent = new Intent(FiveOrgansActivity.this, HealthDataActivity.class);
                intent.putExtra("device", mDevice);
                startActivity(intent);    
            }
        });

        // Each tab only sets mDataType and re-runs selectDateView; the request carries no organ
        // type, so every tab fetches the same day and drawChart picks out the organ's field from
        // the reply.
        mViewBinding.itemTab.llHeart.setOnClickListener(view -> {
            mDataType = "heart";
            selectDateView(mViewBinding.itemTab.txtHeart);
        });

        mViewBinding.itemTab.llSpleen.setOnClickListener(view -> {
            mDataType = "spleen";
            selectDateView(mViewBinding.itemTab.txtSpleen);
        });
        
        mViewBinding.itemTab.llLung.setOnClickListener(view -> {
            mDataType = "lung";
            selectDateView(mViewBinding.itemTab.txtLung);
        });
        
        mViewBinding.itemTab.llKidney.setOnClickListener(view -> {
            mDataType = "kidney";
            selectDateView(mViewBinding.itemTab.txtKidney);
        });
        
        mViewBinding.itemTab.llLiver.setOnClickListener(view -> {
            mDataType = "liver";
            selectDateView(mViewBinding.itemTab.txtLiver);
        });


        // The date text and the arrow both open the same date popup.
        mViewBinding.tvDate.setOnClickListener(v -> {
            showDateDialog();
        });

        mViewBinding.llRightArrow.setOnClickListener(v -> {
            showDateDialog();
        });
    }
    
    private void showDateDialog() {
        if(mChartDatePopup == null) {
            mChartDatePopup = new ChartDatePopup(FiveOrgansActivity.this, new ChartDatePopup.PopupClickListener() {
                @Override
                public void onConfirm(LocalDate endTime) {
                    // The picked day becomes the new one-day window, and the tab already selected
                    // is re-requested for it.
                    long date = endTime.toDate().getTime();
                    mStartTime = date;
                    mEndTime = date + 86400000L;
                    selectDateView(selectedView);
                    mViewBinding.tvDate.setText(TimeUtil.formatLongYMD(mActivity, date));
                }
            });
        }
        // A fresh XPopup builder wraps the kept popup instance each time, showing it from the
        // bottom and closing it on back press or an outside touch.
        new XPopup.Builder(mActivity)
                .hasShadowBg(true)
                .hasBlurBg(false)
                .popupPosition(PopupPosition.Bottom)
                .isDestroyOnDismiss(false)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .asCustom(mChartDatePopup)
                .show();
    }
    
    /**
     * Marks the given tab selected, puts the screen into its no-data state and posts the report
     * request for the current window; the chart is only filled later if a non-empty reply arrives.
     */
    private void selectDateView(TextView textView) {
        LogUtils.i("startTime " + mStartTime);
        LogUtils.i("endTime " + mEndTime);
        // The previous tab is deselected first; when the same view is passed again, as from
        // onConfirm, it ends up selected.
        if(selectedView != null) {
            selectedView.setSelected(false);
        }
        selectedView = textView;
        selectedView.setSelected(true);
        // Showing clNoData, hiding clDes and clearing the chart keeps the old bars and description
        // hidden while the reply is pending, and also if it fails or is empty.
        mViewBinding.clNoData.setVisibility(View.VISIBLE);
        mViewBinding.clDes.setVisibility(View.GONE);
        mViewBinding.barChart.clear();
        // Times are sent as decimal strings; the answer comes back asynchronously through
        // onResponse.
        SimpleRequest simpleRequest = new SimpleRequest(AppClientCommand.GET_HEALTH_REPORT);
        simpleRequest.addParam("deviceToken", mDevice.getToken());
        simpleRequest.addParam("startTime", "" + mStartTime);
        simpleRequest.addParam("endTime", "" + mEndTime);
        EventBus.getDefault().post(simpleRequest);
    }
    
    /**
     * Runs on the main thread because it updates views; replies to other commands on the same bus
     * fall to default and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(SimpleResponse simpleResponse) {
        AppClientCommand command = simpleResponse.getCommand();
        ResultStatus resultStatus = simpleResponse.getResult();
        switch (command) {
            case GET_HEALTH_REPORT:
                // On failure only a toast is shown, so the screen stays in the no-data state set
                // by selectDateView.
                if(!resultStatus.isSuccess()) {
                    ToastUtils.showShort(getString(R.string.query_error));
                    return;
                } 
                String data = simpleResponse.map.get("data");
                // An empty data string likewise leaves the cleared chart and no-data panel in
                // place.
                if(TextUtils.isEmpty(data)) {
                    return;
                }
                LogUtils.d("data", data);
                // The data string is parsed as a JSON array of records, each read below for a time
                // and a content field.
                JSONArray jsonObjectList = JSON.parseArray(data);
                drawChart(jsonObjectList);
                break;
            default:
                break;
        }
    }
    
    /**
     * Turns each record into one bar: x comes from the record's time through
     * TimeUtil.getFloatTime, y from the organ field picked by mDataType, and the organ's level
     * string is stored as the entry's data for the selection listener.
     */
    public void drawChart(JSONArray dataJsonArray) {
        // A null or empty array returns early, leaving the chart cleared by selectDateView.
        if (dataJsonArray == null || dataJsonArray.size() == 0) {
            return;
        }
        ArrayList<BarEntry> y_vals = new ArrayList<>();
        
        for (int j = 0; j < dataJsonArray.size(); j++) {
            JSONObject jsonObject = dataJsonArray.getJSONObject(j);
            
            float x = TimeUtil.getFloatTime(jsonObject.getLongValue("time"));
            String contentStr = jsonObject.getString("content");
            // content holds JSON as a string, so it is parsed a second time to reach the organ
            // fields.
            JSONObject dataJsonObject = JSON.parseObject(contentStr);
            float y = 0;
            String level = "";
            // mDataType is read when the reply is drawn, not when the request was sent, so the tab
            // selected at that moment decides which field is plotted.
            switch (mDataType) {
                case "heart":
                    y = Float.parseFloat(dataJsonObject.getString("\u5fc3"));
                    level = dataJsonObject.getString("level_xin");
                    break;
                case "spleen":
                    y = Float.parseFloat(dataJsonObject.getString("\u813e"));
                    level = dataJsonObject.getString("level_pi");
                    break;
                case "lung":
                    y = Float.parseFloat(dataJsonObject.getString("\u80ba"));
                    level = dataJsonObject.getString("level_fei");
                    break;
                case "kidney":
                    y = Float.parseFloat(dataJsonObject.getString("\u80be"));
                    level = dataJsonObject.getString("level_shen");
                    break;
                case "liver":
                    y = Float.parseFloat(dataJsonObject.getString("\u809d"));
                    level = dataJsonObject.getString("level_gan");
                    break;
            }
            // Each bar is a stacked entry holding the single value y; the level string rides along
            // as entry data.
            BarEntry entry = new BarEntry(x, new float[]{y}, null);
            entry.setData(level);
            y_vals.add(entry);
        }
        
        // Five colors are handed to the chart manager together with the entries.
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.parseColor("#E61616"));
        colors.add(Color.parseColor("#F57618"));
        colors.add(Color.parseColor("#F8CB29"));
        colors.add(Color.parseColor("#A0DE3D"));
        colors.add(Color.parseColor("#3AD433"));

        // A new manager wraps the same chart view on every reply; the axis settings are applied
        // both before and after showBarChart.
        FiveOrgansBarChartManager barChartManager = new FiveOrgansBarChartManager(mActivity, mViewBinding.barChart);
        barChartManager.setXAxisDay(26, 1, 5);
        barChartManager.setYAxis(105, 0, 6);
        barChartManager.showBarChart(y_vals, colors);
        barChartManager.setYAxis(105, 0, 6);
        barChartManager.setXAxisDay(26, 1, 5);

        // The listener is replaced on each draw and reads mDataType when a bar is picked.
        mViewBinding.barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                String data = (String) e.getData();
                if(!TextUtils.isEmpty(data)) {
                    mViewBinding.clDes.setVisibility(View.VISIBLE);
                    mViewBinding.clNoData.setVisibility(View.GONE);
                    // The level must parse as an integer. Values 1 to 5 use index level - 1 in
                    // both the shared status array and the organ's description array, e.g. level 3
                    // takes levelStatus[2], the level_3 background and description[2]. Any other
                    // number shows the panel but leaves its previous text and background.
                    int level = Integer.parseInt(data);
                    float value = e.getY();

                    String[] levelStatus = getResources().getStringArray(R.array.five_organs_level_description);
                    // The five organ branches differ only in which description array they read.
                    switch (mDataType) {
                        case "heart":
                            String[] heartDescription = getResources().getStringArray(R.array.heart_description);
                            if(level == 5) {
                                mViewBinding.tvLevel.setText(levelStatus[4]);
                                mViewBinding.tvLevel.setBackgroundResource(R.drawable.bg_five_organs_bg_level_5);
                                mViewBinding.tvContent.setText(heartDescription[4]);
                            } else if(level == 4) {
                                mViewBinding.tvLevel.setText(levelStatus[3]);
                                mViewBinding.tvLevel.setBackgroundResource(R.drawable.bg_five_organs_bg_level_4);
                                mViewBinding.tvContent.setText(heartDescription[3]);
                            } else if(level == 3) {
                                mViewBinding.tvLevel.setText(levelStatus[2]);
                                mViewBinding.tvLevel.setBackgroundResource(R.drawable.bg_five_organs_bg_level_3);
                                mViewBinding.tvContent.setText(heartDescription[2]);
                            } else if(level == 2) {
                                mViewBinding.tvLevel.setText(levelStatus[1]);
                                mViewBinding.tvLevel.setBackgroundResource(R.drawable.bg_five_organs_bg_level_2);
                                mViewBinding.tvContent.setText(heartDescription[1]);
                            } else if(level == 1) {
                                mViewBinding.tvLevel.setText(levelStatus[0]);
                                mViewBinding.tvLevel.setBackgroundResource(R.drawable.bg_five_organs_bg_level_1);
                                mViewBinding.tvContent.setText(heartDescription[0]);
                            }
                            break;
                        case "spleen":
                            String[] spleenDescription = getResources().getStringArray(R.array.spleen_description);
                            if(level == 5) {
                                mViewBinding.tvLevel.setText(levelStatus[4]);
                                mViewBinding.tvLevel.setBackgroundResource(R.drawable.bg_five_organs_bg_level_5);
                                mViewBinding.tvContent.setText(spleenDescription[4]);
                            } else if(level == 4) {
                                mViewBinding.tvLevel.setText(levelStatus[3]);
                                mViewBinding.tvLevel.setBackgroundResource(R.drawable.bg_five_organs_bg_level_4);
                                mViewBinding.tvContent.setText(spleenDescription[3]);
                            } else if(level == 3) {
                                mViewBinding.tvLevel.setText(levelStatus[2]);
                                mViewBinding.tvLevel.setBackgroundResource(R.drawable.bg_five_organs_bg_level_3);
                                mViewBinding.tvContent.setText(spleenDescription[2]);
                            } else if(level == 2) {
                                mViewBinding.tvLevel.setText(levelStatus[1]);
                                mViewBinding.tvLevel.setBackgroundResource(R.drawable.bg_five_organs_bg_level_2);
                                mViewBinding.tvContent.setText(spleenDescription[1]);
                            } else if(level == 1) {
                                mViewBinding.tvLevel.setText(levelStatus[0]);
                                mViewBinding.tvLevel.setBackgroundResource(R.drawable.bg_five_organs_bg_level_1);
                                mViewBinding.tvContent.setText(spleenDescription[0]);
                            }
                            break;
                        case "lung":
                            String[] lungDescription = getResources().getStringArray(R.array.lung_description);
                            if(level == 5) {
                                mViewBinding.tvLevel.setText(levelStatus[4]);
                                mViewBinding.tvLevel.setBackgroundResource(R.drawable.bg_five_organs_bg_level_5);
                                mViewBinding.tvContent.setText(lungDescription[4]);
                            } else if(level == 4) {
                                mViewBinding.tvLevel.setText(levelStatus[3]);
                                mViewBinding.tvLevel.setBackgroundResource(R.drawable.bg_five_organs_bg_level_4);
                                mViewBinding.tvContent.setText(lungDescription[3]);
                            } else if(level == 3) {
                                mViewBinding.tvLevel.setText(levelStatus[2]);
                                mViewBinding.tvLevel.setBackgroundResource(R.drawable.bg_five_organs_bg_level_3);
                                mViewBinding.tvContent.setText(lungDescription[2]);
                            } else if(level == 2) {
                                mViewBinding.tvLevel.setText(levelStatus[1]);
                                mViewBinding.tvLevel.setBackgroundResource(R.drawable.bg_five_organs_bg_level_2);
                                mViewBinding.tvContent.setText(lungDescription[1]);
                            } else if(level == 1) {
                                mViewBinding.tvLevel.setText(levelStatus[0]);
                                mViewBinding.tvLevel.setBackgroundResource(R.drawable.bg_five_organs_bg_level_1);
                                mViewBinding.tvContent.setText(lungDescription[0]);
                            }
                            break;
                        case "kidney":
                            String[] kidneyDescription = getResources().getStringArray(R.array.kidney_description);
                            if(level == 5) {
                                mViewBinding.tvLevel.setText(levelStatus[4]);
                                mViewBinding.tvLevel.setBackgroundResource(R.drawable.bg_five_organs_bg_level_5);
                                mViewBinding.tvContent.setText(kidneyDescription[4]);
                            } else if(level == 4) {
                                mViewBinding.tvLevel.setText(levelStatus[3]);
                                mViewBinding.tvLevel.setBackgroundResource(R.drawable.bg_five_organs_bg_level_4);
                                mViewBinding.tvContent.setText(kidneyDescription[3]);
                            } else if(level == 3) {
                                mViewBinding.tvLevel.setText(levelStatus[2]);
                                mViewBinding.tvLevel.setBackgroundResource(R.drawable.bg_five_organs_bg_level_3);
                                mViewBinding.tvContent.setText(kidneyDescription[2]);
                            } else if(level == 2) {
                                mViewBinding.tvLevel.setText(levelStatus[1]);
                                mViewBinding.tvLevel.setBackgroundResource(R.drawable.bg_five_organs_bg_level_2);
                                mViewBinding.tvContent.setText(kidneyDescription[1]);
                            } else if(level == 1) {
                                mViewBinding.tvLevel.setText(levelStatus[0]);
                                mViewBinding.tvLevel.setBackgroundResource(R.drawable.bg_five_organs_bg_level_1);
                                mViewBinding.tvContent.setText(kidneyDescription[0]);
                            }
                            break;
                        case "liver":
                            String[] liverDescription = getResources().getStringArray(R.array.liver_description);
                            if(level == 5) {
                                mViewBinding.tvLevel.setText(levelStatus[4]);
                                mViewBinding.tvLevel.setBackgroundResource(R.drawable.bg_five_organs_bg_level_5);
                                mViewBinding.tvContent.setText(liverDescription[4]);
                            } else if(level == 4) {
                                mViewBinding.tvLevel.setText(levelStatus[3]);
                                mViewBinding.tvLevel.setBackgroundResource(R.drawable.bg_five_organs_bg_level_4);
                                mViewBinding.tvContent.setText(liverDescription[3]);
                            } else if(level == 3) {
                                mViewBinding.tvLevel.setText(levelStatus[2]);
                                mViewBinding.tvLevel.setBackgroundResource(R.drawable.bg_five_organs_bg_level_3);
                                mViewBinding.tvContent.setText(liverDescription[2]);
                            } else if(level == 2) {
                                mViewBinding.tvLevel.setText(levelStatus[1]);
                                mViewBinding.tvLevel.setBackgroundResource(R.drawable.bg_five_organs_bg_level_2);
                                mViewBinding.tvContent.setText(liverDescription[1]);
                            } else if(level == 1) {
                                mViewBinding.tvLevel.setText(levelStatus[0]);
                                mViewBinding.tvLevel.setBackgroundResource(R.drawable.bg_five_organs_bg_level_1);
                                mViewBinding.tvContent.setText(liverDescription[0]);
                            }
                            break;
                    }
                }
            }

            @Override
            public void onNothingSelected() {
                // Clearing the selection returns to the no-data panel.
                mViewBinding.clNoData.setVisibility(View.VISIBLE);
                mViewBinding.clDes.setVisibility(View.GONE);
            }
        });
        
        
        // Highlight the latest entry and scroll the chart to it
        JSONObject lastJsonObject = dataJsonArray.getJSONObject(dataJsonArray.size() - 1);
        // The latest entry is taken to be the last element of the array.
        float lastX = TimeUtil.getFloatTime(lastJsonObject.getLongValue("time"));
        // Passing true calls the selection listener, so the description panel opens for this entry
        // without a tap.
        mViewBinding.barChart.highlightValue(lastX, 0, true);

        // Scrolls so the left edge sits 13 units before lastX but never below 1: lastX 20 moves
        // the view to 7, and lastX 10 moves it to 1.
        if(lastX <= 13) {
            mViewBinding.barChart.moveViewToX(1);
        } else {
            mViewBinding.barChart.moveViewToX(lastX - 13);
        }

       
    }

    
}
