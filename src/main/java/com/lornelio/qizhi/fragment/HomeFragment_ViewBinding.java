/*
 * Binds a HomeFragment's widget fields and click and selection callbacks to views found by id
 * under a source view, and undoes all of it in unbind. The constructor finds each required view,
 * casts it where the fragment holds a typed field, and routes the spinner's selection to
 * onItemSelected and every clickable view to the fragment's single onClick. Views that carry
 * listeners are also kept in this object's own fields so unbind can detach them later. Construct
 * once per inflated layout and call unbind exactly once; a second call throws.
 */
package com.lornelio.qizhi.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.qizhi.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements Unbinder so the fragment can keep one handle and release every binding with one
 * unbind call.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; nulled at the start of unbind, which makes it the marker for whether
   * bindings are still live.
   */
  private HomeFragment target;

  /**
   * Each of these View fields holds a view that got a listener, so unbind can clear that listener
   * without looking the view up again.
   */
  private View spinnerView;

  private View btnRateTestView;

  private View layoutSpo2View;

  private View layoutTempView;

  private View layoutGluView;

  private View layoutEcgView;

  private View layoutHrvView;

  private View ivTopAskView;

  private View ivTopChatView;

  private View ivTopGuardView;

  private View ivTopRemindView;

  private View ivTopTelView;

  private View healthReportBgView;

  /**
   * Like layoutBpView, layoutRateView, layoutSleepView and layoutSportView, this view is bound
   * only for its click, so these fields are the only references to it anywhere in this class.
   */
  private View btnUserGluView;

  private View layoutBpView;

  private View layoutRateView;

  private View layoutSleepView;

  private View layoutSportView;

  /**
   * Every lookup is required: a missing id or a view of the wrong class stops construction with an
   * error that quotes the description string, so the layout must contain all ids used here.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first, because the same instance is needed as the typed field, as the
    // stored listener holder, and as an AdapterView for the listener.
    view = Utils.findRequiredView(source, R.id.spin_watch, "field 'spinner' and method 'onItemSelected'");
    // castView checks the found view against Spinner and fails with the quoted field name rather
    // than a bare ClassCastException.
    target.spinner = Utils.castView(view, R.id.spin_watch, "field 'spinner'", Spinner.class);
    spinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      // Forwards only the position to the fragment; the parent, row view and row id are dropped,
      // so the fragment must map the index to its own list.
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemSelected(p2);
      }

      // Clearing the selection is ignored; the fragment gets no callback when nothing is selected.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // These lookups only assign fields and attach no listener, so unbind only nulls them and has
    // nothing stored here to clean up.
    target.civHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'civHead'", CircleImageView.class);
    target.txtPower = Utils.findRequiredViewAsType(source, R.id.txt_power, "field 'txtPower'", TextView.class);
    target.txtLoc = Utils.findRequiredViewAsType(source, R.id.txt_loc, "field 'txtLoc'", TextView.class);
    target.txtRateValue = Utils.findRequiredViewAsType(source, R.id.txt_rate_value, "field 'txtRateValue'", TextView.class);
    target.txtRateTime = Utils.findRequiredViewAsType(source, R.id.txt_rate_time, "field 'txtRateTime'", TextView.class);
    target.txtRateStatus = Utils.findRequiredViewAsType(source, R.id.txt_rate_status, "field 'txtRateStatus'", TextView.class);
    // The rate-test button is both a typed field and a click source, so it goes through the same
    // find, cast, store and listen steps as the spinner.
    view = Utils.findRequiredView(source, R.id.btn_test_rate, "field 'btnRateTest' and method 'onClick'");
    target.btnRateTest = Utils.castView(view, R.id.btn_test_rate, "field 'btnRateTest'", Button.class);
    btnRateTestView = view;
    // DebouncingOnClickListener drops a click that arrives before its re-enable, posted to the
    // main thread, has run, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views share the fragment's one onClick and pass the tapped view, so the
        // fragment must tell them apart by that view, most likely by its id.
        target.onClick(p0);
      }
    });
    target.txtSpTime = Utils.findRequiredViewAsType(source, R.id.txt_sp_time, "field 'txtSpTime'", TextView.class);
    // The field name and the layout id differ here: txt_sp_status fills txtSpFoot, so renaming
    // either side must keep this pairing.
    target.txtSpFoot = Utils.findRequiredViewAsType(source, R.id.txt_sp_status, "field 'txtSpFoot'", TextView.class);
    // The three numbered sport value ids fill energy, distance and hour in order: txt_sp_value,
    // txt_sp_value2 and txt_sp_value3; the unit ids below follow the same order.
    target.txtSpEnergy = Utils.findRequiredViewAsType(source, R.id.txt_sp_value, "field 'txtSpEnergy'", TextView.class);
    target.txtSpDistance = Utils.findRequiredViewAsType(source, R.id.txt_sp_value2, "field 'txtSpDistance'", TextView.class);
    target.txtSpHour = Utils.findRequiredViewAsType(source, R.id.txt_sp_value3, "field 'txtSpHour'", TextView.class);
    target.txtSpEnergyUnit = Utils.findRequiredViewAsType(source, R.id.txt_sp_unit, "field 'txtSpEnergyUnit'", TextView.class);
    target.txtSpDistanceUnit = Utils.findRequiredViewAsType(source, R.id.txt_sp_unit2, "field 'txtSpDistanceUnit'", TextView.class);
    target.txtSpHourUnit = Utils.findRequiredViewAsType(source, R.id.txt_sp_unit3, "field 'txtSpHourUnit'", TextView.class);
    target.txtBpTime = Utils.findRequiredViewAsType(source, R.id.txt_bp_time, "field 'txtBpTime'", TextView.class);
    target.txtBpStatus = Utils.findRequiredViewAsType(source, R.id.txt_bp_status, "field 'txtBpStatus'", TextView.class);
    target.txtBpValue = Utils.findRequiredViewAsType(source, R.id.txt_bp_value, "field 'txtBpValue'", TextView.class);
    // Each measurement card below is a RelativeLayout that is both a field and a click target; the
    // text views after it are the card's time, status and value labels.
    view = Utils.findRequiredView(source, R.id.layout_spo2, "field 'layoutSpo2' and method 'onClick'");
    target.layoutSpo2 = Utils.castView(view, R.id.layout_spo2, "field 'layoutSpo2'", RelativeLayout.class);
    layoutSpo2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtSpo2Time = Utils.findRequiredViewAsType(source, R.id.txt_spo2_time, "field 'txtSpo2Time'", TextView.class);
    target.txtSpo2Status = Utils.findRequiredViewAsType(source, R.id.txt_spo2_status, "field 'txtSpo2Status'", TextView.class);
    target.txtSpo2Value = Utils.findRequiredViewAsType(source, R.id.txt_spo2_value, "field 'txtSpo2Value'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_temp, "field 'layoutTemp' and method 'onClick'");
    target.layoutTemp = Utils.castView(view, R.id.layout_temp, "field 'layoutTemp'", RelativeLayout.class);
    layoutTempView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtTempTime = Utils.findRequiredViewAsType(source, R.id.txt_temp_time, "field 'txtTempTime'", TextView.class);
    target.txtTempStatus = Utils.findRequiredViewAsType(source, R.id.txt_temp_status, "field 'txtTempStatus'", TextView.class);
    target.txtTempValue = Utils.findRequiredViewAsType(source, R.id.txt_temp_value, "field 'txtTempValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_glu, "field 'layoutGlu' and method 'onClick'");
    target.layoutGlu = Utils.castView(view, R.id.layout_glu, "field 'layoutGlu'", RelativeLayout.class);
    layoutGluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtGluTime = Utils.findRequiredViewAsType(source, R.id.txt_glu_time, "field 'txtGluTime'", TextView.class);
    target.txtGluStatus = Utils.findRequiredViewAsType(source, R.id.txt_glu_status, "field 'txtGluStatus'", TextView.class);
    target.txtGluValue = Utils.findRequiredViewAsType(source, R.id.txt_glu_value, "field 'txtGluValue'", TextView.class);
    // The glucose card is the only one here with a separate unit label besides the HRV card's
    // second value.
    target.txtGluUnit = Utils.findRequiredViewAsType(source, R.id.txt_glu_unit, "field 'txtGluUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_ecg, "field 'layoutEcg' and method 'onClick'");
    target.layoutEcg = Utils.castView(view, R.id.layout_ecg, "field 'layoutEcg'", RelativeLayout.class);
    layoutEcgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtEcgTime = Utils.findRequiredViewAsType(source, R.id.txt_ecg_time, "field 'txtEcgTime'", TextView.class);
    target.txtEcgValue = Utils.findRequiredViewAsType(source, R.id.txt_ecg_value, "field 'txtEcgValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_hrv, "field 'layoutHrv' and method 'onClick'");
    target.layoutHrv = Utils.castView(view, R.id.layout_hrv, "field 'layoutHrv'", RelativeLayout.class);
    layoutHrvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtHrvTime = Utils.findRequiredViewAsType(source, R.id.txt_hrv_time, "field 'txtHrvTime'", TextView.class);
    target.txtHrvStatus = Utils.findRequiredViewAsType(source, R.id.txt_hrv_status, "field 'txtHrvStatus'", TextView.class);
    target.txtHrvValue = Utils.findRequiredViewAsType(source, R.id.txt_hrv_value, "field 'txtHrvValue'", TextView.class);
    // HRV carries a level and a second value with its own unit on top of the usual time, status
    // and value labels.
    target.txtHrvLevel = Utils.findRequiredViewAsType(source, R.id.txt_hrv_level, "field 'txtHrvLevel'", TextView.class);
    target.txtHrvValue2 = Utils.findRequiredViewAsType(source, R.id.txt_hrv_value2, "field 'txtHrvValue2'", TextView.class);
    target.txtHrvUnit2 = Utils.findRequiredViewAsType(source, R.id.txt_hrv_unit2, "field 'txtHrvUnit2'", TextView.class);
    // The sleep card's labels are bound here, but its click target, layout_sleep, is bound later
    // as method-only, so the fragment has no field for that container.
    target.txtSleepTime = Utils.findRequiredViewAsType(source, R.id.txt_sleep_time, "field 'txtSleepTime'", TextView.class);
    target.txtSleepStatus = Utils.findRequiredViewAsType(source, R.id.txt_sleep_status, "field 'txtSleepStatus'", TextView.class);
    target.txtDeepSleep = Utils.findRequiredViewAsType(source, R.id.txt_deep_value, "field 'txtDeepSleep'", TextView.class);
    target.txtLowSleep = Utils.findRequiredViewAsType(source, R.id.txt_low_value, "field 'txtLowSleep'", TextView.class);
    target.txtWakeSleep = Utils.findRequiredViewAsType(source, R.id.txt_wake_value, "field 'txtWakeSleep'", TextView.class);
    // The five top icons share one pattern: typed ImageView field, stored view, debounced click
    // forwarded to onClick.
    view = Utils.findRequiredView(source, R.id.iv_top_ask, "field 'ivTopAsk' and method 'onClick'");
    target.ivTopAsk = Utils.castView(view, R.id.iv_top_ask, "field 'ivTopAsk'", ImageView.class);
    ivTopAskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top_chat, "field 'ivTopChat' and method 'onClick'");
    target.ivTopChat = Utils.castView(view, R.id.iv_top_chat, "field 'ivTopChat'", ImageView.class);
    ivTopChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top_guard, "field 'ivTopGuard' and method 'onClick'");
    target.ivTopGuard = Utils.castView(view, R.id.iv_top_guard, "field 'ivTopGuard'", ImageView.class);
    ivTopGuardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top_remind, "field 'ivTopRemind' and method 'onClick'");
    target.ivTopRemind = Utils.castView(view, R.id.iv_top_remind, "field 'ivTopRemind'", ImageView.class);
    ivTopRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top_tel, "field 'ivTopTel' and method 'onClick'");
    target.ivTopTel = Utils.castView(view, R.id.iv_top_tel, "field 'ivTopTel'", ImageView.class);
    ivTopTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtIsFollow = Utils.findRequiredViewAsType(source, R.id.txt_is_follow, "field 'txtIsFollow'", TextView.class);
    // The view with id scroll_container is cast to RefreshLayout, so the layout must put a
    // refresh-layout implementation under that id or construction fails.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.scroll_container, "field 'refreshLayout'", RefreshLayout.class);
    // The health report background is a FrameLayout that is clickable as a whole, so taps anywhere
    // on it reach onClick.
    view = Utils.findRequiredView(source, R.id.health_report_bg, "field 'healthReportBg' and method 'onClick'");
    target.healthReportBg = Utils.castView(view, R.id.health_report_bg, "field 'healthReportBg'", FrameLayout.class);
    healthReportBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description names only the method: the fragment has no field for this button, so the
    // stored btnUserGluView is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.btn_user_glu, "method 'onClick'");
    btnUserGluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The BP, rate, sleep and sport containers are method-only like the glucose button: their
    // labels are fields on the fragment, but the containers themselves are known only to this
    // class.
    view = Utils.findRequiredView(source, R.id.layout_bp, "method 'onClick'");
    layoutBpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_rate, "method 'onClick'");
    layoutRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_sleep, "method 'onClick'");
    layoutSleepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_sport, "method 'onClick'");
    layoutSportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the views and listeners so the fragment no longer holds or is reached from the old
   * view tree; must run once, after the views are no longer needed.
   */
  @Override
  public void unbind() {
    // Copied to a local before the field is nulled, since the rest of the method still needs to
    // write to the fragment.
    HomeFragment target = this.target;
    // Guards against a second unbind: the first call leaves target null, so repeating it fails
    // here instead of clearing listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step throws, a repeated call is rejected
    // by the check above.
    this.target = null;

    // Nulls every widget field the constructor assigned; a field added to the constructor but not
    // here would keep its view referenced after unbind.
    target.spinner = null;
    target.civHead = null;
    target.txtPower = null;
    target.txtLoc = null;
    target.txtRateValue = null;
    target.txtRateTime = null;
    target.txtRateStatus = null;
    target.btnRateTest = null;
    target.txtSpTime = null;
    target.txtSpFoot = null;
    target.txtSpEnergy = null;
    target.txtSpDistance = null;
    target.txtSpHour = null;
    target.txtSpEnergyUnit = null;
    target.txtSpDistanceUnit = null;
    target.txtSpHourUnit = null;
    target.txtBpTime = null;
    target.txtBpStatus = null;
    target.txtBpValue = null;
    target.layoutSpo2 = null;
    target.txtSpo2Time = null;
    target.txtSpo2Status = null;
    target.txtSpo2Value = null;
    target.layoutTemp = null;
    target.txtTempTime = null;
    target.txtTempStatus = null;
    target.txtTempValue = null;
    target.layoutGlu = null;
    target.txtGluTime = null;
    target.txtGluStatus = null;
    target.txtGluValue = null;
    target.txtGluUnit = null;
    target.layoutEcg = null;
    target.txtEcgTime = null;
    target.txtEcgValue = null;
    target.layoutHrv = null;
    target.txtHrvTime = null;
    target.txtHrvStatus = null;
    target.txtHrvValue = null;
    target.txtHrvLevel = null;
    target.txtHrvValue2 = null;
    target.txtHrvUnit2 = null;
    target.txtSleepTime = null;
    target.txtSleepStatus = null;
    target.txtDeepSleep = null;
    target.txtLowSleep = null;
    target.txtWakeSleep = null;
    target.ivTopAsk = null;
    target.ivTopChat = null;
    target.ivTopGuard = null;
    target.ivTopRemind = null;
    target.ivTopTel = null;
    target.txtIsFollow = null;
    target.refreshLayout = null;
    // Method-only views have no fragment field, so none of them appear in this list; they are only
    // handled in the listener block below.
    target.healthReportBg = null;

    ((AdapterView<?>) spinnerView).setOnItemSelectedListener(null);
    spinnerView = null;
    // Each stored view has its listener removed before the reference is dropped, so the old view
    // no longer points at the fragment through the anonymous listener.
    btnRateTestView.setOnClickListener(null);
    btnRateTestView = null;
    layoutSpo2View.setOnClickListener(null);
    layoutSpo2View = null;
    layoutTempView.setOnClickListener(null);
    layoutTempView = null;
    layoutGluView.setOnClickListener(null);
    layoutGluView = null;
    layoutEcgView.setOnClickListener(null);
    layoutEcgView = null;
    layoutHrvView.setOnClickListener(null);
    layoutHrvView = null;
    ivTopAskView.setOnClickListener(null);
    ivTopAskView = null;
    ivTopChatView.setOnClickListener(null);
    ivTopChatView = null;
    ivTopGuardView.setOnClickListener(null);
    ivTopGuardView = null;
    ivTopRemindView.setOnClickListener(null);
    ivTopRemindView = null;
    ivTopTelView.setOnClickListener(null);
    ivTopTelView = null;
    healthReportBgView.setOnClickListener(null);
    healthReportBgView = null;
    // The method-only views are cleaned through their stored fields just like the rest; forgetting
    // one of them would leave a listener that still calls the fragment's onClick.
    btnUserGluView.setOnClickListener(null);
    btnUserGluView = null;
    layoutBpView.setOnClickListener(null);
    layoutBpView = null;
    layoutRateView.setOnClickListener(null);
    layoutRateView = null;
    layoutSleepView.setOnClickListener(null);
    layoutSleepView = null;
    // The sport container is the last stored view; after this every listener field is null and the
    // object holds no view or fragment.
    layoutSportView.setOnClickListener(null);
    layoutSportView = null;
  }
}
