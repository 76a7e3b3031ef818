/*
 * Looks up fourteen views of the news-browsing layout and stores them in the matching fields of
 * BrowseNewsActivity, then clears those fields again in unbind. Each lookup goes through
 * ButterKnife's Utils.findRequiredViewAsType, which throws when a view is missing or has another
 * type, so a broken layout fails right when binding starts. The constructor and unbind must be
 * called in that order, and unbind only once.
 */
package com.nortevik.suishoufan.menu.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnofen.toutiaozhuanqian.R;
import com.nortevik.suishoufan.view.ObservableWebview;
import com.nortevik.suishoufan.view.SimpleRoundProgress;

public class BrowseNewsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity from construction until unbind; unbind uses null here to tell that the
     * bindings are already gone.
     */
    private BrowseNewsActivity target;

    @UiThread
    public BrowseNewsActivity_ViewBinding(BrowseNewsActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or every required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BrowseNewsActivity_ViewBinding(BrowseNewsActivity target, View source) {
        this.target = target;

        // The quoted field name is used only in the exception text when the lookup fails.
        target.mBackImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'mBackImg'", LinearLayout.class);
        target.mBackText = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'mBackText'", TextView.class);
        target.mCollectImg = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.collect_img, "field 'mCollectImg'", TextView.class);
        target.mTransmitImg = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.transmit_img, "field 'mTransmitImg'", TextView.class);
        target.mLoadFailedLayout = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.load_failed_layout, "field 'mLoadFailedLayout'", LinearLayout.class);
        target.mProgressLayout = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.progress_layout, "field 'mProgressLayout'", RelativeLayout.class);
        target.mWebView = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.webview, "field 'mWebView'", ObservableWebview.class);
        target.mCircleBar = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.circle_bar, "field 'mCircleBar'", SimpleRoundProgress.class);
        target.mBrowseTipLayout = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.browse_tip_layout, "field 'mBrowseTipLayout'", RelativeLayout.class);
        target.mClose = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.close, "field 'mClose'", ImageView.class);
        target.mCircleBarTip = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.cicle_bar_tip, "field 'mCircleBarTip'", TextView.class);
        target.mCircleBarLayout = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.circle_bar_layout, "field 'mCircleBarLayout'", FrameLayout.class);
        target.mSuccessLayout = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.success_layout, "field 'mSuccessLayout'", LinearLayout.class);
        target.mIncomeNum = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.income_num, "field 'mIncomeNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BrowseNewsActivity target = this.target;
        // A second unbind throws instead of passing silently, because target is null after the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its own reference first, so it no longer points at the activity even
        // if a later step fails.
        this.target = null;

        // Every field set in the constructor is nulled here, so any use of these views after
        // unbind sees null.
        target.mBackImg = null;
        target.mBackText = null;
        target.mCollectImg = null;
        target.mTransmitImg = null;
        target.mLoadFailedLayout = null;
        target.mProgressLayout = null;
        target.mWebView = null;
        target.mCircleBar = null;
        target.mBrowseTipLayout = null;
        target.mClose = null;
        target.mCircleBarTip = null;
        target.mCircleBarLayout = null;
        target.mSuccessLayout = null;
        target.mIncomeNum = null;
    }
}
