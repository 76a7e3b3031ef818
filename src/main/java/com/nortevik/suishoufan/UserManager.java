/*
 * Keeps the signed-in user in memory for the app. getUserInfo reads the saved copy from
 * preferences only while the memory copy is null. So setUserInfo(null) makes the next read load
 * the saved user again.
 */
package com.nortevik.suishoufan;

import com.nortevik.suishoufan.bean.UserInfoResult;
import com.nortevik.suishoufan.utils.PreferenceUtils;

/**
 * The signed-in user, set at sign-in; after a restart it is read back from the "user_info" that
 * sign-in saved.
 */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    private UserInfoResult.UserInfo userInfo;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public void setUserInfo(UserInfoResult.UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfoResult.UserInfo getUserInfo() {
        if (userInfo == null) {
            userInfo = PreferenceUtils.getObjectFromGson(App.getInstances(), "user_info", UserInfoResult.UserInfo.class);
        }
        return userInfo;
    }
}
