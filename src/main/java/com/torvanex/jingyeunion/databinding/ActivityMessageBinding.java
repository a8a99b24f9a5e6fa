/*
 * Gives typed, non-null references to six child views of the activity_message layout and to its
 * LinearLayout root. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up each child by id and stores it in a final field, and it can also be used on a tree
 * already inflated from that layout. If any child is absent, bind throws instead of returning a
 * partly filled holder.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.view.DefaultTitleView;

public final class ActivityMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView messageRv;

  @NonNull
  public final LinearLayout notRecordLl;

  @NonNull
  public final TextView notRecordShow;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final View titleLine;

  @NonNull
  public final DefaultTitleView vTitleBar;

  private ActivityMessageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView messageRv, @NonNull LinearLayout notRecordLl,
      @NonNull TextView notRecordShow, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull View titleLine, @NonNull DefaultTitleView vTitleBar) {
    this.rootView = rootView;
    this.messageRv = messageRv;
    this.notRecordLl = notRecordLl;
    this.notRecordShow = notRecordShow;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleLine = titleLine;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so a non-null parent only supplies layout params here and
    // the view is added below instead. Passing attachToParent as true with a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is written before its lookup, so a break leaves id naming the first missing view and
    // skips the lookups after it.
    missingId: {
      id = R.id.message_rv;
      RecyclerView messageRv = ViewBindings.findChildViewById(rootView, id);
      if (messageRv == null) {
        break missingId;
      }

      id = R.id.not_record_ll;
      LinearLayout notRecordLl = ViewBindings.findChildViewById(rootView, id);
      if (notRecordLl == null) {
        break missingId;
      }

      id = R.id.not_record_show;
      TextView notRecordShow = ViewBindings.findChildViewById(rootView, id);
      if (notRecordShow == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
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

      // Throws ClassCastException if the layout's top element is not a LinearLayout.
      return new ActivityMessageBinding((LinearLayout) rootView, messageRv, notRecordLl,
          notRecordShow, swipeRefreshLayout, titleLine, vTitleBar);
    }
    // Turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
