/*
 * Binds the honor layout, with a LinearLayout root, to its RecyclerView, a divider View and the
 * title bar. inflate builds the layout and passes the root to bind, which looks up the three ids
 * in order and either returns a fixed binding or throws a NullPointerException naming the first
 * missing id.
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

public final class ActivityHonorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView honorRv;

  @NonNull
  public final View titleLine;

  @NonNull
  public final DefaultTitleView vTitleBar;

  private ActivityHonorBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView honorRv,
      @NonNull View titleLine, @NonNull DefaultTitleView vTitleBar) {
    this.rootView = rootView;
    this.honorRv = honorRv;
    this.titleLine = titleLine;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHonorBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root keeps no XML layout params and is left for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHonorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the layout root is returned so bind searches the
    // right tree.
    View root = inflater.inflate(R.layout.activity_honor, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHonorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups go honor_rv, title_line, v_title_bar, so this order decides which missing id the
      // error reports.
      id = R.id.honor_rv;
      RecyclerView honorRv = ViewBindings.findChildViewById(rootView, id);
      if (honorRv == null) {
        break missingId;
      }

      id = R.id.title_line;
      View titleLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
        break missingId;
      }

      id = R.id.v_title_bar;
      DefaultTitleView vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout, otherwise ClassCastException is thrown
      // here.
      return new ActivityHonorBinding((LinearLayout) rootView, honorRv, titleLine, vTitleBar);
    }
    // id holds the id tried last, so a missing title_line yields a message ending in
    // id/title_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
