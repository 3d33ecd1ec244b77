/*
 * Binds a list of latest-reading entries to RecyclerView rows. Every row inflates one shared
 * layout that holds a placeholder panel plus one card per reading kind: blood pressure, sport,
 * temperature, SpO2, glucose, heart rate, sleep, heart recovery, ECG and five organs.
 * onBindViewHolder first hides every card and shows the placeholder, then switches on the entry's
 * state type to reveal the matching card, fill its text and gauge views, and pick a high, normal
 * or low badge from fixed thresholds. Taps go to the ItemClick listener set through
 * setOnItemClick, together with the row position captured at bind time. The bound Device and the
 * stored "user_id" value together decide whether the glucose and five-organs improve buttons are
 * offered.
 */
package com.lornelio.qizhi.module.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.data.entity.Device;
import com.lornelio.qizhi.data.entity.StateEntity;
import com.lornelio.qizhi.util.TimeUtil;
import com.lornelio.qizhi.util.Utils;
import com.lornelio.qizhi.widget.BpLineView;
import com.lornelio.qizhi.widget.FiveOrgansLineValueView;
import com.lornelio.qizhi.widget.LineValueView;
import com.lornelio.qizhi.widget.SleepLineView;
import com.lornelio.qizhi.widget.WaveValueView;

import java.text.DecimalFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 最新状态Adapter
 */
public class StateListAdapter extends RecyclerView.Adapter<StateListAdapter.MyHolder> {
    /**
     * Activity used to resolve the string resources for labels, badge text and glucose type names.
     */
    private final Activity mContext;

    /**
     * Device whose bound user id is compared with the stored user id to decide who may use the
     * improve buttons. It may be null, and then the buttons are offered. It can be replaced later
     * through setDevice.
     */
    private Device mDevice;
    /**
     * The caller's list is stored by reference, not copied. After the caller changes it, the
     * caller must also notify the adapter before rows refresh.
     */
    private final List<StateEntity> mDataList;

    /**
     * Stores the three arguments as given. No click listener is set here, so setOnItemClick has to
     * be called before any card can be tapped.
     */
    public StateListAdapter(Activity context, Device device, List<StateEntity> mDevicesData) {
        mDevice = device;
        mDataList = mDevicesData;
        mContext = context;
    }

