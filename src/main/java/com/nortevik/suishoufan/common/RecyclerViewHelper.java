/*
 * Lets a caller adjust rows of an AutoLoadAdapter at creation and just before binding.
 */
package com.nortevik.suishoufan.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Optional hook of AutoLoadAdapter: may wrap or replace each row's view when it is created, and
 * sees each row before the adapter binds it.
 */
public interface RecyclerViewHelper {

    /**
     * Whatever view it returns is the one used for the row, so returning view unchanged keeps the
     * default.
     */
    View createHolder(ViewGroup parent, View view, int viewType);

    void bind(RecyclerView.ViewHolder vh, int position);
}
