/*
 * Connects an ItemTouchHelper to a list through TouchInterface. The helper asks getMovementFlags
 * which gestures are allowed and calls onMove whenever the dragged item passes another. The list
 * behind TouchInterface does the actual move and notifies its view.
 */
package com.minovia.channelmanager.callback;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Drag to reorder: a long press picks an item up, and each step of the drag is handed to the
 * TouchInterface (the user's channel list) as a move from one position to another. No swipe.
 */
public class MyItemTouchCallback extends ItemTouchHelper.Callback {

    private final TouchInterface touchInterface;

    public MyItemTouchCallback(TouchInterface touchInterface) {
        this.touchInterface = touchInterface;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Drag works in all four directions; the swipe flags are 0, so no swipe can start and
        // onSwiped stays empty.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        touchInterface.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells the helper that the data moved, so the drag continues from the new
        // position.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
