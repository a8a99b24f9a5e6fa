/*
 * Wraps an inflated layout whose root is a RelativeLayout and exposes eleven of its views as final
 * fields. An instance comes from inflate, which builds the tree from
 * R.layout.activity_complete_resume and hands its root to bind, or from bind called on a tree the
 * caller already holds. bind looks up each required id, stops at the first one it cannot find, and
 * throws a NullPointerException naming it. As a result, an instance is never built with a null
 * field. After that the binding only holds references and does no further lookups.
 */
package com.torvanex.jingyeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.view.DefaultTitleView;
import com.torvanex.jingyeunion.view.MyChooseView;

/**
 * Binding for activity_complete_resume. mainLl and getRoot() are the same RelativeLayout object;
 * the other fields are the views CompleteResumeActivity reaches through the binding.
 */
public final class ActivityCompleteResumeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button commitBtn;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final ImageView fileUploadBtn;

  @NonNull
  public final MyChooseView highEducation;

  @NonNull
  public final ImageView imageBtn;

  @NonNull
  public final ImageView imageDelBtn;

  @NonNull
  public final RelativeLayout mainLl;

  @NonNull
  public final ImageView removeBtn;

  @NonNull
  public final RelativeLayout rlFiled;

  @NonNull
  public final TextView textFile;

  @NonNull
  public final DefaultTitleView vTitleBar;

  /**
   * Private, so bind is the only caller, and bind reaches it only after every lookup returned a
   * non-null view.
   */
  private ActivityCompleteResumeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button commitBtn, @NonNull TextView fileName, @NonNull ImageView fileUploadBtn,
      @NonNull MyChooseView highEducation, @NonNull ImageView imageBtn,
      @NonNull ImageView imageDelBtn, @NonNull RelativeLayout mainLl,
      @NonNull ImageView removeBtn, @NonNull RelativeLayout rlFiled, @NonNull TextView textFile,
      @NonNull DefaultTitleView vTitleBar) {
    this.rootView = rootView;
    this.commitBtn = commitBtn;
    this.fileName = fileName;
    this.fileUploadBtn = fileUploadBtn;
    this.highEducation = highEducation;
    this.imageBtn = imageBtn;
    this.imageDelBtn = imageDelBtn;
    this.mainLl = mainLl;
    this.removeBtn = removeBtn;
    this.rlFiled = rlFiled;
    this.textFile = textFile;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompleteResumeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML get no LayoutParams until the
    // root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompleteResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToParent false lets parent supply LayoutParams but
    // returns the layout's own root rather than parent. Adding it by hand keeps root pointing at
    // the inflated tree that bind expects. A true attachToParent needs a non-null parent, or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_complete_resume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompleteResumeBinding bind(@NonNull View rootView) {
    // The first required view that is missing leaves the block with its id.
    int id;
    // Ids are tried in alphabetical order of their names. With both file_name and text_file
    // absent, the message names file_name, because it is checked second and text_file ninth.
    missingId: {
      id = R.id.commit_btn;
      Button commitBtn = ViewBindings.findChildViewById(rootView, id);
      if (commitBtn == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.file_upload_btn;
      ImageView fileUploadBtn = ViewBindings.findChildViewById(rootView, id);
      if (fileUploadBtn == null) {
        break missingId;
      }

      id = R.id.high_education;
      // findChildViewById is generic, so the declared type acts as a cast. A view with this id
      // that is not a MyChooseView throws ClassCastException instead of producing null.
      MyChooseView highEducation = ViewBindings.findChildViewById(rootView, id);
      if (highEducation == null) {
        break missingId;
      }

      id = R.id.image_btn;
      ImageView imageBtn = ViewBindings.findChildViewById(rootView, id);
      if (imageBtn == null) {
        break missingId;
      }

      id = R.id.image_del_btn;
      ImageView imageDelBtn = ViewBindings.findChildViewById(rootView, id);
      if (imageDelBtn == null) {
        break missingId;
      }

      // The root carries this id itself, so it is cast rather than looked up. If the given view
      // is not a RelativeLayout, this cast throws ClassCastException.
      RelativeLayout mainLl = (RelativeLayout) rootView;

      id = R.id.remove_btn;
      ImageView removeBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeBtn == null) {
        break missingId;
      }

      id = R.id.rl_filed;
      RelativeLayout rlFiled = ViewBindings.findChildViewById(rootView, id);
      if (rlFiled == null) {
        break missingId;
      }

      id = R.id.text_file;
      TextView textFile = ViewBindings.findChildViewById(rootView, id);
      if (textFile == null) {
        break missingId;
      }

      id = R.id.v_title_bar;
      DefaultTitleView vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded.
      return new ActivityCompleteResumeBinding((RelativeLayout) rootView, commitBtn, fileName,
          fileUploadBtn, highEducation, imageBtn, imageDelBtn, mainLl, removeBtn, rlFiled,
          textFile, vTitleBar);
    }
    // Reached only through a break, with id holding the first missing id. getResourceName gives
    // the package:type/entry form, e.g. com.torvanex.jingyeunion:id/commit_btn, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
