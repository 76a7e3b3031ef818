/*
 * Shows the user's channels by name and allows two edits on the list it holds by reference. A tap
 * removes the item, but only while show is true. onMove, called by the drag callback, reorders the
 * list. A removal redraws every row and then passes the removed bean to the callback; a move
 * shifts one item and reports just that move. setShow only stores the flag.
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
import com.minovia.channelmanager.callback.TouchInterface;

import java.util.List;

/**
 * The user's channels. While editing (show) each shows a delete mark, and a tap removes it here and
 * hands it to the callback; dragging reorders the list.
 */
public class MyChannelAdapter extends RecyclerView.Adapter<MyChannelAdapter.ViewHolder> implements TouchInterface {

    private final Context context;
    private final List<ChannelBean> channelBeanList;
    private MyChannelCallback channelCallback;
    /**
     * The tap handler reads this live, so taps obey a change at once, but a shown row's delete
     * mark changes only when that row is bound again.
     */
    private boolean show;

    public MyChannelAdapter(Context context, List<ChannelBean> channelBeanList) {
        this.context = context;
        this.channelBeanList = channelBeanList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.channel.setText(channelBeanList.get(position).getName());
        holder.delete.setVisibility(show ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!show) {
                    return;
                }
                ChannelBean bean = channelBeanList.remove(holder.getAdapterPosition());
                notifyDataSetChanged();
                if (channelCallback != null) {
                    channelCallback.onItemRemove(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return channelBeanList.size();
    }

    @Override
    public void onMove(int startPosition, int endPosition) {
        // Takes the item out and puts it back at the target index, shifting the items between.
        // Example: [A, B, C] with onMove(0, 2) becomes [B, C] and then [B, C, A].
        channelBeanList.add(endPosition, channelBeanList.remove(startPosition));
        // Reports only the move, not a full refresh, so the dragged view keeps its holder during
        // the drag.
        notifyItemMoved(startPosition, endPosition);
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setChannelCallback(MyChannelCallback channelCallback) {
        this.channelCallback = channelCallback;
    }

    public interface MyChannelCallback {
        void onItemRemove(ChannelBean bean);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView channel;
        View delete;

        ViewHolder(View view) {
            super(view);
            channel = view.findViewById(R.id.tv_channel);
            delete = view.findViewById(R.id.delete);
        }
    }
}
