package com.nortevik.suishoufan.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevik.suishoufan.R;
import com.nortevik.suishoufan.bean.AbsCategoryBean;

import java.util.List;

/**
 * Shows category names in a RecyclerView and moves a tapped entry out. onBindViewHolder sets the
 * title text and a click listener; a click removes the item from the backing list, hands it to the
 * registered MoreChannelCallback and redraws the whole list. The constructor's list is used
 * directly, so removals also change the caller's list. setChannelCallback must be called before
 * the first tap, because the listener calls the callback without a null check.
 */
public class MoreChannelAdapter<T extends AbsCategoryBean> extends RecyclerView.Adapter<MoreChannelAdapter.MoreChannelViewHolder> {

    private List<T> channelBeanList;
    private MoreChannelCallback channelCallback;
    private Context context;

    public MoreChannelAdapter(Context context, List<T> channelBeanList) {
        this.context = context;
        this.channelBeanList = channelBeanList;
    }

    @NonNull
    @Override
    public MoreChannelAdapter.MoreChannelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MoreChannelViewHolder(LayoutInflater.from(context).inflate(R.layout.item_more_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(MoreChannelAdapter.MoreChannelViewHolder holder, int position) {
        holder.channel.setText(channelBeanList.get(position).getNameTitle());
        holder.rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                T bean = channelBeanList.remove(position);
                channelCallback.onItemClick(bean);
                notifyDataSetChanged();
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

    /**
     * Receives the removed entry, typed as the base AbsCategoryBean.
     */
    public interface MoreChannelCallback {
        void onItemClick(AbsCategoryBean bean);
    }

    public static class MoreChannelViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout rlRoot;
        private TextView channel;

        public MoreChannelViewHolder(View view) {
            super(view);
            rlRoot = view.findViewById(R.id.root);
            channel = view.findViewById(R.id.tv_channel);

        }
    }
}
