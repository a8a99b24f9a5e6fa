/*
 * Holds typed references to the views of the item_news layout: a divider, a picture, and time and
 * title texts, plus the root as mainLl. Inflating hands the root to bind, which looks up the four
 * children in order and reuses the root for mainLl. Bind returns a binding only when every lookup
 * succeeds, and turns the first missing id into the NullPointerException message.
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

public final class ItemNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so a view of any class with the divider_line id is accepted without a
   * cast failure.
   */
  @NonNull
  public final View dividerLine;

  /**
   * Same object as rootView; bind assigns it from the root instead of searching for it.
   */
  @NonNull
  public final LinearLayout mainLl;

  @NonNull
  public final ImageView pictureIv;

  @NonNull
  public final TextView timeShow;

  @NonNull
  public final TextView titleShow;

  private ItemNewsBinding(@NonNull LinearLayout rootView, @NonNull View dividerLine,
      @NonNull LinearLayout mainLl, @NonNull ImageView pictureIv, @NonNull TextView timeShow,
      @NonNull TextView titleShow) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.mainLl = mainLl;
    this.pictureIv = pictureIv;
    this.timeShow = timeShow;
    this.titleShow = titleShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_news, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      // Taken between lookups without a null check; a root that is not a LinearLayout throws
      // ClassCastException here, before picture_iv is searched.
      LinearLayout mainLl = (LinearLayout) rootView;

      id = R.id.picture_iv;
      ImageView pictureIv = ViewBindings.findChildViewById(rootView, id);
      if (pictureIv == null) {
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

      return new ItemNewsBinding((LinearLayout) rootView, dividerLine, mainLl, pictureIv, timeShow,
          titleShow);
    }
    // Reached only after a break, so id names the lookup that failed; for example, an absent
    // time_show with the others present yields a message ending in its time_show resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
