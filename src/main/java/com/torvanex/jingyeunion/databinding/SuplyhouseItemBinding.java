/*
 * Binds the supply house item layout: a LinearLayout root with two text views and a nested
 * RecyclerView. Callers either inflate the layout or bind an existing view. bind resolves kfname,
 * recyclerView and supply_title by id in that order and builds the holder only when all three
 * exist; otherwise it throws a NullPointerException with the name of the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvanex.jingyeunion.R;

public final class SuplyhouseItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView kfname;

  /**
   * Returned just as found; nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView supplyTitle;

  private SuplyhouseItemBinding(@NonNull LinearLayout rootView, @NonNull TextView kfname,
      @NonNull RecyclerView recyclerView, @NonNull TextView supplyTitle) {
    this.rootView = rootView;
    this.kfname = kfname;
    this.recyclerView = recyclerView;
    this.supplyTitle = supplyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuplyhouseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuplyhouseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the item layout; with attachToParent true, addView then
    // adds it to the parent, which must be non-null.
    View root = inflater.inflate(R.layout.suplyhouse_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuplyhouseItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.kfname;
      TextView kfname = ViewBindings.findChildViewById(rootView, id);
      if (kfname == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // Assigning to RecyclerView casts the found view, so a widget of a different class under
      // this id throws ClassCastException.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.supply_title;
      TextView supplyTitle = ViewBindings.findChildViewById(rootView, id);
      if (supplyTitle == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new SuplyhouseItemBinding((LinearLayout) rootView, kfname, recyclerView, supplyTitle);
    }
    // id here is whichever of the three lookups failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
