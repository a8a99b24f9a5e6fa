/*
 * Gives typed, non-null references to the two TextViews, the RecyclerView and the title bar of the
 * activity_news_home layout, and to its LinearLayout root. The inflate overloads create the tree
 * and pass its root to bind. bind looks up the four children by id in order and returns a holder
 * only when all are found; otherwise it throws with the resource name of the first missing id.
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
import com.torvanex.jingyeunion.view.DefaultTitleView;

public final class ActivityNewsHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView jxwzTab;

  @NonNull
  public final TextView jydtTab;

  @NonNull
  public final RecyclerView newsRv;

  @NonNull
  public final DefaultTitleView vTitleBar;

  private ActivityNewsHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView jxwzTab,
      @NonNull TextView jydtTab, @NonNull RecyclerView newsRv, @NonNull DefaultTitleView vTitleBar) {
    this.rootView = rootView;
    this.jxwzTab = jxwzTab;
    this.jydtTab = jydtTab;
    this.newsRv = newsRv;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false. If attachToParent is true the root is added to parent
    // afterward, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_news_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out of this block to the throw below, with id left at the value that
    // failed.
    missingId: {
      id = R.id.jxwz_tab;
      TextView jxwzTab = ViewBindings.findChildViewById(rootView, id);
      if (jxwzTab == null) {
        break missingId;
      }

      id = R.id.jydt_tab;
      TextView jydtTab = ViewBindings.findChildViewById(rootView, id);
      if (jydtTab == null) {
        break missingId;
      }

      id = R.id.news_rv;
      RecyclerView newsRv = ViewBindings.findChildViewById(rootView, id);
      if (newsRv == null) {
        break missingId;
      }

      id = R.id.v_title_bar;
      DefaultTitleView vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ActivityNewsHomeBinding((LinearLayout) rootView, jxwzTab, jydtTab, newsRv,
          vTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
