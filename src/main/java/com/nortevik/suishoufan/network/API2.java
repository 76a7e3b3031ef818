/*
 * Declares the Retrofit form-post endpoints for articles, videos, banners, categories, earnings,
 * rewards, account editing, phone binding and search, each returning an RxJava Observable. Every
 * method but captcha wraps its payload in BaseModel; captcha uses BaseModel2, whose error_code
 * field is what GsonResponseBodyConverter2 checks. Several pairs share one path and one set of
 * fields and differ only in the declared payload type, so the method the caller picks decides how
 * the same response is parsed: getHotNews/getHotVideo, getNews/getVideo and
 * getCategory/getCategory2.
 */
package com.nortevik.suishoufan.network;

import com.google.gson.JsonObject;
import com.nortevik.suishoufan.bean.AbstractResult;
import com.nortevik.suishoufan.bean.AlipayResult;
import com.nortevik.suishoufan.bean.Banner;
import com.nortevik.suishoufan.bean.CategoryBean2;
import com.nortevik.suishoufan.bean.CategoryResult;
import com.nortevik.suishoufan.bean.EachTimeRedPacketResult;
import com.nortevik.suishoufan.bean.IncomeReadResult;
import com.nortevik.suishoufan.bean.NewsResult;
import com.nortevik.suishoufan.bean.VideoResult;
import com.nortevik.suishoufan.menu.news.ResultWrapper;

import io.reactivex.Observable;

import java.util.List;

import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface API2 {
    /**
     * 获取头条内容
     */
    @FormUrlEncoded
    @POST("api/home/article/push")
    Observable<BaseModel<NewsResult>> getHotNews(@Field("type") int type, @Field("page") int page, @Field("num") int num);


    /**
     * 获取视频内容
     */
    @FormUrlEncoded
    @POST("api/home/article/push")
    Observable<BaseModel<VideoResult>> getHotVideo(@Field("type") int type, @Field("page") int page, @Field("num") int num);


    /**
     * 头条文章列表
     */
    @FormUrlEncoded
    @POST("api/home/article/news")
    Observable<BaseModel<NewsResult>> getNews(@Field("category_id") int category_id, @Field("type") int type, @Field("page") int page, @Field("num") int num);

    /**
     * 头条视频列表
     */
    @FormUrlEncoded
    @POST("api/home/article/news")
    Observable<BaseModel<VideoResult>> getVideo(@Field("category_id") int category_id, @Field("type") int type, @Field("page") int page, @Field("num") int num);

    /**
     * 获取轮播图
     */
    @FormUrlEncoded
    @POST("api/home/app/banner")
    Observable<BaseModel<List<Banner>>> banner(@Field("type") int type);

    /**
     * 获取分类
     */
    @FormUrlEncoded
    @POST("api/home/article/category")
    Observable<BaseModel<CategoryResult>> getCategory(@Header("token") String token, @Field("type") int type);

    /**
     * 获取分类
     */
    @FormUrlEncoded
    @POST("api/home/article/category")
    Observable<BaseModel<AbstractResult<CategoryBean2>>> getCategory2(@Header("token") String token, @Field("type") int type);


    /**
     * 获取今日收益列表
     */
    @FormUrlEncoded
    @POST("api/home/coin/today")
    Observable<BaseModel<IncomeReadResult>> getIncomeList(@Field("user_id") int user_id);


    /**
     * 更新头像
     */
    @FormUrlEncoded
    @POST("api/home/user/edit")
    Observable<BaseModel<JsonObject>> updateAvatar(@Header("token") String token, @Header("usertoken") String userToken, @Field("user_id") int user_id, @Field("avatar") String avatarUrl);


    /**
     * 领取阅读奖励
     */
    @FormUrlEncoded
    @POST("api/home/task/reading")
    Observable<BaseModel<JsonObject>> lingQu(@Field("user_id") int user_id, @Field("typeid") int typeid);


    /**
     * 获取红包
     */
    @FormUrlEncoded
    @POST("api/home/task/red_paper")
    Observable<BaseModel<JSONObject>> getRedPacket(@Field("user_id") int user_id);


    /**
     * 获取红包
     */
    @FormUrlEncoded
    @POST("api/home/task/each_time")
    Observable<BaseModel<EachTimeRedPacketResult>> getEachTimeRedPacket(@Field("nowtime") int nowtime);


    /**
     * 结算页的编辑支付宝账号
     */
    @FormUrlEncoded
    @POST("api/home/order/editAccount")
    Observable<BaseModel<AlipayResult.Alipay>> editAccount(@Field("account") String account, @Field("account_id") String account_id, @Field("user_id") int user_id, @Field("name") String name);

    /**
     * 获取手机验证码
     */
    @FormUrlEncoded
    @POST("api/user/captcha")
    Observable<BaseModel2<String>> captcha(@Field("mobile") String phone);

    /**
     * 绑定手机号
     */
    @FormUrlEncoded
    @POST("api/home/task/proving")
    Observable<BaseModel<String>> bindPhone(@Field("user_id") int user_id, @Field("phone") String phone, @Field("code") String code);


    /**
     * 搜索接口
     */
    @FormUrlEncoded
    @POST("api/home/article/search")
    Observable<BaseModel<ResultWrapper>> search(@Field("keyword") String keyword, @Field("page") int page, @Field("num") int num);

}
