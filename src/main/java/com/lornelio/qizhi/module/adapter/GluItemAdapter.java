/*
 * Binds each blood-glucose reading in one group to a list row: it picks the value to show,
 * converts it to the unit saved in preferences, rates it high, low or normal against a range
 * chosen by the reading's type, and sets which improve, edit and check controls are visible. An
 * owner check compares the device's bound user id with the stored user id, and selection mode
 * comes from a flag that setShowCheck changes before the next rebind. The adapter registers itself
 * on the EventBus when built. An input event aimed at its group and adapter type writes the
 * entered value into the item's JSON as gluUser and rebinds that row, so convert then shows the
 * user's value.
 */
package com.lornelio.qizhi.module.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.data.entity.Device;
import com.lornelio.qizhi.data.entity.GluGroupEntity;
import com.lornelio.qizhi.data.entity.RefreshGluEntity;
import com.lornelio.qizhi.util.TimeUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GluItemAdapter extends BaseQuickAdapter<GluGroupEntity.ItemGlu, BaseViewHolder> {


    /**
     * Group index and adapter type together identify this adapter as the target of a
     * RefreshGluEntity; onEvent ignores events unless both values match.
     */
    private int mGroupPosition;
    private String mAdapterType;
    private final Context mContext;

    public GluItemAdapter(Context context, Device device, int groupPosition, String adapterType) {
        super(R.layout.item_glu_item);
        mContext = context;
        mDevice = device;
        mGroupPosition = groupPosition;
        this.mAdapterType = adapterType;
        // Registration makes onEvent receive RefreshGluEntity posts on the main thread.
        EventBus.getDefault().register(this);
    }

    /**
     * When true the rows are in selection mode: the check image shows and the edit icon hides; it
     * is read only inside convert.
     */
    private boolean mIsShowCheck = false;
    final private Device mDevice;

    @Override
    protected void convert(BaseViewHolder helper, GluGroupEntity.ItemGlu item) {
        // The chosen display unit defaults to the mmol text; each conversion below compares it
        // with the two unit strings, and if it matches neither, no value text is set there.
        String string = SPUtils.getInstance().getString("sp_glu_unit", mContext.getString(R.string.glu_unit_mmol));
        JSONObject bean = item.getJSONObject();
        String gluShow = bean.getString("gluShow");
        // A display text containing 还剩 marks a reading still in training; without a user-entered
        // gluUser it shows the training label and no rating.
        if (gluShow.contains("还剩")) {
            if (!bean.containsKey("gluUser")) {
                helper.setText(R.id.tv_glu_value, mContext.getString(R.string.training_phase));
                if (mDevice != null) {
                    // The device belongs to the current user when its bound id equals the stored
                    // user id with U removed, e.g. stored "U123" matches bound id 123; non-owners
                    // get all three controls hidden.
                    if (!mDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) {
                        helper.setGone(R.id.btn_improve_glu, true);
                        helper.setGone(R.id.img_glu_edit, true);
                        helper.setGone(R.id.img_glu_check, true);
                    } else {
                        // For the owner, selection mode swaps the improve button for the check
                        // image; the edit icon stays hidden in both modes during training.
                        if (mIsShowCheck) {
                            helper.setGone(R.id.btn_improve_glu, true);
                            helper.setGone(R.id.img_glu_check, false);
                        } else {
                            helper.setGone(R.id.btn_improve_glu, false);
                            helper.setGone(R.id.img_glu_check, true);
                        }
                        helper.setGone(R.id.img_glu_edit, true);
                    }
                } else {
                    // Without a device no owner check is possible, so every control is hidden.
                    helper.setGone(R.id.btn_improve_glu, true);
                    helper.setGone(R.id.img_glu_edit, true);
                    helper.setGone(R.id.img_glu_check, true);
                }
                helper.setGone(R.id.tv_glu_value_state, true);
                helper.setGone(R.id.tv_glu_training, true);
            } else {
                float value_mmol;
                float value_mg;
                // Once the user has entered a value, it is shown and rated even though the reading
                // is still in training.
                String gluUser = bean.getString("gluUser");
                if (string.equals(mContext.getString(R.string.glu_unit_mmol))) {
                    value_mmol = Float.valueOf(gluUser);
                    helper.setText(R.id.tv_glu_value, String.format("%.1f", value_mmol) + "mmol/L");
                } else if (string.equals(mContext.getString(R.string.glu_unit_mg))) {
                    // Multiplying by 18 converts mmol/L to the mg unit, e.g. gluUser "5.5" shows
                    // as 99.0 followed by the unit text.
                    value_mg = Float.valueOf(gluUser) * 18;
                    helper.setText(R.id.tv_glu_value,
                            String.format("%.1f", value_mg) + string);
                }
                if (mDevice != null) {
                    if (!mDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) {
                        helper.setGone(R.id.btn_improve_glu, true);
                        helper.setGone(R.id.img_glu_edit, true);
                        helper.setGone(R.id.img_glu_check, true);
                    } else {
                        helper.setGone(R.id.btn_improve_glu, true);
                        // Selection mode hides the edit icon and shows the check image; normal
                        // mode does the reverse.
                        helper.setGone(R.id.img_glu_edit, mIsShowCheck);
                        helper.setGone(R.id.img_glu_check, !mIsShowCheck);
                    }
                } else {
                    // With no device, the edit and check controls follow selection mode just as
                    // they do for the owner.
                    helper.setGone(R.id.btn_improve_glu, true);
                    helper.setGone(R.id.img_glu_edit, mIsShowCheck);
                    helper.setGone(R.id.img_glu_check, !mIsShowCheck);
                }
                helper.setGone(R.id.tv_glu_value_state, false);
                helper.setGone(R.id.tv_glu_training, false);
                // Rating uses the raw mmol value, not the converted one, so the thresholds stay in
                // mmol/L whichever unit is displayed.
                float glu = Float.parseFloat(gluUser);
                String typeFasting = mContext.getString(R.string.fasting);
                String typeAfterMeal = mContext.getString(R.string.after_meal);
                String typeFasting2 = mContext.getString(R.string.special_people_fasting);
                String typeAfterMeal2 = mContext.getString(R.string.special_people_after_meal);
                // A missing type falls back to 0 and so takes the non-after-meal range.
                int typeInt = 0;
                if (bean.containsKey("type")) {
                    typeInt = bean.getIntValue("type");
                }
                // High and low bounds are exclusive: 9.7 itself rates normal, 9.8 rates high and
                // 6.3 rates low.
                if (typeInt == 1) {
//                    餐后：6.4 ~ 9.7 为正常
                    if (glu > 9.7F) {
                        //高
                        helper.setText(R.id.tv_glu_value_state, mContext.getString(R.string.glu_value_high));
                        helper.setBackgroundResource(R.id.tv_glu_value_state, R.drawable.bg_glu_high);
                        helper.setTextColor(R.id.tv_glu_value_state, ColorUtils.getColor(R.color.color_F57618));
                    } else if (glu < 6.4F) {
                        //低
                        helper.setText(R.id.tv_glu_value_state, mContext.getString(R.string.glu_value_low));
                        helper.setBackgroundResource(R.id.tv_glu_value_state, R.drawable.bg_glu_low);
                        helper.setTextColor(R.id.tv_glu_value_state, ColorUtils.getColor(R.color.color_1972FF));
                    } else {
                        //正常
                        helper.setText(R.id.tv_glu_value_state, mContext.getString(R.string.health_value_normal));
                        helper.setBackgroundResource(R.id.tv_glu_value_state, R.drawable.bg_glu_normal);
                        helper.setTextColor(R.id.tv_glu_value_state, ColorUtils.getColor(R.color.color_2DBD3E));
                    }
                } else {
//                    其余类型：3.9 ~ 6.1 为正常
                    if (glu > 6.1F) {
                        //高
                        helper.setText(R.id.tv_glu_value_state, mContext.getString(R.string.glu_value_high));
                        helper.setBackgroundResource(R.id.tv_glu_value_state, R.drawable.bg_glu_high);
                        helper.setTextColor(R.id.tv_glu_value_state, ColorUtils.getColor(R.color.color_F57618));
                    } else if (glu < 3.9F) {
                        //低
                        helper.setText(R.id.tv_glu_value_state, mContext.getString(R.string.glu_value_low));
                        helper.setBackgroundResource(R.id.tv_glu_value_state, R.drawable.bg_glu_low);
                        helper.setTextColor(R.id.tv_glu_value_state, ColorUtils.getColor(R.color.color_1972FF));
                    } else {
                        //正常
                        helper.setText(R.id.tv_glu_value_state, mContext.getString(R.string.health_value_normal));
                        helper.setBackgroundResource(R.id.tv_glu_value_state, R.drawable.bg_glu_normal);
                        helper.setTextColor(R.id.tv_glu_value_state, ColorUtils.getColor(R.color.color_2DBD3E));
                    }
                }
            }
        } else {
            // For a finished reading, gluShow is shown unchanged in mmol/L, or converted when the
            // mg unit is chosen.
            float value_mmol;
            float value_mg;
            if (string.equals(mContext.getString(R.string.glu_unit_mmol))) {
                helper.setText(R.id.tv_glu_value, gluShow + "mmol/L");
            } else if (string.equals(mContext.getString(R.string.glu_unit_mg))) {
                // A range such as "4.2-5.6" converts each end separately, giving 75.6-100.8 plus
                // the unit; a text that splits into anything other than two parts sets no value
                // text.
                if (!TextUtils.isEmpty(gluShow) && gluShow.contains("-")) {
                    String[] split = gluShow.split("-");
                    if (split.length == 2) {
                        helper.setText(R.id.tv_glu_value,
                                String.format("%.1f", Float.parseFloat(split[0]) * 18) + "-" + String.format("%.1f", Float.parseFloat(split[1]) * 18) + string);
                    }
                } else if (!TextUtils.isEmpty(gluShow)) {
                    // A single number such as "6.0" becomes 108.0; an empty gluShow sets no value
                    // text.
                    helper.setText(R.id.tv_glu_value, String.format("%.1f", Float.parseFloat(gluShow) * 18) + string);
                }
            }
            if (mDevice != null) {
                if (!mDevice.getBindedUserId().toString().equals(SPUtils.getInstance().getString("user_id").replace("U", ""))) {
                    helper.setGone(R.id.btn_improve_glu, true);
                    helper.setGone(R.id.img_glu_edit, true);
                    helper.setGone(R.id.img_glu_check, true);
                } else {
                    helper.setGone(R.id.btn_improve_glu, true);
                    helper.setGone(R.id.img_glu_edit, mIsShowCheck);
                    helper.setGone(R.id.img_glu_check, !mIsShowCheck);
                }
            } else {
                helper.setGone(R.id.btn_improve_glu, true);
                helper.setGone(R.id.img_glu_edit, mIsShowCheck);
                helper.setGone(R.id.img_glu_check, !mIsShowCheck);
            }
            helper.setGone(R.id.tv_glu_value_state, false);
            // The training label stays hidden for a finished reading.
            helper.setGone(R.id.tv_glu_training, true);
            // The rated value starts at 0 when there is no glu key, which rates low under either
            // range.
            float glu = 0f;
            if (bean.containsKey("glu")) {
                glu = Float.parseFloat(bean.getString("glu"));
            }
//        用户输入
            if (bean.containsKey("gluUser")) {
                // A user-entered value overrides both the rated value and the text set from
                // gluShow above, since it is applied last.
                glu = Float.parseFloat(bean.getString("gluUser"));
                if (string.equals(mContext.getString(R.string.glu_unit_mmol))) {
                    value_mmol = Float.valueOf(bean.getString("gluUser"));
                    helper.setText(R.id.tv_glu_value, String.format("%.1f", value_mmol) + "mmol/L");
                } else if (string.equals(mContext.getString(R.string.glu_unit_mg))) {
                    value_mg = Float.valueOf(bean.getString("gluUser")) * 18;
                    helper.setText(R.id.tv_glu_value,
                            String.format("%.1f", value_mg) + string);
                }
            }
            String typeFasting = mContext.getString(R.string.fasting);
            String typeAfterMeal = mContext.getString(R.string.after_meal);
            String typeFasting2 = mContext.getString(R.string.special_people_fasting);
            String typeAfterMeal2 = mContext.getString(R.string.special_people_after_meal);
            int typeInt = 0;
            if (bean.containsKey("type")) {
                typeInt = bean.getIntValue("type");
            }
            // The same type-based thresholds as in the training branch apply here to the final glu
            // value.
            if (typeInt == 1) {
//                餐后：6.4 ~ 9.7 为正常
                if (glu > 9.7F) {
                    //高
                    helper.setText(R.id.tv_glu_value_state, mContext.getString(R.string.glu_value_high));
                    helper.setBackgroundResource(R.id.tv_glu_value_state, R.drawable.bg_glu_high);
                    helper.setTextColor(R.id.tv_glu_value_state, ColorUtils.getColor(R.color.color_F57618));
                } else if (glu < 6.4F) {
                    //低
                    helper.setText(R.id.tv_glu_value_state, mContext.getString(R.string.glu_value_low));
                    helper.setBackgroundResource(R.id.tv_glu_value_state, R.drawable.bg_glu_low);
                    helper.setTextColor(R.id.tv_glu_value_state, ColorUtils.getColor(R.color.color_1972FF));
                } else {
                    //正常
                    helper.setText(R.id.tv_glu_value_state, mContext.getString(R.string.health_value_normal));
                    helper.setBackgroundResource(R.id.tv_glu_value_state, R.drawable.bg_glu_normal);
                    helper.setTextColor(R.id.tv_glu_value_state, ColorUtils.getColor(R.color.color_2DBD3E));
                }
            } else {
//                其余类型：3.9 ~ 6.1 为正常
                if (glu > 6.1F) {
                    //高
                    helper.setText(R.id.tv_glu_value_state, mContext.getString(R.string.glu_value_high));
                    helper.setBackgroundResource(R.id.tv_glu_value_state, R.drawable.bg_glu_high);
                    helper.setTextColor(R.id.tv_glu_value_state, ColorUtils.getColor(R.color.color_F57618));
                } else if (glu < 3.9F) {
                    //低
                    helper.setText(R.id.tv_glu_value_state, mContext.getString(R.string.glu_value_low));
                    helper.setBackgroundResource(R.id.tv_glu_value_state, R.drawable.bg_glu_low);
                    helper.setTextColor(R.id.tv_glu_value_state, ColorUtils.getColor(R.color.color_1972FF));
                } else {
                    //正常
                    helper.setText(R.id.tv_glu_value_state, mContext.getString(R.string.health_value_normal));
                    helper.setBackgroundResource(R.id.tv_glu_value_state, R.drawable.bg_glu_normal);
                    helper.setTextColor(R.id.tv_glu_value_state, ColorUtils.getColor(R.color.color_2DBD3E));
                }
            }
        }


        // fastjson's getIntValue yields 0 when type is absent, so such a reading is labelled
        // fasting; type 1 and any code other than 0, 2 or 3 fall to the after-meal label.
        int type = bean.getIntValue("type");

        if (type == 0) {
            helper.setText(R.id.tv_glu_state, mContext.getString(R.string.fasting));
        } else if (type == 2) {
            helper.setText(R.id.tv_glu_state, mContext.getString(R.string.special_people_fasting));
        } else if (type == 3) {
            helper.setText(R.id.tv_glu_state, mContext.getString(R.string.special_people_after_meal));
        } else {
            helper.setText(R.id.tv_glu_state, mContext.getString(R.string.after_meal));
        }
        helper.setText(R.id.tv_glu_time, TimeUtil.formatHM(bean.getLong("time")));

        // The check image is set on every bind, so a recycled row shows this item's checked state
        // rather than the previous one's.
        if (item.isCheck()) {
            helper.setImageResource(R.id.img_glu_check, R.drawable.ic_glu_checked);
        } else {
            helper.setImageResource(R.id.img_glu_check, R.drawable.ic_glu_uncheck);
        }

    }

    /**
     * This only stores the flag; rows already bound change only after the caller triggers a rebind
     * such as notifyDataSetChanged.
     */
    public void setShowCheck(boolean showCheck) {
        mIsShowCheck = showCheck;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshGluEntity refreshGluEntity) {
        if (refreshGluEntity != null) {
            // Events for other groups or adapter types are ignored, so several adapters can share
            // the bus.
            if (refreshGluEntity.getGroupPosition() == mGroupPosition && refreshGluEntity.getAdapterType().equals(mAdapterType)) {
                // An empty input leaves the item unchanged.
                if (!TextUtils.isEmpty(refreshGluEntity.getInputValue())) {
                    LogUtils.e("refreshGluEntity", refreshGluEntity.toString());
                    // The item position must lie within getData(), otherwise get throws.
                    GluGroupEntity.ItemGlu itemGlu = getData().get(refreshGluEntity.getItemPosition());
                    // Storing the value as gluUser in the item's own JSON makes the rebind from
                    // notifyItemChanged take the user-value path in convert, and the value stays
                    // for later binds.
                    itemGlu.getJSONObject().put("gluUser", refreshGluEntity.getInputValue());
                    notifyItemChanged(refreshGluEntity.getItemPosition());
                }
            }
        }
    }
}
