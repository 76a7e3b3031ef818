/*
 * Shows hot search keywords. AutoLoadAdapter calls createView to inflate item_search, createHolder
 * to wrap it, and bind to put each item's kwd into the tv_kwd text view. Rows carry no click
 * handling here.
 */
package com.nortevik.suishoufan.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortevik.suishoufan.R;
import com.nortevik.suishoufan.bean.SougouHotResult;
import com.nortevik.suishoufan.common.AutoLoadAdapter;

public class SearchHotAdapter extends AutoLoadAdapter<SougouHotResult> {

    public SearchHotAdapter(Context context) {
        super(context);
    }
    @Override
    public View createView(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return inflater.inflate(R.layout.item_search, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder createHolder(View view, ViewGroup parent, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder, int position) {
        SougouHotResult item = getItem(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mTitle.setText(item.getKwd());
    }

    /**
     * Holds the single keyword text view, so bind does no lookups.
     */
    private class ViewHolder extends RecyclerView.ViewHolder{
        private TextView mTitle;
        public ViewHolder(@NonNull View view) {
            super(view);
            mTitle = (TextView) view.findViewById(R.id.tv_kwd);
        }
    }
}
