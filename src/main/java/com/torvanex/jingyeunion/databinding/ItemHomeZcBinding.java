/*
 * Holds typed references to the two children of the item_home_zc layout: a LineDashView divider
 * and a message text. Inflating hands the root to bind, which checks divider_line first and
 * message_show second, so when both are missing the error names divider_line. A returned binding
 * has both fields non-null.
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
import com.torvanex.jingyeunion.view.LineDashView;

public final class ItemHomeZcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be the app's LineDashView; a view of another class with this id throws ClassCastException
   * at its assignment in bind, before the null check runs.
   */
  @NonNull
  public final LineDashView dividerLine;

  @NonNull
  public final TextView messageShow;

  private ItemHomeZcBinding(@NonNull LinearLayout rootView, @NonNull LineDashView dividerLine,
      @NonNull TextView messageShow) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.messageShow = messageShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeZcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeZcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_zc, parent, false);
    // parent must be non-null when this is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeZcBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.divider_line;
      LineDashView dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.message_show;
      TextView messageShow = ViewBindings.findChildViewById(rootView, id);
      if (messageShow == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; another root type throws ClassCastException even
      // after both lookups pass.
      return new ItemHomeZcBinding((LinearLayout) rootView, dividerLine, messageShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
