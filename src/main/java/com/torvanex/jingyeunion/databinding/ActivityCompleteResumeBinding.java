package com.torvanex.jingyeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvanex.jingyeunion.R;

/**
 * Binding for activity_complete_resume. The layout root is the only bound view, so mainLl and
 * getRoot() are the same RelativeLayout object.
 */
public final class ActivityCompleteResumeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mainLl;

  private ActivityCompleteResumeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mainLl) {
    this.rootView = rootView;
    this.mainLl = mainLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompleteResumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompleteResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent only supplies layout params. Attaching is
    // done separately, so bind() always gets the layout's own root.
    View root = inflater.inflate(R.layout.activity_complete_resume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompleteResumeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here. If the given view is not a RelativeLayout, this cast throws
    // ClassCastException.
    RelativeLayout mainLl = (RelativeLayout) rootView;

    return new ActivityCompleteResumeBinding((RelativeLayout) rootView, mainLl);
  }
}
