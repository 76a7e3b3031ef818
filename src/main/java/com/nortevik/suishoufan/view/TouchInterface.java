/*
 * Receives a movement as a running total plus the latest change.
 */
package com.nortevik.suishoufan.view;

public interface TouchInterface {
    void onMove(int totalMove, int changeMove);
}
