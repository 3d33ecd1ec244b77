/*
 * Shows a sleep summary popup for a highlighted chart entry. refreshContent reads the JSONObject
 * attached to the entry and turns its deep, wake and light durations into hours through
 * parseTimeOrArray and getArrayTime. It then writes a date and three hour values into the layout's
 * text views.
 */
package com.lornelio.qizhi.module.main.state.detail.mark;

import android.content.Context;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.util.TimeUtil;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.SimpleDateFormat;

public class SleepMakerView extends MarkerView {

    private TextView tvTime;
    private TextView tvLow;
    private TextView tvDeep;
    private TextView tvWake;

    private MPPointF mOffset;
    private Context mContext;

    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public SleepMakerView(Context context, int layoutResource) {
        super(context, layoutResource);
        mContext = context;
        tvTime = findViewById(R.id.tvTime);
        tvDeep = findViewById(R.id.tvDeep);
        tvLow = findViewById(R.id.tvLow);
        tvWake = findViewById(R.id.tvWake);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        float y = e.getY();
        Object her = e.getData();

        // The entry's data must be a JSONObject. With no data, or with no tvTime in the layout,
        // the views keep their previous text.
        if (e.getData() != null && tvTime != null) {
            JSONObject todaySleep = (JSONObject) her;
            // durations in ms, converted to hours with one decimal
            float deep = Math.round(parseTimeOrArray(todaySleep, "deep") / (3600 * 1000f) * 10) / 10f;
            float wake = Math.round(parseTimeOrArray(todaySleep, "wake") / (3600 * 1000f) * 10) / 10f;

            // The total is rounded from the raw sum, while deep and wake were rounded separately,
            // so the difference can drop below zero. For example, deep and wake of 0.25 h each
            // round to 0.3 and the total rounds to 0.5, giving -0.1, which is clamped to 0.
            float low2 = Math.round((parseTimeOrArray(todaySleep, "deep") + parseTimeOrArray(todaySleep, "wake") + parseTimeOrArray(todaySleep, "light")) / (3600 * 1000f) * 10) / 10f;
            float low3 = Math.round((low2 - deep - wake) * 10) / 10f;
            float low = low3 < 0f ? 0f : low3;

            long zone = todaySleep.getLongValue("toTime");

            tvTime.setText(TimeUtil.formatLongYMDSpline(zone));
            tvLow.setText(mContext.getString(R.string.low_sleep_time) + "：" + low + "h");
            tvDeep.setText(mContext.getString(R.string.deep_sleep_time) + "：" + deep + "h");
            tvWake.setText(mContext.getString(R.string.wake) + "：" + wake + "h");
        }
        // Called after the texts change so that MarkerView can re-measure and lay out the view.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // The offset is computed once from the size at the first call and then reused; a width of
        // 270 gives an x shift of -200.
        if (mOffset == null) {
            // place the marker above the point, shifted to the left
            mOffset = new MPPointF(-(getWidth() / 1.35f), -getHeight());
        }
        return mOffset;
    }

    private long parseTimeOrArray(JSONObject todaySleep, String key) {
        if (todaySleep.containsKey(key)) {
            Object obj = todaySleep.get(key);
            // Integer and Long values are taken as milliseconds, and a JSONArray is summed as
            // intervals. A missing key or any other value type counts as 0.
            if (obj instanceof Integer) {
                return ((Integer) obj).longValue();
            } else if (obj instanceof Long) {
                return (Long) obj;
            } else if (obj instanceof JSONArray) {
                return getArrayTime((JSONArray) obj);
            }
        }
        return 0;
    }

    private long getArrayTime(JSONArray timeArray) {
        if (timeArray == null) {
            return 0;
        }
        int size = timeArray.size();
        long sleepTime = 0;
        for (int i = 0; i < size; i++) {
            // each item is "start-end"
            String[] strings = timeArray.getString(i).split("-");
            // Each item adds end minus start. An item without a "-" or with non-numeric parts
            // throws, and an empty array yields 0.
            sleepTime += (Long.valueOf(strings[1]) - Long.valueOf(strings[0]));
        }
        return sleepTime;
    }
}
