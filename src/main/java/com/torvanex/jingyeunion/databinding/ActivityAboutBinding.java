/*
 * Inflates the activity_about layout or wraps an already inflated tree, then resolves eleven child
 * views by id into typed final fields so callers need no lookups of their own. Both inflate
 * overloads end in bind, which is the only place a binding is built. As a result, every instance
 * holds all of its views non-null. bind checks the ids one at a time, stops at the first one
 * absent from the tree and throws NullPointerException naming it; no static state is kept or
 * shared between instances.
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
 * Object representation of `activity_about.xml`.
 */
@SuppressWarnings("UnusedDeclaration")
public final class ActivityAboutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot. bind casts it to
   * LinearLayout, so the layout's outer element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cancelAccountLl;

  @NonNull
  public final TextView copyrightInfoShow;

  @NonNull
  public final LinearLayout filingInfoLl;

  @NonNull
  public final LinearLayout llCheckUpdate;

  @NonNull
  public final LinearLayout llPrivacyPolicy;

  @NonNull
  public final LinearLayout llSystemPermission;

  @NonNull
  public final LinearLayout llUserAgreement;

  @NonNull
  public final View titleLine;

  @NonNull
  public final DefaultTitleView vTitleBar;

  @NonNull
  public final TextView versionShow;

  @NonNull
  public final LinearLayout versionsExplainBtn;

  /**
   * Private so that only bind, after every lookup has succeeded, can create an instance; it only
   * stores the references it is given.
   */
  private ActivityAboutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cancelAccountLl, @NonNull TextView copyrightInfoShow,
      @NonNull LinearLayout filingInfoLl, @NonNull LinearLayout llCheckUpdate,
      @NonNull LinearLayout llPrivacyPolicy, @NonNull LinearLayout llSystemPermission,
      @NonNull LinearLayout llUserAgreement, @NonNull View titleLine,
      @NonNull DefaultTitleView vTitleBar, @NonNull TextView versionShow,
      @NonNull LinearLayout versionsExplainBtn) {
    this.rootView = rootView;
    this.cancelAccountLl = cancelAccountLl;
    this.copyrightInfoShow = copyrightInfoShow;
    this.filingInfoLl = filingInfoLl;
    this.llCheckUpdate = llCheckUpdate;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.llSystemPermission = llSystemPermission;
    this.llUserAgreement = llUserAgreement;
    this.titleLine = titleLine;
    this.vTitleBar = vTitleBar;
    this.versionShow = versionShow;
    this.versionsExplainBtn = versionsExplainBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is attached
   * nowhere.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the inflater build layout params for the root, but attaching is done
   * separately by addView, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed because inflating with attach set to true returns the parent rather than the
    // layout root, and bind must receive the layout root.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The tree is fully built before this call, so bind's lookups see every child whether or not
    // the root was attached.
    return bind(root);
  }

  /**
   * Works on any tree built from activity_about, whether made by inflate or by the caller. id is
   * set before each lookup, so when a lookup returns null the break leaves id naming the missing
   * view, and all checks share one throw site. A root that is not a LinearLayout fails with
   * ClassCastException only at the end, after every lookup has passed.
   */
  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first missing id ends the block, so later ids are never
    // checked.
    missingId: {
      id = R.id.cancel_account_ll;
      LinearLayout cancelAccountLl = ViewBindings.findChildViewById(rootView, id);
      if (cancelAccountLl == null) {
        break missingId;
      }

      id = R.id.copyright_info_show;
      TextView copyrightInfoShow = ViewBindings.findChildViewById(rootView, id);
      if (copyrightInfoShow == null) {
        break missingId;
      }

      id = R.id.filing_info_ll;
      LinearLayout filingInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (filingInfoLl == null) {
        break missingId;
      }

      id = R.id.ll_check_update;
      LinearLayout llCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llCheckUpdate == null) {
        break missingId;
      }

      id = R.id.ll_privacy_policy;
      LinearLayout llPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.ll_system_permission;
      LinearLayout llSystemPermission = ViewBindings.findChildViewById(rootView, id);
      if (llSystemPermission == null) {
        break missingId;
      }

      id = R.id.ll_user_agreement;
      LinearLayout llUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llUserAgreement == null) {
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

      id = R.id.version_show;
      TextView versionShow = ViewBindings.findChildViewById(rootView, id);
      if (versionShow == null) {
        break missingId;
      }

      id = R.id.versions_explain_btn;
      LinearLayout versionsExplainBtn = ViewBindings.findChildViewById(rootView, id);
      if (versionsExplainBtn == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view.
      return new ActivityAboutBinding((LinearLayout) rootView, cancelAccountLl, copyrightInfoShow,
          filingInfoLl, llCheckUpdate, llPrivacyPolicy, llSystemPermission, llUserAgreement,
          titleLine, vTitleBar, versionShow, versionsExplainBtn);
    }
    // Reached only through a break. Example message: "Missing required view with ID:
    // com.torvanex.jingyeunion:id/cancel_account_ll".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
