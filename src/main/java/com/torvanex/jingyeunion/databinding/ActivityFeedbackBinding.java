/*
 * Binds the activity_feedback layout, a LinearLayout root holding an EditText, a LinearLayout, a
 * RecyclerView, a Button, a DefaultTitleView and a TextView, to typed fields. inflate creates the
 * tree and passes its root to bind. bind checks the six ids in alphabetical order and throws a
 * NullPointerException naming the first missing one. A returned binding therefore has no null
 * field.
 */
package com.torvanex.jingyeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.view.DefaultTitleView;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText feedbackEdit;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final DefaultTitleView vTitleBar;

  @NonNull
  public final TextView wordsNumberShow;

  /**
   * Private, and called only from bind once all six lookups have returned non-null views.
   */
  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText feedbackEdit,
      @NonNull LinearLayout ll, @NonNull RecyclerView recycler, @NonNull Button submitBtn,
      @NonNull DefaultTitleView vTitleBar, @NonNull TextView wordsNumberShow) {
    this.rootView = rootView;
    this.feedbackEdit = feedbackEdit;
    this.ll = ll;
    this.recycler = recycler;
    this.submitBtn = submitBtn;
    this.vTitleBar = vTitleBar;
    this.wordsNumberShow = wordsNumberShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root stays the layout's root, and bind can cast it to
    // LinearLayout. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Order is feedback_edit, ll, recycler, submit_btn, v_title_bar, words_number_show. With ll
    // and recycler both missing, ll is named.
    missingId: {
      id = R.id.feedback_edit;
      EditText feedbackEdit = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEdit == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.recycler;
      // The declared RecyclerView type works as a cast; a view with this id of another class
      // throws ClassCastException.
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.v_title_bar;
      DefaultTitleView vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }

      // words_number_show is the last id checked, so it is reported only when every other view was
      // found.
      id = R.id.words_number_show;
      TextView wordsNumberShow = ViewBindings.findChildViewById(rootView, id);
      if (wordsNumberShow == null) {
        break missingId;
      }

      // The LinearLayout cast runs after all lookups; a root of another type throws
      // ClassCastException here.
      return new ActivityFeedbackBinding((LinearLayout) rootView, feedbackEdit, ll, recycler,
          submitBtn, vTitleBar, wordsNumberShow);
    }
    // id still holds the value set just before the failing lookup, so the name matches the view
    // that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
