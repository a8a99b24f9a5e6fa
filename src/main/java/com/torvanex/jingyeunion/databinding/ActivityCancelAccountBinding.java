/*
 * Inflates activity_cancel_account or wraps an existing tree, then resolves four child views into
 * final fields: a password EditText, a clear control for it, a submit Button and the title bar.
 * The root LinearLayout is stored twice, as the private root and as mainLl. bind checks the four
 * child ids in order and throws NullPointerException naming the first one missing. The constructor
 * runs only after all four are found.
 */
package com.torvanex.jingyeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.view.DefaultTitleView;

/**
 * Object representation of `activity_cancel_account.xml`.
 */
@SuppressWarnings("UnusedDeclaration")
public final class ActivityCancelAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, filled by a cast of the root in bind rather than by a lookup.
   */
  @NonNull
  public final LinearLayout mainLl;

  @NonNull
  public final LinearLayout passwordClearBtn;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final DefaultTitleView vTitleBar;

  private ActivityCancelAccountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainLl, @NonNull LinearLayout passwordClearBtn,
      @NonNull EditText passwordEdit, @NonNull Button submitBtn,
      @NonNull DefaultTitleView vTitleBar) {
    this.rootView = rootView;
    this.mainLl = mainLl;
    this.passwordClearBtn = passwordClearBtn;
    this.passwordEdit = passwordEdit;
    this.submitBtn = submitBtn;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; attaching, when requested, goes through
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_cancel_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancelAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // mainLl needs no lookup and no id because it is the root itself. A root that is not a
      // LinearLayout throws ClassCastException here, before any child is checked.
      LinearLayout mainLl = (LinearLayout) rootView;

      // id is first assigned here. Java's definite-assignment rules accept the uninitialised
      // declaration because every break comes after an assignment, so the message never reads an
      // unset id.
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

      id = R.id.submit_btn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.v_title_bar;
      DefaultTitleView vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }

      // rootView and mainLl receive the same reference.
      return new ActivityCancelAccountBinding((LinearLayout) rootView, mainLl, passwordClearBtn,
          passwordEdit, submitBtn, vTitleBar);
    }
    // Only reachable through a break from a child lookup, never for mainLl. Example: "Missing
    // required view with ID: com.torvanex.jingyeunion:id/submit_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
