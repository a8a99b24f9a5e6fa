/*
 * Binds the fragment_home_product layout, rooted in a LinearLayout, which holds a ProgressBar, a
 * TextView and a WebView. inflate builds the view tree and passes it to bind. bind finds the three
 * children by id in order and returns a binding only when all exist; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.torvanex.jingyeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvanex.jingyeunion.R;

public final class FragmentHomeProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final TextView recruitErrView;

  @NonNull
  public final WebView wvShow;

  private FragmentHomeProductBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar1, @NonNull TextView recruitErrView,
      @NonNull WebView wvShow) {
    this.rootView = rootView;
    this.progressBar1 = progressBar1;
    this.recruitErrView = recruitErrView;
    this.wvShow = wvShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned View is the layout root rather than parent, as the
    // LinearLayout cast in bind requires; parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_home_product, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeProductBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // If progressBar1 is absent, the other two ids are never checked and the message names
    // progressBar1.
    missingId: {
      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.recruit_err_view;
      TextView recruitErrView = ViewBindings.findChildViewById(rootView, id);
      if (recruitErrView == null) {
        break missingId;
      }

      id = R.id.wv_show;
      WebView wvShow = ViewBindings.findChildViewById(rootView, id);
      if (wvShow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new FragmentHomeProductBinding((LinearLayout) rootView, progressBar1, recruitErrView,
          wvShow);
    }
    // id is the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
