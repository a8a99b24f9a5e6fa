/*
 * Inflates activity_app_download or wraps an existing tree, then resolves three child views into
 * final fields: a TextView, a plain View and the title bar. inflate always hands off to bind. bind
 * creates an instance only after every lookup finds a view; otherwise it throws
 * NullPointerException naming the first absent id.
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
import com.torvanex.jingyeunion.view.DefaultTitleView;

/**
 * Object representation of `activity_app_download.xml`.
 */
@SuppressWarnings("UnusedDeclaration")
public final class ActivityAppDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView copyrightInfoShow;

  /**
   * Typed as a plain View, so a view of any type with the title_line id satisfies the lookup.
   */
  @NonNull
  public final View titleLine;

  @NonNull
  public final DefaultTitleView vTitleBar;

  private ActivityAppDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView copyrightInfoShow, @NonNull View titleLine,
      @NonNull DefaultTitleView vTitleBar) {
    this.rootView = rootView;
    this.copyrightInfoShow = copyrightInfoShow;
    this.titleLine = titleLine;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root, so the returned view is the layout root;
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_app_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppDownloadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.copyright_info_show;
      TextView copyrightInfoShow = ViewBindings.findChildViewById(rootView, id);
      if (copyrightInfoShow == null) {
        break missingId;
      }

      id = R.id.title_line;
      View titleLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
        break missingId;
      }

      id = R.id.v_title_bar;
      DefaultTitleView vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }

      return new ActivityAppDownloadBinding((LinearLayout) rootView, copyrightInfoShow, titleLine,
          vTitleBar);
    }
    // Reached only through a break; for example, a missing title_line gives "Missing required view
    // with ID: com.torvanex.jingyeunion:id/title_line".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
