/*
 * Inflates the scan layout into this LinearLayout and starts an endless animation that slides the
 * iv_line view downward.
 */
package com.lornelio.qizhi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.lornelio.qizhi.R;

public final class QCfinderView extends LinearLayout {
    public QCfinderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.layout_scanqr, this);
        // ABSOLUTE types make the deltas pixel offsets. X stays at 0, and Y moves from 0 to the
        // scan_size dimension, restarting from the top after each 3-second cycle.
        Animation animation = new TranslateAnimation(Animation.ABSOLUTE, 0f,Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,Animation.ABSOLUTE, getResources().getDimension(R.dimen.scan_size));
        // 动画时长3秒
        animation.setDuration(3000);
        // 永远不停的执行这个动画
        animation.setRepeatCount(Animation.INFINITE);
        // 反复执行的时候重新执行，而不是反方向执行
        animation.setRepeatMode(Animation.RESTART);
        View lineView = (View) findViewById(R.id.iv_line);
        lineView.startAnimation(animation);

    }
}
