/*
 * Wraps the viewpager_image layout, a LinearLayout root with one PhotoView child, as a typed
 * binding. inflate builds the tree and calls bind, which looks up the PhotoView and throws a
 * NullPointerException naming content_iv if it is absent.
 */
package com.torvanex.jingyeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvanex.jingyeunion.R;
import com.luck.picture.lib.photoview.PhotoView;

@SuppressWarnings("ALL")
public final class ViewpagerImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PhotoView contentIv;

  private ViewpagerImageBinding(@NonNull LinearLayout rootView, @NonNull PhotoView contentIv) {
    this.rootView = rootView;
    this.contentIv = contentIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only lends layout parameters during inflation; attaching is a separate addView call
   * made when attachToParent is true, so parent must then be non-null.
   */
  @NonNull
  public static ViewpagerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.viewpager_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagerImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_iv;
      PhotoView contentIv = ViewBindings.findChildViewById(rootView, id);
      if (contentIv == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout; any other root type throws ClassCastException.
      return new ViewpagerImageBinding((LinearLayout) rootView, contentIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
