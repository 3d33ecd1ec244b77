package com.lornelio.qizhi.util;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    private static final String PATTERN_YMD = "yyyy-MM-dd";

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date(time));
    }

    private static Calendar calendarOf(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar;
    }

    private static void toDayStart(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * 00:00:00.000 of today
     */
    public static long getDayBegin() {
        return getDayBegin(System.currentTimeMillis());
    }

    /**
     * 00:00:00.000 of the day of time
     */
    public static long getDayBegin(long time) {
        Calendar calendar = calendarOf(time);
        toDayStart(calendar);
        return calendar.getTimeInMillis();
    }

    /**
     * 23:59:59.999 of today
     */
    public static long getDayEnd() {
        return getDayEndOf(System.currentTimeMillis());
    }

    private static long getDayEndOf(long time) {
        Calendar calendar = calendarOf(getDayBegin(time));
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis() - 1;
    }

    public static long getDayStartTime(Date date) {
        return getDayBegin(date.getTime());
    }

    public static long getDayEndTime(Date date) {
        return getDayEndOf(date.getTime());
    }

    /**
     * Monday 00:00 of the current week
     */
    public static long getBeginDayOfWeek() {
        return getBeginDayOfWeek(System.currentTimeMillis());
    }

    /**
     * Monday 00:00 of the week that holds time
     */
    public static long getBeginDayOfWeek(long time) {
        Calendar calendar = calendarOf(getDayBegin(time));
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Calendar: Sunday = 1 ... Saturday = 7; the week starts on Monday
        int daysFromMonday = (dayOfWeek + 5) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -daysFromMonday);
        return calendar.getTimeInMillis();
    }

    public static long getBeginDayOfWeek(Date date) {
        return getBeginDayOfWeek(date.getTime());
    }

    /**
     * Sunday 23:59:59.999 of the current week
     */
    public static long getEndDayOfWeek() {
        return getEndDayOfWeek(System.currentTimeMillis());
    }

    /**
     * Sunday 23:59:59.999 of the week that holds time
     */
    public static long getEndDayOfWeek(long time) {
        Calendar calendar = calendarOf(getBeginDayOfWeek(time));
        calendar.add(Calendar.DAY_OF_MONTH, 7);
        return calendar.getTimeInMillis() - 1;
    }

    public static long getBeginDayOfMonth() {
        return getBeginDayOfMonth(System.currentTimeMillis());
    }

    public static long getBeginDayOfMonth(long time) {
        Calendar calendar = calendarOf(getDayBegin(time));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    /**
     * @param month 1 - 12
     */
    public static long getBeginDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getTimeInMillis();
    }

    public static long getEndDayOfMonth() {
        return getEndDayOfMonth(System.currentTimeMillis());
    }

    public static long getEndDayOfMonth(long time) {
        Calendar calendar = calendarOf(getBeginDayOfMonth(time));
        calendar.add(Calendar.MONTH, 1);
        return calendar.getTimeInMillis() - 1;
    }

    /**
     * @param month 1 - 12
     */
    public static long getEndDayOfMonth(int year, int month) {
        Calendar calendar = calendarOf(getBeginDayOfMonth(year, month));
        calendar.add(Calendar.MONTH, 1);
        return calendar.getTimeInMillis() - 1;
    }

    public static long getBeginDayOfYear() {
        Calendar calendar = calendarOf(getDayBegin());
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        return calendar.getTimeInMillis();
    }

    /**
     * Date in the app's language, e.g. "2024年5月12日" / "May 12, 2024"
     */
    public static String formatLongYMD(Context context, long time) {
        return DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
    }

    /**
     * Year and month in the app's language, e.g. "2024年5月" / "May 2024"
     */
    public static String formatLongYM(Context context, long time) {
        return DateUtils.formatDateTime(context, time,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY);
    }

    public static String formatLongMD(long time) {
        return format("MM-dd", time);
    }

    public static String formatLongMDHM(long time) {
        return format("MM-dd HH:mm", time);
    }

    public static String formatLongYMDHM(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    public static String formatLongYMDSpline(long time) {
        return format(PATTERN_YMD, time);
    }

    public static String formatHM(long time) {
        return format("HH:mm", time);
    }

    public static String formatYMD(Date date) {
        return format(PATTERN_YMD, date.getTime());
    }

    /**
     * Date of the health data update, e.g. "2024-05-12"
     */
    public static String formatFiveOrgansString(long time) {
        return format(PATTERN_YMD, time);
    }

    /**
     * The two-hour period (shichen) that holds time, e.g. "23:00-01:00", "01:00-03:00"
     */
    public static String formatFiveOrgansTime(long time) {
        int hour = calendarOf(time).get(Calendar.HOUR_OF_DAY);
        int start = hour % 2 == 0 ? (hour + 23) % 24 : hour;
        int end = (start + 2) % 24;
        return String.format(Locale.ROOT, "%02d:00-%02d:00", start, end);
    }

    /**
     * X value of the five-organs bar chart: the axis runs from 1 (23:00) to 25 (23:00 of the next day);
     * even values are the middles of the two-hour periods (2 = 0:00, the middle of "23-1").
     */
    public static float getFloatTime(long time) {
        Calendar calendar = calendarOf(time);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        return (hour + 1) % 24 + 1 + minute / 60f;
    }

    public static String getCurrentTime() {
        return format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
    }

    public static String getCurrentTimeNoSecond() {
        return format("yyyy-MM-dd HH:mm", System.currentTimeMillis());
    }

    /**
     * Chat time: "now" / "5 minutes ago" within an hour, the time of day today,
     * "Yesterday 10:20" yesterday, else date and time (all in the app's language).
     */
    public static String getFriendlyTimeSpanByNow(Context context, long time) {
        long now = System.currentTimeMillis();
        long span = now - time;
        if (span >= 0 && span < DateUtils.MINUTE_IN_MILLIS) {
            return DateUtils.getRelativeTimeSpanString(time, now, DateUtils.SECOND_IN_MILLIS).toString();
        }
        if (span >= 0 && span < DateUtils.HOUR_IN_MILLIS) {
            return DateUtils.getRelativeTimeSpanString(time, now, DateUtils.MINUTE_IN_MILLIS).toString();
        }
        String hm = DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_TIME);
        long todayBegin = getDayBegin(now);
        if (time >= todayBegin && time < todayBegin + DateUtils.DAY_IN_MILLIS) {
            return hm;
        }
        if (time >= todayBegin - DateUtils.DAY_IN_MILLIS && time < todayBegin) {
            return DateUtils.getRelativeTimeSpanString(time, now, DateUtils.DAY_IN_MILLIS) + " " + hm;
        }
        return DateUtils.formatDateTime(context, time,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME);
    }

    public static int getNowYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * @return 1 - 12
     */
    public static int getNowMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getNowDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * "yyyy-MM-dd" to Date
     */
    public static Date parse(String date) throws ParseException {
        return new SimpleDateFormat(PATTERN_YMD, Locale.ROOT).parse(date);
    }

    /**
     * "yyyy-MM-dd" to millis; 0 when the text is not a date
     */
    public static long parseLong(String date) {
        try {
            return parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * Full years from birthday to today; 0 for a birthday after today
     */
    public static int getAge(Date birthday) {
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        if (birth.after(now)) {
            return 0;
        }
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        int nowMonth = now.get(Calendar.MONTH);
        int birthMonth = birth.get(Calendar.MONTH);
        if (nowMonth < birthMonth
                || (nowMonth == birthMonth && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    public static String getAge(String year, String month, String day) {
        Calendar birth = Calendar.getInstance();
        birth.clear();
        birth.set(Integer.parseInt(year.trim()), Integer.parseInt(month.trim()) - 1, Integer.parseInt(day.trim()));
        return String.valueOf(getAge(birth.getTime()));
    }
}
