/*
 * Binds the activity_login layout into fields for fifteen child views plus a RelativeLayout root.
 * Both inflate overloads inflate the layout and hand the tree to bind. bind looks up fourteen
 * children by id, in field order, and takes the fifteenth, mainLl, from the root itself. Any
 * missing id aborts with a NullPointerException that names it. Otherwise the private constructor
 * stores the references, and getRoot returns the root.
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

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Holds the same object as mainLl, because bind passes the cast root for both parameters.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnWecahtLogin;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final Button loginBtn;

  /**
   * Not looked up by id. It is the root view, so it refers to the same RelativeLayout as getRoot
   * and can never be missing.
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
  public final LinearLayout pwdClearBtn;

  @NonNull
  public final Button registerBtn;

  @NonNull
  public final TextView retrievePswBtn;

  @NonNull
  public final DefaultTitleView vTitleBar;

  @NonNull
  public final TextView welcomeShow;

  /**
   * Private, so only bind creates instances. It stores its arguments without checks and relies on
   * bind to have rejected nulls.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnWecahtLogin, @NonNull LinearLayout llInput, @NonNull Button loginBtn,
      @NonNull RelativeLayout mainLl, @NonNull LinearLayout passwordClearBtn,
      @NonNull EditText passwordEdit, @NonNull LinearLayout phoneClearBtn,
      @NonNull EditText phoneNumberEdit, @NonNull TextView privacyAgreementBtn,
      @NonNull CheckBox privacyAgreementCb, @NonNull LinearLayout pwdClearBtn,
      @NonNull Button registerBtn, @NonNull TextView retrievePswBtn,
      @NonNull DefaultTitleView vTitleBar, @NonNull TextView welcomeShow) {
    this.rootView = rootView;
    this.btnWecahtLogin = btnWecahtLogin;
    this.llInput = llInput;
    this.loginBtn = loginBtn;
    this.mainLl = mainLl;
    this.passwordClearBtn = passwordClearBtn;
    this.passwordEdit = passwordEdit;
    this.phoneClearBtn = phoneClearBtn;
    this.phoneNumberEdit = phoneNumberEdit;
    this.privacyAgreementBtn = privacyAgreementBtn;
    this.privacyAgreementCb = privacyAgreementCb;
    this.pwdClearBtn = pwdClearBtn;
    this.registerBtn = registerBtn;
    this.retrievePswBtn = retrievePswBtn;
    this.vTitleBar = vTitleBar;
    this.welcomeShow = welcomeShow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always tells the inflater not to attach, and calls addView itself when attachToParent is true.
   * That path needs a non-null parent, or addView throws.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Declared outside the label so its last value survives a break and identifies the missing
    // view.
    int id;
    // The checks run in field order, and the first null ends the block. For example, a layout
    // missing both password_edit and register_btn is reported as missing password_edit.
    missingId: {
      id = R.id.btn_wecaht_login;
      LinearLayout btnWecahtLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnWecahtLogin == null) {
        break missingId;
      }

      id = R.id.ll_input;
      LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.login_btn;
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, unless one of the
      // three lookups above has already broken out. Later missing children are then never
      // reported.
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
      CheckBox privacyAgreementCb = ViewBindings.findChildViewById(rootView, id);
      if (privacyAgreementCb == null) {
        break missingId;
      }

      id = R.id.pwd_clear_btn;
      LinearLayout pwdClearBtn = ViewBindings.findChildViewById(rootView, id);
      if (pwdClearBtn == null) {
        break missingId;
      }

      id = R.id.register_btn;
      Button registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.retrieve_psw_btn;
      TextView retrievePswBtn = ViewBindings.findChildViewById(rootView, id);
      if (retrievePswBtn == null) {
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

      // The argument order must follow the constructor. passwordClearBtn, phoneClearBtn and
      // pwdClearBtn are all LinearLayouts, and several neighbours are TextViews, so a swap would
      // compile but wire the wrong view.
      return new ActivityLoginBinding((RelativeLayout) rootView, btnWecahtLogin, llInput, loginBtn,
          mainLl, passwordClearBtn, passwordEdit, phoneClearBtn, phoneNumberEdit,
          privacyAgreementBtn, privacyAgreementCb, pwdClearBtn, registerBtn, retrievePswBtn,
          vTitleBar, welcomeShow);
    }
    // Turns the failing id into its resource name for the message. getResourceName throws
    // Resources.NotFoundException for an id with no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
