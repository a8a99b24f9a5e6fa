/*
 * Collects the recruitment detail screen's views into one typed object. These are two bottom
 * containers, a WebView, an error TextView, an image share button, a resume-upload button and the
 * title bar, all under a LinearLayout root. inflate creates the view tree from the layout and
 * passes its root to bind. bind looks up the seven children by id and stores them in final fields.
 * The private constructor means every instance comes from bind. A layout without any of these ids
 * makes bind throw NullPointerException naming the first one missing.
 */
package com.torvanex.jingyeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.view.DefaultTitleView;

public final class ActivityRecruitmentDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLl;

  @NonNull
  public final LinearLayout bottomMenuLl;

  @NonNull
  public final WebView detailWv;

  @NonNull
  public final TextView errView;

  @NonNull
  public final ImageButton shareBtn;

  @NonNull
  public final Button uploadResumeBtn;

  @NonNull
  public final DefaultTitleView vTitleBar;

  /**
   * Only bind constructs this, and only after all seven lookups have succeeded, so callers may use
   * every field without null checks.
   */
  private ActivityRecruitmentDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomLl, @NonNull LinearLayout bottomMenuLl, @NonNull WebView detailWv,
      @NonNull TextView errView, @NonNull ImageButton shareBtn, @NonNull Button uploadResumeBtn,
      @NonNull DefaultTitleView vTitleBar) {
    this.rootView = rootView;
    this.bottomLl = bottomLl;
    this.bottomMenuLl = bottomMenuLl;
    this.detailWv = detailWv;
    this.errView = errView;
    this.shareBtn = shareBtn;
    this.uploadResumeBtn = uploadResumeBtn;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecruitmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecruitmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the method gets back the layout's LinearLayout root. Passing true would
    // make inflate return parent, and the later cast in bind would apply to the wrong view.
    View root = inflater.inflate(R.layout.activity_recruitment_detail, parent, false);
    // When attachToParent is true, a null parent would fail on addView, so callers must pass one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecruitmentDetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    // Lookups go in a fixed order: bottom_ll, bottom_menu_ll, detail_wv, err_view, share_btn,
    // upload_resume_btn, v_title_bar. The first one not found ends the block, and any after it are
    // never checked.
    missingId: {
      id = R.id.bottom_ll;
      LinearLayout bottomLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.bottom_menu_ll;
      LinearLayout bottomMenuLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuLl == null) {
        break missingId;
      }

      id = R.id.detail_wv;
      // The type is taken from the assignment target, so a view with this id that is not a WebView
      // fails with ClassCastException rather than through the missing-id path.
      WebView detailWv = ViewBindings.findChildViewById(rootView, id);
      if (detailWv == null) {
        break missingId;
      }

      id = R.id.err_view;
      TextView errView = ViewBindings.findChildViewById(rootView, id);
      if (errView == null) {
        break missingId;
      }

      id = R.id.share_btn;
      ImageButton shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.upload_resume_btn;
      Button uploadResumeBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadResumeBtn == null) {
        break missingId;
      }

      id = R.id.v_title_bar;
      DefaultTitleView vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a LinearLayout; another type throws
      // ClassCastException.
      return new ActivityRecruitmentDetailBinding((LinearLayout) rootView, bottomLl, bottomMenuLl,
          detailWv, errView, shareBtn, uploadResumeBtn, vTitleBar);
    }
    // id still holds the failed lookup and is turned into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
