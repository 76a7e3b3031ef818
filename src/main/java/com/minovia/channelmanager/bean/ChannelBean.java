/*
 * Plain value holder: the name is fixed once built, while the isMore flag can be changed later
 * through setMore and read back through isMore.
 */
package com.minovia.channelmanager.bean;

/**
 * A channel in the editor: its name, and whether it is under "more" rather than the user's own.
 */
public class ChannelBean {
    private String name;
    private boolean isMore;

    public ChannelBean(String name, boolean isMore) {
        this.name = name;
        this.isMore = isMore;
    }

    public String getName() {
        return name;
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }
}
