/*
 * Shows the highlighted point's y value followed by a unit and, when the entry carries a
 * timestamp, its date and time.
 */
package com.lornelio.qizhi.module.main.state.detail.mark;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.lornelio.qizhi.R;
import com.lornelio.qizhi.util.TimeUtil;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.SimpleDateFormat;

/**
 * The ViewConstructor lint warning is suppressed because there is no constructor taking an
 * AttributeSet, so this view is built in code rather than inflated from XML.
 */
@SuppressLint("ViewConstructor")
public class TempMarkerView extends MarkerView {

    private TextView tvTime;
    private TextView tvValue;

    private MPPointF mOffset;

    private String unit;

    SimpleDateFormat  timeFormat = new SimpleDateFormat("HH:mm");
    SimpleDateFormat   dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public TempMarkerView(Context context, int layoutResource,String unit) {
        super(context, layoutResource);
        tvTime = (TextView) findViewById(R.id.tvTime);
        tvValue = (TextView) findViewById(R.id.tvValue);
       this.unit =unit;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        float y = e.getY();

        // This is plain float concatenation, so 36.5f with the unit "°C" shows "36.5°C".
        String value = y +unit;

        Object her = e.getData();

        // Entry data must be a Long timestamp, or the cast throws ClassCastException. Without
        // data, the time text keeps its previous value.
        if (e.getData() != null) {
            long zone = (Long) her;
            tvTime.setText(TimeUtil.formatLongYMDHM(zone));
        }
        tvValue.setText(value);

        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Like SleepMakerView, the offset is computed from the size at the first call and cached
        // afterwards.
        if(mOffset == null) {
            // place the marker above the point, shifted to the left
            mOffset = new MPPointF(-(getWidth() / 1.35f), -getHeight());
        }
        return mOffset;
    }
}
