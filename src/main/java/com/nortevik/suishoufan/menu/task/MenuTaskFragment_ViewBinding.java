/*
 * Binds MenuTaskFragment's two view fields to views found by id in the inflated source view, and
 * clears them on unbind. The constructor must run on the UI thread after the layout exists, and
 * the lookup fails if a required view is absent.
 */
package com.nortevik.suishoufan.menu.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnofen.toutiaozhuanqian.R;
import com.nortevik.suishoufan.common.AutoLoadRecyclerView;

public class MenuTaskFragment_ViewBinding implements Unbinder {
  private MenuTaskFragment target;

  @UiThread
  public MenuTaskFragment_ViewBinding(MenuTaskFragment target, View source) {
    this.target = target;

      target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
      target.mRecyclerView = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.recycle_view, "field 'mRecyclerView'", AutoLoadRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuTaskFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

      target.mSwipeRefresh = null;
      target.mRecyclerView = null;
    }
}
