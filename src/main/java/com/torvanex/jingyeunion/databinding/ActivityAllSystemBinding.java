/*
 * Inflates activity_all_system or wraps an existing tree, then resolves its two child views, a
 * FlowRadioGroup and the title bar, into final fields. The same inflate-then-bind path is used as
 * in the other bindings here, and bind fails with NullPointerException naming the first id it
 * cannot find.
 */
package com.torvanex.jingyeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.view.DefaultTitleView;
import com.torvanex.jingyeunion.view.FlowRadioGroup;

/**
 * Object representation of `activity_all_system.xml`.
 */
@SuppressWarnings("UnusedDeclaration")
public final class ActivityAllSystemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with id system_rg must be a FlowRadioGroup, or the lookup's assignment throws
   * ClassCastException.
   */
  @NonNull
  public final FlowRadioGroup systemRg;

  @NonNull
  public final DefaultTitleView vTitleBar;

  private ActivityAllSystemBinding(@NonNull LinearLayout rootView,
      @NonNull FlowRadioGroup systemRg, @NonNull DefaultTitleView vTitleBar) {
    this.rootView = rootView;
    this.systemRg = systemRg;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root; any attaching is done by addView, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_all_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllSystemBinding bind(@NonNull View rootView) {
    int id;
    // system_rg is checked before v_title_bar, so if both are missing the message names system_rg.
    missingId: {
      id = R.id.system_rg;
      FlowRadioGroup systemRg = ViewBindings.findChildViewById(rootView, id);
      if (systemRg == null) {
        break missingId;
      }

      id = R.id.v_title_bar;
      DefaultTitleView vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast requires a LinearLayout root.
      return new ActivityAllSystemBinding((LinearLayout) rootView, systemRg, vTitleBar);
    }
    // Example: a missing title bar gives "Missing required view with ID:
    // com.torvanex.jingyeunion:id/v_title_bar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
