/*
 * Binds the activity_edit_head_portrait layout, a LinearLayout root holding a MyGridView and a
 * DefaultTitleView, to two public fields. inflate creates the tree and calls bind on its root.
 * bind throws a NullPointerException naming head_portrait_gv or v_title_bar, whichever it finds
 * missing first.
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
import com.torvanex.jingyeunion.view.DefaultTitleView;
import com.torvanex.jingyeunion.view.MyGridView;

public final class ActivityEditHeadPortraitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyGridView headPortraitGv;

  @NonNull
  public final DefaultTitleView vTitleBar;

  private ActivityEditHeadPortraitBinding(@NonNull LinearLayout rootView,
      @NonNull MyGridView headPortraitGv, @NonNull DefaultTitleView vTitleBar) {
    this.rootView = rootView;
    this.headPortraitGv = headPortraitGv;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditHeadPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditHeadPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand so that bind receives the inflated root. Passing true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_edit_head_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditHeadPortraitBinding bind(@NonNull View rootView) {
    int id;
    // head_portrait_gv is checked before v_title_bar, so when both are absent, head_portrait_gv is
    // the one reported.
    missingId: {
      id = R.id.head_portrait_gv;
      MyGridView headPortraitGv = ViewBindings.findChildViewById(rootView, id);
      if (headPortraitGv == null) {
        break missingId;
      }

      id = R.id.v_title_bar;
      DefaultTitleView vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed. A root of another type throws
      // ClassCastException rather than the missing-view error.
      return new ActivityEditHeadPortraitBinding((LinearLayout) rootView, headPortraitGv,
          vTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
