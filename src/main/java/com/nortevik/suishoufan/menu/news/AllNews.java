/*
 * Serializable holder for one search hit, so it can travel in an Intent extra. Every field has a
 * getter, but only write_time has a setter, so the class's own methods can change nothing else
 * after construction.
 */
package com.nortevik.suishoufan.menu.news;

import java.io.Serializable;
import java.util.List;

/**
 * One search hit: an article (type 1) or a video (type 2).
 */
public class AllNews implements Serializable {
    private int id;
    private int type;
    private String title;
    private int view_num;
    private List<String> imgs;
    private String topimg;
    private String content_url;
    private String contents;
    /**
     * A long, unlike the int counters, and the one field this class lets callers set.
     */
    private long write_time;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getView_num() {
        return view_num;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public String getTopimg() {
        return topimg;
    }

    public String getContent_url() {
        return content_url;
    }

    public String getContents() {
        return contents;
    }

    public long getWrite_time() {
        return write_time;
    }

    public void setWrite_time(long write_time) {
        this.write_time = write_time;
    }
}
