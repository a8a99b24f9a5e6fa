/*
 * Maps the view_default_titlebar layout to seven typed fields: an ImageButton, an ImageView, three
 * LinearLayouts and two TextViews under a LinearLayout root. inflate creates the view tree and
 * delegates to bind, and bind may also be called with a view built elsewhere. bind resolves every
 * child by ID and only then builds the object, so a returned binding never holds a null field.
 */
package com.torvanex.jingyeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvanex.jingyeunion.R;

@SuppressWarnings("ALL")
public final class ViewDefaultTitlebarBinding implements ViewBinding {
  /**
   * The layout's own root, returned by getRoot; it is separate from the seven public child fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageView ivRightComplete;

  @NonNull
  public final LinearLayout llLeftGoback;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvCenterTitle;

  @NonNull
  public final TextView tvRightComplete;

  private ViewDefaultTitlebarBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ImageView ivRightComplete, @NonNull LinearLayout llLeftGoback,
      @NonNull LinearLayout llRight, @NonNull LinearLayout llTitle,
      @NonNull TextView tvCenterTitle, @NonNull TextView tvRightComplete) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivRightComplete = ivRightComplete;
    this.llLeftGoback = llLeftGoback;
    this.llRight = llRight;
    this.llTitle = llTitle;
    this.tvCenterTitle = tvCenterTitle;
    this.tvRightComplete = tvRightComplete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDefaultTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false to the inflater so the parent only contributes layout
   * parameters; when attachToParent is true the view is added afterwards, which requires parent to
   * be non-null.
   */
  @NonNull
  public static ViewDefaultTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_default_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDefaultTitlebarBinding bind(@NonNull View rootView) {
    // Seven lookups run in field order and each failure breaks out with id naming the missing
    // view. For example, if btn_back and iv_right_complete exist but ll_left_goback does not, the
    // message carries the resource name of ll_left_goback and the four later IDs are never looked
    // up.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.iv_right_complete;
      ImageView ivRightComplete = ViewBindings.findChildViewById(rootView, id);
      if (ivRightComplete == null) {
        break missingId;
      }

      id = R.id.ll_left_goback;
      LinearLayout llLeftGoback = ViewBindings.findChildViewById(rootView, id);
      if (llLeftGoback == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      TextView tvCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      id = R.id.tv_right_complete;
      TextView tvRightComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvRightComplete == null) {
        break missingId;
      }

      // Only reached when all seven lookups succeeded; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ViewDefaultTitlebarBinding((LinearLayout) rootView, btnBack, ivRightComplete,
          llLeftGoback, llRight, llTitle, tvCenterTitle, tvRightComplete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
