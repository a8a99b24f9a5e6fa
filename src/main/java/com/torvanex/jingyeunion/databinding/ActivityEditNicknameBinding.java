/*
 * Binds the activity_edit_nickname layout to five public views plus the root, all
 * LinearLayout-rooted. inflate builds the tree and calls bind. bind takes mainLl from the root
 * itself, looks up the other four ids, and throws a NullPointerException naming the first one
 * missing. The returned binding holds one reference per view and does no later lookups.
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

public final class ActivityEditNicknameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainLl;

  @NonNull
  public final LinearLayout nicknameClearBtn;

  @NonNull
  public final EditText nicknameEdit;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final DefaultTitleView vTitleBar;

  private ActivityEditNicknameBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mainLl,
      @NonNull LinearLayout nicknameClearBtn, @NonNull EditText nicknameEdit,
      @NonNull Button submitBtn, @NonNull DefaultTitleView vTitleBar) {
    this.rootView = rootView;
    this.mainLl = mainLl;
    this.nicknameClearBtn = nicknameClearBtn;
    this.nicknameEdit = nicknameEdit;
    this.submitBtn = submitBtn;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditNicknameBinding bind(@NonNull View rootView) {
    int id;
    // Only the four child lookups can break out, so mainLl is never reported as missing.
    missingId: {
      // mainLl is taken from the root rather than searched for. The cast runs before any lookup,
      // so a root that is not a LinearLayout throws ClassCastException even when child views are
      // also absent.
      LinearLayout mainLl = (LinearLayout) rootView;

      id = R.id.nickname_clear_btn;
      LinearLayout nicknameClearBtn = ViewBindings.findChildViewById(rootView, id);
      if (nicknameClearBtn == null) {
        break missingId;
      }

      id = R.id.nickname_edit;
      EditText nicknameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nicknameEdit == null) {
        break missingId;
      }

      // The declared Button type makes a view with submit_btn of another class throw
      // ClassCastException here.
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

      // rootView and mainLl are the same object, so getRoot() and mainLl refer to one view.
      return new ActivityEditNicknameBinding((LinearLayout) rootView, mainLl, nicknameClearBtn,
          nicknameEdit, submitBtn, vTitleBar);
    }
    // Reached only by a break. For example, a missing nickname_edit gives the message ending in
    // com.torvanex.jingyeunion:id/nickname_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
