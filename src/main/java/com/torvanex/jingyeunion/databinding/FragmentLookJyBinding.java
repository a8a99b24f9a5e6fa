/*
 * Binds the fragment_look_jy layout, rooted in a NestedScrollView. It holds a Banner, a
 * RecyclerView, a DefaultTitleView and several image and text views. Inflation runs through
 * inflate into bind, which checks eight ids in declaration order and returns a binding only if
 * each is found. The first missing id ends the search and is reported by resource name in a
 * NullPointerException, so no partially filled binding is returned.
 */
package com.torvanex.jingyeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.view.DefaultTitleView;
import com.youth.banner.Banner;

public final class FragmentLookJyBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView, not the plain framework ScrollView, so bind's cast fails for a root
   * of any other scrolling type.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as com.youth.banner.Banner; bind fails with ClassCastException if the view under the
   * banner id is of another class.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView jyGalleries;

  @NonNull
  public final ImageView jyHonor;

  @NonNull
  public final RelativeLayout llTop;

  @NonNull
  public final RecyclerView lookJyRv;

  @NonNull
  public final TextView tvTitle;

  /**
   * The layout must declare DefaultTitleView, or a subclass, under v_title_bar, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final DefaultTitleView vTitleBar;

  /**
   * Private, so only bind can create instances, after it has checked all eight arguments for null.
   */
  private FragmentLookJyBinding(@NonNull NestedScrollView rootView, @NonNull Banner banner,
      @NonNull ImageView ivPlay, @NonNull ImageView jyGalleries, @NonNull ImageView jyHonor,
      @NonNull RelativeLayout llTop, @NonNull RecyclerView lookJyRv, @NonNull TextView tvTitle,
      @NonNull DefaultTitleView vTitleBar) {
    this.rootView = rootView;
    this.banner = banner;
    this.ivPlay = ivPlay;
    this.jyGalleries = jyGalleries;
    this.jyHonor = jyHonor;
    this.llTop = llTop;
    this.lookJyRv = lookJyRv;
    this.tvTitle = tvTitle;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no LayoutParams from a container and is left detached.
   */
  @NonNull
  public static FragmentLookJyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLookJyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is the NestedScrollView itself and not
    // parent.
    View root = inflater.inflate(R.layout.fragment_look_jy, parent, false);
    // Attaching here requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLookJyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Lookups run in this order. If iv_play and tv_title are both missing, only iv_play is
    // reported.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.jy_galleries;
      ImageView jyGalleries = ViewBindings.findChildViewById(rootView, id);
      if (jyGalleries == null) {
        break missingId;
      }

      id = R.id.jy_honor;
      ImageView jyHonor = ViewBindings.findChildViewById(rootView, id);
      if (jyHonor == null) {
        break missingId;
      }

      id = R.id.ll_top;
      RelativeLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.look_jy_rv;
      RecyclerView lookJyRv = ViewBindings.findChildViewById(rootView, id);
      if (lookJyRv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_title_bar;
      DefaultTitleView vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }

      // Reached only when all eight children exist; the cast throws ClassCastException if the root
      // is not a NestedScrollView.
      return new FragmentLookJyBinding((NestedScrollView) rootView, banner, ivPlay, jyGalleries,
          jyHonor, llTop, lookJyRv, tvTitle, vTitleBar);
    }
    // id holds the failed lookup's value, and getResourceName turns it into a readable
    // package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
