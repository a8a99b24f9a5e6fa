/*
 * Binds the image preview layout, whose LinearLayout root doubles as mainLl, to a HackyViewPager
 * found by id. inflate builds the layout and passes the root to bind; bind needs only the one
 * lookup and throws a NullPointerException naming vPager's id when it is absent.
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
import com.torvanex.jingyeunion.view.HackyViewPager;

public final class ActivityImagePreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainLl;

  @NonNull
  public final HackyViewPager vPager;

  private ActivityImagePreviewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mainLl,
      @NonNull HackyViewPager vPager) {
    this.rootView = rootView;
    this.mainLl = mainLl;
    this.vPager = vPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's XML layout params are not applied and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; the layout root is returned so bind searches that
    // tree.
    View root = inflater.inflate(R.layout.activity_image_preview, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagePreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // No lookup is done for mainLl: the root itself is cast and kept, so mainLl and getRoot()
      // return the same object, and a root that is not a LinearLayout throws ClassCastException
      // before vPager is checked.
      LinearLayout mainLl = (LinearLayout) rootView;

      id = R.id.vPager;
      HackyViewPager vPager = ViewBindings.findChildViewById(rootView, id);
      if (vPager == null) {
        break missingId;
      }

      return new ActivityImagePreviewBinding((LinearLayout) rootView, mainLl, vPager);
    }
    // vPager is the only lookup that can fail, so this message always names the vPager id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
