/*
 * Binds channel_view and back_img from ChannelActivity's layout to mChannelView and mBack,
 * throwing if either is missing or has another type, and nulls both fields in unbind. unbind
 * throws if called a second time, because target is already null.
 */
package com.nortevik.suishoufan.menu.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnofen.toutiaozhuanqian.R;
import com.nortevik.suishoufan.view.ChannelView;

public class ChannelActivity_ViewBinding implements Unbinder {
    private ChannelActivity target;

    @UiThread
    public ChannelActivity_ViewBinding(ChannelActivity target) {
        // Searches from the window's decor view, so the content view must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChannelActivity_ViewBinding(ChannelActivity target, View source) {
        this.target = target;

        target.mChannelView = Utils.findRequiredViewAsType(source, R.id.channel_view, "field 'mChannelView'", ChannelView.class);
        target.mBack = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'mBack'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChannelActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mChannelView = null;
        target.mBack = null;
    }
}
