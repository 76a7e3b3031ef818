/*
 * Binds WXEntryActivity's progressBar field to the view with id progress inside the given root,
 * and sets the field back to null on unbind.
 */
package com.solnofen.toutiaozhuanqian.wxapi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnofen.toutiaozhuanqian.R;

/**
 * ButterKnife binding for WXEntryActivity: fills the progress bar from the layout and nulls it
 * again on unbind.
 */
public class WXEntryActivity_ViewBinding implements Unbinder {
  private WXEntryActivity target;

  @UiThread
  public WXEntryActivity_ViewBinding(WXEntryActivity target) {
    // With only the activity, the view is looked up in its window's decor view, so its layout must
    // already be set or the required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXEntryActivity_ViewBinding(WXEntryActivity target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WXEntryActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
