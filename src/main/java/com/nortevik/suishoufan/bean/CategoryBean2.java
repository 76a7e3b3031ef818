/*
 * Same shape as CategoryBean, but id is an Integer. It can therefore be null, as in a bean made
 * with the no-argument constructor before setId. getNameTitle returns name for the channel
 * adapter, and @Entity lets greenDAO map it to its own table.
 */
package com.nortevik.suishoufan.bean;

import org.greenrobot.greendao.annotation.Entity;

/**
 * A video channel, from the server's category list; the user's channels are kept in its table.
 */
@Entity
public class CategoryBean2 implements AbsCategoryBean {
    private Integer id;
    private String name;

    public CategoryBean2(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    public CategoryBean2() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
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
