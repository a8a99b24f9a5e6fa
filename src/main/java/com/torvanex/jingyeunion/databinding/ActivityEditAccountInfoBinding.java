/*
 * Binds the activity_edit_account_info layout, whose root is a LinearLayout, to eight typed view
 * fields. inflate builds the tree and passes its root to bind, and bind can also wrap a tree
 * inflated elsewhere. bind checks the ids one at a time and throws a NullPointerException naming
 * the first missing one. As a result, a returned binding has every field set, and getRoot gives
 * back the same view that bind received.
 */
package com.torvanex.jingyeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.view.DefaultTitleView;

public final class ActivityEditAccountInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountShow;

  @NonNull
  public final ImageView avatarIm;

  @NonNull
  public final RelativeLayout avatarLl;

  @NonNull
  public final LinearLayout editNicknameBtn;

  /**
   * Typed as plain View, so any view class carrying lasttime_division_line passes the lookup.
   */
  @NonNull
  public final View lasttimeDivisionLine;

  @NonNull
  public final TextView lasttimeShow;

  @NonNull
  public final TextView nicknameShow;

  @NonNull
  public final DefaultTitleView vTitleBar;

  /**
   * Private. Every argument comes from a lookup in bind that has already been checked for null.
   */
  private ActivityEditAccountInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountShow, @NonNull ImageView avatarIm, @NonNull RelativeLayout avatarLl,
      @NonNull LinearLayout editNicknameBtn, @NonNull View lasttimeDivisionLine,
      @NonNull TextView lasttimeShow, @NonNull TextView nicknameShow,
      @NonNull DefaultTitleView vTitleBar) {
    this.rootView = rootView;
    this.accountShow = accountShow;
    this.avatarIm = avatarIm;
    this.avatarLl = avatarLl;
    this.editNicknameBtn = editNicknameBtn;
    this.lasttimeDivisionLine = lasttimeDivisionLine;
    this.lasttimeShow = lasttimeShow;
    this.nicknameShow = nicknameShow;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root is the inflated layout, not parent, because attaching is done by hand. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_account_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditAccountInfoBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked alphabetically. If avatar_im and nickname_show are both missing, the message
    // names avatar_im, because it is checked second and nickname_show seventh.
    missingId: {
      id = R.id.account_show;
      TextView accountShow = ViewBindings.findChildViewById(rootView, id);
      if (accountShow == null) {
        break missingId;
      }

      id = R.id.avatar_im;
      ImageView avatarIm = ViewBindings.findChildViewById(rootView, id);
      if (avatarIm == null) {
        break missingId;
      }

      id = R.id.avatar_ll;
      RelativeLayout avatarLl = ViewBindings.findChildViewById(rootView, id);
      if (avatarLl == null) {
        break missingId;
      }

      id = R.id.edit_nickname_btn;
      LinearLayout editNicknameBtn = ViewBindings.findChildViewById(rootView, id);
      if (editNicknameBtn == null) {
        break missingId;
      }

      id = R.id.lasttime_division_line;
      // With the plain View type no class mismatch can fail here; only an absent id stops the
      // bind.
      View lasttimeDivisionLine = ViewBindings.findChildViewById(rootView, id);
      if (lasttimeDivisionLine == null) {
        break missingId;
      }

      id = R.id.lasttime_show;
      TextView lasttimeShow = ViewBindings.findChildViewById(rootView, id);
      if (lasttimeShow == null) {
        break missingId;
      }

      id = R.id.nickname_show;
      TextView nicknameShow = ViewBindings.findChildViewById(rootView, id);
      if (nicknameShow == null) {
        break missingId;
      }

      id = R.id.v_title_bar;
      DefaultTitleView vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast, after all eight
      // lookups passed.
      return new ActivityEditAccountInfoBinding((LinearLayout) rootView, accountShow, avatarIm,
          avatarLl, editNicknameBtn, lasttimeDivisionLine, lasttimeShow, nicknameShow, vTitleBar);
    }
    // id still holds the id that broke out, e.g. one that becomes
    // com.torvanex.jingyeunion:id/lasttime_show.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
