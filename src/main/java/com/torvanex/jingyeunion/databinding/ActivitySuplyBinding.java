/*
 * Wraps the supply list screen's layout, activity_suply, in typed fields. These cover the two
 * search fields and their clear buttons, the search button, the empty-result panel, a refreshable
 * RecyclerView and the title bar. The inflate overloads inflate the layout and funnel into bind.
 * bind looks up every field by id, checking them in one fixed order, and either constructs the
 * instance or throws naming the first missing id. The instance holds no state beyond these final
 * references, so it is only as current as the view tree it was bound to.
 */
package com.torvanex.jingyeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.view.DefaultTitleView;

public final class ActivitySuplyBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; unlike the other fields it is not found by id but is
   * the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView area;

  @NonNull
  public final LinearLayout areaClearBtn;

  @NonNull
  public final TextView goodName;

  @NonNull
  public final LinearLayout nameClearBtn;

  @NonNull
  public final LinearLayout notRecordLl;

  @NonNull
  public final TextView notRecordShow;

  @NonNull
  public final TextView search;

  @NonNull
  public final LinearLayout searchBtn;

  @NonNull
  public final RecyclerView suplyRv;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Typed as plain View, so any kind of view carrying title_line satisfies the lookup.
   */
  @NonNull
  public final View titleLine;

  @NonNull
  public final DefaultTitleView vTitleBar;

  private ActivitySuplyBinding(@NonNull LinearLayout rootView, @NonNull TextView area,
      @NonNull LinearLayout areaClearBtn, @NonNull TextView goodName,
      @NonNull LinearLayout nameClearBtn, @NonNull LinearLayout notRecordLl,
      @NonNull TextView notRecordShow, @NonNull TextView search, @NonNull LinearLayout searchBtn,
      @NonNull RecyclerView suplyRv, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull View titleLine, @NonNull DefaultTitleView vTitleBar) {
    this.rootView = rootView;
    this.area = area;
    this.areaClearBtn = areaClearBtn;
    this.goodName = goodName;
    this.nameClearBtn = nameClearBtn;
    this.notRecordLl = notRecordLl;
    this.notRecordShow = notRecordShow;
    this.search = search;
    this.searchBtn = searchBtn;
    this.suplyRv = suplyRv;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleLine = titleLine;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root is sized without layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only provides layout params. If attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_suply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuplyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // id is reassigned before every lookup, so when a break jumps out, id is the first absent view
    // in declaration order; with both search and suply_rv missing, the message names search.
    missingId: {
      id = R.id.area;
      // If a view with this id exists but is another type, the assignment throws
      // ClassCastException instead of breaking out.
      TextView area = ViewBindings.findChildViewById(rootView, id);
      if (area == null) {
        break missingId;
      }

      id = R.id.area_clear_btn;
      LinearLayout areaClearBtn = ViewBindings.findChildViewById(rootView, id);
      if (areaClearBtn == null) {
        break missingId;
      }

      id = R.id.good_name;
      TextView goodName = ViewBindings.findChildViewById(rootView, id);
      if (goodName == null) {
        break missingId;
      }

      id = R.id.name_clear_btn;
      LinearLayout nameClearBtn = ViewBindings.findChildViewById(rootView, id);
      if (nameClearBtn == null) {
        break missingId;
      }

      id = R.id.not_record_ll;
      LinearLayout notRecordLl = ViewBindings.findChildViewById(rootView, id);
      if (notRecordLl == null) {
        break missingId;
      }

      id = R.id.not_record_show;
      TextView notRecordShow = ViewBindings.findChildViewById(rootView, id);
      if (notRecordShow == null) {
        break missingId;
      }

      id = R.id.search;
      TextView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_btn;
      LinearLayout searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.suply_rv;
      RecyclerView suplyRv = ViewBindings.findChildViewById(rootView, id);
      if (suplyRv == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      // Both the list and its refresh container are required; the layout must keep each id even if
      // one wraps the other.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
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

      // Runs only when all twelve lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivitySuplyBinding((LinearLayout) rootView, area, areaClearBtn, goodName,
          nameClearBtn, notRecordLl, notRecordShow, search, searchBtn, suplyRv, swipeRefreshLayout,
          titleLine, vTitleBar);
    }
    // Turns the numeric id into a readable name such as com.torvanex.jingyeunion:id/suply_rv
    // before throwing, so a layout mismatch is easy to trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
