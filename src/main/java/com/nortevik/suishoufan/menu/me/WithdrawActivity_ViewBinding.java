/*
 * Fills WithdrawActivity's @BindView fields by looking up each id in a source view and checking it
 * against the field's type, then clears them again on unbind. The one-argument constructor uses
 * the activity window's decor view as the source, so it must run after the content view is set.
 * findRequiredViewAsType throws when a view is missing or has another type, and the text argument
 * names the field in that message. Ids come from two R classes: the imported one is used only for
 * back_img, and the others are qualified with the app's own package, matching the annotations.
 * unbind nulls every field and the stored target, so a second call throws IllegalStateException.
 */
package com.nortevik.suishoufan.menu.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnofen.toutiaozhuanqian.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null marks the bindings as already cleared.
   */
  private WithdrawActivity target;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // The decor view is the root of the whole window, so every id in the activity layout can be
    // reached from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target, View source) {
    this.target = target;

    // Only this lookup uses the imported R class; a field missing from the layout fails here
    // rather than later as a null reference.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'mBack'", LinearLayout.class);
    target.mRecord = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.record_text, "field 'mRecord'", TextView.class);
    target.mExchangeBtn = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.exchange_btn, "field 'mExchangeBtn'", TextView.class);
    target.mWithdrawMoney = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.can_withdraw_money, "field 'mWithdrawMoney'", TextView.class);
    target.mZhifubaoingoLayout = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.zhifubao_info_layout, "field 'mZhifubaoingoLayout'", RelativeLayout.class);
    target.mTenLayout = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.ten_yuan_layout, "field 'mTenLayout'", RelativeLayout.class);
    target.mTen = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.ten_yuan, "field 'mTen'", TextView.class);
    target.mTenIcon = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.ten_duijiao_img, "field 'mTenIcon'", ImageView.class);
    target.mTwentyLayout = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.twenty_yuan_layout, "field 'mTwentyLayout'", RelativeLayout.class);
    target.mTwenty = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.twenty_yuan, "field 'mTwenty'", TextView.class);
    target.mTwentyIcon = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.twenty_duijiao_img, "field 'mTwentyIcon'", ImageView.class);
    target.mFiftyLayout = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.fifity_yuan_layout, "field 'mFiftyLayout'", RelativeLayout.class);
    target.mFifity = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.fifity_yuan, "field 'mFifity'", TextView.class);
    target.mFiftyIcon = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.fifity_duijiao_img, "field 'mFiftyIcon'", ImageView.class);
    target.mWithdrawBtn = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.withdraw_button, "field 'mWithdrawBtn'", TextView.class);
    target.mAlipayName = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.alipay_name, "field 'mAlipayName'", TextView.class);
    target.mAlipayAccount = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.alipay_account, "field 'mAlipayAccount'", TextView.class);
    target.mTextViewBinding = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.btn_binding, "field 'mTextViewBinding'", TextView.class);
    target.mTextViewXiugai = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.tv_xiugai, "field 'mTextViewXiugai'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // Checked before clearing, so a repeated unbind fails loudly instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference lets the views be collected with the window even while the activity
    // object itself is still reachable.
    target.mBack = null;
    target.mRecord = null;
    target.mExchangeBtn = null;
    target.mWithdrawMoney = null;
    target.mZhifubaoingoLayout = null;
    target.mTenLayout = null;
    target.mTen = null;
    target.mTenIcon = null;
    target.mTwentyLayout = null;
    target.mTwenty = null;
    target.mTwentyIcon = null;
    target.mFiftyLayout = null;
    target.mFifity = null;
    target.mFiftyIcon = null;
    target.mWithdrawBtn = null;
    target.mAlipayName = null;
    target.mAlipayAccount = null;
    target.mTextViewBinding = null;
    target.mTextViewXiugai = null;
  }
}
