/*
 * Subclasses RecyclerView with only the three standard constructors, so it can be inflated from
 * XML or built in code.
 */
package com.nortevik.suishoufan.common;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The app's RecyclerView, the base of AutoLoadRecyclerView.
 */
public class CommonRecycleView extends RecyclerView {

    public CommonRecycleView(Context context) {
        super(context);
    }

    /**
     * The two-argument form is the one the layout inflater uses.
     */
    public CommonRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
