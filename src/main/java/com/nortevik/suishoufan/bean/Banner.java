/*
 * Serializable record of one banner entry, with public fields for its id, type, image, texts,
 * link, number, status and times.
 */
package com.nortevik.suishoufan.bean;

import java.io.Serializable;

public class Banner implements Serializable {

    public int id;
    public int type;
    public String image;
    public String title;
    public String description;
    public String link;
    public String number;
    public int status;
    public String create_time;
    public String update_time;
}
