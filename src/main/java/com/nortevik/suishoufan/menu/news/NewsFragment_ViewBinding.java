/*
 * Assigns the four NewsFragment views found under a root view to their fields, and nulls them
 * again on unbind, which may be called once.
 */
package com.nortevik.suishoufan.menu.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnofen.toutiaozhuanqian.R;
import com.nortevik.suishoufan.common.AutoLoadRecyclerView;

public class NewsFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, so a second unbind throws.
   */
  private NewsFragment target;

  /**
   * Each lookup throws, naming the quoted field, if the id is missing under source or the view has
   * another class. swipe_refresh_layout comes from the imported R class; the other ids come from
   * com.nortevik.suishoufan.R.
   */
  @UiThread
  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.recycle_view, "field 'mRecyclerView'", AutoLoadRecyclerView.class);
    target.mLoadFailedLayout = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.load_failed_layout, "field 'mLoadFailedLayout'", LinearLayout.class);
    target.mReloadBtn = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.reload_btn, "field 'mReloadBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is cleared before the fields, so a repeated call fails at the null check.
    NewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefresh = null;
    target.mRecyclerView = null;
    target.mLoadFailedLayout = null;
    target.mReloadBtn = null;
  }
}
