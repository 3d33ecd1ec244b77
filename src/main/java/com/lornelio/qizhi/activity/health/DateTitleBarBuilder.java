/*
 * Wires up a title bar with a date strip and a collapsible calendar found in the hosting
 * activity's layout, and offers chainable setters for the title, the icons and their listeners.
 * Tapping either the right icon or the date text toggles the calendar between a one-week strip and
 * a taller month view, and the right icon's selected state is the only record of which mode is
 * showing. The constructor also makes the status bar translucent and sizes a spacer view to the
 * status bar height so the bar's content starts below it. The activity layout must contain every
 * view id looked up here.
 */
package com.lornelio.qizhi.activity.health;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lornelio.qizhi.R;
import com.lornelio.qizhi.util.TimeUtil;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.Date;

public class DateTitleBarBuilder {
    private LinearLayout layout;
    private View title_bar;
    private TextView txtDate;
    private TextView text;
    private ImageView leftIco;
    private ImageView rightIco;
    private MaterialCalendarView calendarView;

    /**
     * Must be called after the activity's content view is set, since every view is looked up by id
     * on the activity.
     */
    public DateTitleBarBuilder(Activity context) {
        layout = (LinearLayout) context.findViewById(R.id.top_title);
        title_bar = (View) context.findViewById(R.id.top_view);
        text = (TextView) context.findViewById(R.id.title_text);
        txtDate = (TextView) context.findViewById(R.id.txt_date);
        leftIco = (ImageView) context.findViewById(R.id.title_left_btn);
        rightIco = (ImageView) context.findViewById(R.id.title_right_btn);
        calendarView = (MaterialCalendarView) context.findViewById(R.id.calendar_iew);
        setImmerseLayout(title_bar, context);

        rightIco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDateClick(context);
            }
        });

        txtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDateClick(context);
            }
        });
    }

    /**
     * The selected date is read before the mode change and set again afterwards, so switching
     * modes keeps the same day selected. Expanding sets a 700-pixel month view whose earliest date
     * is the start of the year; collapsing restores the dimen height and limits the week view to
     * start at the week containing the selected day.
     */
    private void onDateClick(Activity context) {
        CalendarDay calendarDay = calendarView.getSelectedDate();
        if (!rightIco.isSelected()) {
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 700);
            // 0 is ConstraintLayout's parent id.
            layoutParams.topToBottom = 0;
            layoutParams.setMargins(0, 110, 0, 0);
            calendarView.setLayoutParams(layoutParams);
            calendarView.state().edit()
                    .setCalendarDisplayMode(CalendarMode.MONTHS)
                    .setMinimumDate(CalendarDay.from(new Date(TimeUtil.getBeginDayOfYear())))
                    .commit();
            rightIco.setSelected(true);
        } else {
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.date_height));
            layoutParams.topToBottom = 0;
            layoutParams.setMargins(0, 120, 0, 0);
            calendarView.setLayoutParams(layoutParams);
            calendarView.state().edit()
                    .setMinimumDate(CalendarDay.from(new Date(TimeUtil.getBeginDayOfWeek(calendarDay.getDate()))))
                    .setCalendarDisplayMode(CalendarMode.WEEKS)
                    .commit();
            rightIco.setSelected(false);
        }
        calendarView.setSelectedDate(calendarDay);
    }

    /**
     * Only on API 19 and later; on older versions the spacer keeps its layout height and the
     * status bar stays opaque.
     */
    protected void setImmerseLayout(View view, Activity context) {
        if (Build.VERSION.SDK_INT >= 19) {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int statusBarHeight = getStatusBarHeight(context.getBaseContext());
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, statusBarHeight));
        }
    }

    public DateTitleBarBuilder setBackgroundColor(@ColorInt int color) {
        layout.setBackgroundColor(color);
        return this;
    }

    /**
     * Reads the platform's status_bar_height dimension and returns 0 when the resource lookup
     * finds no id.
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Null or empty text leaves the current title unchanged; the int overload likewise ignores ids
     * that are not above 0.
     */
    public DateTitleBarBuilder setTitleText(String value) {
        if (!TextUtils.isEmpty(value)) {
            text.setText(value);
        }
        return this;
    }

    public DateTitleBarBuilder setTitleText(int resId) {
        if (resId > 0) {
            text.setText(resId);
        }
        return this;
    }

    /**
     * An id of 0 or below hides the icon; the image is still set to the given id.
     */
    public DateTitleBarBuilder setLeftIco(int resId) {
        leftIco.setVisibility(resId > 0 ? View.VISIBLE : View.GONE);
        leftIco.setImageResource(resId);
        return this;
    }

    public DateTitleBarBuilder setRightIco(int resId) {
        rightIco.setVisibility(resId > 0 ? View.VISIBLE : View.GONE);
        rightIco.setImageResource(resId);
        return this;
    }

    public DateTitleBarBuilder setLeftIcoListener(View.OnClickListener event) {
        leftIco.setVisibility(View.VISIBLE);
        if (leftIco.getVisibility() == View.VISIBLE) {
            leftIco.setOnClickListener(event);
        }
        return this;
    }

    public DateTitleBarBuilder setRightIcoListener(View.OnClickListener event) {
        rightIco.setVisibility(View.VISIBLE);
        if (rightIco.getVisibility() == View.VISIBLE) {
            rightIco.setOnClickListener(event);
        }
        return this;
    }
}