    /**
     * Every row uses the same item_state_list layout whatever its state type. The per-type look is
     * chosen later by toggling visibility of panels inside this one layout.
     */
    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_state_list, parent, false);
        return new MyHolder(view);
    }

    /**
     * After binding, either the placeholder alone or exactly one card with the placeholder hidden
     * is visible. Each case first checks for the type's data object and falls back to the
     * placeholder's background and title when it is null.
     */
    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Holders are recycled, so every bind must restore the placeholder and hide every card
        // first. Without this reset, a card shown for an earlier entry would stay visible beside
        // the card for the new one.
        holder.cl_no_data.setVisibility(View.VISIBLE);
        holder.item_ecg.setVisibility(View.GONE);
        holder.item_glu.setVisibility(View.GONE);
        holder.item_rate.setVisibility(View.GONE);
        holder.item_spo.setVisibility(View.GONE);
        holder.item_temp.setVisibility(View.GONE);
        holder.item_bp.setVisibility(View.GONE);
        holder.item_sleep.setVisibility(View.GONE);
        holder.item_sport.setVisibility(View.GONE);
        holder.item_five_organs.setVisibility(View.GONE);
        holder.item_improve_five_organs.setVisibility(View.GONE);
        holder.item_heart_recovery.setVisibility(View.GONE);

        // Guards against a position past the list end. The row then keeps only the placeholder,
        // with the background and title it already had.
        if (position >= mDataList.size()) {
            return;
        }
        StateEntity stateEntity = mDataList.get(position);
        String stateType = stateEntity.getStateType();
        // A String switch needs stateType to be non-null, because Java's string switch throws on
        // null. Types not listed fall to default and leave the bare placeholder.
        switch (stateType) {
            case "bp":
                if (stateEntity.getBpData() != null) {
                    holder.cl_no_data.setVisibility(View.GONE);
                    holder.item_bp.setVisibility(View.VISIBLE);
                    // The lambda captures the position passed to this bind, so the callback
                    // receives that value rather than a position looked up at tap time.
                    holder.item_bp.setOnClickListener(v -> {
                        mOnItemClick.bpItemClick(position);
                    });

                    int high = stateEntity.getBpData().getHigh();
                    int low = stateEntity.getBpData().getLow();

                    // Shows systolic over diastolic as plain integers; for example, high 128 and
                    // low 82 display as "128/82".
                    holder.item_bp_value.setText(high + "/" + low);
                    holder.item_bp_time.setText(stateEntity.getBpData().getTimeStr());
                    holder.item_bp_line.setPointList(stateEntity.getBpData().getBpDataList());

                    // The systolic value (high) is judged first, and low is checked only when high
                    // is in 90–139. Traces: 150/70 gives high label + high; 120/95 gives low label
                    // + high; 120/80 gives normal; 120/55 gives low label + low; 85/70 gives high
                    // label + low.
                    if (high >= 140) {
                        holder.item_bp_state.setText(mContext.getString(R.string.bp_high_label) + mContext.getString(R.string.health_value_high));
                        holder.item_bp_state.setBackgroundResource(R.drawable.bg_state_high);
                        holder.item_bp_state.setTextColor(ColorUtils.getColor(R.color.color_F57618));
                    } else if (high >= 90) {
                        // This normal badge is a provisional default. The nested checks on low
                        // below overwrite it, keeping it only when low is 60–89.
                        holder.item_bp_state.setText(mContext.getString(R.string.health_value_normal));
                        holder.item_bp_state.setBackgroundResource(R.drawable.bg_state_normal);
                        holder.item_bp_state.setTextColor(ColorUtils.getColor(R.color.color_2DBD3E));
                        if (low >= 90) {
                            holder.item_bp_state.setText(mContext.getString(R.string.bp_low_label) + mContext.getString(R.string.health_value_high));
                            holder.item_bp_state.setBackgroundResource(R.drawable.bg_state_high);
                            holder.item_bp_state.setTextColor(ColorUtils.getColor(R.color.color_F57618));
                        } else if (low >= 60) {
                            holder.item_bp_state.setText(mContext.getString(R.string.health_value_normal));
                            holder.item_bp_state.setBackgroundResource(R.drawable.bg_state_normal);
                            holder.item_bp_state.setTextColor(ColorUtils.getColor(R.color.color_2DBD3E));
                        } else {
                            holder.item_bp_state.setText(mContext.getString(R.string.bp_low_label) + mContext.getString(R.string.health_value_low));
                            holder.item_bp_state.setBackgroundResource(R.drawable.bg_state_low);
                            holder.item_bp_state.setTextColor(ColorUtils.getColor(R.color.color_1972FF));
                        }
                    } else {
                        holder.item_bp_state.setText(mContext.getString(R.string.bp_high_label) + mContext.getString(R.string.health_value_low));
                        holder.item_bp_state.setBackgroundResource(R.drawable.bg_state_low);
                        holder.item_bp_state.setTextColor(ColorUtils.getColor(R.color.color_1972FF));
                    }
                } else {
                    holder.cl_no_data.setBackgroundResource(R.drawable.ic_bp_no_data_bg);
                    holder.no_data_state_title.setText(R.string.title_bp);
                }
                break;
            case "sport":
                if (stateEntity.getSportData() != null) {
                    holder.cl_no_data.setVisibility(View.GONE);
                    holder.item_sport.setVisibility(View.VISIBLE);
                    holder.item_sport.setOnClickListener(v -> {
                        mOnItemClick.sportItemClick(position);
                    });

                    // Distance, energy and their units arrive already formatted from SportData.
                    // Only the step count is turned into text here.
                    holder.item_sport_value.setText(String.valueOf(stateEntity.getSportData().getCount()));
                    holder.item_sport_time.setText(stateEntity.getSportData().getTimeStr());
                    holder.item_mileage_value.setText(stateEntity.getSportData().getDisNumStr());
                    holder.item_mileage_unit.setText(stateEntity.getSportData().getDisUnitStr());
                    holder.item_consume_value.setText(stateEntity.getSportData().getEnergyStr());
                    holder.item_consume_unit.setText(stateEntity.getSportData().getEnergyUnitStr());
                } else {
                    // 设置无数据默认背景和文字
                    holder.cl_no_data.setBackgroundResource(R.drawable.ic_sport_no_data_bg);
                    holder.no_data_state_title.setText(R.string.title_sport);
                }
                break;
            case "temp":
                if (stateEntity.getTempData() != null) {
                    holder.cl_no_data.setVisibility(View.GONE);
                    holder.item_temp.setVisibility(View.VISIBLE);
                    holder.item_temp.setOnClickListener(v -> {
                        mOnItemClick.tempItemClick(position);
                    });

                    float temp = stateEntity.getTempData().getValue();
                    holder.item_temp_value.setText(String.valueOf(temp));
                    holder.item_temp_time.setText(stateEntity.getTempData().getTimeStr());
                    // Temperature badge: above 37.1 is high and below 35.3 is low. The band from
                    // 35.3 to 37.1 inclusive is normal, so 37.1 itself reads normal.
                    if (temp > 37.1f) {
                        holder.item_temp_state.setText(mContext.getString(R.string.health_value_high));
                        holder.item_temp_state.setBackgroundResource(R.drawable.bg_state_high);
                        holder.item_temp_state.setTextColor(ColorUtils.getColor(R.color.color_F57618));
                    } else if (temp < 35.3f) {
                        holder.item_temp_state.setText(mContext.getString(R.string.health_value_low));
                        holder.item_temp_state.setBackgroundResource(R.drawable.bg_state_low);
                        holder.item_temp_state.setTextColor(ColorUtils.getColor(R.color.color_1972FF));
                    } else {
                        holder.item_temp_state.setText(mContext.getString(R.string.health_value_normal));
                        holder.item_temp_state.setBackgroundResource(R.drawable.bg_state_normal);
                        holder.item_temp_state.setTextColor(ColorUtils.getColor(R.color.color_2DBD3E));
                    }

                    // Maps the reading onto the gauge. The gauge's segment bounds are 34.0, 34.9,
                    // 37.1 and 40.5, so the normal band fills the 34.9–37.1 segment rather than
                    // keeping its real width.
                    float draw_v = temp;
                    // Readings above 40.5 are pinned to the gauge's top bound. Readings from 37.1
                    // to 40.5 are drawn at their real value.
                    if (temp > 40.5f) {
                        draw_v = 40.5f;
                    } else if (temp > 37.1f) {
                        draw_v = temp;
                    } else if (temp >= 35.3f) {
                        // Stretches 35.3–37.1 onto 34.9–37.1. For 36.5: (1.2 × 1.222221) + 34.9 ≈
                        // 36.37. For 37.1: 1.8 × 1.222221 ≈ 2.2, giving 37.1, so this piece meets
                        // the next one.
                        float lv = (temp - 35.3f) * 1.222221f + 34.9f;
                        draw_v = lv;
                    } else if (temp >= 34.0f) {
                        // Compresses 34.0–35.3 onto 34.0–34.9. For 35.0: 1.0 × 0.69230926 + 34.0 ≈
                        // 34.69. For 35.3: 1.3 × 0.69230926 ≈ 0.9, giving 34.9, which joins the
                        // stretched band above. Readings below 34.0 are pinned to 34.0.
                        float lv = (temp - 34.0f) * 0.69230926f + 34.0f;
                        draw_v = lv;
                    } else {
                        draw_v = 34.0f;
                    }
                    // The four bounds passed here match the mapping constants above. Changing a
                    // badge threshold means changing these bounds and the mapping slopes together,
                    // or the needle no longer lines up with the coloured segments.
                    holder.item_temp_line.setLineValue(34.0f, 34.9f, 37.1f, 40.5f, draw_v);
                } else {
                    // 设置无数据默认背景和文字
                    holder.cl_no_data.setBackgroundResource(R.drawable.ic_temp_no_data_bg);
                    holder.no_data_state_title.setText(R.string.title_temp);
                }
                break;
            case "spo":
                if (stateEntity.getSpoData() != null) {
                    holder.cl_no_data.setVisibility(View.GONE);
                    holder.item_spo.setVisibility(View.VISIBLE);
                    holder.item_spo.setOnClickListener(v -> {
                        mOnItemClick.spoItemClick(position);
                    });

                    int spoValue = stateEntity.getSpoData().getValue();
                    holder.item_spo_time.setText(stateEntity.getSpoData().getTimeStr());
                    holder.item_spo_value.setText(String.valueOf(spoValue));

                    // The gauge spans 70 to 100 with its break at 95. The badge has only two
                    // outcomes: 94 shows low, while 95 and above show normal. There is no high
                    // badge for SpO2.
                    holder.item_spo_line.setLineValue(70.0f, 95.0f, 100.0f, false, spoValue);
                    if (spoValue < 95) {
                        holder.item_spo_state.setText(mContext.getString(R.string.health_value_low));
                        holder.item_spo_state.setBackgroundResource(R.drawable.bg_state_low);
                        holder.item_spo_state.setTextColor(ColorUtils.getColor(R.color.color_1972FF));
                    } else {
                        holder.item_spo_state.setText(mContext.getString(R.string.health_value_normal));
                        holder.item_spo_state.setBackgroundResource(R.drawable.bg_state_normal);
                        holder.item_spo_state.setTextColor(ColorUtils.getColor(R.color.color_2DBD3E));
                    }
                } else {
                    // 设置无数据默认背景和文字
                    holder.cl_no_data.setBackgroundResource(R.drawable.ic_spo_no_data_bg);
                    holder.no_data_state_title.setText(R.string.title_spo2);
                }
                break;
            case "glu":
                if (stateEntity.getGluData() != null) {
                    holder.cl_no_data.setVisibility(View.GONE);
                    holder.item_glu.setVisibility(View.VISIBLE);
                    // The JSON object supplies the type, glu and gluUser keys. The gluShow text
                    // alone decides between the training panel and the normal panel.
                    JSONObject jsonObject = stateEntity.getGluData().getJsonObj();
                    String gluStr = stateEntity.getGluData().getGluShow();
                    // A gluShow text containing "还剩" selects the training panel, and the
                    // remaining-count text is taken from its parentheses.
                    if (gluStr.contains("还剩")) {
                        holder.cl_glu_training.setVisibility(View.VISIBLE);
                        holder.cl_glu_normal.setVisibility(View.GONE);
                        // 取括号内的剩余次数文字
                        String remainTimesText = "";
                        // The lookbehind pattern matches the run of characters after each "(" up
                        // to the next ")". The loop keeps the last match, so for "a(x)b(y)" the
                        // result is "y". With no parentheses it stays empty, and tv_remain_times
                        // is left unchanged.
                        String regex = "(?<=\\()[^\\)]+";
                        Pattern pattern = Pattern.compile(regex);
                        Matcher matcher = pattern.matcher(gluStr);
                        while (matcher.find()) {
                            remainTimesText = matcher.group();
                        }
                        // type defaults to 0 when the key is absent. It must be 0–3 to index
                        // gluTypeStrArr, following the type list in the comment further down.
                        int type = 0;
                        if (jsonObject.containsKey("type")) {
                            type = jsonObject.getIntValue("type");
                        }
                        String[] gluTypeStrArr = {
                                mContext.getString(R.string.fasting),
                                mContext.getString(R.string.after_meal),
                                mContext.getString(R.string.special_people_fasting),
                                mContext.getString(R.string.special_people_after_meal)};
                        String typeStr = gluTypeStrArr[type];
                        holder.item_glu_training_time.setText(TimeUtil.formatLongMDHM(stateEntity.getGluData().getTime()) + " " + typeStr);

                        if (!TextUtils.isEmpty(remainTimesText)) {
                            // Swaps the "还剩" and "次" substrings for the localized remain and
                            // times-unit strings. The count between them is kept as it is.
                            remainTimesText = remainTimesText.replace("还剩", mContext.getString(R.string.remain));
                            remainTimesText = remainTimesText.replace("次", mContext.getString(R.string.times_unit));
                            holder.tv_remain_times.setText(remainTimesText);
                        }
                        holder.cl_glu_training.setOnClickListener(v -> {
                            mOnItemClick.gluTrainingItemClick(position);
                        });

                        // The improve button is shown only to the device's bound user. The stored
                        // user_id has every "U" removed, then is compared with the bound user id's
                        // string form. For example, a stored "U1024" becomes "1024" and matches a
                        // bound id of 1024. When no device is set, the button is shown.
                        if (mDevice != null) {
                            String user_id = SPUtils.getInstance().getString("user_id");
                            user_id = user_id.replace("U", "");
                            if (!mDevice.getBindedUserId().toString().equals(user_id)) {
                                holder.btn_improve_glu.setVisibility(View.GONE);
                            } else {
                                holder.btn_improve_glu.setVisibility(View.VISIBLE);
                            }
                        } else {
                            holder.btn_improve_glu.setVisibility(View.VISIBLE);
                        }

                        // When gluUser is present, the button shows the already-improved label and
                        // its value is passed to the callback. Otherwise the label invites
                        // improvement and an empty string is passed.
                        String gluUser = "";
                        if (!jsonObject.containsKey("gluUser")) {
                            holder.btn_improve_glu.setText(R.string.improve_glu);
                        } else {
                            holder.btn_improve_glu.setText(R.string.already_improve_glu);
                            gluUser = jsonObject.getString("gluUser");
                        }

                        // These copies exist because the lambda can capture only effectively final
                        // locals, while type and gluUser are reassigned above.
                        int finalType = type;
                        String finalGluUser = gluUser;
                        holder.btn_improve_glu.setOnClickListener(v -> {
                            mOnItemClick.btnImproveGlu(finalType, stateEntity.getGluData().getTime(), finalGluUser, position);
                        });
                    } else {
                        holder.cl_glu_training.setVisibility(View.GONE);
                        holder.cl_glu_normal.setVisibility(View.VISIBLE);

                        // The unit comes from SPUtils key "sp_glu_unit" and defaults to the mmol
                        // label. The mg branches compare it with the R.string.glu_unit_mg text, so
                        // a stored unit matches only if it is exactly that string.
                        String unit = SPUtils.getInstance().getString("sp_glu_unit", mContext.getString(R.string.glu_unit_mmol));
                        holder.item_glu_unit.setText(unit);
                        holder.item_glu_value.setText(gluStr);
                        // 转换单位对应的格式显示
                        if (unit.equals(mContext.getString(R.string.glu_unit_mg)) && !TextUtils.isEmpty(gluStr) && gluStr.contains("-")) {
                            //血糖值有区间值，转换单位，显示对应的范围
                            String[] split = gluStr.split("-");
                            if (split.length == 2) {
                                float glu1 = Float.parseFloat(split[0]) * 18;
                                float glu2 = Float.parseFloat(split[1]) * 18;
                                String newGlu = String.format("%.1f", glu1) + "-" + String.format("%.1f", glu2);
                                holder.item_glu_value.setText(newGlu);
                            }
                        } else if (unit.equals(mContext.getString(R.string.glu_unit_mg)) && !TextUtils.isEmpty(gluStr)) {
                            holder.item_glu_value.setText(String.format("%.1f", Float.parseFloat(gluStr) * 18));
                        }
                        holder.item_glu_time.setText(TimeUtil.formatLongMDHM(stateEntity.getGluData().getTime()));

                        // glu is the value used for the badge and the gauge, and it stays in mmol
                        // whatever unit is displayed. It is read from the "glu" key and stays 0 if
                        // that key is absent.
                        float glu = 0;
                        if (jsonObject.containsKey("glu")) {
                            glu = Float.parseFloat(jsonObject.getString("glu"));
                        }

                        // When present, gluUser overrides both the classification value and the
                        // displayed text set above, including any range. For example, gluUser
                        // "5.0" shows "5.0", or "90.0" in mg mode.
                        if (jsonObject.containsKey("gluUser")) {
                            glu = Float.parseFloat(jsonObject.getString("gluUser"));
                            holder.item_glu_value.setText(String.format("%.1f", Float.valueOf(jsonObject.getString("gluUser"))));
                            if (unit.equals(mContext.getString(R.string.glu_unit_mg))) {
                                holder.item_glu_value.setText(String.format("%.1f", Float.valueOf(jsonObject.getString("gluUser")) * 18));
                            }
                        }
                        String[] gluTypeStrArr = {
                                mContext.getString(R.string.fasting),
                                mContext.getString(R.string.after_meal),
                                mContext.getString(R.string.special_people_fasting),
                                mContext.getString(R.string.special_people_after_meal)};
                        // The type is read again here because this branch is separate from the
                        // training branch above. The same 0–3 range applies.
                        int type = 0;
                        if (jsonObject.containsKey("type")) {
                            type = jsonObject.getIntValue("type");
                        }
                        String typeStr = gluTypeStrArr[type];

                        // Overwrites the time text set a few lines above, this time with the
                        // glucose type name appended.
                        holder.item_glu_time.setText(TimeUtil.formatLongMDHM(stateEntity.getGluData().getTime()) + " " + typeStr);
                        // 血糖类型（0 空腹  1 餐后 2 特殊人群空腹 3 特殊人群 餐后）
                        if (type == 1) {
                            // 餐后 正常范围小于9.7
                            if (glu > 9.7f) {
                                holder.item_glu_state.setText(mContext.getString(R.string.glu_value_high));
                                holder.item_glu_state.setBackgroundResource(R.drawable.bg_state_high);
                                holder.item_glu_state.setTextColor(ColorUtils.getColor(R.color.color_F57618));
                            } else if (glu < 6.4f) {
                                holder.item_glu_state.setText(mContext.getString(R.string.glu_value_low));
                                holder.item_glu_state.setBackgroundResource(R.drawable.bg_state_low);
                                holder.item_glu_state.setTextColor(ColorUtils.getColor(R.color.color_1972FF));
                            } else {
                                holder.item_glu_state.setText(mContext.getString(R.string.health_value_normal));
                                holder.item_glu_state.setBackgroundResource(R.drawable.bg_state_normal);
                                holder.item_glu_state.setTextColor(ColorUtils.getColor(R.color.color_2DBD3E));
                            }
                            // Values up to 9.7 are drawn as they are on the 3.0/6.4/9.7/14.7
                            // gauge. Higher values are compressed to 9.7 + glu/5, so 12.0 draws at
                            // 12.1 and 15.0 draws at 12.7.
                            float v = glu;
                            if (glu > 9.7f) {
                                float add = glu / 5;
                                v = 9.7f + add;
                            }
                            holder.item_glu_line.setLineValue(3.0f, 6.4f, 9.7f, 14.7f, v);
                        } else {
                            // 餐前
                            if (glu > 6.1f) {
                                holder.item_glu_state.setText(mContext.getString(R.string.glu_value_high));
                                holder.item_glu_state.setBackgroundResource(R.drawable.bg_state_high);
                                holder.item_glu_state.setTextColor(ColorUtils.getColor(R.color.color_F57618));
                            } else if (glu < 3.9f) {
                                holder.item_glu_state.setText(mContext.getString(R.string.glu_value_low));
                                holder.item_glu_state.setBackgroundResource(R.drawable.bg_state_low);
                                holder.item_glu_state.setTextColor(ColorUtils.getColor(R.color.color_1972FF));
                            } else {
                                holder.item_glu_state.setText(mContext.getString(R.string.health_value_normal));
                                holder.item_glu_state.setBackgroundResource(R.drawable.bg_state_normal);
                                holder.item_glu_state.setTextColor(ColorUtils.getColor(R.color.color_2DBD3E));
                            }
                            // Fasting gauge bounds are 3.0/3.9/6.1/11.1. Values above 6.1 become
                            // 6.1 + glu/5, so 8.0 draws at 7.7 and 4.5 draws at 4.5.
                            float v = glu;
                            if (glu > 6.1f) {
                                float add = glu / 5;
                                v = 6.1f + add;
                            }
                            holder.item_glu_line.setLineValue(3.0f, 3.9f, 6.1f, 11.1f, v);
                        }

                        holder.cl_glu_normal.setOnClickListener(v -> {
                            mOnItemClick.gluNormalItemClick(position);
                        });
                    }
                } else {
                    // 设置无数据默认背景和文字
                    holder.cl_no_data.setBackgroundResource(R.drawable.ic_glu_no_data_bg);
                    holder.no_data_state_title.setText(R.string.title_glu);
                    // Only the glucose and sleep placeholders get a tap callback. That callback
                    // receives the type string rather than a position.
                    holder.cl_no_data.setOnClickListener(v -> {
                        mOnItemClick.onNoDataItemClick("glu");
                    });
                }
                break;
            case "rate":
                if (stateEntity.getRateData() != null) {
                    holder.cl_no_data.setVisibility(View.GONE);
                    holder.item_rate.setVisibility(View.VISIBLE);

                    holder.item_rate.setOnClickListener(v -> {
                        mOnItemClick.rateItemClick(position);
                    });
                    int rate = stateEntity.getRateData().getCount();
                    holder.item_rate_time.setText(stateEntity.getRateData().getTimeStr());
                    holder.item_rate_value.setText(String.valueOf(rate));
                    // Heart-rate badge: above 100 is high, below 60 is low, and 60–100 inclusive
                    // is normal; for example, 72 reads normal.
                    if (rate > 100) {
                        holder.item_rate_state.setText(mContext.getString(R.string.health_value_high));
                        holder.item_rate_state.setBackgroundResource(R.drawable.bg_state_high);
                        holder.item_rate_state.setTextColor(ColorUtils.getColor(R.color.color_F57618));
                    } else if (rate < 60) {
                        holder.item_rate_state.setText(mContext.getString(R.string.health_value_low));
                        holder.item_rate_state.setBackgroundResource(R.drawable.bg_state_low);
                        holder.item_rate_state.setTextColor(ColorUtils.getColor(R.color.color_1972FF));
                    } else {
                        holder.item_rate_state.setText(mContext.getString(R.string.health_value_normal));
                        holder.item_rate_state.setBackgroundResource(R.drawable.bg_state_normal);
                        holder.item_rate_state.setTextColor(ColorUtils.getColor(R.color.color_2DBD3E));
                    }
                } else {
                    // 设置无数据默认背景和文字
                    holder.cl_no_data.setBackgroundResource(R.drawable.ic_rate_no_data_bg);
                    holder.no_data_state_title.setText(R.string.title_rate);
                }
                break;
            case "sleep":
                if (stateEntity.getSleepData() != null) {
                    holder.cl_no_data.setVisibility(View.GONE);
                    holder.item_sleep.setVisibility(View.VISIBLE);

                    holder.item_sleep.setOnClickListener(v -> {
                        mOnItemClick.sleepItemClick(position);
                    });
                    // Sleep durations arrive already formatted. The date is rendered with
                    // formatLongMD, and the line view receives the deep, light and wake strings in
                    // that order.
                    holder.item_sleep_value.setText(String.valueOf(stateEntity.getSleepData().getTotalTimeStr()));
                    holder.item_deep_sleep_value.setText(String.valueOf(stateEntity.getSleepData().getDeepTimeStr()));
                    holder.item_low_sleep_value.setText(String.valueOf(stateEntity.getSleepData().getLowTimeStr()));
                    holder.item_sleep_time.setText(TimeUtil.formatLongMD(stateEntity.getSleepData().getSleepDate()));

                    holder.item_sleep_line.setSleepView(stateEntity.getSleepData().getDeepTimeStr(), stateEntity.getSleepData().getLowTimeStr(), stateEntity.getSleepData().getWakeTimeStr());
                } else {
                    // 设置无数据默认背景和文字
                    holder.cl_no_data.setBackgroundResource(R.drawable.ic_sleep_no_data_bg);
                    holder.no_data_state_title.setText(R.string.title_sleep);
                    holder.cl_no_data.setOnClickListener(v -> {
                        mOnItemClick.onNoDataItemClick("sleep");
                    });
                }
                break;
            case "heart_recovery":
                // Heart recovery has no data check. Its card is always shown for this type and
                // only forwards taps.
                holder.cl_no_data.setVisibility(View.GONE);
                holder.item_heart_recovery.setVisibility(View.VISIBLE);
                holder.item_heart_recovery.setOnClickListener(v -> {
                    mOnItemClick.heartRecoveryItemClick(position);
                });
                break;
            case "ecg":
                if (stateEntity.getEcgData() != null) {
                    holder.cl_no_data.setVisibility(View.GONE);
                    holder.item_ecg.setVisibility(View.VISIBLE);
                    holder.item_ecg_time.setText(stateEntity.getEcgData().getTimeStr());
                    // The description text comes from Utils.getEcgMsg applied to the entry's final
                    // result message.
                    holder.tv_item_ecg_dec.setText(Utils.getEcgMsg(mContext, (stateEntity.getEcgData().getFinalResultMes())));
                } else {
                    // 设置无数据默认背景和文字
                    holder.cl_no_data.setBackgroundResource(R.drawable.ic_ecg_no_data_bg);
                    holder.no_data_state_title.setText(R.string.title_ecg);
                }
                // This listener is attached whether or not ECG data exists. In the no-data case
                // the card stays hidden, so taps reach it only when data is shown.
                holder.item_ecg.setOnClickListener(v -> {
                    mOnItemClick.ecgItemClick(position);
                });
                break;
            case "five_organs":
                if (stateEntity.getFiveOrgansData() != null) {
                    // When index info is not set, the owner gets an improve prompt card instead of
                    // scores. The owner is either no device at all or a bound id equal to the
                    // stored user_id with "U" removed; anyone else sees the placeholder.
                    if (!stateEntity.getFiveOrgansData().isSetIndexInfo()) {
                        String user_id = SPUtils.getInstance().getString("user_id");
                        user_id = user_id.replace("U", "");
                        if (mDevice == null || mDevice.getBindedUserId().toString().equals(user_id)) {
                            holder.cl_no_data.setVisibility(View.GONE);
                            holder.item_improve_five_organs.setVisibility(View.VISIBLE);
                            holder.btn_improve_five_organs.setOnClickListener(v -> {
                                mOnItemClick.btnImproveFiveOrgans(position);
                            });
                        } else {
                            holder.cl_no_data.setBackgroundResource(R.drawable.ic_five_organs_no_data_bg);
                            holder.no_data_state_title.setText(R.string.title_five_organs);
                        }
                    } else {
                        StateEntity.FiveOrgansData.OrgansData organsData = stateEntity.getFiveOrgansData().getOrgansData();
                        if (organsData != null) {
                            holder.cl_no_data.setVisibility(View.GONE);
                            holder.item_five_organs.setVisibility(View.VISIBLE);
                            holder.item_five_organs.setOnClickListener(v -> {
                                mOnItemClick.fiveOrgansItemClick(position);
                            });
                            holder.tv_five_organs_time.setText(TimeUtil.formatLongMD(organsData.getTime()) + " " + TimeUtil.formatFiveOrgansTime(organsData.getTime()));
                            // The content string is parsed as JSON. Each score key is read as a
                            // float for the value text, and each level_ key is parsed as an int
                            // for the matching heart, spleen, lung, kidney and liver bar.
                            JSONObject jsonObject = JSON.parseObject(organsData.getContent());

                            // The "#.0" pattern keeps one decimal and forces no integer digit. So
                            // 72.34 shows "72.3" and 0.5 shows ".5".
                            DecimalFormat df = new DecimalFormat("#.0");
                            holder.tv_heart_value.setText(df.format(jsonObject.getFloat("心")));
                            // Integer.parseInt throws NumberFormatException when a level key is
                            // missing or not numeric. Every level_ value in the content must
                            // therefore be an integer string.
                            holder.line_heart.setLineValue(Integer.parseInt(jsonObject.getString("level_xin")));

                            holder.tv_spleen_value.setText(df.format(jsonObject.getFloat("脾")));
                            holder.line_spleen.setLineValue(Integer.parseInt(jsonObject.getString("level_pi")));

                            holder.tv_lung_value.setText(df.format(jsonObject.getFloat("肺")));
                            holder.line_lung.setLineValue(Integer.parseInt(jsonObject.getString("level_fei")));

                            holder.tv_kidney_value.setText(df.format(jsonObject.getFloat("肾")));
                            holder.line_kidney.setLineValue(Integer.parseInt(jsonObject.getString("level_shen")));

                            holder.tv_liver_value.setText(df.format(jsonObject.getFloat("肝")));
                            holder.line_liver.setLineValue(Integer.parseInt(jsonObject.getString("level_gan")));
                        } else {
                            // Index info is set, but no organs reading exists yet, so the
                            // five-organs placeholder is shown.
                            holder.cl_no_data.setBackgroundResource(R.drawable.ic_five_organs_no_data_bg);
                            holder.no_data_state_title.setText(R.string.title_five_organs);
                        }
                    }
                } else {
                    // 设置无数据默认背景和文字
                    holder.cl_no_data.setBackgroundResource(R.drawable.ic_five_organs_no_data_bg);
                    holder.no_data_state_title.setText(R.string.title_five_organs);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The count equals the list size. Rows without data are entries whose data object is null, not
     * extra rows.
     */
    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Only stores the device. The ownership checks in onBindViewHolder read it on the next bind,
     * so rows already bound keep their button visibility until they are rebound.
     */
    public void setDevice(Device device) {
        mDevice = device;
    }

    /**
     * Holds every child view of item_state_list, looked up once in the constructor so that binding
     * never searches the view tree.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        /**
         * The placeholder panel and its title are shared by every state type. Each type sets its
         * own background and title text on them.
         */
        private final ConstraintLayout cl_no_data;
        private final TextView no_data_state_title;

        /**
         * Top-level card containers, one per reading kind. Only one is made visible per bind.
         */
        private final ConstraintLayout item_ecg;
        private final TextView tv_remain_times;
        private final Button btn_improve_glu;
        private final TextView tv_item_ecg_dec;
        private final TextView item_ecg_time;
        private final TextView item_glu_value;
        private final TextView item_glu_unit;
        private final TextView item_glu_time;
        private final TextView item_glu_state;
        private final ConstraintLayout item_glu;
        private final ConstraintLayout item_rate;
        private final ConstraintLayout item_spo;
        private final ConstraintLayout item_bp;
        private final ConstraintLayout item_temp;
        private final ConstraintLayout item_sleep;
        private final ConstraintLayout item_sport;
        private final TextView item_rate_time;
        private final TextView item_rate_state;
        private final TextView item_rate_value;
        private final TextView item_spo_state;
        private final TextView item_spo_time;
        private final TextView item_spo_value;
        private final TextView item_bp_state;
        private final TextView item_bp_time;
        private final TextView item_bp_value;
        private final TextView item_temp_state;
        private final TextView item_temp_time;
        private final TextView item_temp_value;
        private final TextView item_sleep_time;
        private final TextView item_sleep_value;
        private final TextView item_deep_sleep_value;
        private final TextView item_low_sleep_value;
        private final TextView item_sport_time;
        private final TextView item_sport_value;
        private final TextView item_mileage_value;
        private final TextView item_consume_value;
        private final LineValueView item_temp_line;
        private final LineValueView item_glu_line;
        private final LineValueView item_spo_line;
        private final WaveValueView item_rate_wave;
        private final SleepLineView item_sleep_line;
        private final BpLineView item_bp_line;
        /**
         * Alternate sub-panels inside item_glu: the training panel and the normal reading panel.
         * The glucose branch shows exactly one of them.
         */
        private final ConstraintLayout cl_glu_training;
        private final ConstraintLayout cl_glu_normal;
        private final TextView item_mileage_unit;
        private final TextView item_consume_unit;
        private final TextView item_glu_training_time;
        private final ConstraintLayout item_five_organs;
        private final ConstraintLayout item_improve_five_organs;
        private final Button btn_improve_five_organs;
        /**
         * Score text and level bar pairs for the five-organs card, filled from the parsed content
         * JSON.
         */
        private final TextView tv_heart_value;
        private final FiveOrgansLineValueView line_heart;
        private final TextView tv_spleen_value;
        private final FiveOrgansLineValueView line_spleen;
        private final TextView tv_lung_value;
        private final FiveOrgansLineValueView line_lung;
        private final TextView tv_kidney_value;
        private final FiveOrgansLineValueView line_kidney;
        private final TextView tv_liver_value;
        private final FiveOrgansLineValueView line_liver;
        private final TextView tv_five_organs_time;
        private final ConstraintLayout item_heart_recovery;

        /**
         * Each field is taken from a fixed id in the inflated layout. Every lookup must match an
         * id present in item_state_list, or the field is null and binding fails when it is used.
         */
        public MyHolder(View itemView) {
            super(itemView);
            cl_no_data = itemView.findViewById(R.id.cl_no_data);
            no_data_state_title = itemView.findViewById(R.id.tv_item_no_data_state_title);

            item_heart_recovery = itemView.findViewById(R.id.item_heart_recovery);
            item_ecg = itemView.findViewById(R.id.item_ecg);
            tv_remain_times = itemView.findViewById(R.id.tv_remain_times);
            btn_improve_glu = itemView.findViewById(R.id.btn_improve_glu);
            tv_item_ecg_dec = itemView.findViewById(R.id.tv_item_ecg_dec);
            item_ecg_time = itemView.findViewById(R.id.item_ecg_time);
            item_glu_value = itemView.findViewById(R.id.item_glu_value);
            item_glu_unit = itemView.findViewById(R.id.item_glu_unit);
            item_glu_time = itemView.findViewById(R.id.item_glu_time);
            item_glu_state = itemView.findViewById(R.id.item_glu_state);
            item_glu = itemView.findViewById(R.id.item_glu);
            item_rate = itemView.findViewById(R.id.item_rate);
            item_spo = itemView.findViewById(R.id.item_spo);
            item_bp = itemView.findViewById(R.id.item_bp);
            item_temp = itemView.findViewById(R.id.item_temp);
            item_sleep = itemView.findViewById(R.id.item_sleep);
            item_sport = itemView.findViewById(R.id.item_sport);
            item_rate_time = itemView.findViewById(R.id.item_rate_time);
            item_rate_state = itemView.findViewById(R.id.item_rate_state);
            item_rate_value = itemView.findViewById(R.id.item_rate_value);
            item_spo_state = itemView.findViewById(R.id.item_spo_state);
            item_spo_time = itemView.findViewById(R.id.item_spo_time);
            item_spo_value = itemView.findViewById(R.id.item_spo_value);
            item_bp_state = itemView.findViewById(R.id.item_bp_state);
            item_bp_time = itemView.findViewById(R.id.item_bp_time);
            item_bp_value = itemView.findViewById(R.id.item_bp_value);
            item_temp_state = itemView.findViewById(R.id.item_temp_state);
            item_temp_time = itemView.findViewById(R.id.item_temp_time);
            item_temp_value = itemView.findViewById(R.id.item_temp_value);
            item_sleep_time = itemView.findViewById(R.id.item_sleep_time);
            item_sleep_value = itemView.findViewById(R.id.item_sleep_value);
            item_deep_sleep_value = itemView.findViewById(R.id.item_deep_sleep_value);
            item_low_sleep_value = itemView.findViewById(R.id.item_low_sleep_value);
            item_sport_time = itemView.findViewById(R.id.item_sport_time);
            item_sport_value = itemView.findViewById(R.id.item_sport_value);
            item_mileage_value = itemView.findViewById(R.id.item_mileage_value);
            item_consume_value = itemView.findViewById(R.id.item_consume_value);
            item_temp_line = itemView.findViewById(R.id.item_temp_line);
            item_glu_line = itemView.findViewById(R.id.item_glu_line);
            item_spo_line = itemView.findViewById(R.id.item_spo_line);
            item_rate_wave = itemView.findViewById(R.id.item_rate_wave);
            item_sleep_line = itemView.findViewById(R.id.item_sleep_line);
            item_bp_line = itemView.findViewById(R.id.item_bp_line);
            cl_glu_training = itemView.findViewById(R.id.cl_glu_training);
            cl_glu_normal = itemView.findViewById(R.id.cl_glu_normal);
            item_mileage_unit = itemView.findViewById(R.id.item_mileage_unit);
            item_consume_unit = itemView.findViewById(R.id.item_consume_unit);
            item_glu_training_time = itemView.findViewById(R.id.item_glu_training_time);

            item_five_organs = itemView.findViewById(R.id.item_five_organs);
            item_improve_five_organs = itemView.findViewById(R.id.item_improve_five_organs);
            btn_improve_five_organs = itemView.findViewById(R.id.btn_improve_five_organs);
            tv_heart_value = itemView.findViewById(R.id.tv_heart_value);
            line_heart = itemView.findViewById(R.id.line_heart);
            tv_spleen_value = itemView.findViewById(R.id.tv_spleen_value);
            line_spleen = itemView.findViewById(R.id.line_spleen);
            tv_lung_value = itemView.findViewById(R.id.tv_lung_value);
            line_lung = itemView.findViewById(R.id.line_lung);
            tv_kidney_value = itemView.findViewById(R.id.tv_kidney_value);
            line_kidney = itemView.findViewById(R.id.line_kidney);
            tv_liver_value = itemView.findViewById(R.id.tv_liver_value);
            line_liver = itemView.findViewById(R.id.line_liver);
            tv_five_organs_time = itemView.findViewById(R.id.tv_five_organs_time);
        }
    }

    /**
     * Callback contract for card taps. Position arguments are the positions captured at bind time.
     * btnImproveGlu receives the glucose type (0–3), the reading time and gluUser, or an empty
     * string when gluUser is absent. onNoDataItemClick receives "glu" or "sleep".
     */
    public interface ItemClick {
        void btnImproveFiveOrgans(int position);

        void fiveOrgansItemClick(int position);

        void btnImproveGlu(int type, long time, String gluUser, int position);

        void gluNormalItemClick(int position);

        /**
         * 血糖训练中条目点击
         */
        void gluTrainingItemClick(int position);

        void rateItemClick(int position);

        void sportItemClick(int position);

        void spoItemClick(int position);

        void tempItemClick(int position);

        void bpItemClick(int position);

        void sleepItemClick(int position);

        void ecgItemClick(int position);

        void heartRecoveryItemClick(int position);

        void onNoDataItemClick(String type);
    }

    /**
     * Stays null until setOnItemClick is called. Every click lambda calls it without a null check.
     */
    private ItemClick mOnItemClick;

    /**
     * The click lambdas read this field at tap time, so replacing the listener also affects rows
     * that are already bound.
     */
    public void setOnItemClick(ItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }
}
