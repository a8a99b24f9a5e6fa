/*
 * Gives typed, non-null references to the RecyclerView and title bar of the activity_my_accept
 * layout and to its LinearLayout root. The inflate overloads build the tree and pass its root to
 * bind. bind looks up both children by id and throws, naming the first one absent, so a returned
 * holder has every field set.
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

public final class ActivityMyAcceptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recruitmentRv;

  @NonNull
  public final DefaultTitleView vTitleBar;

  private ActivityMyAcceptBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recruitmentRv, @NonNull DefaultTitleView vTitleBar) {
    this.rootView = rootView;
    this.recruitmentRv = recruitmentRv;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyAcceptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAcceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so a given parent only provides layout params. The root is added to the
    // parent below only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_accept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyAcceptBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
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

      // A root that is not a LinearLayout throws ClassCastException here, after both lookups have
      // succeeded.
      return new ActivityMyAcceptBinding((LinearLayout) rootView, recruitmentRv, vTitleBar);
    }
    // id still holds the value of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
