/*
 * Gives the channel module's drag callback the app's MyChannelAdapter and adds nothing else.
 */
package com.nortevik.suishoufan.view;

import com.nortevik.suishoufan.adapter.MyChannelAdapter;

/**
 * Drag to reorder the user's channels in ChannelView: the channel module's callback over
 * MyChannelAdapter.
 */
public class MyItemTouchCallback extends com.minovia.channelmanager.callback.MyItemTouchCallback {

    public MyItemTouchCallback(MyChannelAdapter adapter) {
        super(adapter);
    }
}
