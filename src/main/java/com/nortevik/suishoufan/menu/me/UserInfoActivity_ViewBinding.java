/*
 * Connects UserInfoActivity's eleven view fields to views found under a root view and later clears
 * them, following ButterKnife's Unbinder contract.
 */
package com.nortevik.suishoufan.menu.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnofen.toutiaozhuanqian.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private UserInfoActivity target;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    // back_img and photo_img resolve through the com.solnofen.toutiaozhuanqian R class, as in the
    // activity's annotations. The others use the app's own R, and each lookup throws if the view
    // is missing or of another type.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'mBack'", LinearLayout.class);
    target.mPhotoLayout = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.photo_layout, "field 'mPhotoLayout'", LinearLayout.class);
    target.mSexLayout = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.sex_layout, "field 'mSexLayout'", RelativeLayout.class);
    target.mAgeLayout = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.age_layout, "field 'mAgeLayout'", RelativeLayout.class);
    target.mResumeLayout = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.resume_layout, "field 'mResumeLayout'", RelativeLayout.class);
    target.mResumeTxt = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.resume_text, "field 'mResumeTxt'", TextView.class);
    target.mExitBtn = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.exit_login, "field 'mExitBtn'", TextView.class);
    target.mSexText = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.sex_text, "field 'mSexText'", TextView.class);
    target.mNickText = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.nick_text, "field 'mNickText'", TextView.class);
    target.mCircleImg = Utils.findRequiredViewAsType(source, R.id.photo_img, "field 'mCircleImg'", CircleImageView.class);
    target.mAgeText = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.age_text, "field 'mAgeText'", TextView.class);
  }

  /**
   * Clears the target reference first and then each view field, so the activity keeps no view
   * references afterwards; a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mPhotoLayout = null;
    target.mSexLayout = null;
    target.mAgeLayout = null;
    target.mResumeLayout = null;
    target.mResumeTxt = null;
    target.mExitBtn = null;
    target.mSexText = null;
    target.mNickText = null;
    target.mCircleImg = null;
    target.mAgeText = null;
  }
}
