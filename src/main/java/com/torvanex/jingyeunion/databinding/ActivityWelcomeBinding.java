/*
 * Inflates or wraps the welcome layout: both inflate overloads load R.layout.activity_welcome and
 * pass its root to bind, which rejects null and casts it to RelativeLayout for getRoot to return.
 */
package com.torvanex.jingyeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvanex.jingyeunion.R;

import java.util.Objects;

/**
 * The splash layout has no views with ids to bind, so this only wraps the RelativeLayout root.
 */
public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivityWelcomeBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than parent, so bind receives the RelativeLayout.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // The root must be a RelativeLayout; any other view type throws ClassCastException here.
    return new ActivityWelcomeBinding((RelativeLayout) rootView);
  }
}
