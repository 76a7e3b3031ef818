/*
 * Plain holder of three integer settings, is_show_get, is_show_reward and video_time, each with a
 * getter and setter; all stay 0 until set.
 */
package com.nortevik.suishoufan.bean;

public class AppConfigureResult {
    private int is_show_get;

    private int is_show_reward;
    private int video_time;


    public int getIs_show_get() {
        return is_show_get;
    }

    public void setIs_show_get(int is_show_get) {
        this.is_show_get = is_show_get;
    }

    public int getIs_show_reward() {
        return is_show_reward;
    }

    public void setIs_show_reward(int is_show_reward) {
        this.is_show_reward = is_show_reward;
    }

    public int getVideo_time() {
        return video_time;
    }

    public void setVideo_time(int video_time) {
        this.video_time = video_time;
    }
}
