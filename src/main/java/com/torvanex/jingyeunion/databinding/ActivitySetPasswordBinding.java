/*
 * Wraps the set-password screen's layout so callers reach its views through typed fields instead
 * of repeated lookups. The inflate methods inflate activity_set_password and pass its root to
 * bind. Callers that already have an inflated root can call bind directly. bind finds each
 * required child by id and builds the instance, or throws naming the first absent id. All fields
 * are final and set once in the private constructor, so an instance always describes the one view
 * tree it was built from.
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

public final class ActivitySetPasswordBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind also stores this same object in mainLl.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout confirmPasswordClearBtn;

  @NonNull
  public final EditText confirmPasswordEdit;

  @NonNull
  public final TextView hintShow;

  @NonNull
  public final LinearLayout logoLl;

  /**
   * Not searched for by id: bind casts the root into this field, so it refers to the same object
   * as rootView.
   */
  @NonNull
  public final RelativeLayout mainLl;

  @NonNull
  public final LinearLayout passwordClearBtn;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final Button setPasswordBtn;

  @NonNull
  public final DefaultTitleView vTitleBar;

  private ActivitySetPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout confirmPasswordClearBtn, @NonNull EditText confirmPasswordEdit,
      @NonNull TextView hintShow, @NonNull LinearLayout logoLl, @NonNull RelativeLayout mainLl,
      @NonNull LinearLayout passwordClearBtn, @NonNull EditText passwordEdit,
      @NonNull Button setPasswordBtn, @NonNull DefaultTitleView vTitleBar) {
    this.rootView = rootView;
    this.confirmPasswordClearBtn = confirmPasswordClearBtn;
    this.confirmPasswordEdit = confirmPasswordEdit;
    this.hintShow = hintShow;
    this.logoLl = logoLl;
    this.mainLl = mainLl;
    this.passwordClearBtn = passwordClearBtn;
    this.passwordEdit = passwordEdit;
    this.setPasswordBtn = setPasswordBtn;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent only supplies layout params here.
    // Attachment is done by addView below, which needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPasswordBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first absent view in
    // this order; if both hint_show and password_edit are absent, the error names hint_show.
    missingId: {
      id = R.id.confirm_password_clear_btn;
      LinearLayout confirmPasswordClearBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordClearBtn == null) {
        break missingId;
      }

      id = R.id.confirm_password_edit;
      EditText confirmPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordEdit == null) {
        break missingId;
      }

      id = R.id.hint_show;
      TextView hintShow = ViewBindings.findChildViewById(rootView, id);
      if (hintShow == null) {
        break missingId;
      }

      id = R.id.logo_ll;
      LinearLayout logoLl = ViewBindings.findChildViewById(rootView, id);
      if (logoLl == null) {
        break missingId;
      }

      // The root itself serves as mainLl, with no lookup; the cast throws ClassCastException if
      // the layout's root is not a RelativeLayout.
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

      id = R.id.set_password_btn;
      Button setPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (setPasswordBtn == null) {
        break missingId;
      }

      id = R.id.v_title_bar;
      DefaultTitleView vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }

      // Reached only after all seven child lookups returned non-null views.
      return new ActivitySetPasswordBinding((RelativeLayout) rootView, confirmPasswordClearBtn,
          confirmPasswordEdit, hintShow, logoLl, mainLl, passwordClearBtn, passwordEdit,
          setPasswordBtn, vTitleBar);
    }
    // getResourceName gives the full form package:type/entry, such as
    // com.torvanex.jingyeunion:id/password_edit, so the message points at the exact id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
