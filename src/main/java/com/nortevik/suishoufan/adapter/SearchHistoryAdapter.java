/*
 * Lists past search keywords in a RecyclerView through AutoLoadAdapter's create and bind hooks.
 * Each row shows the item's kwd and forwards taps, with the row's position, to one
 * OnCloseClickListener: the close icon goes to onCloseClick and the title to onSearchClick.
 */
package com.nortevik.suishoufan.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevik.suishoufan.R;
import com.nortevik.suishoufan.bean.SougouHotResult;
import com.nortevik.suishoufan.common.AutoLoadAdapter;

public class SearchHistoryAdapter extends AutoLoadAdapter<SougouHotResult> {

    /**
     * Both click handlers call this without a null check, so it must be set before any row is
     * tapped.
     */
    private OnCloseClickListener onCloseClickListener;
    public SearchHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return inflater.inflate(R.layout.item_search_history, parent, false);
    }

    public void setOnCloseClickListener(OnCloseClickListener onCloseClickListener){
        this.onCloseClickListener = onCloseClickListener;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(View view, ViewGroup parent, int viewType) {
        return new ViewHolder(view);
    }

    /**
     * Both listeners capture the position passed here, and it changes only when the row is bound
     * again.
     */
    @Override
    public void bind(RecyclerView.ViewHolder holder, final int position) {
        SougouHotResult item = getItem(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mTitle.setText(item.getKwd());
        viewHolder.mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClickListener.onCloseClick(position);
            }
        });
        viewHolder.mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClickListener.onSearchClick(position);
            }
        });
    }

    /**
     * Caches the title text and close icon, which are looked up once per inflated row.
     */
    private class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView mClose;
        private TextView mTitle;
        public ViewHolder(@NonNull View view) {
            super(view);
            mTitle = (TextView) view.findViewById(R.id.title);
            mClose = (ImageView) view.findViewById(R.id.close);
        }
    }

    /**
     * Receives only the row position; the adapter neither removes nor searches anything itself.
     */
    public interface OnCloseClickListener{
        void onCloseClick(int position);
        void onSearchClick(int position);
    }
}
