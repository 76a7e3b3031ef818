/*
 * Read-only holder of the three values kept from those replies; the getters keep the field names
 * as they stand.
 */
package com.nortevik.suishoufan.bean;

/**
 * WeChat's reply to the token request and to the token refresh.
 */
public class AccessToken {
    private String access_token;
    private String refresh_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getOpenid() {
        return openid;
    }
}
