/*
 * Binds the register screen's layout to a typed holder of its views. These cover the phone,
 * password and captcha inputs with their clear buttons, a send-code control, the privacy agreement
 * checkbox and its text, the register button, a welcome text and the title bar. Either inflate
 * creates the view tree and passes its root to bind. bind resolves thirteen children by id, reuses
 * the RelativeLayout root itself as mainLl, and builds the instance through the private
 * constructor. The holder keeps no state beyond these final view references, and bind throws if
 * any looked-up id is missing, so a returned instance has all fields set.
 */
package com.torvanex.jingyeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.view.DefaultTitleView;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Same object as mainLl; both come from the root passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText captchaEdit;

  @NonNull
  public final LinearLayout llInput;

  /**
   * Filled with the root view rather than a looked-up child, so it is a RelativeLayout here,
   * unlike the LinearLayout holders elsewhere.
   */
  @NonNull
  public final RelativeLayout mainLl;

  @NonNull
  public final LinearLayout passwordClearBtn;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final LinearLayout phoneClearBtn;

  @NonNull
  public final EditText phoneNumberEdit;

  @NonNull
  public final TextView privacyAgreementBtn;

  @NonNull
  public final CheckBox privacyAgreementCb;

  @NonNull
  public final Button registerBtn;

  @NonNull
  public final TextView sendcodeBtn;

  @NonNull
  public final View usernameLine;

  @NonNull
  public final DefaultTitleView vTitleBar;

  @NonNull
  public final TextView welcomeShow;

  /**
   * The only caller is bind, which reaches it only when every lookup has found its view.
   */
  private ActivityRegisterBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText captchaEdit, @NonNull LinearLayout llInput,
      @NonNull RelativeLayout mainLl, @NonNull LinearLayout passwordClearBtn,
      @NonNull EditText passwordEdit, @NonNull LinearLayout phoneClearBtn,
      @NonNull EditText phoneNumberEdit, @NonNull TextView privacyAgreementBtn,
      @NonNull CheckBox privacyAgreementCb, @NonNull Button registerBtn,
      @NonNull TextView sendcodeBtn, @NonNull View usernameLine,
      @NonNull DefaultTitleView vTitleBar, @NonNull TextView welcomeShow) {
    this.rootView = rootView;
    this.captchaEdit = captchaEdit;
    this.llInput = llInput;
    this.mainLl = mainLl;
    this.passwordClearBtn = passwordClearBtn;
    this.passwordEdit = passwordEdit;
    this.phoneClearBtn = phoneClearBtn;
    this.phoneNumberEdit = phoneNumberEdit;
    this.privacyAgreementBtn = privacyAgreementBtn;
    this.privacyAgreementCb = privacyAgreementCb;
    this.registerBtn = registerBtn;
    this.sendcodeBtn = sendcodeBtn;
    this.usernameLine = usernameLine;
    this.vTitleBar = vTitleBar;
    this.welcomeShow = welcomeShow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root's layout attributes from the XML are not
    // resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attach false, inflate returns the layout root
    // that bind expects to be a RelativeLayout.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    // The block checks ids from captcha_edit down to welcome_show and leaves at the first one
    // absent. For example, a layout lacking both privacy_agreement_cb and welcome_show fails on
    // privacy_agreement_cb, and the message names only that id.
    missingId: {
      id = R.id.captcha_edit;
      EditText captchaEdit = ViewBindings.findChildViewById(rootView, id);
      if (captchaEdit == null) {
        break missingId;
      }

      id = R.id.ll_input;
      LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      // No lookup happens here, so this step can never trigger the missing-id path. A root that is
      // not a RelativeLayout throws ClassCastException instead.
      RelativeLayout mainLl = (RelativeLayout) rootView;

      id = R.id.password_clear_btn;
      LinearLayout passwordClearBtn = ViewBindings.findChildViewById(rootView, id);
      if (passwordClearBtn == null) {
        break missingId;
      }

      id = R.id.password_edit;
      EditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.phone_clear_btn;
      LinearLayout phoneClearBtn = ViewBindings.findChildViewById(rootView, id);
      if (phoneClearBtn == null) {
        break missingId;
      }

      id = R.id.phone_number_edit;
      EditText phoneNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEdit == null) {
        break missingId;
      }

      id = R.id.privacy_agreement_btn;
      TextView privacyAgreementBtn = ViewBindings.findChildViewById(rootView, id);
      if (privacyAgreementBtn == null) {
        break missingId;
      }

      id = R.id.privacy_agreement_cb;
      // If the view with this id is not a CheckBox, the assignment throws ClassCastException
      // instead of breaking out.
      CheckBox privacyAgreementCb = ViewBindings.findChildViewById(rootView, id);
      if (privacyAgreementCb == null) {
        break missingId;
      }

      id = R.id.register_btn;
      Button registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.sendcode_btn;
      TextView sendcodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendcodeBtn == null) {
        break missingId;
      }

      id = R.id.username_line;
      View usernameLine = ViewBindings.findChildViewById(rootView, id);
      if (usernameLine == null) {
        break missingId;
      }

      id = R.id.v_title_bar;
      DefaultTitleView vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }

      id = R.id.welcome_show;
      TextView welcomeShow = ViewBindings.findChildViewById(rootView, id);
      if (welcomeShow == null) {
        break missingId;
      }

      // The root is cast again to match getRoot's type, so rootView and mainLl end up as the same
      // view.
      return new ActivityRegisterBinding((RelativeLayout) rootView, captchaEdit, llInput, mainLl,
          passwordClearBtn, passwordEdit, phoneClearBtn, phoneNumberEdit, privacyAgreementBtn,
          privacyAgreementCb, registerBtn, sendcodeBtn, usernameLine, vTitleBar, welcomeShow);
    }
    // Reached only by a break, with id holding the failed lookup; getResourceName gives the full
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
