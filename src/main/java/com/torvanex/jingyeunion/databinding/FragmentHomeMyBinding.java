/*
 * Binds the fragment_home_my layout, whose root is a ScrollView, to typed final fields so callers
 * can reach each child view without their own lookups. A caller either inflates the layout through
 * one of the two inflate overloads, both of which end in bind, or passes an already inflated root
 * straight to bind. bind looks up 32 children by id in a fixed order and builds the object only
 * when every one is found. Otherwise it throws a NullPointerException naming the first absent id.
 * The fields are set once in the private constructor and, being final, are never reassigned.
 */
package com.torvanex.jingyeunion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvanex.jingyeunion.R;

public final class FragmentHomeMyBinding implements ViewBinding {
  /**
   * The layout root, cast to ScrollView in bind; getRoot returns this same reference.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView aboutIcon;

  @NonNull
  public final RelativeLayout aboutLl;

  /**
   * A plain TextView, so only text-level API is available on it.
   */
  @NonNull
  public final TextView accountShow;

  @NonNull
  public final RelativeLayout appDownloadBtn;

  @NonNull
  public final ImageView avatarIm;

  @NonNull
  public final RelativeLayout btnMyMessage;

  @NonNull
  public final ImageView directionsIcon;

  @NonNull
  public final RelativeLayout directionsLl;

  @NonNull
  public final ImageView feedbackIcon;

  @NonNull
  public final RelativeLayout feedbackLl;

  @NonNull
  public final ImageView ivAppdown;

  @NonNull
  public final ImageView ivConnectUs;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final ImageView ivRightHead;

  @NonNull
  public final ImageView ivSseting;

  @NonNull
  public final ImageView ivWechatBinding;

  @NonNull
  public final RelativeLayout llName;

  /**
   * The only field typed as Button. The other fields whose names contain Btn are RelativeLayout or
   * TextView instances, so Button-specific API exists only here.
   */
  @NonNull
  public final Button loginBtn;

  @NonNull
  public final RelativeLayout loginLl;

  @NonNull
  public final RelativeLayout logoutLl;

  /**
   * Typed as TextView despite the Btn suffix; bind fails if the layout declares a view under
   * modify_pwd_btn that is not a TextView.
   */
  @NonNull
  public final TextView modifyPwdBtn;

  @NonNull
  public final TextView msgNumShwo;

  @NonNull
  public final TextView msgTxt;

  @NonNull
  public final TextView myResume;

  @NonNull
  public final TextView nicknameShow;

  @NonNull
  public final RelativeLayout notLoginLl;

  /**
   * Typed as TextView, unlike the other rl-prefixed fields, which are RelativeLayouts; code that
   * treats it as a layout container will not compile.
   */
  @NonNull
  public final TextView rlBusinessBind;

  @NonNull
  public final RelativeLayout rlConnectUs;

  @NonNull
  public final RelativeLayout rlDisciplineReport;

  @NonNull
  public final RelativeLayout rlSetting;

  @NonNull
  public final RelativeLayout systemSettingBtn;

