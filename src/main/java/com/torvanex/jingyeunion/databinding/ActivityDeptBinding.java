/*
 * Binds the activity_dept layout, a LinearLayout root holding an AdapterListView, a TextView and a
 * DefaultTitleView, to typed public fields. inflate creates the tree and passes its root to bind.
 * bind checks the three ids in turn and throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.torvanex.jingyeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.view.AdapterListView;
import com.torvanex.jingyeunion.view.DefaultTitleView;

public final class ActivityDeptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdapterListView deptLv;

  @NonNull
  public final TextView systemShow;

  @NonNull
  public final DefaultTitleView vTitleBar;

  /**
   * Only bind calls this, after checking that each view is non-null.
   */
  private ActivityDeptBinding(@NonNull LinearLayout rootView, @NonNull AdapterListView deptLv,
      @NonNull TextView systemShow, @NonNull DefaultTitleView vTitleBar) {
    this.rootView = rootView;
    this.deptLv = deptLv;
    this.systemShow = systemShow;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root stays the layout's own root view. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_dept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeptBinding bind(@NonNull View rootView) {
    int id;
    // Checks dept_lv, then system_show, then v_title_bar. The first null breaks out with id still
    // set to that view's id.
    missingId: {
      id = R.id.dept_lv;
      AdapterListView deptLv = ViewBindings.findChildViewById(rootView, id);
      if (deptLv == null) {
        break missingId;
      }

      id = R.id.system_show;
      TextView systemShow = ViewBindings.findChildViewById(rootView, id);
      if (systemShow == null) {
        break missingId;
      }

      id = R.id.v_title_bar;
      DefaultTitleView vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, and only after all three
      // lookups have succeeded.
      return new ActivityDeptBinding((LinearLayout) rootView, deptLv, systemShow, vTitleBar);
    }
    // The resource name, e.g. com.torvanex.jingyeunion:id/system_show, makes the message point at
    // the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
