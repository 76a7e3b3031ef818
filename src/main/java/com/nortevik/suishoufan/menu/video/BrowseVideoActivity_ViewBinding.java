/*
 * Butter Knife binding that fills the activity's @BindView fields: each id is looked up under a
 * root view and cast to the field's type, and unbind sets all twelve fields back to null. The
 * one-argument constructor picks the window's root, and unbind may run only once.
 */
package com.nortevik.suishoufan.menu.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnofen.toutiaozhuanqian.R;
import com.nortevik.suishoufan.common.AutoLoadRecyclerView;
import com.nortevik.suishoufan.view.SimpleRoundProgress;
import com.nortevik.suishoufan.view.VideoPlayerStandard;

public class BrowseVideoActivity_ViewBinding implements Unbinder {
  private BrowseVideoActivity target;

  @UiThread
  public BrowseVideoActivity_ViewBinding(BrowseVideoActivity target) {
    // Uses the window's decor view as root, so views anywhere in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrowseVideoActivity_ViewBinding(BrowseVideoActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field in the quoted text if the id is missing or
    // the view has another type.
    target.mBackImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'mBackImg'", LinearLayout.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'mBack'", TextView.class);
    // Ids come from two R classes, matching the ones used in the activity's @BindView annotations.
    target.mCollectImg = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.collect_img, "field 'mCollectImg'", ImageView.class);
    target.mVideoName = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.video_name, "field 'mVideoName'", TextView.class);
    target.mCircleBar = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.circle_bar, "field 'mCircleBar'", SimpleRoundProgress.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.recycle_view, "field 'mRecyclerView'", AutoLoadRecyclerView.class);
    target.mVideoPlayerStandard = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.video_player_standard, "field 'mVideoPlayerStandard'", VideoPlayerStandard.class);
    target.mCircleBarTip = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.cicle_bar_tip, "field 'mCircleBarTip'", TextView.class);
    target.mCircleBarLayout = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.circle_bar_layout, "field 'mCircleBarLayout'", FrameLayout.class);
    target.mNoWifiTip = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.no_wifi_tip, "field 'mNoWifiTip'", TextView.class);
    target.mSuccessLayout = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.success_layout, "field 'mSuccessLayout'", LinearLayout.class);
    target.mIncomeNum = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.income_num, "field 'mIncomeNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read once and cleared before the fields, so a second unbind throws instead of
    // clearing again.
    BrowseVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every bound field is null, so the activity must not touch these views afterwards.
    target.mBackImg = null;
    target.mBack = null;
    target.mCollectImg = null;
    target.mVideoName = null;
    target.mCircleBar = null;
    target.mRecyclerView = null;
    target.mVideoPlayerStandard = null;
    target.mCircleBarTip = null;
    target.mCircleBarLayout = null;
    target.mNoWifiTip = null;
    target.mSuccessLayout = null;
    target.mIncomeNum = null;
  }
}
