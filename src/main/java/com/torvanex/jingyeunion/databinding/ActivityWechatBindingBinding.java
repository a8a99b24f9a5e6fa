/*
 * View binding for the WeChat binding screen. inflate builds the layout and hands its root to
 * bind, which looks up four required child views by id and wraps them together with the
 * LinearLayout root. A missing view ends the lookup with a NullPointerException that names its
 * resource, so a caller gets either a complete binding or an exception.
 */
package com.torvanex.jingyeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.view.DefaultTitleView;

/**
 * Binding for activity_wechat_binding: the title bar and the WeChat row (binding_btn) with its
 * icon and the bound nickname.
 */
public final class ActivityWechatBindingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bindingBtn;

  @NonNull
  public final DefaultTitleView vTitleBar;

  @NonNull
  public final ImageView wechatBindingIcon;

  @NonNull
  public final TextView wechatNicknameShow;

  private ActivityWechatBindingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bindingBtn, @NonNull DefaultTitleView vTitleBar,
      @NonNull ImageView wechatBindingIcon, @NonNull TextView wechatNicknameShow) {
    this.rootView = rootView;
    this.bindingBtn = bindingBtn;
    this.vTitleBar = vTitleBar;
    this.wechatBindingIcon = wechatBindingIcon;
    this.wechatNicknameShow = wechatNicknameShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWechatBindingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the root then gets its layout params from
    // whatever container it is later added to, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWechatBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off returns the layout's own root rather than the parent, which is
    // what bind needs; attachment is then done by hand below.
    View root = inflater.inflate(R.layout.activity_wechat_binding, parent, false);
    if (attachToParent) {
      // Passing true with a null parent throws here, because attaching needs a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWechatBindingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss; id then names the missing view.
    missingId: {
      id = R.id.binding_btn;
      RelativeLayout bindingBtn = ViewBindings.findChildViewById(rootView, id);
      if (bindingBtn == null) {
        break missingId;
      }

      id = R.id.v_title_bar;
      DefaultTitleView vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }

      id = R.id.wechat_binding_icon;
      ImageView wechatBindingIcon = ViewBindings.findChildViewById(rootView, id);
      if (wechatBindingIcon == null) {
        break missingId;
      }

      id = R.id.wechat_nickname_show;
      TextView wechatNicknameShow = ViewBindings.findChildViewById(rootView, id);
      if (wechatNicknameShow == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; a different root type throws
      // ClassCastException.
      return new ActivityWechatBindingBinding((LinearLayout) rootView, bindingBtn, vTitleBar,
          wechatBindingIcon, wechatNicknameShow);
    }
    // getResourceName gives the full "package:id/name" form, which makes the message identify the
    // exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
