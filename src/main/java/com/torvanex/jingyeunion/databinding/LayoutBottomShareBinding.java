/*
 * Binds the bottom share layout: a LinearLayout root that holds two LinearLayout children,
 * sharePyqBtn and shareWechatBtn, which callers reach through the public fields. inflate produces
 * the view, and bind looks up both children by id, sharePyqBtn first. A missing child ends binding
 * with a NullPointerException that names its id.
 */
package com.torvanex.jingyeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvanex.jingyeunion.R;

public final class LayoutBottomShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as LinearLayout, so the lookup result is cast on assignment; a view of another class
   * with this id throws ClassCastException.
   */
  @NonNull
  public final LinearLayout sharePyqBtn;

  @NonNull
  public final LinearLayout shareWechatBtn;

  private LayoutBottomShareBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout sharePyqBtn, @NonNull LinearLayout shareWechatBtn) {
    this.rootView = rootView;
    this.sharePyqBtn = sharePyqBtn;
    this.shareWechatBtn = shareWechatBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so root is the share layout itself; attachToParent
    // true then adds it to the parent, which must not be null.
    View root = inflater.inflate(R.layout.layout_bottom_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.share_pyq_btn;
      LinearLayout sharePyqBtn = ViewBindings.findChildViewById(rootView, id);
      if (sharePyqBtn == null) {
        break missingId;
      }

      // Checked only after share_pyq_btn is found, so when both are missing the message names
      // share_pyq_btn.
      id = R.id.share_wechat_btn;
      LinearLayout shareWechatBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareWechatBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LayoutBottomShareBinding((LinearLayout) rootView, sharePyqBtn, shareWechatBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
