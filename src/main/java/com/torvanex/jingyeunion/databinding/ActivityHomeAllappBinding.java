/*
 * Binds the all-apps layout, under a LinearLayout root, to typed fields for a
 * CustomExpandableListView, a DragGridView, a DragForScrollView, a TextView and the title bar.
 * Callers use inflate, which inflates the layout and calls bind, or call bind on an existing tree.
 * bind checks the five ids in a fixed order and stops at the first one absent, reporting its
 * resource name in a NullPointerException; otherwise it returns a binding whose final fields never
 * change.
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
import com.torvanex.jingyeunion.view.DefaultTitleView;
import com.torvanex.jingyeunion.view.menu.CustomExpandableListView;
import com.torvanex.jingyeunion.view.menu.DragForScrollView;
import com.torvanex.jingyeunion.view.menu.DragGridView;

public final class ActivityHomeAllappBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomExpandableListView expandableListView;

  @NonNull
  public final DragGridView gridview;

  @NonNull
  public final DragForScrollView svIndex;

  @NonNull
  public final TextView tvItemCateName;

  @NonNull
  public final DefaultTitleView vTitleBar;

  /**
   * Private, so the only way to build one is through bind, which hands over views already checked
   * to be non-null.
   */
  private ActivityHomeAllappBinding(@NonNull LinearLayout rootView,
      @NonNull CustomExpandableListView expandableListView, @NonNull DragGridView gridview,
      @NonNull DragForScrollView svIndex, @NonNull TextView tvItemCateName,
      @NonNull DefaultTitleView vTitleBar) {
    this.rootView = rootView;
    this.expandableListView = expandableListView;
    this.gridview = gridview;
    this.svIndex = svIndex;
    this.tvItemCateName = tvItemCateName;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeAllappBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params from the XML are not applied until the
    // caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeAllappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, which bind needs; the parent
    // only provides layout params.
    View root = inflater.inflate(R.layout.activity_home_allapp, parent, false);
    // Needs a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeAllappBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Check order decides which id is reported when more than one is missing; expandableListView
      // is checked first and v_title_bar last.
      id = R.id.expandableListView;
      CustomExpandableListView expandableListView = ViewBindings.findChildViewById(rootView, id);
      if (expandableListView == null) {
        break missingId;
      }

      id = R.id.gridview;
      DragGridView gridview = ViewBindings.findChildViewById(rootView, id);
      if (gridview == null) {
        break missingId;
      }

      id = R.id.sv_index;
      DragForScrollView svIndex = ViewBindings.findChildViewById(rootView, id);
      if (svIndex == null) {
        break missingId;
      }

      id = R.id.tv_item_cate_name;
      TextView tvItemCateName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCateName == null) {
        break missingId;
      }

      id = R.id.v_title_bar;
      DefaultTitleView vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; another root type throws
      // ClassCastException even though all lookups passed.
      return new ActivityHomeAllappBinding((LinearLayout) rootView, expandableListView, gridview,
          svIndex, tvItemCateName, vTitleBar);
    }
    // Only reached through a break, so id holds the failing view's id; a missing gridview, for
    // example, is reported by its full name ending in id/gridview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
