/*
 * Binds the search result row layout, a LinearLayout root with a single text view, cpNameShow.
 * Both inflate overloads route through bind. bind finds that text view by id and throws a
 * NullPointerException that names the id when the view is missing.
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

public final class ItemSuplySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cpNameShow;

  private ItemSuplySearchBinding(@NonNull LinearLayout rootView, @NonNull TextView cpNameShow) {
    this.rootView = rootView;
    this.cpNameShow = cpNameShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuplySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuplySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the row is inflated unattached and then added by addView, so the
    // returned binding still wraps the row itself.
    View root = inflater.inflate(R.layout.item_suply_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuplySearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cp_name_show;
      TextView cpNameShow = ViewBindings.findChildViewById(rootView, id);
      if (cpNameShow == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other class fails this cast.
      return new ItemSuplySearchBinding((LinearLayout) rootView, cpNameShow);
    }
    // Reached only through the break above, with id still holding cp_name_show.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
