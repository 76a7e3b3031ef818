/*
 * errcode is kept as a String, so compare it as text, not as a number.
 */
package com.nortevik.suishoufan.bean;

/**
 * WeChat's reply to the token check. errcode is "0" while the token is valid.
 */
public class CheckAccessToken {
    private String errcode;

    public String getErrcode() {
        return errcode;
    }
}
