/*
 * Binds SearchActivity's back, clear, edit and search views to its fields, and nulls them on
 * unbind, which may run once.
 */
package com.nortevik.suishoufan.menu.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnofen.toutiaozhuanqian.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Uses the activity window's decor view as the root for every lookup.
   */
  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing under source or the view has another class. back_img
   * comes from the imported R class; the other ids come from com.nortevik.suishoufan.R.
   */
  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'mImageView'", LinearLayout.class);
    target.mClose = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.close_layout, "field 'mClose'", RelativeLayout.class);
    target.mSearchEdit = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.search_edit, "field 'mSearchEdit'", EditText.class);
    target.mSearch = Utils.findRequiredViewAsType(source, com.nortevik.suishoufan.R.id.search, "field 'mSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind already ran, so a second call throws.
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mClose = null;
    target.mSearchEdit = null;
    target.mSearch = null;
  }
}
