/*
 * Binds the activity_invited_visitor_list layout: a LinearLayout root that must hold a ListView
 * and a DefaultTitleView, both found by id in bind. The inflate overloads create the view tree and
 * pass it to bind, which returns the binding or throws an exception naming the missing id.
 */
package com.torvanex.jingyeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.view.DefaultTitleView;

public final class ActivityInvitedVisitorListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView contentLv;

  @NonNull
  public final DefaultTitleView vTitleBar;

  private ActivityInvitedVisitorListBinding(@NonNull LinearLayout rootView,
      @NonNull ListView contentLv, @NonNull DefaultTitleView vTitleBar) {
    this.rootView = rootView;
    this.contentLv = contentLv;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvitedVisitorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvitedVisitorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attachToParent is true, then attaches below with addView. The
    // parent therefore supplies only layout params unless attachment is asked for. A null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_invited_visitor_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvitedVisitorListBinding bind(@NonNull View rootView) {
    int id;
    // content_lv is checked before v_title_bar, so if both are missing the message names
    // content_lv. id keeps the failing value after the break.
    missingId: {
      id = R.id.content_lv;
      ListView contentLv = ViewBindings.findChildViewById(rootView, id);
      if (contentLv == null) {
        break missingId;
      }

      id = R.id.v_title_bar;
      DefaultTitleView vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type throws ClassCastException.
      return new ActivityInvitedVisitorListBinding((LinearLayout) rootView, contentLv, vTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
