/*
 * Bottom sheet with four wheels (sleep hour, sleep minute, get-up hour, get-up minute) that edits
 * a sleep window and returns it as one string. onCreate parses an optional starting string into
 * four int fields, and those fields seed the wheels. Each wheel's select listener then overwrites
 * its field. Confirm formats the four fields as HH:mm-HH:mm for the listener and dismisses. The
 * fields hold 22:00 and 07:00 until a parsed string or a wheel changes them.
 */
package com.lornelio.qizhi.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import cn.qqtheme.framework.widget.WheelView;

import com.lornelio.qizhi.R;
import com.lornelio.qizhi.databinding.XpopupSleepPlanBinding;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 睡眠计划（入睡、起床时间）弹框，返回 HH:mm-HH:mm
 */
public class SleepPlanPopup extends BottomPopupView {

    /**
     * Receives the chosen window, always zero-padded, for example 22:30-06:45.
     */
    public interface DateSelectPopupClickListener {
        void onConfirm(String time);
    }

    private final Context mContext;
    private String mCurrentTime;
    private DateSelectPopupClickListener mClickListener;

    /**
     * Each of these four fields is both a time value and a wheel index, because the hour and
     * minute lists start at 00 and step by one.
     */
    private int mSleepHour = 22;
    private int mSleepMinute = 0;
    private int mGetUpHour = 7;
    private int mGetUpMinute = 0;

    public SleepPlanPopup(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public SleepPlanPopup(@NonNull Context context, DateSelectPopupClickListener listener) {
        super(context);
        this.mContext = context;
        this.mClickListener = listener;
    }

    public SleepPlanPopup(@NonNull Context context, String currentTime, DateSelectPopupClickListener listener) {
        super(context);
        this.mContext = context;
        this.mCurrentTime = currentTime;
        this.mClickListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_sleep_plan;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        XpopupSleepPlanBinding mViewBinding = XpopupSleepPlanBinding.bind(getPopupImplView());

        // A null starting string keeps the defaults. A string that does not match also keeps them,
        // because find() fails.
        if (mCurrentTime != null) {
            // find() accepts the window anywhere in the text and allows spaces around the dash, so
            // "22:00 - 7:30" parses to hours 22 and 7, minutes 0 and 30.
            Matcher matcher = Pattern.compile("(\\d{1,2}):(\\d{2})\\s*-\\s*(\\d{1,2}):(\\d{2})").matcher(mCurrentTime);
            if (matcher.find()) {
                // The modulo keeps each value inside its wheel's range: "25:70-07:00" gives sleep
                // hour 1 and sleep minute 10, since minutes accept any two digits.
                mSleepHour = Integer.parseInt(matcher.group(1)) % 24;
                mSleepMinute = Integer.parseInt(matcher.group(2)) % 60;
                mGetUpHour = Integer.parseInt(matcher.group(3)) % 24;
                mGetUpMinute = Integer.parseInt(matcher.group(4)) % 60;
            }
        }

        // numbers(23) gives 24 entries (00-23) and numbers(59) gives 60 entries (00-59). Both hour
        // wheels share the first list and both minute wheels the second.
        List<String> hours = numbers(23);
        List<String> minutes = numbers(59);

        initWheel(mViewBinding.sleepHourView, hours, mSleepHour);
        mViewBinding.sleepHourView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                mSleepHour = index;
            }
        });
        initWheel(mViewBinding.sleepMinuteView, minutes, mSleepMinute);
        mViewBinding.sleepMinuteView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                mSleepMinute = index;
            }
        });
        initWheel(mViewBinding.getUpHourView, hours, mGetUpHour);
        mViewBinding.getUpHourView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                mGetUpHour = index;
            }
        });
        initWheel(mViewBinding.getUpMinuteView, minutes, mGetUpMinute);
        mViewBinding.getUpMinuteView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                mGetUpMinute = index;
            }
        });

        mViewBinding.tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mViewBinding.tvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    // Locale.ENGLISH keeps ASCII digits whatever the default locale is. The
                    // listener is optional, but the popup closes either way.
                    mClickListener.onConfirm(String.format(Locale.ENGLISH, "%02d:%02d-%02d:%02d",
                            mSleepHour, mSleepMinute, mGetUpHour, mGetUpMinute));
                }
                dismiss();
            }
        });
    }

    /**
     * Sets the styling shared by all four wheels. index is the entry shown as selected at first,
     * which is why it must lie inside items.
     */
    private void initWheel(WheelView wheelView, List<String> items, int index) {
        wheelView.setItems(items, index);
        wheelView.setTextSize(18);
        wheelView.setTextColor(getResources().getColor(R.color.color_888C98), getResources().getColor(R.color.color_000000));
        wheelView.setDividerConfig(new WheelView.DividerConfig().setVisible(false));
        wheelView.setLineSpaceMultiplier(2.5f);
        wheelView.setCycleDisable(false);
    }

    /**
     * Returns the zero-padded numbers 0 through max inclusive, so the list has max + 1 entries and
     * entry i reads as i.
     */
    private static List<String> numbers(int max) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i <= max; i++) {
            list.add(String.format(Locale.ENGLISH, "%02d", i));
        }
        return list;
    }
}
