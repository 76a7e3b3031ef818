/*
 * Carries the reward count that the server returns for one read or watch.
 */
package com.nortevik.suishoufan.bean;

/**
 * The reward for reading an article or watching a video.
 */
public class IncomeResult {
    private int num;

    public int getNum() {
        return num;
    }
}
