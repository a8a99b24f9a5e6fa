/*
 * Wraps the supply detail layout, activity_suply_detail, exposing its RecyclerView, divider line
 * and title bar as typed fields. Both inflate overloads inflate that layout and pass its root to
 * bind. bind is also usable on a root inflated elsewhere. bind checks the three ids in a fixed
 * order and throws on the first absent one, otherwise it returns an instance holding final
 * references.
 */
package com.torvanex.jingyeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.view.DefaultTitleView;

public final class ActivitySuplyDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView suplyhouseRv;

  /**
   * Plain View type, so the lookup accepts whatever view has title_line.
   */
  @NonNull
  public final View titleLine;

  @NonNull
  public final DefaultTitleView vTitleBar;

  private ActivitySuplyDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView suplyhouseRv, @NonNull View titleLine,
      @NonNull DefaultTitleView vTitleBar) {
    this.rootView = rootView;
    this.suplyhouseRv = suplyhouseRv;
    this.titleLine = titleLine;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuplyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuplyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so the inflater uses parent only for layout params; a true
    // attachToParent with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.activity_suply_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuplyDetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Since id is set before each lookup, a break leaves it on the first missing view; if
    // suplyhouse_rv and v_title_bar are both absent, suplyhouse_rv is reported.
    missingId: {
      id = R.id.suplyhouse_rv;
      RecyclerView suplyhouseRv = ViewBindings.findChildViewById(rootView, id);
      if (suplyhouseRv == null) {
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

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivitySuplyDetailBinding((LinearLayout) rootView, suplyhouseRv, titleLine,
          vTitleBar);
    }
    // The full resource name, such as com.torvanex.jingyeunion:id/title_line, ends up in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
