/*
 * Binds the single WebView of SougouSearchActivity to mWebView and nulls it on unbind. The lookup
 * uses the window's decor view as its root unless a root view is given.
 */
package com.nortevik.suishoufan.menu.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevik.suishoufan.R;

public class SougouSearchActivity_ViewBinding implements Unbinder {
  private SougouSearchActivity target;

  @UiThread
  public SougouSearchActivity_ViewBinding(SougouSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SougouSearchActivity_ViewBinding(SougouSearchActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared on the first call, so a second unbind throws.
    SougouSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
