/*
 * Declares the login and SMS-code endpoints that Http2 builds; both answer in the BaseModel2
 * envelope.
 */
package com.nortevik.suishoufan.network;

import com.nortevik.suishoufan.bean.UserInfoResult;

import io.reactivex.Observable;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * login posts whatever key/value pairs the map holds as form fields, so the caller chooses the
 * field names.
 */
public interface API3 {

    /**
     * 登录接口
     */
    @FormUrlEncoded
    @POST("api/user/login")
    Observable<BaseModel2<UserInfoResult.UserInfo>> login(@FieldMap Map<String, String> map);


    /**
     * 获取手机验证码
     */
    @FormUrlEncoded
    @POST("api/user/captcha")
    Observable<BaseModel2<JSONObject>> captcha(@Field("mobile") String phone);
}
