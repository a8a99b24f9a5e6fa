/*
 * Wraps the select view layout and exposes only its RelativeLayout root through getRoot, with no
 * child views bound. inflate creates the layout and passes it to bind. bind rejects a null view
 * and casts any other view.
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

public final class MySelectViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private MySelectViewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MySelectViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MySelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so root is the select layout itself and not the parent.
    View root = inflater.inflate(R.layout.my_select_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MySelectViewBinding bind(@NonNull View rootView) {
    // A cast of null would succeed, so this check keeps a null root out of the holder.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null view that is not a RelativeLayout throws ClassCastException here.
    return new MySelectViewBinding((RelativeLayout) rootView);
  }
}
