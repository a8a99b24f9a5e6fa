/*
 * Wraps the supply search layout, activity_suply_search, exposing a back button, a results list, a
 * platform SearchView and a search label. There is no title bar view. Both inflate overloads
 * inflate the layout and hand it to bind. bind resolves each id in turn and either builds the
 * instance or throws naming the first id it could not find.
 */
package com.torvanex.jingyeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvanex.jingyeunion.R;

public final class ActivitySuplySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ListView contentLv;

  /**
   * The framework android.widget.SearchView, not the AppCompat one, so the view with sv_search
   * must be that class.
   */
  @NonNull
  public final SearchView svSearch;

  @NonNull
  public final TextView tvSearch;

  private ActivitySuplySearchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ListView contentLv,
      @NonNull SearchView svSearch, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.contentLv = contentLv;
    this.svSearch = svSearch;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuplySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuplySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent here; attachment happens through addView, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_suply_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuplySearchBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Each lookup first stores its id, so after a break id is the first absent view; with
    // content_lv and tv_search both missing, the message names content_lv.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.content_lv;
      ListView contentLv = ViewBindings.findChildViewById(rootView, id);
      if (contentLv == null) {
        break missingId;
      }

      id = R.id.sv_search;
      // A view found under sv_search that is not a framework SearchView makes this assignment
      // throw ClassCastException rather than take the break.
      SearchView svSearch = ViewBindings.findChildViewById(rootView, id);
      if (svSearch == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root must be a LinearLayout for the cast.
      return new ActivitySuplySearchBinding((LinearLayout) rootView, btnBack, contentLv, svSearch,
          tvSearch);
    }
    // Builds a message like Missing required view with ID: com.torvanex.jingyeunion:id/btn_back
    // from the stored id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
