/*
 * Binds three required views from source into MoneyLogFragment's fields by id, each as the type
 * its field expects, and clears them again in unbind. unbind can run only once: a second call
 * throws IllegalStateException because target is already null.
 */
package com.nortevik.suishoufan.menu.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevik.suishoufan.R;
import com.nortevik.suishoufan.common.AutoLoadRecyclerView;

public class MoneyLogFragment_ViewBinding implements Unbinder {
  private MoneyLogFragment target;

  @UiThread
  public MoneyLogFragment_ViewBinding(MoneyLogFragment target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing or the view has another
    // type, naming the field in its message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", AutoLoadRecyclerView.class);
    target.mNoCoinLayout = Utils.findRequiredViewAsType(source, R.id.no_coin_log_layout, "field 'mNoCoinLayout'", ScrollView.class);
    target.mGoTask = Utils.findRequiredViewAsType(source, R.id.go_task_btn, "field 'mGoTask'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyLogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mNoCoinLayout = null;
    target.mGoTask = null;
  }
}
