/*
 * Plain holder of two integer settings, video_time and news_time, each with a getter and setter;
 * both stay 0 until set.
 */
package com.nortevik.suishoufan.bean;

public class ConfigureResult {
    private int video_time;
    private int news_time;


    public int getVideo_time() {
        return video_time;
    }

    public void setVideo_time(int video_time) {
        this.video_time = video_time;
    }

    public int getNews_time() {
        return news_time;
    }

    public void setNews_time(int news_time) {
        this.news_time = news_time;
    }

}
