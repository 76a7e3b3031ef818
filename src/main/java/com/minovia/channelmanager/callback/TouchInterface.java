/*
 * Declares a callback that reports an item moving from one position to another.
 */
package com.minovia.channelmanager.callback;

public interface TouchInterface {

    void onMove(int startPosition,int endPosition);
}
