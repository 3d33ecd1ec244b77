// Stand-in for co.lujun:androidtagview 1.1.x, not served here: only the members this app calls.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tag: its text and a cross that asks to remove it.
 */
public class TagView extends LinearLayout {

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onTagCrossClick(int position);
    }

    private final String mText;
    private OnTagClickListener mOnTagClickListener;

    TagView(Context context, String text) {
        super(context);
        mText = text;
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (8 * density);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(padding, padding / 2, padding / 2, padding / 2);
        // This stub fixes the colours, corner radius and padding, while the library takes them
        // from the container's tag attributes.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(15 * density);
        background.setColor(0x5533B5E5);
        background.setStroke((int) Math.max(1, density / 2), 0x8833B5E5);
        setBackground(background);

        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(0xFF33B5E5);
        addView(textView);
        // The cross is always added in this stub, while the library shows a cross only when the
        // container enables it, which is off by default.
        TextView crossView = new TextView(context);
        crossView.setText("\u00D7");
        crossView.setTextColor(Color.GRAY);
        crossView.setPadding(padding / 2, 0, padding / 2, 0);
        addView(crossView);

        setOnClickListener(v -> {
            if (mOnTagClickListener != null) {
                mOnTagClickListener.onTagClick(position(), mText);
            }
        });
        setOnLongClickListener(v -> {
            if (mOnTagClickListener != null) {
                mOnTagClickListener.onTagLongClick(position(), mText);
            }
            return true;
        });
        crossView.setOnClickListener(v -> {
            if (mOnTagClickListener != null) {
                mOnTagClickListener.onTagCrossClick(position());
            }
        });
    }

    void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    private int position() {
        return getParent() instanceof TagContainerLayout ? ((TagContainerLayout) getParent()).indexOfChild(this) : -1;
    }
}
