/*
 * Puts NickActivity's back button, save button and text field into its fields, and clears them
 * again on unbind. The one-argument constructor looks the views up under the activity's decor
 * view. Each binding can be unbound only once, because a second call finds the target already null
 * and throws.
 */
package com.nortevik.suishoufan.menu.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnofen.toutiaozhuanqian.R;

public class NickActivity_ViewBinding implements Unbinder {
  private NickActivity target;

  @UiThread
  public NickActivity_ViewBinding(NickActivity target) {
    // The decor view is the window's top view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NickActivity_ViewBinding(NickActivity target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'mBack'", LinearLayout.class);
    target.mSave = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.save_btn, "field 'mSave'", TextView.class);
    target.mEdit = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.edit, "field 'mEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NickActivity target = this.target;
    // After this check the binding drops its target, so the activity can no longer be reached
    // through it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mSave = null;
    target.mEdit = null;
  }
}
