/*
 * Holds typed references to the photo screen's views: a SubsamplingScaleImageView, a title
 * TextView and the title bar, all under a RelativeLayout root. inflate builds the layout and
 * passes its root to bind. bind finds each child by id and returns a holder whose fields are all
 * non-null, or throws naming the first missing view.
 */
package com.torvanex.jingyeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.view.DefaultTitleView;

public final class ActivityPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SubsamplingScaleImageView imageBig;

  @NonNull
  public final TextView picTitle;

  @NonNull
  public final DefaultTitleView vTitleBar;

  /**
   * Reached only from bind, once all three lookups have found their views.
   */
  private ActivityPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull SubsamplingScaleImageView imageBig, @NonNull TextView picTitle,
      @NonNull DefaultTitleView vTitleBar) {
    this.rootView = rootView;
    this.imageBig = imageBig;
    this.picTitle = picTitle;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params but attach stays false, so the returned view is the
    // RelativeLayout root that bind casts.
    View root = inflater.inflate(R.layout.activity_photo, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    // Order matters for the error: the first missing id among image_big, pic_title and v_title_bar
    // is the one reported, and later ids are not checked.
    missingId: {
      id = R.id.image_big;
      SubsamplingScaleImageView imageBig = ViewBindings.findChildViewById(rootView, id);
      if (imageBig == null) {
        break missingId;
      }

      id = R.id.pic_title;
      TextView picTitle = ViewBindings.findChildViewById(rootView, id);
      if (picTitle == null) {
        break missingId;
      }

      id = R.id.v_title_bar;
      DefaultTitleView vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a RelativeLayout.
      return new ActivityPhotoBinding((RelativeLayout) rootView, imageBig, picTitle, vTitleBar);
    }
    // id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
