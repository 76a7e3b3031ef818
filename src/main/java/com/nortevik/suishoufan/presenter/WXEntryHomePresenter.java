/*
 * Runs the network steps of a WeChat sign-in and hands each response to a WXEntryHomeView. Four
 * calls go through ApiWexinService: exchanging a code for an access token, checking a token,
 * refreshing one, and reading the user's profile. Each of these passes its response bean straight
 * to the view. register then sends the profile fields to the app's own server through ApiService,
 * together with device details read once at construction. Nothing here calls the next step, so the
 * caller sets the order, and every failure ends in signInFailed.
 */
package com.nortevik.suishoufan.presenter;

import android.content.Context;

import com.nortevik.suishoufan.Api;
import com.nortevik.suishoufan.api.ApiFailedAction;
import com.nortevik.suishoufan.api.ApiService;
import com.nortevik.suishoufan.api.ApiSuccessAction;
import com.nortevik.suishoufan.api.ApiWexinService;
import com.nortevik.suishoufan.api.Result;
import com.nortevik.suishoufan.api.RxUtil;
import com.nortevik.suishoufan.bean.AccessToken;
import com.nortevik.suishoufan.bean.CheckAccessToken;
import com.nortevik.suishoufan.bean.UserInfoResult;
import com.nortevik.suishoufan.bean.UserWXInfo;
import com.nortevik.suishoufan.common.BasePresenter;
import com.nortevik.suishoufan.utils.PrefDeviceUtil;
import com.nortevik.suishoufan.view.WXEntryHomeView;

import java.io.IOException;

import rx.functions.Action1;

public class WXEntryHomePresenter extends BasePresenter<WXEntryHomeView> {

    /**
     * The device details come from PrefDeviceUtil in the constructor and are used only by
     * register; values stored after construction are not seen.
     */
    private String phone_name;
    private String phone_num;
    private String phone_type;
    private String uuid;
    /**
     * Fixed at 1 and sent with every register request.
     */
    private int uuid_type = 1;

    public WXEntryHomePresenter(WXEntryHomeView view, Context context) {
        super(view);
        phone_name = PrefDeviceUtil.getString(context, "phone_name");
        phone_num = PrefDeviceUtil.getString(context, "phone_num");
        phone_type = PrefDeviceUtil.getString(context, "phone_type");
        uuid = PrefDeviceUtil.getString(context, "uuid");
    }

    public void loadAccessToken(String appid, String secret, String code, String grant_type) {
        addSubscriptions(ApiWexinService.sub(Api.class).getAccessToken(appid, secret, code, grant_type)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new Action1<AccessToken>() {
                    @Override
                    public void call(AccessToken accessToken) {
                        if (getView() != null)
                            getView().onGetAccessTokenSuccess(accessToken);
                    }
                }, signInFailed()));
    }

    /**
     * accesstoken and openid are taken in the same order as in loadUserInfo. The CheckAccessToken
     * response is forwarded without being inspected here.
     */
    public void checkAccessToken(String accesstoken, String openid) {
        addSubscriptions(ApiWexinService.sub(Api.class).checkAccessToken(accesstoken, openid)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new Action1<CheckAccessToken>() {
                    @Override
                    public void call(CheckAccessToken accessToken) {
                        if (getView() != null)
                            getView().onCheckAccessTokenSuccess(accessToken);
                    }
                }, signInFailed()));
    }

    public void refreshAccessToken(String appid, String refresh_token, String grant_type) {
        // A refreshed token goes to onRefeshAccessTokenSuccess, which stores it for the next check.
        addSubscriptions(ApiWexinService.sub(Api.class).refreshAccessToken(appid, grant_type, refresh_token)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new Action1<AccessToken>() {
                    @Override
                    public void call(AccessToken accessToken) {
                        if (getView() != null)
                            getView().onRefeshAccessTokenSuccess(accessToken);
                    }
                }, signInFailed()));
    }

    public void loadUserInfo(String accesstoken, String openid) {
        addSubscriptions(ApiWexinService.sub(Api.class).getUserWXInfo(accesstoken, openid)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new Action1<UserWXInfo>() {
                    @Override
                    public void call(UserWXInfo userInfo) {
                        if (getView() != null)
                            getView().onGetUserInfoSuccess(userInfo);
                    }
                }, signInFailed()));
    }

    /** Any failed step of the WeChat sign-in, registration too, ends in onRegisterFailed. */
    private ApiFailedAction signInFailed() {
        return new ApiFailedAction(this) {
            @Override
            public void onFailed() {
                if (getView() != null)
                    getView().onRegisterFailed();
            }
        };
    }

    public void register(String key, String nickname, String unionid, String avatar, String openid, int sex) {
        // The caller's profile fields are sent together with the stored device fields and
        // uuid_type, and each device value goes out as it was read. On success only
        // getData().getResult() reaches the view.
        addSubscriptions(ApiService.sub(Api.class).register(key, nickname, unionid, avatar, openid, sex, phone_name, phone_num, phone_type, uuid, uuid_type)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new ApiSuccessAction<Result<UserInfoResult>>() {
                    @Override
                    public void onSuccess(Result<UserInfoResult> userInfoResultResult) throws IOException {
                        if (getView() != null)
                            getView().onRegisterSuccess(userInfoResultResult.getData().getResult());
                    }
                }, signInFailed()));
    }

}
