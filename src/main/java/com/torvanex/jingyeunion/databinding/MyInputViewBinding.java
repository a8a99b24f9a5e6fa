/*
 * Wraps the input view layout, which binds no child views; its RelativeLayout root is returned by
 * getRoot and also held as mainLl. inflate creates the layout and hands it to bind. bind rejects a
 * null view and casts any other view to RelativeLayout.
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

public final class MyInputViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mainLl;

  private MyInputViewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout mainLl) {
    this.rootView = rootView;
    this.mainLl = mainLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attachToParent true then calls addView, so a null
    // parent must come with false.
    View root = inflater.inflate(R.layout.my_input_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyInputViewBinding bind(@NonNull View rootView) {
    // No lookup touches rootView before the cast, so this check is what stops a null from reaching
    // the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root serves as mainLl, so both fields reference one view.
    RelativeLayout mainLl = (RelativeLayout) rootView;

    return new MyInputViewBinding((RelativeLayout) rootView, mainLl);
  }
}
