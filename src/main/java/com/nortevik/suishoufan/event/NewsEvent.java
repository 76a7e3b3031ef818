/*
 * An event object that carries one int type to its subscribers.
 */
package com.nortevik.suishoufan.event;

public class NewsEvent {
    private int type;

    public NewsEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
