package com.lornelio.qizhi.module.main.state.detail.mark;

import android.content.Context;
import android.widget.TextView;

import com.lornelio.qizhi.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Custom implementation of the MarkerView.
 */
public class ChartMarkerView extends MarkerView {
	private TextView tvContent;
	private MPPointF mOffset;
	private String unit;

	SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	public ChartMarkerView(Context context, int layoutResource, String unit) {
		super(context, layoutResource);
		tvContent = (TextView) findViewById(R.id.txt_chart_dot);
		this.unit = unit;
	}

	// callbacks every time the MarkerView is redrawn, can be used to update the
	// content (user-interface)
	@Override
	public void refreshContent(Entry e, Highlight highlight) {
		String dotInfo = (int) e.getY() + unit;

		Object dotTime = e.getData();
		if (e.getData() != null) {
			Date fromTime = new Date((long)dotTime);
			dotInfo += " " + timeFormat.format(fromTime);
			dotInfo += "\n" + dateFormat.format(fromTime);
		}

		tvContent.setText(dotInfo);
		// this will perform necessary layouting
		super.refreshContent(e, highlight);
	}

	@Override
	public MPPointF getOffset() {

		if (mOffset == null) {
			// place the marker to the left of and above the point
			mOffset = new MPPointF(-(getWidth() / 1.35f), -getHeight());
		}

		return mOffset;
	}

}
