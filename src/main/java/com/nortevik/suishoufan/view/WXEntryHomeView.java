package com.nortevik.suishoufan.view;

import com.nortevik.suishoufan.bean.AccessToken;
import com.nortevik.suishoufan.bean.CheckAccessToken;
import com.nortevik.suishoufan.bean.UserInfoResult;
import com.nortevik.suishoufan.bean.UserWXInfo;
import com.nortevik.suishoufan.common.BaseView;

/**
 * Only registration has a failure callback; a failed access token or user info step reports
 * through it too.
 */
public interface WXEntryHomeView extends BaseView {

    void onGetAccessTokenSuccess(AccessToken accessToken);

    void onRefeshAccessTokenSuccess(AccessToken accessToken);

    void onCheckAccessTokenSuccess(CheckAccessToken result);

    void onGetUserInfoSuccess(UserWXInfo userInfo);

    void onRegisterSuccess(UserInfoResult.UserInfo userInfo);

    void onRegisterFailed();
}
