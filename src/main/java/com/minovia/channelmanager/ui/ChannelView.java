/*
 * Shows two four-column grids of channels, the user's own and the rest, and moves a ChannelBean
 * between them when an adapter calls back. The constructors inflate the layout and run the private
 * init, which binds the views and gives each adapter one of the two lists kept here. The public
 * init must run after construction to fill those lists and set the listener. The edit label
 * toggles the own-channel adapter's show flag, and extra views can be placed in the head and more
 * containers.
 */
package com.minovia.channelmanager.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minovia.channelmanager.R;
import com.minovia.channelmanager.adapter.MoreChannelAdapter;
import com.minovia.channelmanager.adapter.MyChannelAdapter;
import com.minovia.channelmanager.bean.ChannelBean;
import com.minovia.channelmanager.callback.MyItemTouchCallback;

import java.util.ArrayList;
import java.util.List;

public class ChannelView extends LinearLayout implements MoreChannelAdapter.MoreChannelCallback, MyChannelAdapter.MyChannelCallback {

    private RecyclerView rvMyChannel;
    private RecyclerView rvMoreChannel;
    private TextView tvEdit;
    private RelativeLayout headView;
    private FrameLayout headContainer;
    private RelativeLayout moreView;
    private FrameLayout moreContainer;

    /**
     * These lists are only appended to in place and never reassigned.
     */
    private List<ChannelBean> myChannelBeans = new ArrayList<>();
    private List<ChannelBean> moreChannelBeans = new ArrayList<>();

    private MyChannelAdapter adapter;
    private MoreChannelAdapter moreChannelAdapter;

    /**
     * Stays null until the public init runs, so both item callbacks check it before use.
     */
    private ChannelCallback channelCallback;

    public ChannelView(Context context) {
        super(context);
        inflate(context, R.layout.channel_view,this);
        init(context);
    }

    /**
     * Each constructor inflates the layout and builds the adapters, which the public init needs.
     */
    public ChannelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.channel_view,this);
        init(context);
    }

    /**
     * Appends rather than replaces, so calling this twice shows each channel twice; both lists
     * must be non-null or addAll throws.
     */
    public void init(List<ChannelBean> myChannels,List<ChannelBean> moreChannels,ChannelCallback channelCallback){
        this.channelCallback = channelCallback;
        myChannelBeans.addAll(myChannels);
        moreChannelBeans.addAll(moreChannels);
        adapter.notifyDataSetChanged();
        moreChannelAdapter.notifyDataSetChanged();
    }

    public ChannelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.channel_view,this);
        init(context);
    }


    private void init(Context context) {
        rvMyChannel = (RecyclerView) findViewById(R.id.rv_my_channel);
        rvMoreChannel = (RecyclerView) findViewById(R.id.rv_more_channel);
        tvEdit = (TextView) findViewById(R.id.tv_edit);
        headView = (RelativeLayout) findViewById(R.id.head_view);
        headContainer = (FrameLayout) findViewById(R.id.head_container);
        moreView = (RelativeLayout) findViewById(R.id.more_view);
        moreContainer = (FrameLayout) findViewById(R.id.more_container);

        tvEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                 changeMyChannelState();
            }
        });



        rvMyChannel.setLayoutManager(new GridLayoutManager(context,4));
        rvMoreChannel.setLayoutManager(new GridLayoutManager(context,4));

        adapter = new MyChannelAdapter(context, myChannelBeans);
        rvMyChannel.setAdapter(adapter);
        moreChannelAdapter = new MoreChannelAdapter(context,moreChannelBeans);
        rvMoreChannel.setAdapter(moreChannelAdapter);

        // Routes both adapters' item events back to this view.
        adapter.setChannelCallback(this);
        moreChannelAdapter.setChannelCallback(this);

        // Touch handling is attached only to the own-channel grid, so dragging or swiping does
        // nothing in the more-channel grid.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new MyItemTouchCallback(adapter));
        itemTouchHelper.attachToRecyclerView(rvMyChannel);
    }

    /**
     * Views pile up in the container, since nothing here clears it first.
     */
    public void addHead(View view){
        headContainer.addView(view);
    }

    public void addMore(View view){
        moreContainer.addView(view);
    }

    //控制headView的显示
    public void showDefaultHeadView(boolean isShow){
        if (isShow){
            headView.setVisibility(VISIBLE);
        }else{
            headView.setVisibility(GONE);
        }
    }

    public void showDefaultMoreView(boolean isShow){
        if (isShow){
            moreView.setVisibility(VISIBLE);
        }else{
            moreView.setVisibility(GONE);
        }
    }

    @Override
    public void onItemClick(ChannelBean bean) {
        // Only the own-channel list is appended to and redrawn here, and the bean is marked as not
        // "more" before the outer listener is told.
        myChannelBeans.add(bean);

        bean.setMore(false);

        adapter.notifyDataSetChanged();
        if (channelCallback != null){
            channelCallback.onMyChannelRemove(bean);
        }
    }

    @Override
    public void onItemRemove(ChannelBean bean) {
        // Mirrors onItemClick: appends to the more-channel list, marks the bean as "more", redraws
        // that grid, then tells the listener.
        moreChannelBeans.add(bean);

        bean.setMore(true);

        moreChannelAdapter.notifyDataSetChanged();

        if (channelCallback != null){
            channelCallback.onMoreChannelRemove(bean);
        }

    }

    //改变状态
    public void changeMyChannelState(){
        // Reads the flag and then stores its opposite: with show false the label gets the second
        // text and show becomes true, and the next click restores the first text and false. The
        // full redraw lets every cell pick up the new flag.
        boolean show = adapter.isShow();
        if (show){
            tvEdit.setText("编辑");

        }else{
            tvEdit.setText("完成");
        }
        adapter.setShow(!show);
        adapter.notifyDataSetChanged();
    }


    /**
     * Either method is called only after the bean has been added to its new list and that grid has
     * been notified.
     */
    public interface ChannelCallback{
        void onMyChannelRemove(ChannelBean bean);
        void onMoreChannelRemove(ChannelBean bean);
    }
}
