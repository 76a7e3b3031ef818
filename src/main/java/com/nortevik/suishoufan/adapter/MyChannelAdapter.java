/*
 * Generic list of channels shown through getNameTitle, so any AbsCategoryBean type fits. The list
 * is held by reference. With no edit mode, a tap removes its item at once, redraws every row and
 * then gives the item to the callback. onMove, called by the drag helper, shifts one item.
 * getChannelBeanList returns the same live list in its dragged order.
 */
package com.nortevik.suishoufan.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minovia.channelmanager.callback.TouchInterface;
import com.nortevik.suishoufan.R;
import com.nortevik.suishoufan.bean.AbsCategoryBean;

import java.util.List;

/**
 * The user's channels. Tapping one removes it here and passes it to the callback; dragging
 * (through MyItemTouchCallback) reorders them.
 */
public class MyChannelAdapter<T extends AbsCategoryBean> extends RecyclerView.Adapter<MyChannelAdapter.MyChannelViewHolder> implements TouchInterface {

    private List<T> channelBeanList;
    private MyChannelCallback channelCallback;
    private Context context;

    public MyChannelAdapter(Context context, List<T> channelBeanList) {
        this.context = context;
        this.channelBeanList = channelBeanList;
    }

    @NonNull
    @Override
    public MyChannelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyChannelViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyChannelViewHolder holder, int position) {
        holder.channel.setText(channelBeanList.get(position).getNameTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, since the bound position can be stale once
                // rows have moved or been removed.
                T bean = channelBeanList.remove(holder.getAdapterPosition());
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
        // Moves one item: [A, B, C, D] with onMove(3, 1) becomes [A, B, C] and then [A, D, B, C].
        channelBeanList.add(endPosition, channelBeanList.remove(startPosition));
        // Reports just the move, so the dragged view stays with its holder.
        notifyItemMoved(startPosition, endPosition);
    }

    public List<T> getChannelBeanList() {
        return channelBeanList;
    }

    public void setChannelCallback(MyChannelCallback channelCallback) {
        this.channelCallback = channelCallback;
    }

    public interface MyChannelCallback {
        /**
         * Takes the base type, so one callback accepts beans of any T.
         */
        void onItemRemove(AbsCategoryBean bean);
    }

    public static class MyChannelViewHolder extends RecyclerView.ViewHolder {
        private TextView channel;

        public MyChannelViewHolder(View view) {
            super(view);
            channel = view.findViewById(R.id.tv_channel);
        }
    }
}
