/*
 * Wraps the fragment_home_business_temp layout in a holder of typed view references. inflate
 * builds the view tree and passes its root to bind, which looks up ten required child views by ID
 * and hands them, with the root, to the private constructor. Every field is final and set once, so
 * a holder always describes one inflated tree. Lookups stop at the first missing view, which is
 * reported by resource name, so a partly filled holder is never returned.
 */
package com.torvanex.jingyeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.view.DefaultTitleView;

public final class FragmentHomeBusinessTempBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as LinearLayout because bind casts the root to
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton allRb;

  @NonNull
  public final RecyclerView appRv;

  @NonNull
  public final RelativeLayout businessNotice;

  @NonNull
  public final LinearLayout myCouponBtn;

  @NonNull
  public final LinearLayout myOrderBtn;

  @NonNull
  public final LinearLayout myWaterBtn;

  @NonNull
  public final RadioGroup tabRg;

  @NonNull
  public final DefaultTitleView vTitleBar;

  @NonNull
  public final RadioButton wlywRb;

  @NonNull
  public final RadioButton zwglRb;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentHomeBusinessTempBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton allRb, @NonNull RecyclerView appRv,
      @NonNull RelativeLayout businessNotice, @NonNull LinearLayout myCouponBtn,
      @NonNull LinearLayout myOrderBtn, @NonNull LinearLayout myWaterBtn,
      @NonNull RadioGroup tabRg, @NonNull DefaultTitleView vTitleBar, @NonNull RadioButton wlywRb,
      @NonNull RadioButton zwglRb) {
    this.rootView = rootView;
    this.allRb = allRb;
    this.appRv = appRv;
    this.businessNotice = businessNotice;
    this.myCouponBtn = myCouponBtn;
    this.myOrderBtn = myOrderBtn;
    this.myWaterBtn = myWaterBtn;
    this.tabRg = tabRg;
    this.vTitleBar = vTitleBar;
    this.wlywRb = wlywRb;
    this.zwglRb = zwglRb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBusinessTempBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBusinessTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater take layout params from parent without attaching. Attaching
    // happens below, so a true attachToParent needs a non-null parent because addView is called on
    // it.
    View root = inflater.inflate(R.layout.fragment_home_business_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBusinessTempBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so after a failed lookup breaks out of this block it
    // still holds the absent ID. For example, if tab_rg is missing, six lookups succeed, the
    // seventh fails, and the message names tab_rg.
    missingId: {
      id = R.id.all_rb;
      RadioButton allRb = ViewBindings.findChildViewById(rootView, id);
      if (allRb == null) {
        break missingId;
      }

      id = R.id.app_rv;
      RecyclerView appRv = ViewBindings.findChildViewById(rootView, id);
      if (appRv == null) {
        break missingId;
      }

      id = R.id.business_notice;
      RelativeLayout businessNotice = ViewBindings.findChildViewById(rootView, id);
      if (businessNotice == null) {
        break missingId;
      }

      id = R.id.my_coupon_btn;
      LinearLayout myCouponBtn = ViewBindings.findChildViewById(rootView, id);
      if (myCouponBtn == null) {
        break missingId;
      }

      id = R.id.my_order_btn;
      LinearLayout myOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (myOrderBtn == null) {
        break missingId;
      }

      id = R.id.my_water_btn;
      LinearLayout myWaterBtn = ViewBindings.findChildViewById(rootView, id);
      if (myWaterBtn == null) {
        break missingId;
      }

      id = R.id.tab_rg;
      RadioGroup tabRg = ViewBindings.findChildViewById(rootView, id);
      if (tabRg == null) {
        break missingId;
      }

      id = R.id.v_title_bar;
      DefaultTitleView vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }

      id = R.id.wlyw_rb;
      RadioButton wlywRb = ViewBindings.findChildViewById(rootView, id);
      if (wlywRb == null) {
        break missingId;
      }

      id = R.id.zwgl_rb;
      RadioButton zwglRb = ViewBindings.findChildViewById(rootView, id);
      if (zwglRb == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a LinearLayout; any other view type throws
      // ClassCastException here.
      return new FragmentHomeBusinessTempBinding((LinearLayout) rootView, allRb, appRv,
          businessNotice, myCouponBtn, myOrderBtn, myWaterBtn, tabRg, vTitleBar, wlywRb, zwglRb);
    }
    // getResourceName turns the numeric ID into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
