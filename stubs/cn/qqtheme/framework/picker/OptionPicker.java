// Stand-in for AndroidPicker 1.5 (cn.qqtheme.framework), not served here: only the members this app calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;

import java.util.Arrays;
import java.util.List;

import cn.qqtheme.framework.widget.WheelView;

public class OptionPicker extends WheelPicker {

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    private final List<String> mItems;
    private int mSelectedIndex;
    private OnOptionPickListener mOnOptionPickListener;

    public OptionPicker(Activity activity, String[] items) {
        super(activity);
        mItems = Arrays.asList(items);
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        mOnOptionPickListener = listener;
    }

    @Override
    protected void makeWheels(LinearLayout row) {
        WheelView wheel = makeWheel(row, null);
        wheel.setItems(mItems, mSelectedIndex);
        wheel.setOnItemSelectListener(index -> mSelectedIndex = index);
    }

    @Override
    protected void onSubmit() {
        if (mOnOptionPickListener != null && !mItems.isEmpty()) {
            mOnOptionPickListener.onOptionPicked(mSelectedIndex, mItems.get(mSelectedIndex));
        }
    }
}
