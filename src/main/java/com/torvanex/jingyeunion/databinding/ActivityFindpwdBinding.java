/*
 * Binds the find-password layout to typed fields, so an activity can reach its edit boxes, clear
 * buttons, divider views, hint text, send-code text and set-password button without doing its own
 * lookups. Callers get an instance from inflate, which builds the layout and passes its root to
 * bind, or they call bind on a view tree they already have. bind looks up each required id in a
 * fixed order and either builds the binding or throws an exception naming the first id it could
 * not find. The root must be a RelativeLayout, and the binding exposes it both through getRoot and
 * as mainLl.
 */
package com.torvanex.jingyeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

/**
 * Every field is final and set once in the private constructor, so a binding never changes after
 * bind returns; callers keep it and read the fields directly.
 */
public final class ActivityFindpwdBinding implements ViewBinding {
  /**
   * The top of the inflated tree, handed out by getRoot for use as content view or child of a
   * parent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText captchaEdit;

  @NonNull
  public final LinearLayout confirmClearBtn;

  @NonNull
  public final EditText confirmPwdEdit;

  @NonNull
  public final View confirmPwdLine;

  @NonNull
  public final TextView hintShow;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final LinearLayout logoLl;

  /**
   * Not looked up by id: bind stores the root view itself here, so mainLl and getRoot() return the
   * same object.
   */
  @NonNull
  public final RelativeLayout mainLl;

  @NonNull
  public final EditText newPwdEdit;

  @NonNull
  public final LinearLayout phoneClearBtn;

  @NonNull
  public final EditText phoneNumberEdit;

  @NonNull
  public final LinearLayout pwdClearBtn;

  @NonNull
  public final View pwdLine;

  @NonNull
  public final TextView sendcodeBtn;

  @NonNull
  public final Button setPasswordBtn;

  @NonNull
  public final View usernameLine;

  @NonNull
  public final DefaultTitleView vTitleBar;

  /**
   * Private, so instances come only from bind, which passes each view after checking it is
   * non-null; the constructor itself checks nothing.
   */
  private ActivityFindpwdBinding(@NonNull RelativeLayout rootView, @NonNull EditText captchaEdit,
      @NonNull LinearLayout confirmClearBtn, @NonNull EditText confirmPwdEdit,
      @NonNull View confirmPwdLine, @NonNull TextView hintShow, @NonNull LinearLayout llInput,
      @NonNull LinearLayout logoLl, @NonNull RelativeLayout mainLl, @NonNull EditText newPwdEdit,
      @NonNull LinearLayout phoneClearBtn, @NonNull EditText phoneNumberEdit,
      @NonNull LinearLayout pwdClearBtn, @NonNull View pwdLine, @NonNull TextView sendcodeBtn,
      @NonNull Button setPasswordBtn, @NonNull View usernameLine,
      @NonNull DefaultTitleView vTitleBar) {
    this.rootView = rootView;
    this.captchaEdit = captchaEdit;
    this.confirmClearBtn = confirmClearBtn;
    this.confirmPwdEdit = confirmPwdEdit;
    this.confirmPwdLine = confirmPwdLine;
    this.hintShow = hintShow;
    this.llInput = llInput;
    this.logoLl = logoLl;
    this.mainLl = mainLl;
    this.newPwdEdit = newPwdEdit;
    this.phoneClearBtn = phoneClearBtn;
    this.phoneNumberEdit = phoneNumberEdit;
    this.pwdClearBtn = pwdClearBtn;
    this.pwdLine = pwdLine;
    this.sendcodeBtn = sendcodeBtn;
    this.setPasswordBtn = setPasswordBtn;
    this.usernameLine = usernameLine;
    this.vTitleBar = vTitleBar;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so the root gets no layout params from a parent and the
   * caller must add it somewhere itself.
   */
  @NonNull
  public static ActivityFindpwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindpwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params; attachToRoot is false so the call
    // returns the layout's own root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.activity_findpwd, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindpwdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in a fixed order, so when several views are absent the error names the
      // earliest in this sequence, starting with captcha_edit.
      id = R.id.captcha_edit;
      EditText captchaEdit = ViewBindings.findChildViewById(rootView, id);
      if (captchaEdit == null) {
        break missingId;
      }

      id = R.id.confirm_clear_btn;
      LinearLayout confirmClearBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmClearBtn == null) {
        break missingId;
      }

      id = R.id.confirm_pwd_edit;
      EditText confirmPwdEdit = ViewBindings.findChildViewById(rootView, id);
      if (confirmPwdEdit == null) {
        break missingId;
      }

      id = R.id.confirm_pwd_line;
      View confirmPwdLine = ViewBindings.findChildViewById(rootView, id);
      if (confirmPwdLine == null) {
        break missingId;
      }

      id = R.id.hint_show;
      TextView hintShow = ViewBindings.findChildViewById(rootView, id);
      if (hintShow == null) {
        break missingId;
      }

      id = R.id.ll_input;
      LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.logo_ll;
      LinearLayout logoLl = ViewBindings.findChildViewById(rootView, id);
      if (logoLl == null) {
        break missingId;
      }

      // The cast runs before the remaining lookups, so a root that is not a RelativeLayout throws
      // ClassCastException even when every view is present.
      RelativeLayout mainLl = (RelativeLayout) rootView;

      id = R.id.new_pwd_edit;
      EditText newPwdEdit = ViewBindings.findChildViewById(rootView, id);
      if (newPwdEdit == null) {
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

      id = R.id.pwd_clear_btn;
      LinearLayout pwdClearBtn = ViewBindings.findChildViewById(rootView, id);
      if (pwdClearBtn == null) {
        break missingId;
      }

      id = R.id.pwd_line;
      View pwdLine = ViewBindings.findChildViewById(rootView, id);
      if (pwdLine == null) {
        break missingId;
      }

      id = R.id.sendcode_btn;
      TextView sendcodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendcodeBtn == null) {
        break missingId;
      }

      id = R.id.set_password_btn;
      Button setPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (setPasswordBtn == null) {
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

      // Reached only when every lookup succeeded. The argument order must match the constructor,
      // because several parameters share a type, such as the four EditText views, and a swap would
      // still compile.
      return new ActivityFindpwdBinding((RelativeLayout) rootView, captchaEdit, confirmClearBtn,
          confirmPwdEdit, confirmPwdLine, hintShow, llInput, logoLl, mainLl, newPwdEdit,
          phoneClearBtn, phoneNumberEdit, pwdClearBtn, pwdLine, sendcodeBtn, setPasswordBtn,
          usernameLine, vTitleBar);
    }
    // Only reached through a break, so id names the first absent view. For example, a missing
    // captcha_edit gives "Missing required view with ID: com.torvanex.jingyeunion:id/captcha_edit".
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, means a layout without one of these views never yields a binding
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
