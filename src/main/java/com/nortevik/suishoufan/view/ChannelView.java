/*
 * Channel editor layout with two three-column grids, my channels and more channels, each driven by
 * an adapter built over one of this view's lists. The constructors inflate the layout and wire up
 * the adapters; init(List, List) must then be called to fill the lists and register this view as
 * both adapters' callback. Adapter callbacks append a bean to one list or the other and refresh
 * that grid. The finish label closes the hosting Activity.
 */
package com.nortevik.suishoufan.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevik.suishoufan.R;
import com.nortevik.suishoufan.adapter.MoreChannelAdapter;
import com.nortevik.suishoufan.adapter.MyChannelAdapter;
import com.nortevik.suishoufan.bean.AbsCategoryBean;

import java.util.ArrayList;
import java.util.List;

public class ChannelView<T extends AbsCategoryBean> extends LinearLayout implements MyChannelAdapter.MyChannelCallback, MoreChannelAdapter.MoreChannelCallback {

    public RecyclerView rvMyChannel;
    public RecyclerView rvMoreChannel;
    public TextView tvFinish;
    /**
     * Handed to the adapters in init(Context). This class only appends to these lists and then
     * calls notifyDataSetChanged; it never reassigns them.
     */
    public List<T> myChannelBeans = new ArrayList<>();
    public List<T> moreChannelBeans = new ArrayList<>();

    public interface ChannelCallback {
        void onMyChannelRemove(int position);

        void onMoreChannelRemove(int position);
    }

    public MyChannelAdapter adapter;
    public MoreChannelAdapter moreChannelAdapter;

    public ChannelView(Context context) {
        super(context);
        inflate(context, R.layout.layout_channel_view, this);
        init(context);
    }

    /**
     * Each constructor inflates the layout and creates the adapters.
     */
    public ChannelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_channel_view, this);
        init(context);
    }


    public ChannelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_channel_view, this);
        init(context);
    }


    @Override
    public void onItemClick(AbsCategoryBean bean) {
        // Unchecked cast: because T is erased, a bean of another subclass is stored here without
        // error. The bean is only appended, and nothing in this method removes it from the
        // more-channel list.
        myChannelBeans.add((T) bean);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemRemove(AbsCategoryBean bean) {
        // Mirror of onItemClick for the more-channel grid.
        moreChannelBeans.add((T) bean);
        moreChannelAdapter.notifyDataSetChanged();
    }

    /**
     * Reads from the adapter rather than from myChannelBeans.
     */
    public List<AbsCategoryBean> getMyChannelBeans() {
        return adapter.getChannelBeanList();
    }

    /**
     * Seeds both lists and attaches the callbacks, through the adapters that the constructors
     * create.
     */
    public void init(List<T> myChannels, List<T> moreChannels) {
        // addAll appends, so a second call adds duplicates, and a null list throws
        // NullPointerException.
        myChannelBeans.addAll(myChannels);
        moreChannelBeans.addAll(moreChannels);
        adapter.notifyDataSetChanged();
        moreChannelAdapter.notifyDataSetChanged();
        adapter.setChannelCallback(this);
        moreChannelAdapter.setChannelCallback(this);
    }

    /**
     * Must run after inflate, since findViewById only finds children of the inflated layout;
     * otherwise every lookup returns null.
     */
    private void init(Context context) {
        rvMyChannel = (RecyclerView) findViewById(R.id.rv_my_channel);
        rvMoreChannel = (RecyclerView) findViewById(R.id.rv_more_channel);
        rvMyChannel.setLayoutManager(new GridLayoutManager(context, 3));
        rvMoreChannel.setLayoutManager(new GridLayoutManager(context, 3));
        tvFinish = (TextView) findViewById(R.id.tv_finish);

        adapter = new MyChannelAdapter(context, myChannelBeans);
        rvMyChannel.setAdapter(adapter);
        moreChannelAdapter = new MoreChannelAdapter(context, moreChannelBeans);
        rvMoreChannel.setAdapter(moreChannelAdapter);
        // Touch handling is attached only to the my-channel grid.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new MyItemTouchCallback(adapter));
        itemTouchHelper.attachToRecyclerView(rvMyChannel);
        // The cast requires this view's context to be an Activity; any other context fails with
        // ClassCastException on click.
        tvFinish.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });
    }
}
