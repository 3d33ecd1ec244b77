/*
 * Looks up the skip button in the inflated layout and assigns it to the fragment's skipBtn field,
 * and clears that field on unbind. Calling unbind a second time throws IllegalStateException.
 */
package com.lornelio.qizhi.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornelio.qizhi.R;

public class HealthQuestionWaitingFragment_ViewBinding implements Unbinder {
  private HealthQuestionWaitingFragment target;

  public HealthQuestionWaitingFragment_ViewBinding(HealthQuestionWaitingFragment target,
      View source) {
    this.target = target;

    // Throws if the layout has no skip_btn or if that view is not a Button.
    target.skipBtn = Utils.findRequiredViewAsType(source, R.id.skip_btn, "field 'skipBtn'", Button.class);
  }

  @Override
  public void unbind() {
    HealthQuestionWaitingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the field needs clearing, because this binding attached no listener; the fragment sets
    // its own listener in initData.
    target.skipBtn = null;
  }
}