  @NonNull
  public final RelativeLayout wechatBindingBtn;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before this runs.
   */
  private FragmentHomeMyBinding(@NonNull ScrollView rootView, @NonNull ImageView aboutIcon,
      @NonNull RelativeLayout aboutLl, @NonNull TextView accountShow,
      @NonNull RelativeLayout appDownloadBtn, @NonNull ImageView avatarIm,
      @NonNull RelativeLayout btnMyMessage, @NonNull ImageView directionsIcon,
      @NonNull RelativeLayout directionsLl, @NonNull ImageView feedbackIcon,
      @NonNull RelativeLayout feedbackLl, @NonNull ImageView ivAppdown,
      @NonNull ImageView ivConnectUs, @NonNull ImageView ivReport, @NonNull ImageView ivRightHead,
      @NonNull ImageView ivSseting, @NonNull ImageView ivWechatBinding,
      @NonNull RelativeLayout llName, @NonNull Button loginBtn, @NonNull RelativeLayout loginLl,
      @NonNull RelativeLayout logoutLl, @NonNull TextView modifyPwdBtn,
      @NonNull TextView msgNumShwo, @NonNull TextView msgTxt, @NonNull TextView myResume,
      @NonNull TextView nicknameShow, @NonNull RelativeLayout notLoginLl,
      @NonNull TextView rlBusinessBind, @NonNull RelativeLayout rlConnectUs,
      @NonNull RelativeLayout rlDisciplineReport, @NonNull RelativeLayout rlSetting,
      @NonNull RelativeLayout systemSettingBtn, @NonNull RelativeLayout wechatBindingBtn) {
    // Plain copies with no further lookups. Many parameters share a type, so swapping two
    // arguments in the call at the end of bind would still compile but bind the wrong views; the
    // argument order there must match this signature.
    this.rootView = rootView;
    this.aboutIcon = aboutIcon;
    this.aboutLl = aboutLl;
    this.accountShow = accountShow;
    this.appDownloadBtn = appDownloadBtn;
    this.avatarIm = avatarIm;
    this.btnMyMessage = btnMyMessage;
    this.directionsIcon = directionsIcon;
    this.directionsLl = directionsLl;
    this.feedbackIcon = feedbackIcon;
    this.feedbackLl = feedbackLl;
    this.ivAppdown = ivAppdown;
    this.ivConnectUs = ivConnectUs;
    this.ivReport = ivReport;
    this.ivRightHead = ivRightHead;
    this.ivSseting = ivSseting;
    this.ivWechatBinding = ivWechatBinding;
    this.llName = llName;
    this.loginBtn = loginBtn;
    this.loginLl = loginLl;
    this.logoutLl = logoutLl;
    this.modifyPwdBtn = modifyPwdBtn;
    this.msgNumShwo = msgNumShwo;
    this.msgTxt = msgTxt;
    this.myResume = myResume;
    this.nicknameShow = nicknameShow;
    this.notLoginLl = notLoginLl;
    this.rlBusinessBind = rlBusinessBind;
    this.rlConnectUs = rlConnectUs;
    this.rlDisciplineReport = rlDisciplineReport;
    this.rlSetting = rlSetting;
    this.systemSettingBtn = systemSettingBtn;
    this.wechatBindingBtn = wechatBindingBtn;
  }

  /**
   * Narrows the ViewBinding return type, so callers get a ScrollView without casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes produce no LayoutParams and the view stays
   * detached; this is the same as inflate(inflater, null, false).
   */
  @NonNull
  public static FragmentHomeMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so the root's layout_ attributes become LayoutParams
   * suited to it; attaching happens separately, and bind then resolves the children.
   */
  @NonNull
  public static FragmentHomeMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the layout root itself rather than parent;
    // bind needs that root to cast it to ScrollView and search beneath it.
    View root = inflater.inflate(R.layout.fragment_home_my, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the listed ids, whether freshly inflated or already on
   * screen. Lookups stop at the first null. For example, if both about_ll and login_btn are
   * absent, the exception names only about_ll.
   */
  @NonNull
  public static FragmentHomeMyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // break missingId jumps past the block to the throw and skips the constructor; control cannot
    // fall off the block normally because its last statement returns.
    missingId: {
      id = R.id.about_icon;
      // findChildViewById returns null when no descendant carries the id; if a view is found but
      // is of another type, the assignment to the typed local throws ClassCastException.
      ImageView aboutIcon = ViewBindings.findChildViewById(rootView, id);
      if (aboutIcon == null) {
        break missingId;
      }

      id = R.id.about_ll;
      RelativeLayout aboutLl = ViewBindings.findChildViewById(rootView, id);
      if (aboutLl == null) {
        break missingId;
      }

      id = R.id.account_show;
      TextView accountShow = ViewBindings.findChildViewById(rootView, id);
      if (accountShow == null) {
        break missingId;
      }

      id = R.id.app_download_btn;
      RelativeLayout appDownloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (appDownloadBtn == null) {
        break missingId;
      }

      id = R.id.avatar_im;
      ImageView avatarIm = ViewBindings.findChildViewById(rootView, id);
      if (avatarIm == null) {
        break missingId;
      }

      id = R.id.btn_my_message;
      RelativeLayout btnMyMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnMyMessage == null) {
        break missingId;
      }

      id = R.id.directions_icon;
      ImageView directionsIcon = ViewBindings.findChildViewById(rootView, id);
      if (directionsIcon == null) {
        break missingId;
      }

      id = R.id.directions_ll;
      RelativeLayout directionsLl = ViewBindings.findChildViewById(rootView, id);
      if (directionsLl == null) {
        break missingId;
      }

      id = R.id.feedback_icon;
      ImageView feedbackIcon = ViewBindings.findChildViewById(rootView, id);
      if (feedbackIcon == null) {
        break missingId;
      }

      id = R.id.feedback_ll;
      RelativeLayout feedbackLl = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLl == null) {
        break missingId;
      }

      id = R.id.iv_appdown;
      ImageView ivAppdown = ViewBindings.findChildViewById(rootView, id);
      if (ivAppdown == null) {
        break missingId;
      }

