/*
 * Marker popup for a highlighted blood glucose point: it reads time, type, gluShow and gluUser
 * from the entry's JSONObject data. The type number selects a label, and the value is shown in
 * mmol/L or multiplied by 18 when the stored unit preference equals the mg unit string. Offset
 * logic matches the blood pressure marker.
 */
package com.lornelio.qizhi.module.main.state.detail.mark;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.util.TimeUtil;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.SimpleDateFormat;

/**
 * Custom implementation of the MarkerView.
 */
public class GluMarkerView extends MarkerView {

	private MPPointF mOffset;
	private Context mContext;

	SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	private TextView tvType,tvTime,tvValue;


	public GluMarkerView(Context context, int layoutResource) {
		super(context, layoutResource);
		mContext = context;
		tvType = (TextView) findViewById(R.id.tv_date_type);
		tvTime = (TextView) findViewById(R.id.tv_glu_mark_time);
		tvValue = (TextView) findViewById(R.id.tv_glu_mark_value);
	}

	// callbacks every time the MarkerView is redrawn, can be used to update the
	// content (user-interface)
	@Override
	public void refreshContent(Entry e, Highlight highlight) {

		e.getY();
		Object gluObject = e.getData();
		if (e.getData() != null&&tvTime != null) {
			JSONObject mDataArray = (JSONObject) gluObject;
	        long fromTime = mDataArray.getLongValue("time");
	        tvTime.setText(TimeUtil.formatLongYMDHM(fromTime));

			// A missing type is read as 0 and shows fasting; 2 and 3 pick the special-group
			// labels, and any other value, such as 1, falls through to after-meal.
			int type = mDataArray.getIntValue("type");
			if (type == 0) {
				tvType.setText(mContext.getString(R.string.fasting));
			} else if (type == 2) {
				tvType.setText(mContext.getString(R.string.special_people_fasting));
			}else if (type == 3) {
				tvType.setText(mContext.getString(R.string.special_people_after_meal));
			} else {
				tvType.setText(mContext.getString(R.string.after_meal));
			}



				// The unit is read from the "sp_glu_unit" preference with mmol as the default;
				// only an exact match with the mg string triggers conversion.
				String unit = SPUtils.getInstance().getString("sp_glu_unit", mContext.getString(R.string.glu_unit_mmol));
				String gluShow = mDataArray.getString("gluShow");
				// gluShow 含“还剩”时只显示 gluUser
				if (gluShow.contains("还剩")) {
					// Without gluUser, this branch sets no value text, so the previous point's
					// text stays.
					if (mDataArray.containsKey("gluUser")) {
						String gluUser = mDataArray.getString("gluUser");

						// The mmol text is written first and overwritten in mg mode: gluUser "5.5"
						// shows "5.5mmol/L", or 5.5 × 18 = 99.0 followed by the unit.
						tvValue.setText( String.format("%.1f", Float.valueOf(gluUser))+"mmol/L");

						if (unit.equals(mContext.getString(R.string.glu_unit_mg))) {
							tvValue.setText( String.format("%.1f", Float.valueOf(gluUser)*18)+unit);
						}
					}
				} else {
					if (mDataArray.containsKey("gluUser")) {

						tvValue.setText( String.format("%.1f", Float.valueOf(mDataArray.getString("gluUser")))+"mmol/L");

						if (unit.equals(mContext.getString(R.string.glu_unit_mg))) {
							tvValue.setText( String.format("%.1f", Float.valueOf(mDataArray.getString("gluUser"))*18)+unit);
						}
					} else {
						// Without gluUser the raw gluShow is shown; a range such as "4.4-6.1" is
						// converted per part in mg mode to 79.2-109.8, while any text that does
						// not split into exactly two parts keeps the mmol form.
						tvValue.setText( gluShow+"mmol/L");

						if (unit.equals(mContext.getString(R.string.glu_unit_mg)) && !TextUtils.isEmpty(gluShow)) {
							if (gluShow.contains("-")) {
								String[] split = gluShow.split("-");
								if (split.length == 2) {
									tvValue.setText(String.format("%.1f", Float.parseFloat(split[0])*18)+"-"+String.format("%.1f", Float.parseFloat(split[1])*18)+unit);

								}
							}

						}



					}
				}


		}

		// Must follow the text updates, since the base class measures and lays out the view.
		super.refreshContent(e, highlight);
	}

	@Override
	public MPPointF getOffset() {

		// The offset is cached after the first call, placing the marker left of and above the
		// point.
		if (mOffset == null) {
			// place the marker to the left of and above the point
			mOffset = new MPPointF(-(getWidth() / 1.35f), -getHeight());
		}

		return mOffset;
	}

}
