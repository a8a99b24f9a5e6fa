/*
 * Holds typed references to the views of the item_home_app layout: an icon, a name text and the
 * root container. Inflating passes the root to bind, which looks up icon_iv and name_show and
 * reuses the root as mainLl. Bind throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.torvanex.jingyeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvanex.jingyeunion.R;

public final class ItemHomeAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconIv;

  /**
   * Same LinearLayout as rootView, so getRoot and mainLl return one object.
   */
  @NonNull
  public final LinearLayout mainLl;

  @NonNull
  public final TextView nameShow;

  private ItemHomeAppBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconIv,
      @NonNull LinearLayout mainLl, @NonNull TextView nameShow) {
    this.rootView = rootView;
    this.iconIv = iconIv;
    this.mainLl = mainLl;
    this.nameShow = nameShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_app, parent, false);
    // parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeAppBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.icon_iv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      // Set between the two lookups with no null check; a root that is not a LinearLayout throws
      // ClassCastException here, before name_show is searched.
      LinearLayout mainLl = (LinearLayout) rootView;

      id = R.id.name_show;
      TextView nameShow = ViewBindings.findChildViewById(rootView, id);
      if (nameShow == null) {
        break missingId;
      }

      return new ItemHomeAppBinding((LinearLayout) rootView, iconIv, mainLl, nameShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
