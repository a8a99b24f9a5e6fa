/*
 * Wraps the phone-binding screen's layout in a typed holder of its views. inflate builds the view
 * tree from the layout resource and hands its root to bind. bind looks up thirteen child views by
 * id, reuses the root itself as mainLl, and stores all of them in final fields of a new instance.
 * The constructor is private, so bind is the only way to obtain an instance, either directly or
 * through either inflate. A layout lacking any looked-up id makes bind throw rather than return a
 * partly filled holder.
 */
package com.torvanex.jingyeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.view.DefaultTitleView;

public final class ActivityPhoneBindingBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same object that it also stores in mainLl.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText captchaEdit;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final TextView hintShow;

  @NonNull
  public final LinearLayout llInput;

  /**
   * Not a separate child: bind fills this with the root view itself, so it and getRoot refer to
   * one LinearLayout.
   */
  @NonNull
  public final LinearLayout mainLl;

  @NonNull
  public final LinearLayout page1Ll;

  @NonNull
  public final LinearLayout page2Ll;

  @NonNull
  public final LinearLayout passwordClearBtn;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final LinearLayout phoneClearBtn;

  @NonNull
  public final EditText phoneNumberEdit;

  @NonNull
  public final TextView sendcodeBtn;

  @NonNull
  public final View usernameLine;

  @NonNull
  public final DefaultTitleView vTitleBar;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the fields is ever
   * null.
   */
  private ActivityPhoneBindingBinding(@NonNull LinearLayout rootView, @NonNull EditText captchaEdit,
      @NonNull Button confirmBtn, @NonNull TextView hintShow, @NonNull LinearLayout llInput,
      @NonNull LinearLayout mainLl, @NonNull LinearLayout page1Ll, @NonNull LinearLayout page2Ll,
      @NonNull LinearLayout passwordClearBtn, @NonNull EditText passwordEdit,
      @NonNull LinearLayout phoneClearBtn, @NonNull EditText phoneNumberEdit,
      @NonNull TextView sendcodeBtn, @NonNull View usernameLine,
      @NonNull DefaultTitleView vTitleBar) {
    this.rootView = rootView;
    this.captchaEdit = captchaEdit;
    this.confirmBtn = confirmBtn;
    this.hintShow = hintShow;
    this.llInput = llInput;
    this.mainLl = mainLl;
    this.page1Ll = page1Ll;
    this.page2Ll = page2Ll;
    this.passwordClearBtn = passwordClearBtn;
    this.passwordEdit = passwordEdit;
    this.phoneClearBtn = phoneClearBtn;
    this.phoneNumberEdit = phoneNumberEdit;
    this.sendcodeBtn = sendcodeBtn;
    this.usernameLine = usernameLine;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneBindingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout attributes from the XML have no parent to
    // resolve against, and nothing gets attached.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, since it is used for
   * addView below.
   */
  @NonNull
  public static ActivityPhoneBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept false here so inflate returns the layout's own root rather than parent;
    // bind then searches and casts the right view. Parent still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_phone_binding, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflating gives the same placement as attaching during inflation,
      // while keeping the layout root as the value passed on.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneBindingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    // Lookups run in a fixed order and stop at the first absent id, so only that one is reported.
    // For example, if both password_edit and sendcode_btn are missing, id is left at password_edit
    // and the message names only that one.
    missingId: {
      id = R.id.captcha_edit;
      EditText captchaEdit = ViewBindings.findChildViewById(rootView, id);
      if (captchaEdit == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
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

      // This takes the root directly, with no id lookup, so this step can never break out. The
      // cast throws ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout mainLl = (LinearLayout) rootView;

      id = R.id.page1_ll;
      LinearLayout page1Ll = ViewBindings.findChildViewById(rootView, id);
      if (page1Ll == null) {
        break missingId;
      }

      id = R.id.page2_ll;
      LinearLayout page2Ll = ViewBindings.findChildViewById(rootView, id);
      if (page2Ll == null) {
        break missingId;
      }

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

      return new ActivityPhoneBindingBinding((LinearLayout) rootView, captchaEdit, confirmBtn,
          hintShow, llInput, mainLl, page1Ll, page2Ll, passwordClearBtn, passwordEdit,
          phoneClearBtn, phoneNumberEdit, sendcodeBtn, usernameLine, vTitleBar);
    }
    // This is reached only through a break, with id still holding the failed lookup.
    // getResourceName turns that id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