      id = R.id.iv_connect_us;
      ImageView ivConnectUs = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectUs == null) {
        break missingId;
      }

      id = R.id.iv_report;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.iv_right_head;
      ImageView ivRightHead = ViewBindings.findChildViewById(rootView, id);
      if (ivRightHead == null) {
        break missingId;
      }

      id = R.id.iv_sseting;
      ImageView ivSseting = ViewBindings.findChildViewById(rootView, id);
      if (ivSseting == null) {
        break missingId;
      }

      id = R.id.iv_wechat_binding;
      ImageView ivWechatBinding = ViewBindings.findChildViewById(rootView, id);
      if (ivWechatBinding == null) {
        break missingId;
      }

      id = R.id.ll_name;
      RelativeLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.login_btn;
      // The type here must match the layout: a login_btn that is not a Button fails at this
      // assignment instead of producing a null.
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.login_ll;
      RelativeLayout loginLl = ViewBindings.findChildViewById(rootView, id);
      if (loginLl == null) {
        break missingId;
      }

      id = R.id.logout_ll;
      RelativeLayout logoutLl = ViewBindings.findChildViewById(rootView, id);
      if (logoutLl == null) {
        break missingId;
      }

      id = R.id.modify_pwd_btn;
      TextView modifyPwdBtn = ViewBindings.findChildViewById(rootView, id);
      if (modifyPwdBtn == null) {
        break missingId;
      }

      id = R.id.msg_num_shwo;
      TextView msgNumShwo = ViewBindings.findChildViewById(rootView, id);
      if (msgNumShwo == null) {
        break missingId;
      }

      id = R.id.msg_txt;
      TextView msgTxt = ViewBindings.findChildViewById(rootView, id);
      if (msgTxt == null) {
        break missingId;
      }

      id = R.id.my_resume;
      TextView myResume = ViewBindings.findChildViewById(rootView, id);
      if (myResume == null) {
        break missingId;
      }

      id = R.id.nickname_show;
      TextView nicknameShow = ViewBindings.findChildViewById(rootView, id);
      if (nicknameShow == null) {
        break missingId;
      }

      id = R.id.not_login_ll;
      RelativeLayout notLoginLl = ViewBindings.findChildViewById(rootView, id);
      if (notLoginLl == null) {
        break missingId;
      }

      id = R.id.rl_business_bind;
      // Looked up as a TextView, matching the field type, so the layout may declare any TextView
      // subclass under rl_business_bind.
      TextView rlBusinessBind = ViewBindings.findChildViewById(rootView, id);
      if (rlBusinessBind == null) {
        break missingId;
      }

      id = R.id.rl_connect_us;
      RelativeLayout rlConnectUs = ViewBindings.findChildViewById(rootView, id);
      if (rlConnectUs == null) {
        break missingId;
      }

      id = R.id.rl_discipline_report;
      RelativeLayout rlDisciplineReport = ViewBindings.findChildViewById(rootView, id);
      if (rlDisciplineReport == null) {
        break missingId;
      }

      id = R.id.rl_setting;
      RelativeLayout rlSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlSetting == null) {
        break missingId;
      }

      id = R.id.system_setting_btn;
      RelativeLayout systemSettingBtn = ViewBindings.findChildViewById(rootView, id);
      if (systemSettingBtn == null) {
        break missingId;
      }

      // The last lookup; once it passes, every local passed to the constructor below is non-null.
      id = R.id.wechat_binding_btn;
      RelativeLayout wechatBindingBtn = ViewBindings.findChildViewById(rootView, id);
      if (wechatBindingBtn == null) {
        break missingId;
      }

      // Reached only after all 32 lookups succeed. The root is cast last, so a root that is not a
      // ScrollView throws ClassCastException only after every child was found.
      return new FragmentHomeMyBinding((ScrollView) rootView, aboutIcon, aboutLl, accountShow,
          appDownloadBtn, avatarIm, btnMyMessage, directionsIcon, directionsLl, feedbackIcon,
          feedbackLl, ivAppdown, ivConnectUs, ivReport, ivRightHead, ivSseting, ivWechatBinding,
          llName, loginBtn, loginLl, logoutLl, modifyPwdBtn, msgNumShwo, msgTxt, myResume,
          nicknameShow, notLoginLl, rlBusinessBind, rlConnectUs, rlDisciplineReport, rlSetting,
          systemSettingBtn, wechatBindingBtn);
    }
    // id still holds the value from the failed lookup, so getResourceName gives its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so callers of bind and of both inflate
    // overloads never receive a partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
