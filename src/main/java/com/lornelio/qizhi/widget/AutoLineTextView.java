/*
 * A TextView subclass that adds no behaviour of its own: each of its three constructors hands its
 * arguments straight to AppCompatTextView, so text is laid out exactly as the parent does it.
 */
package com.lornelio.qizhi.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 自动换行的文本
 */
public class AutoLineTextView extends AppCompatTextView {

    public AutoLineTextView(Context context) {
        super(context);
    }

    public AutoLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
