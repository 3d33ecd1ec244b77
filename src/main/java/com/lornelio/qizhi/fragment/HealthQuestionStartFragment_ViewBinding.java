/*
 * Binds views from an inflated layout into the fields of a HealthQuestionStartFragment and sends
 * clicks on five of them to that fragment's single onClick method. The constructor looks up each
 * required view by id, casts it to its declared widget type and stores it on the target. For each
 * clickable view it also keeps a private reference so the listener can be removed later. unbind
 * may run only once after construction: it nulls every target field and detaches each stored
 * listener, and a second call throws.
 */
package com.lornelio.qizhi.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.qizhi.R;

public class HealthQuestionStartFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it also serves as the marker that the binding has already been
   * cleared.
   */
  private HealthQuestionStartFragment target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the other four view fields
   * below serve the same purpose.
   */
  private View startBtnView;

  private View manBtnView;

  private View womanBtnView;

  private View birBtnView;

  private View optionsBtnView;

  public HealthQuestionStartFragment_ViewBinding(final HealthQuestionStartFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception that includes this description if the layout has no
    // view with this id, so a mismatched layout fails at bind time instead of as a null later.
    view = Utils.findRequiredView(source, R.id.start_btn, "field 'startBtn' and method 'onClick'");
    // castView also throws if the found view is not a CardView, for example if the layout changes
    // it to a LinearLayout.
    target.startBtn = Utils.castView(view, R.id.start_btn, "field 'startBtn'", CardView.class);
    startBtnView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before the previous click has
    // been handled, so a fast double tap calls target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share this one handler, so the fragment receives the clicked
        // view and must tell the views apart itself.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.man_btn, "field 'manBtn' and method 'onClick'");
    target.manBtn = Utils.castView(view, R.id.man_btn, "field 'manBtn'", LinearLayout.class);
    manBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.woman_btn, "field 'womanBtn' and method 'onClick'");
    target.womanBtn = Utils.castView(view, R.id.woman_btn, "field 'womanBtn'", LinearLayout.class);
    womanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ageBtn, the text views, the edit text, the arrow and the list are only looked up and typed,
    // with no listener attached, so no reference to them is kept for unbind.
    target.ageBtn = Utils.findRequiredViewAsType(source, R.id.age_btn, "field 'ageBtn'", LinearLayout.class);
    target.ageTxt = Utils.findRequiredViewAsType(source, R.id.age_txt, "field 'ageTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bir_btn, "field 'birBtn' and method 'onClick'");
    target.birBtn = Utils.castView(view, R.id.bir_btn, "field 'birBtn'", LinearLayout.class);
    birBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.birTxt = Utils.findRequiredViewAsType(source, R.id.bir_txt, "field 'birTxt'", TextView.class);
    target.nameEditTxt = Utils.findRequiredViewAsType(source, R.id.name_edit_txt, "field 'nameEditTxt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.options_btn, "field 'optionsBtn' and method 'onClick'");
    target.optionsBtn = Utils.castView(view, R.id.options_btn, "field 'optionsBtn'", LinearLayout.class);
    optionsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.optionsArrow = Utils.findRequiredViewAsType(source, R.id.options_arrow, "field 'optionsArrow'", ImageView.class);
    target.optionsRecyclerView = Utils.findRequiredViewAsType(source, R.id.options_recyclerView, "field 'optionsRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HealthQuestionStartFragment target = this.target;
    // Makes a second unbind fail immediately instead of silently running the clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views.
    target.startBtn = null;
    target.manBtn = null;
    target.womanBtn = null;
    target.ageBtn = null;
    target.ageTxt = null;
    target.birBtn = null;
    target.birTxt = null;
    target.nameEditTxt = null;
    target.optionsBtn = null;
    target.optionsArrow = null;
    target.optionsRecyclerView = null;

    // Each anonymous listener captures target, so removing it breaks the reference path from the
    // view back to the fragment.
    startBtnView.setOnClickListener(null);
    startBtnView = null;
    manBtnView.setOnClickListener(null);
    manBtnView = null;
    womanBtnView.setOnClickListener(null);
    womanBtnView = null;
    birBtnView.setOnClickListener(null);
    birBtnView = null;
    optionsBtnView.setOnClickListener(null);
    optionsBtnView = null;
  }
}
