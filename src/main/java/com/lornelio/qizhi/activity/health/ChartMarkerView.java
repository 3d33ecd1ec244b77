/*
 * Chart marker that pops up over a touched point and shows its Y value with a unit, plus the time
 * and date when the entry carries an epoch-milliseconds timestamp as its data. The chart calls
 * refreshContent with the highlighted entry before drawing, then getOffset to place the bubble
 * relative to the point.
 */
package com.lornelio.qizhi.activity.health;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.lornelio.qizhi.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("ViewConstructor")
public class ChartMarkerView extends MarkerView {
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private TextView tvContent;
    private String unit;
    private MPPointF mOffset;

    public ChartMarkerView(Context context, int layoutResource, String unit) {
        super(context, layoutResource);
        tvContent = findViewById(R.id.txt_chart_dot);
        this.unit = unit;
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The cast truncates, so Y 72.8 with unit "bpm" reads "72bpm"; when data is present it
        // must be a Long or the cast below throws.
        String text = (int) e.getY() + unit;
        Object obj = e.getData();
        if (e.getData() != null) {
            long l = ((long) obj);
            Date date = new Date(l);
            text += " " + timeFormat.format(date);
            text += "\n" + dateFormat.format(date);
        }
        tvContent.setText(text);
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Computed once and cached, so it uses the marker's size at first display; a marker 270
        // pixels wide shifts 200 pixels left.
        if(mOffset == null) {
            // shift the marker to the left of and above the touched point
            mOffset = new MPPointF(-(getWidth() / 1.35f), -getHeight());
        }
        return mOffset;
    }
}
