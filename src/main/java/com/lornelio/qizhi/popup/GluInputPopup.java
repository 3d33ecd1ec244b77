/*
 * A centered popup that asks for a blood glucose reading, labels it with a time period picked by
 * an int type, and hands the value back through a callback in mmol/L. onCreate reads the preferred
 * unit from shared preferences under "sp_glu_unit", defaulting to mmol/L. It shows any prefilled
 * value in that unit. On confirm it checks the entry against a range for that unit and converts
 * mg/dL input back to mmol/L before calling the listener.
 */
package com.lornelio.qizhi.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.databinding.XpopupGluInputBinding;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.Locale;

public class GluInputPopup extends CenterPopupView {

    private final Context mContext;
    /**
     * Expected as an mmol/L number in string form; when null or empty the input field starts
     * blank.
     */
    private String mGluValue;
    /**
     * Picks the period label: 0 is fasting, 2 and 3 are the special-people variants, and any other
     * value, including 1, is after meal.
     */
    private int mType;

    /**
     * Set only by the constructors that take a listener; the single-argument constructor leaves it
     * and mType at their defaults.
     */
    private PopupClickListener mClickListener;


    public interface PopupClickListener {
        void onConfirm(String gluVal);
    }

    public GluInputPopup(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public GluInputPopup(@NonNull Context context, int type, PopupClickListener listener) {
        super(context);
        this.mContext = context;
        this.mType = type;
        this.mClickListener = listener;
    }

    public GluInputPopup(@NonNull Context context, int type, String gluValue, PopupClickListener listener) {
        super(context);
        this.mContext = context;
        this.mType = type;
        this.mGluValue = gluValue;
        this.mClickListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_glu_input;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        XpopupGluInputBinding mViewBinding = XpopupGluInputBinding.bind(getPopupImplView());
        if (mType == 0){
            mViewBinding.tvGluTimePeriod.setText(mContext.getString(R.string.fasting));
        }else if (mType == 2){
            mViewBinding.tvGluTimePeriod.setText(mContext.getString(R.string.special_people_fasting));
        }else if (mType == 3){
            mViewBinding.tvGluTimePeriod.setText(mContext.getString(R.string.special_people_after_meal));
        }else {
            mViewBinding.tvGluTimePeriod.setText(mContext.getString(R.string.after_meal));
        }

        String gluUnit = SPUtils.getInstance().getString("sp_glu_unit", mContext.getString(R.string.glu_unit_mmol));
        mViewBinding.tvGluUnit.setText(String.format(mContext.getString(R.string.glu_input_hint1), gluUnit));

        // stored value is in mmol/L; convert for display when the unit is mg/dL
        if (!TextUtils.isEmpty(mGluValue)) {
            mViewBinding.etGluInput.setText(mGluValue);
            // Conversion uses a factor of 18, so a stored "5.5" shows as "99.0". Locale.US keeps
            // the decimal separator a dot, so the text parses back with Float.parseFloat.
            if (gluUnit.equals(mContext.getString(R.string.glu_unit_mg))) {
                mViewBinding.etGluInput.setText(String.format(Locale.US, "%.1f", (Float.valueOf(mGluValue) * 18.0f)));
            }
        }

        mViewBinding.btnGluInputCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mViewBinding.btnGluInputConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String gluVal = mViewBinding.etGluInput.getText().toString();
                if(TextUtils.isEmpty(gluVal)){
                    ToastUtils.showShort(mContext.getString(R.string.input_glu_tip));
                    return;
                }else{
                    try {
                        float gluVal1 = Float.parseFloat(gluVal);

                        if (gluUnit.equals(mContext.getString(R.string.glu_unit_mmol))){
                            // The bounds 3.0 to 40.0 mmol/L times 18 give 54 to 720 mg/dL, so both
                            // units accept the same range of readings.
                            if(gluVal1 < 3.0f ||  gluVal1 >  40.0f){
                                ToastUtils.showShort(mContext.getString(R.string.input_glu_tip_2));
                                return;
                            }
                        }else if (gluUnit.equals(mContext.getString(R.string.glu_unit_mg))){

                            if(gluVal1 < 54.0f ||  gluVal1 > 720.0f){
                                ToastUtils.showShort(mContext.getString(R.string.input_glu_tip_2));
                                return;
                            }
                        }

                    } catch (Exception e) {
                        ToastUtils.showShort(mContext.getString(R.string.input_glu_tip_2));
                        return;
                    }

                    if (gluUnit.equals(mContext.getString(R.string.glu_unit_mmol))){

                        mClickListener.onConfirm(gluVal);

                    }else if (gluUnit.equals(mContext.getString(R.string.glu_unit_mg))){

                        // Converts back so the listener always gets mmol/L. For example, 99 mg/dL
                        // divided by 18 gives "5.5".
                        gluVal = String.valueOf(Float.valueOf(gluVal) / 18.0f);

                        mClickListener.onConfirm(gluVal);
                    }

                }

                // Reached only after a non-empty entry that parses and passes the range check for
                // its unit. Empty or rejected input returns early and keeps the popup open.
                dismiss();
            }
        });

    }
}
