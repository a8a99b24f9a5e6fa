/*
 * Wraps the web page layout, activity_webview, exposing the WebView, a progress bar, an error text
 * view and the title bar. The root is exposed twice, as getRoot and as llMain. The inflate
 * overloads inflate the layout and pass its root to bind. bind resolves each child id in order and
 * throws on the first absent one, otherwise it returns an instance with final references.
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
import com.torvanex.jingyeunion.view.DefaultTitleView;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errView;

  /**
   * Not looked up by id: bind fills it with the root itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final DefaultTitleView vTitleBar;

  @NonNull
  public final WebView wvMyshow;

  private ActivityWebviewBinding(@NonNull LinearLayout rootView, @NonNull TextView errView,
      @NonNull LinearLayout llMain, @NonNull ProgressBar progressBar1,
      @NonNull DefaultTitleView vTitleBar, @NonNull WebView wvMyshow) {
    this.rootView = rootView;
    this.errView = errView;
    this.llMain = llMain;
    this.progressBar1 = progressBar1;
    this.vTitleBar = vTitleBar;
    this.wvMyshow = wvMyshow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attachment to addView; parent, if given, only supplies layout params,
    // and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // id is set before each lookup, so on a break it names the first absent view; with both
    // err_view and wv_myshow missing, err_view is reported.
    missingId: {
      id = R.id.err_view;
      TextView errView = ViewBindings.findChildViewById(rootView, id);
      if (errView == null) {
        break missingId;
      }

      // The root is cast into llMain without any lookup; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.v_title_bar;
      DefaultTitleView vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }

      id = R.id.wv_myshow;
      // A view under wv_myshow that is not a WebView makes this assignment throw
      // ClassCastException instead of breaking out.
      WebView wvMyshow = ViewBindings.findChildViewById(rootView, id);
      if (wvMyshow == null) {
        break missingId;
      }

      // Runs only once all four child lookups have returned views.
      return new ActivityWebviewBinding((LinearLayout) rootView, errView, llMain, progressBar1,
          vTitleBar, wvMyshow);
    }
    // Turns the stored id into its full name, such as com.torvanex.jingyeunion:id/progressBar1,
    // for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
