/*
 * Gives typed, non-null references to nine child views of the activity_news_detail layout,
 * including a WebView, a RecyclerView, an ImageButton and a title bar, and to its LinearLayout
 * root. Inflation and lookup are split: the inflate overloads only create the tree, and bind fills
 * the holder from any root inflated from this layout. bind searches for the children in a fixed
 * order and stops at the first missing one, so a bad id yields a single exception naming it and no
 * holder.
 */
package com.torvanex.jingyeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.view.DefaultTitleView;

/**
 * Instances are created only by bind through the private constructor, and each public field is
 * final, so a holder keeps pointing at the same views for its whole life.
 */
public final class ActivityNewsDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLl;

  @NonNull
  public final RecyclerView commentRecordRv;

  @NonNull
  public final WebView detailWv;

  @NonNull
  public final TextView editBtn;

  @NonNull
  public final TextView errView;

  @NonNull
  public final LinearLayout notRecordLl;

  @NonNull
  public final TextView nubmerShow;

  @NonNull
  public final ImageButton shareBtn;

  @NonNull
  public final DefaultTitleView vTitleBar;

  private ActivityNewsDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomLl, @NonNull RecyclerView commentRecordRv,
      @NonNull WebView detailWv, @NonNull TextView editBtn, @NonNull TextView errView,
      @NonNull LinearLayout notRecordLl, @NonNull TextView nubmerShow,
      @NonNull ImageButton shareBtn, @NonNull DefaultTitleView vTitleBar) {
    this.rootView = rootView;
    this.bottomLl = bottomLl;
    this.commentRecordRv = commentRecordRv;
    this.detailWv = detailWv;
    this.editBtn = editBtn;
    this.errView = errView;
    this.notRecordLl = notRecordLl;
    this.nubmerShow = nubmerShow;
    this.shareBtn = shareBtn;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attach, so the root comes
    // back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; a non-null parent only lets its layout params be applied.
    // Attachment is done by hand when requested, which throws if parent is null.
    View root = inflater.inflate(R.layout.activity_news_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so leaving this block by a break keeps the id of the view that
    // was not found.
    missingId: {
      id = R.id.bottom_ll;
      LinearLayout bottomLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.comment_record_rv;
      RecyclerView commentRecordRv = ViewBindings.findChildViewById(rootView, id);
      if (commentRecordRv == null) {
        break missingId;
      }

      id = R.id.detail_wv;
      WebView detailWv = ViewBindings.findChildViewById(rootView, id);
      if (detailWv == null) {
        break missingId;
      }

      id = R.id.edit_btn;
      TextView editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.err_view;
      TextView errView = ViewBindings.findChildViewById(rootView, id);
      if (errView == null) {
        break missingId;
      }

      id = R.id.not_record_ll;
      LinearLayout notRecordLl = ViewBindings.findChildViewById(rootView, id);
      if (notRecordLl == null) {
        break missingId;
      }

      id = R.id.nubmer_show;
      TextView nubmerShow = ViewBindings.findChildViewById(rootView, id);
      if (nubmerShow == null) {
        break missingId;
      }

      id = R.id.share_btn;
      ImageButton shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.v_title_bar;
      DefaultTitleView vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a LinearLayout.
      return new ActivityNewsDetailBinding((LinearLayout) rootView, bottomLl, commentRecordRv,
          detailWv, editBtn, errView, notRecordLl, nubmerShow, shareBtn, vTitleBar);
    }
    // Converts the numeric id to its resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
