/*
 * Binds the views of the MenuNewsFragment layout to that fragment's fields, and later clears them.
 * The constructor looks up each id under the given root view and assigns the view, cast to its
 * expected class, to the matching field. unbind then nulls the same ten fields and drops the
 * fragment reference, so it can run only once per binding.
 */
package com.nortevik.suishoufan.menu.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.nortevik.suishoufan.R;

import pl.droidsonroids.gif.GifImageView;

public class MenuNewsFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the binding as already cleared.
   */
  private MenuNewsFragment target;

  /**
   * Each lookup throws if the id is absent under source or the view is not of the stated class,
   * and the quoted field name appears in that message. smart_tab_layout and view_pager are read
   * from the com.solnofen.toutiaozhuanqian R class; the other ids come from this package's R
   * class.
   */
  @UiThread
  public MenuNewsFragment_ViewBinding(MenuNewsFragment target, View source) {
    this.target = target;

    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchLayout'", RelativeLayout.class);
    target.mSmartTabLayout = Utils.findRequiredViewAsType(source, com.solnofen.toutiaozhuanqian.R.id.smart_tab_layout, "field 'mSmartTabLayout'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, com.solnofen.toutiaozhuanqian.R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mLoadFailedLayout = Utils.findRequiredViewAsType(source, R.id.load_failed_layout, "field 'mLoadFailedLayout'", LinearLayout.class);
    target.mReloadBtn = Utils.findRequiredViewAsType(source, R.id.reload_btn, "field 'mReloadBtn'", TextView.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", RelativeLayout.class);
    target.mGifImage = Utils.findRequiredViewAsType(source, R.id.receive_gif_button, "field 'mGifImage'", GifImageView.class);
    target.mAdd = Utils.findRequiredViewAsType(source, R.id.add_layout, "field 'mAdd'", RelativeLayout.class);
    target.mImageViewShuoming = Utils.findRequiredViewAsType(source, R.id.iv_shuoming, "field 'mImageViewShuoming'", ImageView.class);
    target.mTextViewTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTextViewTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying and then clearing the field before touching any views makes a repeated call fail at
    // the check instead of nulling the fields twice.
    MenuNewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field keeps the fragment from holding its views after unbind.
    target.mSearchLayout = null;
    target.mSmartTabLayout = null;
    target.mViewPager = null;
    target.mLoadFailedLayout = null;
    target.mReloadBtn = null;
    target.mProgressLayout = null;
    target.mGifImage = null;
    target.mAdd = null;
    target.mImageViewShuoming = null;
    target.mTextViewTime = null;
  }
}
