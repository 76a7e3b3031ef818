/*
 * Generic base, so each list reply names only its row type; getResult gives the parsed list.
 */
package com.nortevik.suishoufan.bean;

import java.util.List;

/**
 * The list that a reply's data carries under "result". The list replies extend it with their row
 * type.
 */
public class AbstractResult<T> {
    private List<T> result;

    public List<T> getResult() {
        return result;
    }
}
