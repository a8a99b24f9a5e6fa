/*
 * Binds the activity_feedback_list layout, a LinearLayout root holding a ListView, a LinearLayout,
 * a TextView and a DefaultTitleView, to typed public fields. inflate creates the tree from the
 * layout and passes its root to bind. bind checks the four ids and throws a NullPointerException
 * naming the first one it cannot find, so no binding exists with a null field.
 */
package com.torvanex.jingyeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.view.DefaultTitleView;

public final class ActivityFeedbackListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView contentLv;

  @NonNull
  public final LinearLayout editFeedbackBtn;

  /**
   * Held as TextView here, while ActivityEditNicknameBinding and ActivityFeedbackBinding hold
   * submit_btn as Button. Each binding types the id by its own layout.
   */
  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final DefaultTitleView vTitleBar;

  private ActivityFeedbackListBinding(@NonNull LinearLayout rootView, @NonNull ListView contentLv,
      @NonNull LinearLayout editFeedbackBtn, @NonNull TextView submitBtn,
      @NonNull DefaultTitleView vTitleBar) {
    this.rootView = rootView;
    this.contentLv = contentLv;
    this.editFeedbackBtn = editFeedbackBtn;
    this.submitBtn = submitBtn;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand keeps root pointing at the inflated layout rather than parent. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_feedback_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackListBinding bind(@NonNull View rootView) {
    int id;
    // Order is content_lv, edit_feedback_btn, submit_btn, v_title_bar. The first null breaks out
    // with id naming that view.
    missingId: {
      id = R.id.content_lv;
      ListView contentLv = ViewBindings.findChildViewById(rootView, id);
      if (contentLv == null) {
        break missingId;
      }

      id = R.id.edit_feedback_btn;
      LinearLayout editFeedbackBtn = ViewBindings.findChildViewById(rootView, id);
      if (editFeedbackBtn == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.v_title_bar;
      DefaultTitleView vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityFeedbackListBinding((LinearLayout) rootView, contentLv, editFeedbackBtn,
          submitBtn, vTitleBar);
    }
    // For example, a missing content_lv produces a message ending in
    // com.torvanex.jingyeunion:id/content_lv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
