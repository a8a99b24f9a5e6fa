/*
 * Inflates activity_capture or wraps an existing tree, then resolves seven child views into final
 * fields: a SurfaceView, a ViewfinderView from the zxing view package, two LinearLayouts, two
 * ImageViews and the title bar. Unlike the other bindings here, the root is a RelativeLayout,
 * stored twice as the private root and as llMain. bind checks the child ids in order, throws
 * NullPointerException naming the first one missing, and builds the instance only after all are
 * found.
 */
package com.torvanex.jingyeunion.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.view.DefaultTitleView;
import com.torvanex.zxing.view.ViewfinderView;

/**
 * Object representation of `activity_capture.xml`.
 */
@SuppressWarnings("UnusedDeclaration")
public final class ActivityCaptureBinding implements ViewBinding {
  /**
   * A RelativeLayout, so getRoot returns that type and bind's casts require the layout's root to
   * be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnFlash;

  @NonNull
  public final LinearLayout btnPhoto;

  @NonNull
  public final ImageView flashLightIv;

  /**
   * The same object as rootView, filled by a cast in bind rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout llMain;

  @NonNull
  public final ImageView photoLightIv;

  /**
   * The drawing surface of a SurfaceView is created only once the view is attached to a window, so
   * it is not ready when bind returns on a detached root.
   */
  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final DefaultTitleView vTitleBar;

  @NonNull
  public final ViewfinderView viewfinderView;

  private ActivityCaptureBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btnFlash,
      @NonNull LinearLayout btnPhoto, @NonNull ImageView flashLightIv,
      @NonNull RelativeLayout llMain, @NonNull ImageView photoLightIv,
      @NonNull SurfaceView previewView, @NonNull DefaultTitleView vTitleBar,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.btnFlash = btnFlash;
    this.btnPhoto = btnPhoto;
    this.flashLightIv = flashLightIv;
    this.llMain = llMain;
    this.photoLightIv = photoLightIv;
    this.previewView = previewView;
    this.vTitleBar = vTitleBar;
    this.viewfinderView = viewfinderView;
  }

  /**
   * Returns the RelativeLayout root, which is the same object as llMain.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; attaching goes through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaptureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_flash;
      LinearLayout btnFlash = ViewBindings.findChildViewById(rootView, id);
      if (btnFlash == null) {
        break missingId;
      }

      id = R.id.btn_photo;
      LinearLayout btnPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoto == null) {
        break missingId;
      }

      id = R.id.flash_light_iv;
      ImageView flashLightIv = ViewBindings.findChildViewById(rootView, id);
      if (flashLightIv == null) {
        break missingId;
      }

      // This cast sits between lookups and does not touch id, so a later failed lookup still
      // reports its own id. A root that is not a RelativeLayout throws ClassCastException here,
      // after three children were already found.
      RelativeLayout llMain = (RelativeLayout) rootView;

      id = R.id.photo_light_iv;
      ImageView photoLightIv = ViewBindings.findChildViewById(rootView, id);
      if (photoLightIv == null) {
        break missingId;
      }

      // The view with id preview_view must be a SurfaceView or a subclass, since the assignment
      // casts whatever view is found.
      id = R.id.preview_view;
      SurfaceView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.v_title_bar;
      DefaultTitleView vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }

      id = R.id.viewfinder_view;
      // The view with this id must be a ViewfinderView from com.torvanex.zxing.view, or the cast
      // throws ClassCastException.
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // llMain and rootView receive the same reference.
      return new ActivityCaptureBinding((RelativeLayout) rootView, btnFlash, btnPhoto, flashLightIv,
          llMain, photoLightIv, previewView, vTitleBar, viewfinderView);
    }
    // Example: a missing viewfinder gives "Missing required view with ID:
    // com.torvanex.jingyeunion:id/viewfinder_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
