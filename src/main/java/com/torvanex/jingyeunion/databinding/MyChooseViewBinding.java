/*
 * Wraps the choose view layout, whose only bound view is its RelativeLayout root, exposed both by
 * getRoot and as mainLl. bind does no id lookups, so it never reports a missing view. It fails
 * only when the root is null or is not a RelativeLayout.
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

public final class MyChooseViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mainLl;

  private MyChooseViewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout mainLl) {
    this.rootView = rootView;
    this.mainLl = mainLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyChooseViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyChooseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after an unattached inflate keeps root as the layout's own RelativeLayout.
    View root = inflater.inflate(R.layout.my_choose_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyChooseViewBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would be stored in both
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // mainLl and rootView end up as the same object.
    RelativeLayout mainLl = (RelativeLayout) rootView;

    return new MyChooseViewBinding((RelativeLayout) rootView, mainLl);
  }
}
