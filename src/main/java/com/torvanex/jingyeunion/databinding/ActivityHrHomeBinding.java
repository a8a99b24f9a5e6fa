/*
 * Binds the HR home layout, with a LinearLayout root, to a RecyclerView and the title bar. inflate
 * builds the layout and hands the root to bind, which finds both ids and returns the binding, or
 * throws a NullPointerException naming the first id that is absent, checking recruitment_rv before
 * v_title_bar.
 */
package com.torvanex.jingyeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.view.DefaultTitleView;

public final class ActivityHrHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recruitmentRv;

  @NonNull
  public final DefaultTitleView vTitleBar;

  private ActivityHrHomeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recruitmentRv, @NonNull DefaultTitleView vTitleBar) {
    this.rootView = rootView;
    this.recruitmentRv = recruitmentRv;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHrHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the XML layout params of the root are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHrHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back for bind; the parent only lends layout
    // params.
    View root = inflater.inflate(R.layout.activity_hr_home, parent, false);
    // Needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHrHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recruitment_rv;
      RecyclerView recruitmentRv = ViewBindings.findChildViewById(rootView, id);
      if (recruitmentRv == null) {
        break missingId;
      }

      id = R.id.v_title_bar;
      DefaultTitleView vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }

      // Cast assumes a LinearLayout root; any other root type throws ClassCastException here.
      return new ActivityHrHomeBinding((LinearLayout) rootView, recruitmentRv, vTitleBar);
    }
    // id holds the failed lookup's id, so the message names recruitment_rv when both views are
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
