/*
 * Binds the activity_mars layout, which has no child views bound by id, so the binding holds only
 * its ConstraintLayout root. The inflate overloads inflate the layout and pass it to bind, which
 * checks the root for null and wraps it.
 */
package com.torvanex.jingyeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torvanex.jingyeunion.R;

import java.util.Objects;

public final class ActivityMarsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityMarsBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach. addView runs only when attachToParent is true, and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_mars, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarsBinding bind(@NonNull View rootView) {
    // With no lookups there is no id to report, so a null rootView fails here with a
    // NullPointerException whose message is "rootView". A root of another type fails at the cast
    // below.
    Objects.requireNonNull(rootView, "rootView");

    return new ActivityMarsBinding((ConstraintLayout) rootView);
  }
}
