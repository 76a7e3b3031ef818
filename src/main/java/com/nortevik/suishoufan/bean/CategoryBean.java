/*
 * Implements AbsCategoryBean by returning name from getNameTitle, which the channel adapter shows.
 * @Entity lets greenDAO map id and name to a table. id is a primitive int, so unlike
 * CategoryBean2's it is never null.
 */
package com.nortevik.suishoufan.bean;

import org.greenrobot.greendao.annotation.Entity;

/**
 * A news channel, from the server's category list; the user's channels are kept in its table.
 */
@Entity
public class CategoryBean implements AbsCategoryBean {
    private int id;
    private String name;

    public CategoryBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public CategoryBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getNameTitle() {
        return name;
    }
}
