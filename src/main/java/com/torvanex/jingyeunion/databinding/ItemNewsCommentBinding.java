/*
 * Holds typed references to the four views of the news comment row layout: an avatar image and
 * text views for the content, time and nickname. Both inflate overloads end in bind, which looks
 * up each view by id and builds the holder only when all four are found. The first id that cannot
 * be found, in lookup order, ends binding with a NullPointerException that names that resource.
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

public final class ItemNewsCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarIm;

  @NonNull
  public final TextView commentContentShow;

  @NonNull
  public final TextView commentTimeShow;

  @NonNull
  public final TextView nicknameShow;

  private ItemNewsCommentBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarIm,
      @NonNull TextView commentContentShow, @NonNull TextView commentTimeShow,
      @NonNull TextView nicknameShow) {
    this.rootView = rootView;
    this.avatarIm = avatarIm;
    this.commentContentShow = commentContentShow;
    this.commentTimeShow = commentTimeShow;
    this.nicknameShow = nicknameShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so root is the layout's own top view and not the parent
    // that inflate returns on attach; the parent still supplies layout params, and attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_news_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsCommentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the id just tried, so the code after the
    // block knows which view was missing.
    missingId: {
      id = R.id.avatar_im;
      ImageView avatarIm = ViewBindings.findChildViewById(rootView, id);
      if (avatarIm == null) {
        break missingId;
      }

      id = R.id.comment_content_show;
      TextView commentContentShow = ViewBindings.findChildViewById(rootView, id);
      if (commentContentShow == null) {
        break missingId;
      }

      id = R.id.comment_time_show;
      TextView commentTimeShow = ViewBindings.findChildViewById(rootView, id);
      if (commentTimeShow == null) {
        break missingId;
      }

      id = R.id.nickname_show;
      TextView nicknameShow = ViewBindings.findChildViewById(rootView, id);
      if (nicknameShow == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemNewsCommentBinding((LinearLayout) rootView, avatarIm, commentContentShow,
          commentTimeShow, nicknameShow);
    }
    // getResourceName gives the full package:type/entry form, so a missing avatar_im yields a
    // message ending in :id/avatar_im.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
