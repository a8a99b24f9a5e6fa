/*
 * Binds the fullscreen video layout, whose root is a ScrollView, to three typed fields: a
 * SuperPlayer, a TextView held as videoTitle and a CBAlignTextView held as videoJieshao. inflate
 * builds the layout and passes its root to bind; bind looks up the three ids in order and returns
 * the binding, or throws an exception naming the first id it could not find.
 */
package com.torvanex.jingyeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cf.supervideolibrary.SuperPlayer;
import com.torvanex.jingyeunion.R;

import me.codeboy.android.aligntextview.CBAlignTextView;

public final class ActivityFullscreenVideoviewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CBAlignTextView videoJieshao;

  @NonNull
  public final TextView videoTitle;

  @NonNull
  public final SuperPlayer viewSuperPlayer;

  private ActivityFullscreenVideoviewBinding(@NonNull ScrollView rootView,
      @NonNull CBAlignTextView videoJieshao, @NonNull TextView videoTitle,
      @NonNull SuperPlayer viewSuperPlayer) {
    this.rootView = rootView;
    this.videoJieshao = videoJieshao;
    this.videoTitle = videoTitle;
    this.viewSuperPlayer = viewSuperPlayer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullscreenVideoviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's XML layout params are not applied, and the caller must attach the
    // returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullscreenVideoviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below, so bind always
    // receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_fullscreen_videoview, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullscreenVideoviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.video_jieshao;
      CBAlignTextView videoJieshao = ViewBindings.findChildViewById(rootView, id);
      if (videoJieshao == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      id = R.id.view_super_player;
      SuperPlayer viewSuperPlayer = ViewBindings.findChildViewById(rootView, id);
      if (viewSuperPlayer == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView; any other root throws ClassCastException
      // here, after all three lookups have passed.
      return new ActivityFullscreenVideoviewBinding((ScrollView) rootView, videoJieshao, videoTitle,
          viewSuperPlayer);
    }
    // id still holds the value set just before the failed lookup, so a missing video_title is
    // reported by its full name ending in id/video_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
