/*
 * Holds typed references to 27 child views of the fragment_home layout, all under a LinearLayout
 * root: four AdapterListViews, a MyGridView, a Banner, a TextSwitcher, a RadioGroup, a
 * RecyclerView, and several image views, text views and linear layouts. The inflate overloads
 * build the view tree and hand it to bind. bind resolves every id and only then calls the private
 * constructor, so every field of a returned binding is non-null. Callers read the public fields
 * directly, so each declared type here must stay in step with the view class used in the layout.
 */
package com.torvanex.jingyeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.view.AdapterListView;
import com.torvanex.jingyeunion.view.MyGridView;
import com.youth.banner.Banner;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Root of the bound tree, reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's own MyGridView, so the view with id app_gv must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MyGridView appGv;

  /**
   * Banner comes from the com.youth.banner library, and the same type rule applies to the view
   * with id banner.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView couponBtn;

  @NonNull
  public final ImageView jjjbBtn;

  /**
   * jyHotLv, newJobLv, zcygLv and zhaobggLv all share the app's AdapterListView class, each bound
   * to its own id.
   */
  @NonNull
  public final AdapterListView jyHotLv;

  @NonNull
  public final LinearLayout jyrdLl;

  @NonNull
  public final LinearLayout medicalElderlyBtn;

  @NonNull
  public final LinearLayout medicalManBtn;

  @NonNull
  public final LinearLayout medicalWomenBtn;

  @NonNull
  public final LinearLayout newJobLl;

  @NonNull
  public final AdapterListView newJobLv;

  @NonNull
  public final LinearLayout newsLl;

  @NonNull
  public final LinearLayout projectLl;

  /**
   * A RadioGroup keeps at most one of its RadioButton children checked at a time. bind looks it up
   * like any other view and does not inspect its children.
   */
  @NonNull
  public final RadioGroup projectRg;

  /**
   * A RecyclerView shows no items until a LayoutManager and an adapter are set on it, and this
   * binding sets neither.
   */
  @NonNull
  public final RecyclerView projectRv;

  @NonNull
  public final TextView xwBtn;

  /**
   * A TextSwitcher animates between two child views when its text changes. The binding only holds
   * the switcher; its children come from the layout or from the caller.
   */
  @NonNull
  public final TextSwitcher zbggTs;

  @NonNull
  public final LinearLayout zcygAllBtn;

  @NonNull
  public final AdapterListView zcygLv;

  @NonNull
  public final LinearLayout zcygZbggLl;

  @NonNull
  public final LinearLayout zhaobggAllBtn;

  @NonNull
  public final AdapterListView zhaobggLv;

  @NonNull
  public final ImageView zhongbiaoAllBtn;

  @NonNull
  public final LinearLayout zhongbiaoItemBtn;

  @NonNull
  public final LinearLayout zhongbiaoLl;

  @NonNull
  public final TextView zpBtn;

  @NonNull
  public final LinearLayout zpLl;

  /**
   * Takes the children in the same alphabetical order as the lookups in bind. Since bind calls it
   * only after all 27 lookups succeed, the assignments below need no checks.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull MyGridView appGv,
      @NonNull Banner banner, @NonNull ImageView couponBtn, @NonNull ImageView jjjbBtn,
      @NonNull AdapterListView jyHotLv, @NonNull LinearLayout jyrdLl,
      @NonNull LinearLayout medicalElderlyBtn, @NonNull LinearLayout medicalManBtn,
      @NonNull LinearLayout medicalWomenBtn, @NonNull LinearLayout newJobLl,
      @NonNull AdapterListView newJobLv, @NonNull LinearLayout newsLl,
      @NonNull LinearLayout projectLl, @NonNull RadioGroup projectRg,
      @NonNull RecyclerView projectRv, @NonNull TextView xwBtn, @NonNull TextSwitcher zbggTs,
      @NonNull LinearLayout zcygAllBtn, @NonNull AdapterListView zcygLv,
      @NonNull LinearLayout zcygZbggLl, @NonNull LinearLayout zhaobggAllBtn,
      @NonNull AdapterListView zhaobggLv, @NonNull ImageView zhongbiaoAllBtn,
      @NonNull LinearLayout zhongbiaoItemBtn, @NonNull LinearLayout zhongbiaoLl,
      @NonNull TextView zpBtn, @NonNull LinearLayout zpLl) {
    this.rootView = rootView;
    this.appGv = appGv;
    this.banner = banner;
    this.couponBtn = couponBtn;
    this.jjjbBtn = jjjbBtn;
    this.jyHotLv = jyHotLv;
    this.jyrdLl = jyrdLl;
    this.medicalElderlyBtn = medicalElderlyBtn;
    this.medicalManBtn = medicalManBtn;
    this.medicalWomenBtn = medicalWomenBtn;
    this.newJobLl = newJobLl;
    this.newJobLv = newJobLv;
    this.newsLl = newsLl;
    this.projectLl = projectLl;
    this.projectRg = projectRg;
    this.projectRv = projectRv;
    this.xwBtn = xwBtn;
    this.zbggTs = zbggTs;
    this.zcygAllBtn = zcygAllBtn;
    this.zcygLv = zcygLv;
    this.zcygZbggLl = zcygZbggLl;
    this.zhaobggAllBtn = zhaobggAllBtn;
    this.zhaobggLv = zhaobggLv;
    this.zhongbiaoAllBtn = zhongbiaoAllBtn;
    this.zhongbiaoItemBtn = zhongbiaoItemBtn;
    this.zhongbiaoLl = zhongbiaoLl;
    this.zpBtn = zpBtn;
    this.zpLl = zpLl;
  }

  /**
   * Returns the very object that was passed to bind, so getRoot() and that view are the same
   * instance.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root's layout_ attributes from the XML are
    // dropped for lack of a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching. The attach step below then
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout that contains views for all 27 ids with matching classes. A
   * fragment_home tree inflated elsewhere qualifies.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name, from app_gv to zp_ll. When several views are
      // missing, only the first in that order is reported.
      id = R.id.app_gv;
      // findChildViewById returns a generic type, so a view of another class at this id throws
      // ClassCastException on assignment rather than breaking out.
      MyGridView appGv = ViewBindings.findChildViewById(rootView, id);
      if (appGv == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.coupon_btn;
      ImageView couponBtn = ViewBindings.findChildViewById(rootView, id);
      if (couponBtn == null) {
        break missingId;
      }

      id = R.id.jjjb_btn;
      ImageView jjjbBtn = ViewBindings.findChildViewById(rootView, id);
      if (jjjbBtn == null) {
        break missingId;
      }

      id = R.id.jy_hot_lv;
      AdapterListView jyHotLv = ViewBindings.findChildViewById(rootView, id);
      if (jyHotLv == null) {
        break missingId;
      }

      id = R.id.jyrd_ll;
      LinearLayout jyrdLl = ViewBindings.findChildViewById(rootView, id);
      if (jyrdLl == null) {
        break missingId;
      }

      id = R.id.medical_elderly_btn;
      LinearLayout medicalElderlyBtn = ViewBindings.findChildViewById(rootView, id);
      if (medicalElderlyBtn == null) {
        break missingId;
      }

      id = R.id.medical_man_btn;
      LinearLayout medicalManBtn = ViewBindings.findChildViewById(rootView, id);
      if (medicalManBtn == null) {
        break missingId;
      }

      id = R.id.medical_women_btn;
      LinearLayout medicalWomenBtn = ViewBindings.findChildViewById(rootView, id);
      if (medicalWomenBtn == null) {
        break missingId;
      }

      id = R.id.new_job_ll;
      LinearLayout newJobLl = ViewBindings.findChildViewById(rootView, id);
      if (newJobLl == null) {
        break missingId;
      }

      id = R.id.new_job_lv;
      AdapterListView newJobLv = ViewBindings.findChildViewById(rootView, id);
      if (newJobLv == null) {
        break missingId;
      }

      id = R.id.news_ll;
      LinearLayout newsLl = ViewBindings.findChildViewById(rootView, id);
      if (newsLl == null) {
        break missingId;
      }

      id = R.id.project_ll;
      LinearLayout projectLl = ViewBindings.findChildViewById(rootView, id);
      if (projectLl == null) {
        break missingId;
      }

      id = R.id.project_rg;
      RadioGroup projectRg = ViewBindings.findChildViewById(rootView, id);
      if (projectRg == null) {
        break missingId;
      }

      id = R.id.project_rv;
      RecyclerView projectRv = ViewBindings.findChildViewById(rootView, id);
      if (projectRv == null) {
        break missingId;
      }

      id = R.id.xw_btn;
      TextView xwBtn = ViewBindings.findChildViewById(rootView, id);
      if (xwBtn == null) {
        break missingId;
      }

      // zbgg_ts must resolve to a TextSwitcher or a subclass; a plain TextView at that id fails
      // the assignment.
      id = R.id.zbgg_ts;
      TextSwitcher zbggTs = ViewBindings.findChildViewById(rootView, id);
      if (zbggTs == null) {
        break missingId;
      }

      id = R.id.zcyg_all_btn;
      LinearLayout zcygAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (zcygAllBtn == null) {
        break missingId;
      }

      id = R.id.zcyg_lv;
      AdapterListView zcygLv = ViewBindings.findChildViewById(rootView, id);
      if (zcygLv == null) {
        break missingId;
      }

      id = R.id.zcyg_zbgg_ll;
      LinearLayout zcygZbggLl = ViewBindings.findChildViewById(rootView, id);
      if (zcygZbggLl == null) {
        break missingId;
      }

      id = R.id.zhaobgg_all_btn;
      LinearLayout zhaobggAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (zhaobggAllBtn == null) {
        break missingId;
      }

      id = R.id.zhaobgg_lv;
      AdapterListView zhaobggLv = ViewBindings.findChildViewById(rootView, id);
      if (zhaobggLv == null) {
        break missingId;
      }

      id = R.id.zhongbiao_all_btn;
      ImageView zhongbiaoAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (zhongbiaoAllBtn == null) {
        break missingId;
      }

      id = R.id.zhongbiao_item_btn;
      LinearLayout zhongbiaoItemBtn = ViewBindings.findChildViewById(rootView, id);
      if (zhongbiaoItemBtn == null) {
        break missingId;
      }

      id = R.id.zhongbiao_ll;
      LinearLayout zhongbiaoLl = ViewBindings.findChildViewById(rootView, id);
      if (zhongbiaoLl == null) {
        break missingId;
      }

      id = R.id.zp_btn;
      TextView zpBtn = ViewBindings.findChildViewById(rootView, id);
      if (zpBtn == null) {
        break missingId;
      }

      id = R.id.zp_ll;
      LinearLayout zpLl = ViewBindings.findChildViewById(rootView, id);
      if (zpLl == null) {
        break missingId;
      }

      // The LinearLayout cast is reached only after every lookup; a root of another type throws
      // ClassCastException here.
      return new FragmentHomeBinding((LinearLayout) rootView, appGv, banner, couponBtn, jjjbBtn,
          jyHotLv, jyrdLl, medicalElderlyBtn, medicalManBtn, medicalWomenBtn, newJobLl, newJobLv,
          newsLl, projectLl, projectRg, projectRv, xwBtn, zbggTs, zcygAllBtn, zcygLv, zcygZbggLl,
          zhaobggAllBtn, zhaobggLv, zhongbiaoAllBtn, zhongbiaoItemBtn, zhongbiaoLl, zpBtn, zpLl);
    }
    // For example, if every lookup up to zcyg_lv succeeds and zcyg_lv is absent, id is
    // R.id.zcyg_lv and getResourceName yields a name of the form package:id/zcyg_lv. The lookups
    // after it are never run.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, and its message names only that single
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
