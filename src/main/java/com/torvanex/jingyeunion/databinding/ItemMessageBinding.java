/*
 * Holds typed references to the views of the item_message layout: an icon plus message, time and
 * title texts. Inflating passes the root to bind, which finds the four children in that order and
 * then builds the binding with the root cast to LinearLayout. The first null lookup ends the
 * search and becomes a NullPointerException naming that id, so no partly filled binding is
 * returned.
 */
package com.torvanex.jingyeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvanex.jingyeunion.R;

public final class ItemMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView messageShow;

  @NonNull
  public final TextView timeShow;

  @NonNull
  public final TextView titleShow;

  /**
   * Private, so instances come only from bind, after each argument has been checked for null.
   */
  private ItemMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconIv,
      @NonNull TextView messageShow, @NonNull TextView timeShow, @NonNull TextView titleShow) {
    this.rootView = rootView;
    this.iconIv = iconIv;
    this.messageShow = messageShow;
    this.timeShow = timeShow;
    this.titleShow = titleShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout parameters for the root; attaching is left to the flag
    // below, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.icon_iv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.message_show;
      // A message_show view that is not a TextView throws ClassCastException at this assignment
      // instead of breaking out of the block.
      TextView messageShow = ViewBindings.findChildViewById(rootView, id);
      if (messageShow == null) {
        break missingId;
      }

      id = R.id.time_show;
      TextView timeShow = ViewBindings.findChildViewById(rootView, id);
      if (timeShow == null) {
        break missingId;
      }

      id = R.id.title_show;
      TextView titleShow = ViewBindings.findChildViewById(rootView, id);
      if (titleShow == null) {
        break missingId;
      }

      return new ItemMessageBinding((LinearLayout) rootView, iconIv, messageShow, timeShow,
          titleShow);
    }
    // Lookups after the failed one never run, so only this single id appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
