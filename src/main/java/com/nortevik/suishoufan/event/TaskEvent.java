/*
 * An event object naming the tab by an int; other values match no listed tab.
 */
package com.nortevik.suishoufan.event;

/**
 * Asks the main screen for a tab: 1 news, 2 video, 3 task.
 */
public class TaskEvent {
    private int type;

    public TaskEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
