/*
 * Binds the supply house spec row layout, a LinearLayout root with two text views, czname and
 * sycount. inflate builds the layout, and bind looks up both text views by id, czname first. bind
 * throws a NullPointerException with the resource name of the first view not found; when both are
 * present it returns a holder whose fields are final.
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

public final class SuplyhouseSpecItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView czname;

  @NonNull
  public final TextView sycount;

  private SuplyhouseSpecItemBinding(@NonNull LinearLayout rootView, @NonNull TextView czname,
      @NonNull TextView sycount) {
    this.rootView = rootView;
    this.czname = czname;
    this.sycount = sycount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuplyhouseSpecItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuplyhouseSpecItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; the manual addView keeps root as the row and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.suplyhouse_spec_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuplyhouseSpecItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById looks only below rootView, so an id carried by the root itself would not
      // match.
      id = R.id.czname;
      TextView czname = ViewBindings.findChildViewById(rootView, id);
      if (czname == null) {
        break missingId;
      }

      id = R.id.sycount;
      TextView sycount = ViewBindings.findChildViewById(rootView, id);
      if (sycount == null) {
        break missingId;
      }

      // A root of any class other than LinearLayout fails this cast.
      return new SuplyhouseSpecItemBinding((LinearLayout) rootView, czname, sycount);
    }
    // When both text views are missing, id is still czname, so the message names czname.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
