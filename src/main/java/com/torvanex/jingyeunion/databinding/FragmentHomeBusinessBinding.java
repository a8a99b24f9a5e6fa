/*
 * Holds typed references to the 17 child views of the fragment_home_business layout, six TextViews
 * and eleven LinearLayouts under a LinearLayout root. inflate builds the tree and calls bind, and
 * bind checks all ids before the private constructor runs, so a binding never holds a null view.
 * The fields are public and final: callers may change the state of these views, but never which
 * views the binding refers to.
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

public final class FragmentHomeBusinessBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned as is by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four tab pairs, cw, js, wl and zc, each have a TextView *TabBtn and a LinearLayout
   * *TabPoint. They are bound by separate ids, and nothing here links a button to its point.
   */
  @NonNull
  public final TextView cwTabBtn;

  @NonNull
  public final LinearLayout cwTabPoint;

  @NonNull
  public final TextView introHint;

  @NonNull
  public final TextView jsTabBtn;

  @NonNull
  public final LinearLayout jsTabPoint;

  @NonNull
  public final LinearLayout tabBusinessChecked;

  @NonNull
  public final LinearLayout tabTextLl;

  @NonNull
  public final TextView wlTabBtn;

  @NonNull
  public final LinearLayout wlTabPoint;

  @NonNull
  public final LinearLayout zbggBusinessBtn;

  @NonNull
  public final LinearLayout zbygBusinessBtn;

  @NonNull
  public final LinearLayout zbzbBusinessBtn;

  /**
   * Declared as TextView, so only TextView members are reachable through it without a cast,
   * whatever the view is used for.
   */
  @NonNull
  public final TextView zcBindingBtn;

  @NonNull
  public final LinearLayout zcBindingLl;

  @NonNull
  public final LinearLayout zcMenuLl;

  @NonNull
  public final TextView zcTabBtn;

  @NonNull
  public final LinearLayout zcTabPoint;

  /**
   * Only bind calls this, after all 17 lookups succeed. The parameters follow the same
   * alphabetical order as those lookups.
   */
  private FragmentHomeBusinessBinding(@NonNull LinearLayout rootView, @NonNull TextView cwTabBtn,
      @NonNull LinearLayout cwTabPoint, @NonNull TextView introHint, @NonNull TextView jsTabBtn,
      @NonNull LinearLayout jsTabPoint, @NonNull LinearLayout tabBusinessChecked,
      @NonNull LinearLayout tabTextLl, @NonNull TextView wlTabBtn,
      @NonNull LinearLayout wlTabPoint, @NonNull LinearLayout zbggBusinessBtn,
      @NonNull LinearLayout zbygBusinessBtn, @NonNull LinearLayout zbzbBusinessBtn,
      @NonNull TextView zcBindingBtn, @NonNull LinearLayout zcBindingLl,
      @NonNull LinearLayout zcMenuLl, @NonNull TextView zcTabBtn,
      @NonNull LinearLayout zcTabPoint) {
    this.rootView = rootView;
    this.cwTabBtn = cwTabBtn;
    this.cwTabPoint = cwTabPoint;
    this.introHint = introHint;
    this.jsTabBtn = jsTabBtn;
    this.jsTabPoint = jsTabPoint;
    this.tabBusinessChecked = tabBusinessChecked;
    this.tabTextLl = tabTextLl;
    this.wlTabBtn = wlTabBtn;
    this.wlTabPoint = wlTabPoint;
    this.zbggBusinessBtn = zbggBusinessBtn;
    this.zbygBusinessBtn = zbygBusinessBtn;
    this.zbzbBusinessBtn = zbzbBusinessBtn;
    this.zcBindingBtn = zcBindingBtn;
    this.zcBindingLl = zcBindingLl;
    this.zcMenuLl = zcMenuLl;
    this.zcTabBtn = zcTabBtn;
    this.zcTabPoint = zcTabPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes from the XML are not applied to the returned
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent only supplies layout params. addView then needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_business, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout that contains views with all 17 ids, each of the declared
   * class or a subclass.
   */
  @NonNull
  public static FragmentHomeBusinessBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups go in alphabetical order of id name, from cw_tab_btn to zc_tab_point. That order
      // decides which missing id is reported when several are absent.
      id = R.id.cw_tab_btn;
      // The generic return of findChildViewById means a view of the wrong class at this id throws
      // ClassCastException on assignment, not the missing-view error.
      TextView cwTabBtn = ViewBindings.findChildViewById(rootView, id);
      if (cwTabBtn == null) {
        break missingId;
      }

      id = R.id.cw_tab_point;
      LinearLayout cwTabPoint = ViewBindings.findChildViewById(rootView, id);
      if (cwTabPoint == null) {
        break missingId;
      }

      id = R.id.intro_hint;
      TextView introHint = ViewBindings.findChildViewById(rootView, id);
      if (introHint == null) {
        break missingId;
      }

      id = R.id.js_tab_btn;
      TextView jsTabBtn = ViewBindings.findChildViewById(rootView, id);
      if (jsTabBtn == null) {
        break missingId;
      }

      id = R.id.js_tab_point;
      LinearLayout jsTabPoint = ViewBindings.findChildViewById(rootView, id);
      if (jsTabPoint == null) {
        break missingId;
      }

      id = R.id.tab_business_checked;
      LinearLayout tabBusinessChecked = ViewBindings.findChildViewById(rootView, id);
      if (tabBusinessChecked == null) {
        break missingId;
      }

      id = R.id.tab_text_ll;
      LinearLayout tabTextLl = ViewBindings.findChildViewById(rootView, id);
      if (tabTextLl == null) {
        break missingId;
      }

      id = R.id.wl_tab_btn;
      TextView wlTabBtn = ViewBindings.findChildViewById(rootView, id);
      if (wlTabBtn == null) {
        break missingId;
      }

      id = R.id.wl_tab_point;
      LinearLayout wlTabPoint = ViewBindings.findChildViewById(rootView, id);
      if (wlTabPoint == null) {
        break missingId;
      }

      id = R.id.zbgg_business_btn;
      LinearLayout zbggBusinessBtn = ViewBindings.findChildViewById(rootView, id);
      if (zbggBusinessBtn == null) {
        break missingId;
      }

      id = R.id.zbyg_business_btn;
      LinearLayout zbygBusinessBtn = ViewBindings.findChildViewById(rootView, id);
      if (zbygBusinessBtn == null) {
        break missingId;
      }

      id = R.id.zbzb_business_btn;
      LinearLayout zbzbBusinessBtn = ViewBindings.findChildViewById(rootView, id);
      if (zbzbBusinessBtn == null) {
        break missingId;
      }

      id = R.id.zc_binding_btn;
      TextView zcBindingBtn = ViewBindings.findChildViewById(rootView, id);
      if (zcBindingBtn == null) {
        break missingId;
      }

      id = R.id.zc_binding_ll;
      LinearLayout zcBindingLl = ViewBindings.findChildViewById(rootView, id);
      if (zcBindingLl == null) {
        break missingId;
      }

      id = R.id.zc_menu_ll;
      LinearLayout zcMenuLl = ViewBindings.findChildViewById(rootView, id);
      if (zcMenuLl == null) {
        break missingId;
      }

      id = R.id.zc_tab_btn;
      TextView zcTabBtn = ViewBindings.findChildViewById(rootView, id);
      if (zcTabBtn == null) {
        break missingId;
      }

      id = R.id.zc_tab_point;
      LinearLayout zcTabPoint = ViewBindings.findChildViewById(rootView, id);
      if (zcTabPoint == null) {
        break missingId;
      }

      // The cast runs last, so a non-LinearLayout root that contains all ids still fails, with
      // ClassCastException.
      return new FragmentHomeBusinessBinding((LinearLayout) rootView, cwTabBtn, cwTabPoint,
          introHint, jsTabBtn, jsTabPoint, tabBusinessChecked, tabTextLl, wlTabBtn, wlTabPoint,
          zbggBusinessBtn, zbygBusinessBtn, zbzbBusinessBtn, zcBindingBtn, zcBindingLl, zcMenuLl,
          zcTabBtn, zcTabPoint);
    }
    // For example, in a tree lacking only zc_menu_ll, the fourteen earlier lookups succeed and id
    // is left at R.id.zc_menu_ll. zc_tab_btn and zc_tab_point are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
