/*
 * Gives typed access to the four required children of the unbind_account_item layout, whose root
 * is a LinearLayout. Either inflate the layout, which then calls bind, or pass an existing view to
 * bind; both return one object whose fields are final.
 */
package com.torvanex.jingyeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvanex.jingyeunion.R;

@SuppressWarnings("ALL")
public final class UnbindAccountItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlUnbind;

  @NonNull
  public final TextView tvBindName;

  @NonNull
  public final TextView tvBindZh;

  @NonNull
  public final TextView tvUnbind;

  private UnbindAccountItemBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlUnbind,
      @NonNull TextView tvBindName, @NonNull TextView tvBindZh, @NonNull TextView tvUnbind) {
    this.rootView = rootView;
    this.rlUnbind = rlUnbind;
    this.tvBindName = tvBindName;
    this.tvBindZh = tvBindZh;
    this.tvUnbind = tvUnbind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnbindAccountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only for layout parameters; attaching happens separately
   * and only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static UnbindAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.unbind_account_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnbindAccountItemBinding bind(@NonNull View rootView) {
    // Children are resolved in the order rl_unbind, tv_bind_name, tv_bind_zh, tv_unbind; the first
    // null result breaks out of the block with id still set to that view's ID, whose resource name
    // goes into the thrown NullPointerException.
    int id;
    missingId: {
      id = R.id.rl_unbind;
      RelativeLayout rlUnbind = ViewBindings.findChildViewById(rootView, id);
      if (rlUnbind == null) {
        break missingId;
      }

      id = R.id.tv_bind_name;
      TextView tvBindName = ViewBindings.findChildViewById(rootView, id);
      if (tvBindName == null) {
        break missingId;
      }

      id = R.id.tv_bind_zh;
      TextView tvBindZh = ViewBindings.findChildViewById(rootView, id);
      if (tvBindZh == null) {
        break missingId;
      }

      id = R.id.tv_unbind;
      TextView tvUnbind = ViewBindings.findChildViewById(rootView, id);
      if (tvUnbind == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so passing a view of another type fails with
      // ClassCastException after all four children have been found.
      return new UnbindAccountItemBinding((LinearLayout) rootView, rlUnbind, tvBindName, tvBindZh,
          tvUnbind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
