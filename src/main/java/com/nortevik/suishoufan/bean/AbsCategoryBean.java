/*
 * Interface for items that expose a display title through getNameTitle.
 */
package com.nortevik.suishoufan.bean;

public interface AbsCategoryBean {
    public String getNameTitle();
}
