/*
 * Full-screen month picker that reports a chosen date. The week bar shows only when the language
 * is Chinese: from the system locale when the saved setting is from_system, or from an explicit
 * chinese setting. Each calendar change updates the year-month title and stores the date in
 * mLocalDate, and the previous and next controls page the calendar. Both confirm buttons pass
 * mLocalDate to the listener and close; cancel closes without a callback.
 */
package com.lornelio.qizhi.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SPUtils;
import com.lornelio.qizhi.R;
import com.lornelio.qizhi.databinding.XpopupChartDateBinding;
import com.lornelio.qizhi.util.TimeUtil;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.necer.calendar.BaseCalendar;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;

import java.util.Locale;

import org.joda.time.LocalDate;

public class ChartDatePopup extends FullScreenPopupView {
    private final Context mContext;
    private PopupClickListener mClickListener;
    private String mCurrentSex;
    /**
     * The last date the calendar reported. It is null until the change listener fires, and a
     * confirm before that passes null.
     */
    private LocalDate mLocalDate;

    public ChartDatePopup(@NonNull Context context) {
        super(context);
        mContext = context;
    }


    public ChartDatePopup(@NonNull Context context, @Nullable PopupClickListener popupClickListener) {
        super(context);
        mContext = context;
        mClickListener = popupClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        XpopupChartDateBinding mViewBinding = XpopupChartDateBinding.bind(getPopupImplView());
        //根据语言类型决定是否显示星期栏
        String languageType = SPUtils.getInstance().getString("sp_language_type", "from_system");
        // For example, from_system with a zh device locale gives true, while an english setting
        // gives false whatever the locale is.
        boolean languageChinese = (languageType.equals("from_system") && Locale.getDefault().getLanguage().equals(Locale.CHINESE.getLanguage())) ||
                (!languageType.equals("from_system") && languageType.equals("chinese"));
        if (languageChinese){
            mViewBinding.weekBar.setVisibility(View.VISIBLE);
        }else {
            mViewBinding.weekBar.setVisibility(View.GONE);
        }

        mViewBinding.monthCalendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate,
                                         DateChangeBehavior dateChangeBehavior) {
                // Converted to epoch milliseconds because formatLongYM is given a long timestamp.
                long times = localDate.toDate().getTime();
                mViewBinding.tvDate.setText(TimeUtil.formatLongYM(mContext, times));
                mLocalDate = localDate;
            }
        });
        mViewBinding.llTrackingPre.setOnClickListener(v -> {
            mViewBinding.monthCalendar.toLastPager();
        });
        mViewBinding.llTrackingNext.setOnClickListener(v -> {
            mViewBinding.monthCalendar.toNextPager();
        });
        mViewBinding.tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mViewBinding.tvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires a listener, which the one-argument constructor does not set.
                mClickListener.onConfirm(mLocalDate);
                dismiss();
            }
        });

        mViewBinding.btnSafeConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gives the same callback as tvConfirm, so the layout has two confirm controls.
                mClickListener.onConfirm(mLocalDate);
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_chart_date;
    }

    public interface PopupClickListener{
        void onConfirm(LocalDate localDate);
    }


}
