/*
 * Binds the views of JdExchangeActivity: the constructor finds each of its ten required views by
 * id in the given root, casts it to its field type and stores it on the activity, and unbind sets
 * all of them back to null.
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

public class JdExchangeActivity_ViewBinding implements Unbinder {
  private JdExchangeActivity target;

  @UiThread
  public JdExchangeActivity_ViewBinding(JdExchangeActivity target) {
    // With no root given, the activity window's decor view is searched, which contains the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JdExchangeActivity_ViewBinding(JdExchangeActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the root or the view is not of the expected
    // class, naming the field in the message.
    target.mBackImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'mBackImg'", LinearLayout.class);
    target.mJdBalance = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.jd_balance, "field 'mJdBalance'", TextView.class);
    target.mJdTotal = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.jd_total, "field 'mJdTotal'", TextView.class);
    target.mReduceLayout = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.reduce_layout, "field 'mReduceLayout'", LinearLayout.class);
    target.mAddLayout = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.add_layout, "field 'mAddLayout'", LinearLayout.class);
    target.mJdNum = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.jd_num, "field 'mJdNum'", EditText.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money_text, "field 'mMoney'", TextView.class);
    target.mReduceJd = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.reduce_jd_text, "field 'mReduceJd'", TextView.class);
    target.mEnsureExchangeBtn = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.ensure_exchange_btn, "field 'mEnsureExchangeBtn'", TextView.class);
    target.mAllJdExchange = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.all_jd_exchange, "field 'mAllJdExchange'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JdExchangeActivity target = this.target;
    // Bindings can be cleared only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImg = null;
    target.mJdBalance = null;
    target.mJdTotal = null;
    target.mReduceLayout = null;
    target.mAddLayout = null;
    target.mJdNum = null;
    target.mMoney = null;
    target.mReduceJd = null;
    target.mEnsureExchangeBtn = null;
    target.mAllJdExchange = null;
  }
}
