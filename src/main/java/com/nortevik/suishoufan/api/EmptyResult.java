/*
 * Holds only the status part of a reply; Result builds on it, so replies with and without data are
 * checked the same way.
 */
package com.nortevik.suishoufan.api;

/**
 * The app server's reply envelope without data: code 1 is success, msg says why otherwise.
 */
public class EmptyResult {

    private int code;

    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
