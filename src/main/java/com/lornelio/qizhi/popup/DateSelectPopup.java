/*
 * Bottom popup with three wheels for year, month and day that reports the chosen date as a
 * zero-padded yyyy-MM-dd string. onCreate seeds mYear, mMonth and mDay from the optional current
 * date or from today, fills the wheels, and wires their listeners to update those fields. Year and
 * month changes call setDays, which rebuilds the day wheel for the new month length and clamps the
 * day. Confirm formats the three fields, so they must stay valid together.
 */
package com.lornelio.qizhi.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import cn.qqtheme.framework.widget.WheelView;

import com.lornelio.qizhi.R;
import com.lornelio.qizhi.databinding.XpopupDateSelectBinding;
import com.lxj.xpopup.core.BottomPopupView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 年月日选择弹框，返回 yyyy-MM-dd
 */
public class DateSelectPopup extends BottomPopupView {

    /**
     * First year on the wheel; a year-wheel index maps to the year START_YEAR + index.
     */
    private static final int START_YEAR = 1900;

    public interface DateSelectPopupClickListener {
        void onConfirm(String date);
    }

    private final Context mContext;
    /**
     * Optional initial date in yyyy-MM-dd form; when it is null or cannot be parsed, today is
     * used.
     */
    private String mCurrentDate;
    private DateSelectPopupClickListener mClickListener;

    private XpopupDateSelectBinding mViewBinding;
    private int mYear;
    private int mMonth;
    private int mDay;

    public DateSelectPopup(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public DateSelectPopup(@NonNull Context context, DateSelectPopupClickListener listener) {
        super(context);
        this.mContext = context;
        this.mClickListener = listener;
    }

    public DateSelectPopup(@NonNull Context context, String currentDate, DateSelectPopupClickListener listener) {
        super(context);
        this.mContext = context;
        this.mCurrentDate = currentDate;
        this.mClickListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_date_select;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mViewBinding = XpopupDateSelectBinding.bind(getPopupImplView());

        Calendar calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        try {
            if (mCurrentDate != null) {
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(mCurrentDate));
            }
        } catch (ParseException e) {
            // Falls back to today when the string does not match yyyy-MM-dd.
            calendar = Calendar.getInstance();
        }
        // Clamps the year into the wheel's range, 1900 up to the current year: 2099 becomes the
        // current year and 1850 becomes 1900. Month and day are kept from the parsed date.
        mYear = Math.max(START_YEAR, Math.min(nowYear, calendar.get(Calendar.YEAR)));
        mMonth = calendar.get(Calendar.MONTH) + 1;
        mDay = calendar.get(Calendar.DAY_OF_MONTH);

        List<String> years = new ArrayList<>();
        for (int i = START_YEAR; i <= nowYear; i++) {
            years.add(String.valueOf(i));
        }
        initWheel(mViewBinding.yearView);
        // The selected index is the offset from START_YEAR, so 1990 selects index 90.
        mViewBinding.yearView.setItems(years, mYear - START_YEAR);
        mViewBinding.yearView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                mYear = START_YEAR + index;
                setDays();
            }
        });

        initWheel(mViewBinding.monthView);
        mViewBinding.monthView.setItems(numbers(1, 12), mMonth - 1);
        mViewBinding.monthView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                mMonth = index + 1;
                setDays();
            }
        });

        initWheel(mViewBinding.dayView);
        // Runs after mYear and mMonth are set, and fills the day wheel for the initial month in
        // place of a separate setItems call.
        setDays();
        mViewBinding.dayView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                mDay = index + 1;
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
                    // Locale.ENGLISH keeps ASCII digits whatever the device locale, and %02d pads
                    // month 3 and day 7 to 03 and 07.
                    mClickListener.onConfirm(String.format(Locale.ENGLISH, "%04d-%02d-%02d", mYear, mMonth, mDay));
                }
                dismiss();
            }
        });
    }

    /**
     * 按所选年月重设日期，超出当月天数时取最后一天
     */
    private void setDays() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the time fields so only the chosen year and month decide the length. If
        // day 31 is selected and the month changes to a 30-day month, maxDay is 30 and the day
        // moves to 30.
        calendar.clear();
        calendar.set(mYear, mMonth - 1, 1);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        mDay = Math.min(mDay, maxDay);
        // The day wheel is rebuilt and reselected on every year or month change, so a day picked
        // earlier is kept whenever it still fits.
        mViewBinding.dayView.setItems(numbers(1, maxDay), mDay - 1);
    }

    private void initWheel(WheelView wheelView) {
        wheelView.setTextSize(18);
        wheelView.setTextColor(getResources().getColor(R.color.color_888C98), getResources().getColor(R.color.color_000000));
        wheelView.setDividerConfig(new WheelView.DividerConfig().setVisible(false));
        wheelView.setLineSpaceMultiplier(2.5f);
        // Wheels stop at their ends instead of wrapping around.
        wheelView.setCycleDisable(true);
    }

    /**
     * Builds zero-padded two-digit labels; numbers(1, 12) gives 01 through 12.
     */
    private static List<String> numbers(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(String.format(Locale.ENGLISH, "%02d", i));
        }
        return list;
    }
}
