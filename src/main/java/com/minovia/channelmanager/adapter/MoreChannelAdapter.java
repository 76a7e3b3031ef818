/*
 * Shows channel names, one row per bean, from a list held by reference, so every removal here also
 * changes the caller's own list. A tap takes the row out at its current adapter position and
 * redraws all rows. Only then does it hand the removed bean to the callback, so the callback sees
 * this list already without it. With no callback set, the bean is still removed.
 */
package com.minovia.channelmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minovia.channelmanager.R;
import com.minovia.channelmanager.bean.ChannelBean;

import java.util.List;

/**
 * The channels that can be added. Tapping one removes it here and hands it to the callback.
 */
public class MoreChannelAdapter extends RecyclerView.Adapter<MoreChannelAdapter.ViewHolder> {

    private final Context context;
    /**
     * The caller's list, not a copy; getItemCount reads its size on every call.
     */
    private final List<ChannelBean> channelBeanList;
    private MoreChannelCallback channelCallback;

    public MoreChannelAdapter(Context context, List<ChannelBean> channelBeanList) {
        this.context = context;
        this.channelBeanList = channelBeanList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_more_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.channel.setText(channelBeanList.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's position at tap time, not the bound position, which can be
                // stale after earlier removals until the next bind.
                ChannelBean bean = channelBeanList.remove(holder.getAdapterPosition());
                notifyDataSetChanged();
                if (channelCallback != null) {
                    channelCallback.onItemClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return channelBeanList.size();
    }

    public void setChannelCallback(MoreChannelCallback channelCallback) {
        this.channelCallback = channelCallback;
    }

    public interface MoreChannelCallback {
        void onItemClick(ChannelBean bean);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView channel;

        ViewHolder(View view) {
            super(view);
            channel = view.findViewById(R.id.tv_channel);
        }
    }
}
