/*
 * Gives typed, non-null references to the views of the activity_modify_password layout, whose root
 * is a RelativeLayout. Both inflate overloads build the tree and pass its root to bind. bind runs
 * ten child lookups in a fixed order and builds the holder only when all of them succeed;
 * otherwise it throws, naming the first id not found. mainLl is not looked up: it is the root
 * itself, so it is the same object getRoot() returns.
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
 * Fields are assigned once in the private constructor, so instances come only from bind and a
 * holder never changes which views it points to.
 */
public final class ActivityModifyPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bodyLl;

  @NonNull
  public final EditText captchaEdit;

  @NonNull
  public final TextView hintShow;

  @NonNull
  public final View lineView;

  @NonNull
  public final RelativeLayout mainLl;

  @NonNull
  public final EditText newPasswordEdit;

  @NonNull
  public final LinearLayout pwdClearBtn;

  @NonNull
  public final TextView sendcodeBtn;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final View usernameLine;

  @NonNull
  public final DefaultTitleView vTitleBar;

  private ActivityModifyPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bodyLl, @NonNull EditText captchaEdit, @NonNull TextView hintShow,
      @NonNull View lineView, @NonNull RelativeLayout mainLl, @NonNull EditText newPasswordEdit,
      @NonNull LinearLayout pwdClearBtn, @NonNull TextView sendcodeBtn, @NonNull Button submitBtn,
      @NonNull View usernameLine, @NonNull DefaultTitleView vTitleBar) {
    this.rootView = rootView;
    this.bodyLl = bodyLl;
    this.captchaEdit = captchaEdit;
    this.hintShow = hintShow;
    this.lineView = lineView;
    this.mainLl = mainLl;
    this.newPasswordEdit = newPasswordEdit;
    this.pwdClearBtn = pwdClearBtn;
    this.sendcodeBtn = sendcodeBtn;
    this.submitBtn = submitBtn;
    this.usernameLine = usernameLine;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is returned detached and
    // without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false whatever the flag says; the parent, if any, only shapes layout params
    // during inflation, and attachment happens in the next step. A true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_modify_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below, with id
    // still set to the view that was not found.
    missingId: {
      id = R.id.body_ll;
      LinearLayout bodyLl = ViewBindings.findChildViewById(rootView, id);
      if (bodyLl == null) {
        break missingId;
      }

      id = R.id.captcha_edit;
      EditText captchaEdit = ViewBindings.findChildViewById(rootView, id);
      if (captchaEdit == null) {
        break missingId;
      }

      id = R.id.hint_show;
      TextView hintShow = ViewBindings.findChildViewById(rootView, id);
      if (hintShow == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than a search, so it needs no null check and is the
      // same object getRoot() returns. A root that is not a RelativeLayout throws
      // ClassCastException here, before the later lookups run.
      RelativeLayout mainLl = (RelativeLayout) rootView;

      id = R.id.new_password_edit;
      EditText newPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordEdit == null) {
        break missingId;
      }

      id = R.id.pwd_clear_btn;
      LinearLayout pwdClearBtn = ViewBindings.findChildViewById(rootView, id);
      if (pwdClearBtn == null) {
        break missingId;
      }

      id = R.id.sendcode_btn;
      TextView sendcodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendcodeBtn == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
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

      return new ActivityModifyPasswordBinding((RelativeLayout) rootView, bodyLl, captchaEdit,
          hintShow, lineView, mainLl, newPasswordEdit, pwdClearBtn, sendcodeBtn, submitBtn,
          usernameLine, vTitleBar);
    }
    // Reached only after a break; the numeric id is converted to its resource name so the message
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
