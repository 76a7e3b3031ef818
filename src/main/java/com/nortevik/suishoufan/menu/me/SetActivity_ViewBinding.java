/*
 * Looks up the settings screen's three menu rows and back button under a root view and writes them
 * into SetActivity's fields. unbind nulls them all, and each binding can be unbound only once.
 */
package com.nortevik.suishoufan.menu.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevik.suishoufan.R;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // The decor view is the window's top view, so the content view must be set before these
    // lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(SetActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or the view cannot be cast, and its message
    // names the field.
    target.mCheckUpdateLayout = Utils.findRequiredViewAsType(source, R.id.check_update_layout, "field 'mCheckUpdateLayout'", RelativeLayout.class);
    target.mClearDataLayout = Utils.findRequiredViewAsType(source, R.id.clear_data_layout, "field 'mClearDataLayout'", RelativeLayout.class);
    target.mAboutUsLayout = Utils.findRequiredViewAsType(source, R.id.about_us_layout, "field 'mAboutUsLayout'", RelativeLayout.class);
    target.mBack = Utils.findRequiredViewAsType(source, com.solnofen.toutiaozhuanqian.R.id.back_img, "field 'mBack'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckUpdateLayout = null;
    target.mClearDataLayout = null;
    target.mAboutUsLayout = null;
    target.mBack = null;
  }
}
