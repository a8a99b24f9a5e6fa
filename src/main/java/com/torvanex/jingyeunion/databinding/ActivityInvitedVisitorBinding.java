/*
 * Binds the views of the activity_invited_visitor layout into one object. Its public final fields
 * hold twelve required child views, and its private root is a LinearLayout. Both inflate overloads
 * end in bind. bind looks up each child by id in a fixed order, then either builds the binding
 * through the private constructor or throws an exception that names the first id it could not
 * find. The binding keeps no state beyond these view references, so it can be created once per
 * inflated tree and read from afterwards.
 */
package com.torvanex.jingyeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.view.DefaultTitleView;

public final class ActivityInvitedVisitorBinding implements ViewBinding {
  /**
   * This is the view object passed to bind, cast to LinearLayout. getRoot returns it so callers
   * can attach the whole tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView endTimeShow;

  @NonNull
  public final ImageView faceClearBtn;

  @NonNull
  public final ImageView faceRecordImg;

  @NonNull
  public final LinearLayout faceRecordLl;

  @NonNull
  public final TextView gateShow;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView peopleShow;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView startTiemShow;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final DefaultTitleView vTitleBar;

  @NonNull
  public final TextView visitorNameShow;

  /**
   * Stores the references without checks. It is private, so bind is the only way to get an
   * instance, and bind has already rejected every null child.
   */
  private ActivityInvitedVisitorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView endTimeShow, @NonNull ImageView faceClearBtn,
      @NonNull ImageView faceRecordImg, @NonNull LinearLayout faceRecordLl,
      @NonNull TextView gateShow, @NonNull LinearLayout ll, @NonNull TextView peopleShow,
      @NonNull RecyclerView recycler, @NonNull TextView startTiemShow, @NonNull Button submitBtn,
      @NonNull DefaultTitleView vTitleBar, @NonNull TextView visitorNameShow) {
    this.rootView = rootView;
    this.endTimeShow = endTimeShow;
    this.faceClearBtn = faceClearBtn;
    this.faceRecordImg = faceRecordImg;
    this.faceRecordLl = faceRecordLl;
    this.gateShow = gateShow;
    this.ll = ll;
    this.peopleShow = peopleShow;
    this.recycler = recycler;
    this.startTiemShow = startTiemShow;
    this.submitBtn = submitBtn;
    this.vTitleBar = vTitleBar;
    this.visitorNameShow = visitorNameShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityInvitedVisitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root's layout params come from it. The inflater is always told
   * not to attach, and the view is added by hand below. If attachToParent is true and parent is
   * null, addView throws a NullPointerException, so a parent is required whenever attachment is
   * requested.
   */
  @NonNull
  public static ActivityInvitedVisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_invited_visitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a LinearLayout. The constructor call casts it, so any other root type
   * throws ClassCastException, but only after all twelve children were found.
   */
  @NonNull
  public static ActivityInvitedVisitorBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id that failed,
    // which the code below turns into a resource name.
    int id;
    // Each step sets id before its lookup and breaks on null, so the first missing view in this
    // order is the one reported. For example, if both gate_show and recycler are absent, the error
    // names gate_show because it is checked first.
    missingId: {
      id = R.id.end_time_show;
      TextView endTimeShow = ViewBindings.findChildViewById(rootView, id);
      if (endTimeShow == null) {
        break missingId;
      }

      id = R.id.face_clear_btn;
      ImageView faceClearBtn = ViewBindings.findChildViewById(rootView, id);
      if (faceClearBtn == null) {
        break missingId;
      }

      id = R.id.face_record_img;
      ImageView faceRecordImg = ViewBindings.findChildViewById(rootView, id);
      if (faceRecordImg == null) {
        break missingId;
      }

      id = R.id.face_record_ll;
      LinearLayout faceRecordLl = ViewBindings.findChildViewById(rootView, id);
      if (faceRecordLl == null) {
        break missingId;
      }

      id = R.id.gate_show;
      TextView gateShow = ViewBindings.findChildViewById(rootView, id);
      if (gateShow == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.people_show;
      TextView peopleShow = ViewBindings.findChildViewById(rootView, id);
      if (peopleShow == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.start_tiem_show;
      TextView startTiemShow = ViewBindings.findChildViewById(rootView, id);
      if (startTiemShow == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.v_title_bar;
      DefaultTitleView vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }

      id = R.id.visitor_name_show;
      TextView visitorNameShow = ViewBindings.findChildViewById(rootView, id);
      if (visitorNameShow == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The argument order must match the constructor's
      // parameter order: several neighbours share a type (TextView, ImageView), so a swap would
      // still compile but wire the wrong view.
      return new ActivityInvitedVisitorBinding((LinearLayout) rootView, endTimeShow, faceClearBtn,
          faceRecordImg, faceRecordLl, gateShow, ll, peopleShow, recycler, startTiemShow, submitBtn,
          vTitleBar, visitorNameShow);
    }
    // getResourceName turns the failing integer id into its full resource name for the message. It
    // throws Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
