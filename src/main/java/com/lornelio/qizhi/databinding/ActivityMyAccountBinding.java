/*
 * Ties the account screen's layout to typed fields. inflate builds the view tree from
 * R.layout.activity_my_account and hands its root to bind. bind finds each required child by id,
 * wraps the included title bar in its own BaseTitleBarBinding and passes everything to the private
 * constructor. Callers then read the public fields and getRoot; every field is final and set once,
 * so one binding holds the views of exactly one inflated tree. If a lookup finds nothing, bind
 * throws a NullPointerException instead of returning a partly filled binding.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityMyAccountBinding implements ViewBinding {
  /**
   * Top view of the inflated tree, returned by getRoot; bind casts it to LinearLayout, so the
   * layout's root element must be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogoutAccount;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llGander;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final LinearLayout llNick;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final LinearLayout llPhone;

  /**
   * Holds the included title bar's own binding rather than just its root view, so the bar's
   * children are reached through this nested object.
   */
  @NonNull
  public final BaseTitleBarBinding topTitle;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailState;

  @NonNull
  public final TextView tvPhoneNum;

  @NonNull
  public final TextView tvPhoneState;

  @NonNull
  public final TextView txtNick;

  @NonNull
  public final TextView txtSex;

  @NonNull
  public final CircleImageView userHeadView;

  /**
   * Private so that bind is the only way to build an instance, which means every argument has
   * already passed its null check.
   */
  private ActivityMyAccountBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogoutAccount,
      @NonNull LinearLayout llEmail, @NonNull LinearLayout llGander, @NonNull LinearLayout llHead,
      @NonNull LinearLayout llNick, @NonNull LinearLayout llPassword,
      @NonNull LinearLayout llPhone, @NonNull BaseTitleBarBinding topTitle,
      @NonNull TextView tvEmail, @NonNull TextView tvEmailState, @NonNull TextView tvPhoneNum,
      @NonNull TextView tvPhoneState, @NonNull TextView txtNick, @NonNull TextView txtSex,
      @NonNull CircleImageView userHeadView) {
    this.rootView = rootView;
    this.btnLogoutAccount = btnLogoutAccount;
    this.llEmail = llEmail;
    this.llGander = llGander;
    this.llHead = llHead;
    this.llNick = llNick;
    this.llPassword = llPassword;
    this.llPhone = llPhone;
    this.topTitle = topTitle;
    this.tvEmail = tvEmail;
    this.tvEmailState = tvEmailState;
    this.tvPhoneNum = tvPhoneNum;
    this.tvPhoneState = tvPhoneState;
    this.txtNick = txtNick;
    this.txtSex = txtSex;
    this.userHeadView = userHeadView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; it still has to
   * be attached later, for example with setContentView.
   */
  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attachToRoot false, so parent only supplies layout params and attaching
   * is one explicit addView afterwards; with attachToParent true the parent must not be null, or
   * addView throws NullPointerException.
   */
  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and its descendants for each id in a fixed order, and the first miss in that
   * order is the one reported; for example, if both ll_email and tv_email are absent, the message
   * names ll_email.
   */
  @NonNull
  public static ActivityMyAccountBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_logout_account;
      Button btnLogoutAccount = rootView.findViewById(id);
      if (btnLogoutAccount == null) {
        break missingId;
      }

      id = R.id.ll_email;
      LinearLayout llEmail = rootView.findViewById(id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.ll_gander;
      LinearLayout llGander = rootView.findViewById(id);
      if (llGander == null) {
        break missingId;
      }

      id = R.id.ll_head;
      LinearLayout llHead = rootView.findViewById(id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.ll_nick;
      LinearLayout llNick = rootView.findViewById(id);
      if (llNick == null) {
        break missingId;
      }

      id = R.id.ll_password;
      LinearLayout llPassword = rootView.findViewById(id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = rootView.findViewById(id);
      if (llPhone == null) {
        break missingId;
      }

      // The include is first found as a plain View and only then bound, so a missing include fails
      // here with this layout's top_title id.
      id = R.id.top_title;
      View topTitle = rootView.findViewById(id);
      if (topTitle == null) {
        break missingId;
      }
      BaseTitleBarBinding binding_topTitle = BaseTitleBarBinding.bind(topTitle);

      id = R.id.tv_email;
      TextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_email_state;
      TextView tvEmailState = rootView.findViewById(id);
      if (tvEmailState == null) {
        break missingId;
      }

      id = R.id.tv_phone_num;
      TextView tvPhoneNum = rootView.findViewById(id);
      if (tvPhoneNum == null) {
        break missingId;
      }

      id = R.id.tv_phone_state;
      TextView tvPhoneState = rootView.findViewById(id);
      if (tvPhoneState == null) {
        break missingId;
      }

      id = R.id.txt_nick;
      TextView txtNick = rootView.findViewById(id);
      if (txtNick == null) {
        break missingId;
      }

      id = R.id.txt_sex;
      TextView txtSex = rootView.findViewById(id);
      if (txtSex == null) {
        break missingId;
      }

      id = R.id.user_head_view;
      CircleImageView userHeadView = rootView.findViewById(id);
      if (userHeadView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; if the root is not a LinearLayout, the
      // cast throws ClassCastException here.
      return new ActivityMyAccountBinding((LinearLayout) rootView, btnLogoutAccount, llEmail,
          llGander, llHead, llNick, llPassword, llPhone, binding_topTitle, tvEmail, tvEmailState,
          tvPhoneNum, tvPhoneState, txtNick, txtSex, userHeadView);
    }
    // Runs only after a break, so id still holds the lookup that failed; getResourceName turns it
    // into a package:type/entry string, such as one ending in id/ll_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
