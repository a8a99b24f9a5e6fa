/*
 * Inflates activity_accout_binding or wraps an existing tree, then resolves thirteen child views
 * into typed final fields, among them two EditText fields, a Button and a RecyclerView. Control
 * always runs from inflate to bind to the private constructor. bind calls the constructor only
 * once every lookup has returned a view. A missing id stops bind at that id and throws
 * NullPointerException with its resource name, so a layout change that drops or renames one of
 * these views fails at binding time rather than leaving a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.view.DefaultTitleView;

/**
 * Object representation of `activity_accout_binding.xml`.
 */
@SuppressWarnings("UnusedDeclaration")
public final class ActivityAccoutBindingBinding implements ViewBinding {
  /**
   * The same object callers get from getRoot; bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout accountClearBtn;

  @NonNull
  public final TextView bindDesc;

  @NonNull
  public final Button btnBind;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final View llLine;

  @NonNull
  public final EditText platformAccountEdit;

  @NonNull
  public final EditText platformPswEdit;

  @NonNull
  public final TextView platformShow;

  @NonNull
  public final LinearLayout pwdClearBtn2;

  /**
   * Bound as found, with no adapter or layout manager set here, so the caller must supply both
   * before any rows appear.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final LinearLayout spinnerBtn;

  @NonNull
  public final TextView unbindDesc;

  @NonNull
  public final DefaultTitleView vTitleBar;

  /**
   * Called only from bind, with references already checked non-null.
   */
  private ActivityAccoutBindingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accountClearBtn, @NonNull TextView bindDesc, @NonNull Button btnBind,
      @NonNull LinearLayout llInput, @NonNull View llLine, @NonNull EditText platformAccountEdit,
      @NonNull EditText platformPswEdit, @NonNull TextView platformShow,
      @NonNull LinearLayout pwdClearBtn2, @NonNull RecyclerView recycler,
      @NonNull LinearLayout spinnerBtn, @NonNull TextView unbindDesc,
      @NonNull DefaultTitleView vTitleBar) {
    this.rootView = rootView;
    this.accountClearBtn = accountClearBtn;
    this.bindDesc = bindDesc;
    this.btnBind = btnBind;
    this.llInput = llInput;
    this.llLine = llLine;
    this.platformAccountEdit = platformAccountEdit;
    this.platformPswEdit = platformPswEdit;
    this.platformShow = platformShow;
    this.pwdClearBtn2 = pwdClearBtn2;
    this.recycler = recycler;
    this.spinnerBtn = spinnerBtn;
    this.unbindDesc = unbindDesc;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attachment.
   */
  @NonNull
  public static ActivityAccoutBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is then called on it; with
   * false, the parent only shapes the root's layout params.
   */
  @NonNull
  public static ActivityAccoutBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself, so it returns the layout root rather than the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_accout_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is written before each lookup and read only after a break, so the message always names the
   * lookup that failed. Lookups stop at the first null: if both bind_desc and recycler are
   * missing, only bind_desc is reported.
   */
  @NonNull
  public static ActivityAccoutBindingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.account_clear_btn;
      LinearLayout accountClearBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountClearBtn == null) {
        break missingId;
      }

      id = R.id.bind_desc;
      TextView bindDesc = ViewBindings.findChildViewById(rootView, id);
      if (bindDesc == null) {
        break missingId;
      }

      id = R.id.btn_bind;
      Button btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.ll_input;
      LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.ll_line;
      View llLine = ViewBindings.findChildViewById(rootView, id);
      if (llLine == null) {
        break missingId;
      }

      id = R.id.platform_account_edit;
      EditText platformAccountEdit = ViewBindings.findChildViewById(rootView, id);
      if (platformAccountEdit == null) {
        break missingId;
      }

      id = R.id.platform_psw_edit;
      EditText platformPswEdit = ViewBindings.findChildViewById(rootView, id);
      if (platformPswEdit == null) {
        break missingId;
      }

      id = R.id.platform_show;
      TextView platformShow = ViewBindings.findChildViewById(rootView, id);
      if (platformShow == null) {
        break missingId;
      }

      id = R.id.pwd_clear_btn2;
      LinearLayout pwdClearBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (pwdClearBtn2 == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.spinner_btn;
      LinearLayout spinnerBtn = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBtn == null) {
        break missingId;
      }

      id = R.id.unbind_desc;
      TextView unbindDesc = ViewBindings.findChildViewById(rootView, id);
      if (unbindDesc == null) {
        break missingId;
      }

      id = R.id.v_title_bar;
      DefaultTitleView vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }

      // The root cast requires the layout's outer element to be a LinearLayout, or
      // ClassCastException is thrown even though every child was found.
      return new ActivityAccoutBindingBinding((LinearLayout) rootView, accountClearBtn, bindDesc,
          btnBind, llInput, llLine, platformAccountEdit, platformPswEdit, platformShow,
          pwdClearBtn2, recycler, spinnerBtn, unbindDesc, vTitleBar);
    }
    // getResourceName turns the int id into "package:type/entry" form. For example, a missing
    // recycler gives "Missing required view with ID: com.torvanex.jingyeunion:id/recycler".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
