/*
 * Connects AppSettingActivity to its layout. The constructor puts the version text and the update
 * dot into the activity's fields and gives each of the five clickable rows a debouncing listener
 * that calls the activity's single onClick. It keeps its own references to those five views so
 * that unbind can later detach their listeners. unbind clears everything and may run only once.
 */
package com.lornelio.qizhi.activity.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.qizhi.R;

public class AppSettingActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private AppSettingActivity target;

  private View txtQuestion;

  private View txtAdvice;

  private View llVersion;

  private View txtUserAgree;

  private View txtPrivacy;

  /**
   * Searches from the window's decor view, so this must run after the activity has set its content
   * view.
   */
  public AppSettingActivity_ViewBinding(AppSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppSettingActivity_ViewBinding(final AppSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The quoted text names the
    // field or method in that error message.
    target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'txtVersion'", TextView.class);
    target.txtNewVersion = Utils.findRequiredView(source, R.id.v_dot, "field 'txtNewVersion'");
    view = Utils.findRequiredView(source, R.id.txt_question, "method 'onClick'");
    txtQuestion = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap does not start two
    // activities or two update checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_advice, "method 'onClick'");
    txtAdvice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_version, "method 'onClick'");
    llVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_user_agree, "method 'onClick'");
    txtUserAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_privacy, "method 'onClick'");
    txtPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AppSettingActivity target = this.target;
    // A second unbind fails at once instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtVersion = null;
    target.txtNewVersion = null;

    // Removing each listener stops the view from keeping the activity alive through the listener's
    // target reference.
    txtQuestion.setOnClickListener(null);
    txtQuestion = null;
    txtAdvice.setOnClickListener(null);
    txtAdvice = null;
    llVersion.setOnClickListener(null);
    llVersion = null;
    txtUserAgree.setOnClickListener(null);
    txtUserAgree = null;
    txtPrivacy.setOnClickListener(null);
    txtPrivacy = null;
  }
}
