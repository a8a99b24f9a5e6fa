/*
 * Wraps the fragment_home_consult layout in typed references to its twelve required child views:
 * LinearLayout buttons and containers, and TextView hints and error views. inflate creates the
 * tree and passes its root to bind, which looks up each view by ID in the order the fields are
 * declared. Only when every lookup succeeds does bind call the private constructor, so a holder is
 * either complete or never built. The first absent ID ends the lookups and raises an exception
 * naming it.
 */
package com.torvanex.jingyeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvanex.jingyeunion.R;

public final class FragmentHomeConsultBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. It is typed as LinearLayout because bind casts the root view
   * to that type before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout applyjobAllBtn;

  @NonNull
  public final TextView introHint;

  @NonNull
  public final LinearLayout introductionBtn;

  @NonNull
  public final TextView introductionErrView;

  @NonNull
  public final LinearLayout introductionWebviewLl;

  @NonNull
  public final LinearLayout newsAllBtn;

  @NonNull
  public final TextView newsErrView;

  @NonNull
  public final TextView newsHint;

  @NonNull
  public final LinearLayout newsWebviewLl;

  @NonNull
  public final TextView recruitErrView;

  @NonNull
  public final TextView recruitHint;

  @NonNull
  public final LinearLayout webviewLl;

  /**
   * Private so that every instance passes through bind, where each argument has already been
   * checked for null.
   */
  private FragmentHomeConsultBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout applyjobAllBtn, @NonNull TextView introHint,
      @NonNull LinearLayout introductionBtn, @NonNull TextView introductionErrView,
      @NonNull LinearLayout introductionWebviewLl, @NonNull LinearLayout newsAllBtn,
      @NonNull TextView newsErrView, @NonNull TextView newsHint,
      @NonNull LinearLayout newsWebviewLl, @NonNull TextView recruitErrView,
      @NonNull TextView recruitHint, @NonNull LinearLayout webviewLl) {
    this.rootView = rootView;
    this.applyjobAllBtn = applyjobAllBtn;
    this.introHint = introHint;
    this.introductionBtn = introductionBtn;
    this.introductionErrView = introductionErrView;
    this.introductionWebviewLl = introductionWebviewLl;
    this.newsAllBtn = newsAllBtn;
    this.newsErrView = newsErrView;
    this.newsHint = newsHint;
    this.newsWebviewLl = newsWebviewLl;
    this.recruitErrView = recruitErrView;
    this.recruitHint = recruitHint;
    this.webviewLl = webviewLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeConsultBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates with no parent, so no container layout params are applied
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeConsultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching while still using parent to build layout params. The
    // explicit addView below does the attaching, which is why attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_consult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeConsultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so it still holds the failing ID when a null result
    // breaks out of this labelled block. For example, if news_err_view is absent, the first six
    // lookups succeed, the seventh returns null, and the exception below names news_err_view.
    missingId: {
      id = R.id.applyjob_all_btn;
      LinearLayout applyjobAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyjobAllBtn == null) {
        break missingId;
      }

      id = R.id.intro_hint;
      TextView introHint = ViewBindings.findChildViewById(rootView, id);
      if (introHint == null) {
        break missingId;
      }

      id = R.id.introduction_btn;
      LinearLayout introductionBtn = ViewBindings.findChildViewById(rootView, id);
      if (introductionBtn == null) {
        break missingId;
      }

      id = R.id.introduction_err_view;
      TextView introductionErrView = ViewBindings.findChildViewById(rootView, id);
      if (introductionErrView == null) {
        break missingId;
      }

      id = R.id.introduction_webview_ll;
      LinearLayout introductionWebviewLl = ViewBindings.findChildViewById(rootView, id);
      if (introductionWebviewLl == null) {
        break missingId;
      }

      id = R.id.news_all_btn;
      LinearLayout newsAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (newsAllBtn == null) {
        break missingId;
      }

      id = R.id.news_err_view;
      TextView newsErrView = ViewBindings.findChildViewById(rootView, id);
      if (newsErrView == null) {
        break missingId;
      }

      id = R.id.news_hint;
      TextView newsHint = ViewBindings.findChildViewById(rootView, id);
      if (newsHint == null) {
        break missingId;
      }

      id = R.id.news_webview_ll;
      LinearLayout newsWebviewLl = ViewBindings.findChildViewById(rootView, id);
      if (newsWebviewLl == null) {
        break missingId;
      }

      id = R.id.recruit_err_view;
      TextView recruitErrView = ViewBindings.findChildViewById(rootView, id);
      if (recruitErrView == null) {
        break missingId;
      }

      id = R.id.recruit_hint;
      TextView recruitHint = ViewBindings.findChildViewById(rootView, id);
      if (recruitHint == null) {
        break missingId;
      }

      id = R.id.webview_ll;
      LinearLayout webviewLl = ViewBindings.findChildViewById(rootView, id);
      if (webviewLl == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null. The cast fails with
      // ClassCastException if the root view is not a LinearLayout.
      return new FragmentHomeConsultBinding((LinearLayout) rootView, applyjobAllBtn, introHint,
          introductionBtn, introductionErrView, introductionWebviewLl, newsAllBtn, newsErrView,
          newsHint, newsWebviewLl, recruitErrView, recruitHint, webviewLl);
    }
    // Converts the numeric ID into its package:type/name resource string so the message shows
    // which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
