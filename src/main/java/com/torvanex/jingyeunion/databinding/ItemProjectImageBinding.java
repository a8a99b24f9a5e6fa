/*
 * Binds the project image row layout: an image view and a name text view, plus the root
 * LinearLayout, which is exposed both as the root and as mainLl. Both inflate overloads feed bind,
 * which needs the root to be a LinearLayout and finds the two children by id. If either child is
 * absent, bind throws a NullPointerException with the resource name of the first one missing.
 */
package com.torvanex.jingyeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvanex.jingyeunion.R;

public final class ItemProjectImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; the root itself is bound here, so bind casts the root and does not
   * search its children.
   */
  @NonNull
  public final LinearLayout mainLl;

  @NonNull
  public final ImageView projectIv;

  @NonNull
  public final TextView projectName;

  private ItemProjectImageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mainLl,
      @NonNull ImageView projectIv, @NonNull TextView projectName) {
    this.rootView = rootView;
    this.mainLl = mainLl;
    this.projectIv = projectIv;
    this.projectName = projectName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProjectImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProjectImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; addView below does the attaching, so root
    // stays the inflated view that bind expects.
    View root = inflater.inflate(R.layout.item_project_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProjectImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any missing child is reported.
      LinearLayout mainLl = (LinearLayout) rootView;

      id = R.id.project_iv;
      ImageView projectIv = ViewBindings.findChildViewById(rootView, id);
      if (projectIv == null) {
        break missingId;
      }

      id = R.id.project_name;
      TextView projectName = ViewBindings.findChildViewById(rootView, id);
      if (projectName == null) {
        break missingId;
      }

      return new ItemProjectImageBinding((LinearLayout) rootView, mainLl, projectIv, projectName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
