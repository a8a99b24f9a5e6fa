/*
 * Holds typed references to the views of the supply_item layout so callers avoid repeated ID
 * lookups. inflate builds the view tree from the layout and hands it to bind, which finds each
 * required child and fails fast when one is absent. A view the caller already has can go straight
 * to bind. The root is a LinearLayout, and llSuplyItem refers to that same root object rather than
 * to a child.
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

@SuppressWarnings("ALL")
public final class SupplyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final LinearLayout llSuplyItem;

  @NonNull
  public final TextView supplyTitle;

  @NonNull
  public final TextView supplyType;

  @NonNull
  public final TextView sycount;

  private SupplyItemBinding(@NonNull LinearLayout rootView, @NonNull TextView address,
      @NonNull LinearLayout llSuplyItem, @NonNull TextView supplyTitle,
      @NonNull TextView supplyType, @NonNull TextView sycount) {
    this.rootView = rootView;
    this.address = address;
    this.llSuplyItem = llSuplyItem;
    this.supplyTitle = supplyTitle;
    this.supplyType = supplyType;
    this.sycount = sycount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupplyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToParent forced to false still lets the parent supply layout parameters;
   * the view is then added by hand only when asked, so parent must be non-null whenever
   * attachToParent is true.
   */
  @NonNull
  public static SupplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.supply_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupplyItemBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so after a break it names the first missing view;
    // e.g. if address is found but supply_title is not, the exception names supply_title and later
    // IDs are never checked.
    int id;
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      LinearLayout llSuplyItem = (LinearLayout) rootView;

      id = R.id.supply_title;
      TextView supplyTitle = ViewBindings.findChildViewById(rootView, id);
      if (supplyTitle == null) {
        break missingId;
      }

      id = R.id.supply_type;
      TextView supplyType = ViewBindings.findChildViewById(rootView, id);
      if (supplyType == null) {
        break missingId;
      }

      id = R.id.sycount;
      TextView sycount = ViewBindings.findChildViewById(rootView, id);
      if (sycount == null) {
        break missingId;
      }

      return new SupplyItemBinding((LinearLayout) rootView, address, llSuplyItem, supplyTitle,
          supplyType, sycount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
