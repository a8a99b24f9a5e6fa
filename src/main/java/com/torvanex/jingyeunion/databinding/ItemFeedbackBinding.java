/*
 * Holds typed references to the views of the item_feedback layout, so a feedback row can be filled
 * without repeated lookups. Either inflate overload builds the layout and hands its root to bind.
 * Bind finds ten required child views in a fixed order and passes them, with the root, to the
 * private constructor. If any lookup returns null, bind stops at that id and throws a
 * NullPointerException naming it, so a returned binding has every field set. All references are
 * final and are assigned once in the constructor.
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

public final class ItemFeedbackBinding implements ViewBinding {
  /**
   * Top-level LinearLayout of the layout, exposed through getRoot; it is the view that bind
   * received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarIm;

  @NonNull
  public final ImageView feedbackImg1;

  @NonNull
  public final ImageView feedbackImg2;

  @NonNull
  public final ImageView feedbackImg3;

  @NonNull
  public final TextView feedbackMessageShow;

  /**
   * A LinearLayout child separate from the root; a feedback_reply_ll view of another class makes
   * bind throw ClassCastException at its assignment.
   */
  @NonNull
  public final LinearLayout feedbackReplyLl;

  @NonNull
  public final TextView feedbackReplyMessageShow;

  @NonNull
  public final TextView feedbackReplyTimeShow;

  @NonNull
  public final TextView feedbackTimeShow;

  @NonNull
  public final TextView nicknameShow;

  private ItemFeedbackBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarIm,
      @NonNull ImageView feedbackImg1, @NonNull ImageView feedbackImg2,
      @NonNull ImageView feedbackImg3, @NonNull TextView feedbackMessageShow,
      @NonNull LinearLayout feedbackReplyLl, @NonNull TextView feedbackReplyMessageShow,
      @NonNull TextView feedbackReplyTimeShow, @NonNull TextView feedbackTimeShow,
      @NonNull TextView nicknameShow) {
    this.rootView = rootView;
    this.avatarIm = avatarIm;
    this.feedbackImg1 = feedbackImg1;
    this.feedbackImg2 = feedbackImg2;
    this.feedbackImg3 = feedbackImg3;
    this.feedbackMessageShow = feedbackMessageShow;
    this.feedbackReplyLl = feedbackReplyLl;
    this.feedbackReplyMessageShow = feedbackReplyMessageShow;
    this.feedbackReplyTimeShow = feedbackReplyTimeShow;
    this.feedbackTimeShow = feedbackTimeShow;
    this.nicknameShow = nicknameShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind, which is the view a caller adds to
    // its container.
    return rootView;
  }

  @NonNull
  public static ItemFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout_* attributes get no matching layout parameters, and
    // nothing is attached; the caller must add getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout parameters
    // from parent without adding it, so attaching is left to the flag below.
    View root = inflater.inflate(R.layout.item_feedback, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order, so only the first missing view is reported: if both
      // feedback_img2 and nickname_show are absent, the message names feedback_img2.
      id = R.id.avatar_im;
      // The generic result is cast to the declared type at this assignment, so a view with this id
      // of another class throws ClassCastException rather than breaking out.
      ImageView avatarIm = ViewBindings.findChildViewById(rootView, id);
      if (avatarIm == null) {
        break missingId;
      }

      id = R.id.feedback_img1;
      ImageView feedbackImg1 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackImg1 == null) {
        break missingId;
      }

      id = R.id.feedback_img2;
      ImageView feedbackImg2 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackImg2 == null) {
        break missingId;
      }

      id = R.id.feedback_img3;
      ImageView feedbackImg3 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackImg3 == null) {
        break missingId;
      }

      id = R.id.feedback_message_show;
      TextView feedbackMessageShow = ViewBindings.findChildViewById(rootView, id);
      if (feedbackMessageShow == null) {
        break missingId;
      }

      id = R.id.feedback_reply_ll;
      LinearLayout feedbackReplyLl = ViewBindings.findChildViewById(rootView, id);
      if (feedbackReplyLl == null) {
        break missingId;
      }

      id = R.id.feedback_reply_message_show;
      TextView feedbackReplyMessageShow = ViewBindings.findChildViewById(rootView, id);
      if (feedbackReplyMessageShow == null) {
        break missingId;
      }

      id = R.id.feedback_reply_time_show;
      TextView feedbackReplyTimeShow = ViewBindings.findChildViewById(rootView, id);
      if (feedbackReplyTimeShow == null) {
        break missingId;
      }

      id = R.id.feedback_time_show;
      TextView feedbackTimeShow = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTimeShow == null) {
        break missingId;
      }

      id = R.id.nickname_show;
      TextView nicknameShow = ViewBindings.findChildViewById(rootView, id);
      if (nicknameShow == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast assumes the layout's root is a
      // LinearLayout.
      return new ItemFeedbackBinding((LinearLayout) rootView, avatarIm, feedbackImg1, feedbackImg2,
          feedbackImg3, feedbackMessageShow, feedbackReplyLl, feedbackReplyMessageShow,
          feedbackReplyTimeShow, feedbackTimeShow, nicknameShow);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
