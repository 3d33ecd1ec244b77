/*
 * Assigns the views that HrvActivity declares with @BindView by looking up each id under a source
 * view, and clears those fields again on unbind. The one-argument constructor uses the activity
 * window's decor view as the source, so the content view must already be set.
 */
package com.lornelio.qizhi.activity.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.qizhi.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class HrvActivity_ViewBinding implements Unbinder {
    private HrvActivity target;

    @UiThread
    public HrvActivity_ViewBinding(HrvActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HrvActivity_ViewBinding(HrvActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing or the view
        // has a different type.
        target.rightIco = Utils.findRequiredViewAsType(source, R.id.title_right_btn, "field 'rightIco'", ImageView.class);
        target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_iew, "field 'calendarView'", MaterialCalendarView.class);
        target.txtBadTimes = Utils.findRequiredViewAsType(source, R.id.txt_bad_times, "field 'txtBadTimes'", TextView.class);
        target.txtGoodTimes = Utils.findRequiredViewAsType(source, R.id.txt_good_times, "field 'txtGoodTimes'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HrvActivity target = this.target;
        // A second unbind call throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rightIco = null;
        target.txtDate = null;
        target.calendarView = null;
        target.txtBadTimes = null;
        target.txtGoodTimes = null;
    }
}
