/*
 * Marker popup for a highlighted blood pressure point: refreshContent reads high, low and toTime
 * from the JSONObject stored as the entry's data, fills three text views, then lets the base class
 * measure and lay out the view. getOffset places the marker left of and above the touched point.
 */
package com.lornelio.qizhi.module.main.state.detail.mark;

import android.content.Context;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.util.TimeUtil;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.SimpleDateFormat;

/**
 * marker layout for BP chart
 */
public class BpMarkerView extends MarkerView {
	private MPPointF mOffset;
	private Context mContext;

	SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	private TextView tvTime,tvHigh,tvLow;


	public BpMarkerView(Context context, int layoutResource) {
		super(context, layoutResource);
		mContext = context;
		tvTime = (TextView) findViewById(R.id.tvTime);
		tvHigh = (TextView) findViewById(R.id.tvHigh);
		tvLow = (TextView) findViewById(R.id.tvLow);
	}

	// callbacks every time the MarkerView is redrawn, can be used to update the
	// content (user-interface)
	@Override
	public void refreshContent(Entry e, Highlight highlight) {
		e.getY();
		Object bpObject = e.getData();
		// Entries without data, or a layout lacking tvTime, keep the previous text; non-null data
		// must be a JSONObject or the cast fails.
		if (e.getData() != null&&tvTime != null) {
			JSONObject mDataArray =(JSONObject) bpObject;
			int high = mDataArray.getIntValue("high");
			int low = mDataArray.getIntValue("low");
			long toTime = mDataArray.getLongValue("toTime");
			tvTime.setText(TimeUtil.formatLongYMDHM(toTime));
			tvHigh.setText(String.format(mContext.getString(R.string.format_high_bp), high));
			tvLow.setText(String.format(mContext.getString(R.string.format_low_bp), low));
		}

		// Called last because the base class measures and lays out the view, which must happen
		// after the text changes.
		super.refreshContent(e, highlight);
	}

	@Override
	public MPPointF getOffset() {

		// The offset is computed once and cached, shifting left by width / 1.35, about 74% of the
		// width, and up by the full height; later size changes are not reflected.
		if (mOffset == null) {
			// place the marker to the left of and above the point
			mOffset = new MPPointF(-(getWidth() / 1.35f), -getHeight());
		}

		return mOffset;
	}

}
