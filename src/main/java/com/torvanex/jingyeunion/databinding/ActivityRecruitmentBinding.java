/*
 * Gives typed access to the recruitment list screen's views: a text view, a RadioGroup, a
 * RecyclerView and the title bar, all inside a LinearLayout root. Either inflate creates the view
 * tree from the layout resource and passes the root to bind. bind resolves each child by id, in a
 * fixed order, into the final fields of a new instance. If any id is absent, bind throws instead
 * of returning.
 */
package com.torvanex.jingyeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.view.DefaultTitleView;

public final class ActivityRecruitmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView depteShow;

  @NonNull
  public final RadioGroup postRg;

  @NonNull
  public final RecyclerView recruitmentRv;

  @NonNull
  public final DefaultTitleView vTitleBar;

  /**
   * Private and called only from bind, after each lookup has returned a non-null view.
   */
  private ActivityRecruitmentBinding(@NonNull LinearLayout rootView, @NonNull TextView depteShow,
      @NonNull RadioGroup postRg, @NonNull RecyclerView recruitmentRv,
      @NonNull DefaultTitleView vTitleBar) {
    this.rootView = rootView;
    this.depteShow = depteShow;
    this.postRg = postRg;
    this.recruitmentRv = recruitmentRv;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecruitmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecruitmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout root rather than the parent, which is the view
    // bind needs to search and cast.
    View root = inflater.inflate(R.layout.activity_recruitment, parent, false);
    // Callers asking to attach must supply a parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecruitmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    // The first absent id, in the order depte_show, post_rg, recruitment_rv, v_title_bar, stops
    // the search. For example, a layout lacking post_rg fails on post_rg even if recruitment_rv is
    // also missing.
    missingId: {
      id = R.id.depte_show;
      TextView depteShow = ViewBindings.findChildViewById(rootView, id);
      if (depteShow == null) {
        break missingId;
      }

      id = R.id.post_rg;
      RadioGroup postRg = ViewBindings.findChildViewById(rootView, id);
      if (postRg == null) {
        break missingId;
      }

      id = R.id.recruitment_rv;
      RecyclerView recruitmentRv = ViewBindings.findChildViewById(rootView, id);
      if (recruitmentRv == null) {
        break missingId;
      }

      id = R.id.v_title_bar;
      DefaultTitleView vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new ActivityRecruitmentBinding((LinearLayout) rootView, depteShow, postRg,
          recruitmentRv, vTitleBar);
    }
    // The id left from the failed lookup is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
