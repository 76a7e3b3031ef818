/*
 * Maps the profile that WeChat's user info service returns after the user authorises the app.
 */
package com.nortevik.suishoufan.bean;

/**
 * The WeChat user's profile, as WeChat's user info service returns it.
 */
public class UserWXInfo {
    private String openid;
    private String nickname;
    private int sex;
    private String headimgurl;
    /**
     * The unionid stays the same across a developer's WeChat apps, while the openid is tied to
     * this app alone.
     */
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getUnionid() {
        return unionid;
    }
}
