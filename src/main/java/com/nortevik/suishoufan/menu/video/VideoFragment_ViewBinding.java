/*
 * Copies four views out of an inflated layout into a VideoFragment's fields and later nulls them
 * again; the constructor binds, and unbind may run only once after it.
 */
package com.nortevik.suishoufan.menu.video;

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

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  @UiThread
  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // field name is used only in that error message.
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.recycle_view, "field 'mRecyclerView'", AutoLoadRecyclerView.class);
    target.mLoadFailedLayout = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.load_failed_layout, "field 'mLoadFailedLayout'", LinearLayout.class);
    target.mReloadBtn = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.reload_btn, "field 'mReloadBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefresh = null;
    target.mRecyclerView = null;
    target.mLoadFailedLayout = null;
    target.mReloadBtn = null;
  }
}
