/*
 * Binds ResumeActivity's back button, save button and text field by id, and nulls them on unbind.
 * After unbind the activity must not use these views.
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

public class ResumeActivity_ViewBinding implements Unbinder {
  private ResumeActivity target;

  @UiThread
  public ResumeActivity_ViewBinding(ResumeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResumeActivity_ViewBinding(ResumeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under the root or the view cannot be cast, so the
    // layout must contain all three views.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'mBack'", LinearLayout.class);
    target.mSave = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.save_btn, "field 'mSave'", TextView.class);
    target.mEdit = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.edit, "field 'mEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResumeActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mSave = null;
    target.mEdit = null;
  }
}
