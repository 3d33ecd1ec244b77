/*
 * Shows ECG records held as JSON objects: the result message, an estimated glucose in the unit
 * saved in SPUtils, an optional user-entered correction, and the measurement time. The adapter
 * registers itself on the default EventBus when it is built. When a RefreshECGGluEntity arrives on
 * the main thread, it writes the entered value into that row's "gluUser" field and rebinds the
 * row.
 */
package com.lornelio.qizhi.module.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.data.entity.RefreshECGGluEntity;
import com.lornelio.qizhi.util.TimeUtil;
import com.lornelio.qizhi.util.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EcgAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    private final Context mContext;

    public EcgAdapter(Context context) {
        super(R.layout.item_ecg_data);
        mContext = context;
        // Registration here means onEvent receives events for as long as the adapter stays
        // registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, JSONObject jsonObject) {
        // Only the first row shows line_1.
        if (getItemPosition(jsonObject) == 0) {
            baseViewHolder.setVisible(R.id.line_1, true);
        } else {
            baseViewHolder.setVisible(R.id.line_1, false);
        }
        String ecgResult = jsonObject.getString("ResultMes");
        // A missing or empty "ResultMes" shows measure_fail, and the message is not translated
        // through Utils.
        if (TextUtils.isEmpty(ecgResult)) {
            baseViewHolder.setText(R.id.tv_ecg_result, R.string.measure_fail);
        } else {
            baseViewHolder.setText(R.id.tv_ecg_result, Utils.getEcgMsg(mContext, ecgResult));
        }

        String ecgGluValue = jsonObject.getString("ecgGlu");
        String ecgGluStr = jsonObject.getString("ecgGluStr");
        // The unit defaults to the mmol string when none is saved. If the saved unit matches
        // neither the mmol nor the mg string, no glucose text is set.
        String unit = SPUtils.getInstance().getString("sp_glu_unit", mContext.getString(R.string.glu_unit_mmol));
        // The text form "ecgGluStr" takes priority over the numeric "ecgGlu", and Utils formats it
        // for the unit.
        if (!TextUtils.isEmpty(ecgGluStr)) {
            baseViewHolder.setVisible(R.id.cl_ecg_glu, true);
            if (unit.equals(mContext.getString(R.string.glu_unit_mmol))) {
                baseViewHolder.setText(R.id.tv_ecg_glu_value, Utils.getEcgGluMmol(mContext, ecgGluStr));
            } else if (unit.equals(mContext.getString(R.string.glu_unit_mg))) {
                baseViewHolder.setText(R.id.tv_ecg_glu_value, Utils.getEcgGluMg(mContext, ecgGluStr));
            }

        } else if (!TextUtils.isEmpty(ecgGluValue)) {
            baseViewHolder.setVisible(R.id.cl_ecg_glu, true);
            if (unit.equals(mContext.getString(R.string.glu_unit_mmol))) {
                baseViewHolder.setText(R.id.tv_ecg_glu_value, mContext.getString(R.string.ecg_glu_predictive) + String.format("%.1f", Float.valueOf(ecgGluValue)));
            } else if (unit.equals(mContext.getString(R.string.glu_unit_mg))) {
                // The mg value is the mmol value times 18, so "5.5" shows 99.0. Float.valueOf
                // throws NumberFormatException for non-numeric text.
                baseViewHolder.setText(R.id.tv_ecg_glu_value, mContext.getString(R.string.ecg_glu_predictive) + String.format("%.1f", Float.valueOf(ecgGluValue) * 18));
            }
        } else {
            // setGone hides the block, and the branches above show it again with setVisible, so
            // reused rows reappear correctly.
            baseViewHolder.setGone(R.id.cl_ecg_glu, true);
        }

        String ecgGluUser = jsonObject.getString("gluUser");
        if (TextUtils.isEmpty(ecgGluUser)) {
            baseViewHolder.setGone(R.id.tv_ecg_glu_user, true);
        } else {
            baseViewHolder.setVisible(R.id.tv_ecg_glu_user, true);
            if (unit.equals(mContext.getString(R.string.glu_unit_mmol))) {
                // The correction uses the same unit rule and the same factor of 18 as the
                // estimated value.
                baseViewHolder.setText(R.id.tv_ecg_glu_user, mContext.getString(R.string.ecg_glu_correction) + String.format("%.1f", Float.valueOf(ecgGluUser)));
            } else if (unit.equals(mContext.getString(R.string.glu_unit_mg))) {
                baseViewHolder.setText(R.id.tv_ecg_glu_user, mContext.getString(R.string.ecg_glu_correction) + String.format("%.1f", Float.valueOf(ecgGluUser) * 18));
            }
        }
        // The "time" value is read as a long and formatted as year-month-day hour-minute.
        baseViewHolder.setText(R.id.tv_ecg_result_time, TimeUtil.formatLongYMDHM(jsonObject.getLong("time")));


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshECGGluEntity entity) {
        // Events with empty input are ignored. The position must be within getData, or get throws
        // IndexOutOfBoundsException.
        if (entity != null && !TextUtils.isEmpty(entity.getInputValue())) {
            LogUtils.e("refreshECGGluEntity", entity.toString());
            // The value is written into the backing JSONObject, so the correction survives
            // rebinding. notifyItemChanged rebinds only that row, which then shows the value
            // through the gluUser branch.
            getData().get(entity.getItemPosition()).put("gluUser", entity.getInputValue());
            notifyItemChanged(entity.getItemPosition());
        }
    }
}
