/*
 * Wraps the system permission layout, activity_system_permission, exposing two clickable rows for
 * camera and storage and the title bar. Both inflate overloads inflate the layout and pass its
 * root to bind. bind finds each required view by id in a fixed order and throws on the first that
 * is absent. If all are found, it returns an instance whose final fields stay tied to that tree.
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

public final class ActivitySystemPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The camera and storage entries are typed as LinearLayout, so their ids must sit on
   * LinearLayouts in the layout.
   */
  @NonNull
  public final LinearLayout cameraBtn;

  @NonNull
  public final LinearLayout storageBtn;

  @NonNull
  public final DefaultTitleView vTitleBar;

  private ActivitySystemPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cameraBtn, @NonNull LinearLayout storageBtn,
      @NonNull DefaultTitleView vTitleBar) {
    this.rootView = rootView;
    this.cameraBtn = cameraBtn;
    this.storageBtn = storageBtn;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; parent only supplies layout params. addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_system_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemPermissionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Setting id before each lookup means a break leaves id on the first missing view; if
    // camera_btn and storage_btn are both absent, camera_btn is named.
    missingId: {
      id = R.id.camera_btn;
      LinearLayout cameraBtn = ViewBindings.findChildViewById(rootView, id);
      if (cameraBtn == null) {
        break missingId;
      }

      id = R.id.storage_btn;
      LinearLayout storageBtn = ViewBindings.findChildViewById(rootView, id);
      if (storageBtn == null) {
        break missingId;
      }

      id = R.id.v_title_bar;
      DefaultTitleView vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }

      // All three lookups succeeded here; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new ActivitySystemPermissionBinding((LinearLayout) rootView, cameraBtn, storageBtn,
          vTitleBar);
    }
    // Resolves the id to a name like com.torvanex.jingyeunion:id/storage_btn for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
