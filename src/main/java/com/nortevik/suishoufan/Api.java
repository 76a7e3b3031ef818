package com.nortevik.suishoufan;

import com.nortevik.suishoufan.api.EmptyResult;
import com.nortevik.suishoufan.api.Result;
import com.nortevik.suishoufan.bean.AccessToken;
import com.nortevik.suishoufan.bean.AlipayResult;
import com.nortevik.suishoufan.bean.AppConfigureResult;
import com.nortevik.suishoufan.bean.CategoryResult;
import com.nortevik.suishoufan.bean.CheckAccessToken;
import com.nortevik.suishoufan.bean.CollectResult;
import com.nortevik.suishoufan.bean.EachTimeRedPacketResult;
import com.nortevik.suishoufan.bean.IncomeReadResult;
import com.nortevik.suishoufan.bean.IncomeResult;
import com.nortevik.suishoufan.bean.NewsResult;
import com.nortevik.suishoufan.bean.NextUserResult;
import com.nortevik.suishoufan.bean.OrderResult;
import com.nortevik.suishoufan.bean.RemindResult;
import com.nortevik.suishoufan.bean.SearchResult;
import com.nortevik.suishoufan.bean.SougouHotResult;
import com.nortevik.suishoufan.bean.TaskResult;
import com.nortevik.suishoufan.bean.UserInfoResult;
import com.nortevik.suishoufan.bean.UserWXInfo;
import com.nortevik.suishoufan.bean.VersionResult;
import com.nortevik.suishoufan.bean.VideoResult;
import com.nortevik.suishoufan.bean.WalletCoinLogResult;
import com.nortevik.suishoufan.bean.WalletMoneyLogResult;
import com.nortevik.suishoufan.bean.WalletResult;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * API调用接口
 *
 */
public interface Api {

    /**
     * Needs no usertoken or user_id, unlike the per-user calls below; only the token header is
     * sent.
     */
    @GET("api/home/app/index")
    Observable<Result<VersionResult>> getVersionInfo(@Header("token") String token);

    /**
     * Posts device details with both headers and user_id to user/device_add and gets the user's
     * profile back. postDeviceInfo instead targets member/device_add and parses
     * AppConfigureResult.
     */
    @FormUrlEncoded
    @POST("api/home/user/device_add")
    Observable<Result<UserInfoResult>> loginApp(@Header("token") String token, @Header("usertoken") String usertoken,
                                                               @Field("user_id") int user_id,
                                                               @Field("phone_name") String phone_name,
                                                               @Field("phone_num") String phone_num,
                                                               @Field("phone_type") String phone_type,
                                                               @Field("uuid") String uuid,
                                                               @Field("uuid_type") int uuid_type);

    /**
     * Overload without user_id: member/device_add receives only the device fields, so the body has
     * no user_id at all rather than a zero.
     */
    @FormUrlEncoded
    @POST("api/home/member/device_add")
    Observable<Result<AppConfigureResult>> postDeviceInfo(@Header("token") String token,
                                                                          @Field("phone_name") String phone_name,
                                                                          @Field("phone_num") String phone_num,
                                                                          @Field("phone_type") String phone_type,
                                                                          @Field("uuid") String uuid,
                                                                          @Field("uuid_type") int uuid_type);

    /**
     * Overload that adds user_id. Both overloads hit the same path and differ only in whether
     * user_id is in the body.
     */
    @FormUrlEncoded
    @POST("api/home/member/device_add")
    Observable<Result<AppConfigureResult>> postDeviceInfo(@Header("token") String token,
                                                                          @Field("user_id") int user_id,
                                                                          @Field("phone_name") String phone_name,
                                                                          @Field("phone_num") String phone_num,
                                                                          @Field("phone_type") String phone_type,
                                                                          @Field("uuid") String uuid,
                                                                          @Field("uuid_type") int uuid_type);

    /**
     * Sends the account's profile fields (nickname, unionid, avatar, openid, sex) with the same
     * device fields as postDeviceInfo in one form body. Only the token header goes out, and the
     * user's data comes back in UserInfoResult.
     */
    @FormUrlEncoded
    @POST("api/home/member/create")
    Observable<Result<UserInfoResult>> register(@Header("token") String token,
                                                                @Field("nickname") String nickname,
                                                                @Field("unionid") String unionid,
                                                                @Field("avatar") String avatar,
                                                                @Field("openid") String openid,
                                                                @Field("sex") int sex,
                                                                @Field("phone_name") String phone_name,
                                                                @Field("phone_num") String phone_num,
                                                                @Field("phone_type") String phone_type,
                                                                @Field("uuid") String uuid,
                                                                @Field("uuid_type") int uuid_type);


    /**
     * OAuth2 authorization-code exchange: appid, secret, code and grant_type all travel as query
     * parameters. The reply is parsed directly into AccessToken without the Result wrapper, so the
     * backend's status handling does not apply.
     */
    @GET("sns/oauth2/access_token")
    Observable<AccessToken> getAccessToken(@Query("appid") String appid,
                                           @Query("secret") String secret,
                                           @Query("code") String code,
                                           @Query("grant_type") String grant_type);


    /**
     * Renews a token from refresh_token; unlike getAccessToken it sends neither secret nor code.
     */
    @GET("sns/oauth2/refresh_token")
    Observable<AccessToken> refreshAccessToken(@Query("appid") String appid,
                                               @Query("grant_type") String grant_type,
                                               @Query("refresh_token") String refresh_token);

    /**
     * Checks an access_token against an openid; the reply parses into CheckAccessToken rather than
     * Result.
     */
    @GET("sns/auth")
    Observable<CheckAccessToken> checkAccessToken(@Query("access_token") String access_token,
                                                  @Query("openid") String openid);

    /**
     * Takes the same access_token and openid pair as checkAccessToken and returns UserWXInfo
     * directly.
     */
    @GET("sns/userinfo")
    Observable<UserWXInfo> getUserWXInfo(@Query("access_token") String access_token,
                                         @Query("openid") String openid);

    //获取新闻
    @FormUrlEncoded
    @POST("api/home/article/news")
    Observable<Result<NewsResult>> getNews(@Header("token") String token, @Field("category_id") int category_id, @Field("type") int type, @Field("page") int page, @Field("num") int num);

    //获取搜狗热点
    @GET("query")
    Observable<List<SougouHotResult>> getSogouHot(@Query("pid") String pid, @Query("num") int num);

    //获取视频
    @FormUrlEncoded
    @POST("api/home/article/news")
    Observable<Result<VideoResult>> getVideo(@Header("token") String token, @Field("category_id") int category_id, @Field("type") int type, @Field("page") int page, @Field("num") int num);

    //随机获取视频
    @FormUrlEncoded
    @POST("api/home/article/rand_video")
    Observable<Result<VideoResult>> getRandVideo(@Header("token") String token, @Header("usertoken") String usertoken, @Field("user_id") int user_id);

    //搜索
    @FormUrlEncoded
    @POST("api/home/article/search")
    Observable<Result<SearchResult>> getSearchArticle(@Header("token") String token, @Field("keyword") String keyword);

    /*获取分类*/
    @FormUrlEncoded
    @POST("api/home/article/category")
    Observable<Result<CategoryResult>> getCategory(@Header("token") String token, @Field("type") int type);

    //获取热门视频
    @FormUrlEncoded
    @POST("api/home/article/push")
    Observable<Result<VideoResult>> getHotVideo(@Header("token") String token, @Field("type") int type, @Field("page") int page, @Field("num") int num);


    //获取热门新闻
    @FormUrlEncoded
    @POST("api/home/article/push")
    Observable<Result<NewsResult>> getHotNews(@Header("token") String token, @Field("type") int type, @Field("page") int page, @Field("num") int num);

    /**********搜狗搜索**************/
    @GET("query")
    Observable<EmptyResult> getSougouSearch(@Query("keyword") String keyword, @Query("bid") String bid);

    /**
     * Only phone is posted, with no user_id; bindPhone takes a phone together with a code and the
     * user_id.
     */
    @FormUrlEncoded
    @POST("api/home/task/phone")
    Observable<EmptyResult> sendVerifyCode(@Header("token") String token, @Header("usertoken") String usertoken, @Field("phone") String phone);

    /**
     * Both phone calls answer with EmptyResult, so success can only be read from the status.
     */
    @FormUrlEncoded
    @POST("api/home/task/proving")
    Observable<EmptyResult> bindPhone(@Header("token") String token, @Header("usertoken") String usertoken, @Field("user_id") int user_id, @Field("phone") String phone, @Field("code") String code);

    /**
     * POST overload with user context at task/lists. The other getTaskList overload is a GET to a
     * different path, member/lists, yet parses the same TaskResult.
     */
    @FormUrlEncoded
    @POST("api/home/task/lists")
    Observable<Result<TaskResult>> getTaskList(@Header("token") String token, @Header("usertoken") String usertoken, @Field("user_id") int user_id);

    /**
     * GET overload carrying only the token header, at member/lists rather than task/lists.
     */
    @GET("api/home/member/lists")
    Observable<Result<TaskResult>> getTaskList(@Header("token") String token);

    /**
     * The four update methods all post to user/edit, each sending user_id and exactly one profile
     * field, so each request changes one attribute.
     */
    @FormUrlEncoded
    @POST("api/home/user/edit")
    Observable<EmptyResult> updateNick(@Header("token") String token, @Header("usertoken") String usertoken, @Field("user_id") int user_id, @Field("nickname") String nickname);

    /**
     * sex is sent as an int, the same type register uses.
     */
    @FormUrlEncoded
    @POST("api/home/user/edit")
    Observable<EmptyResult> updateSex(@Header("token") String token, @Header("usertoken") String usertoken, @Field("user_id") int user_id, @Field("sex") int sex);

    /**
     * The birthday string goes out as given; no format is imposed here.
     */
    @FormUrlEncoded
    @POST("api/home/user/edit")
    Observable<EmptyResult> updateAge(@Header("token") String token, @Header("usertoken") String usertoken, @Field("user_id") int user_id, @Field("birthday") String birthday);

    /**
     * The edit endpoints return only EmptyResult, so updated values are not echoed back.
     */
    @FormUrlEncoded
    @POST("api/home/user/edit")
    Observable<EmptyResult> updateResume(@Header("token") String token, @Header("usertoken") String usertoken, @Field("user_id") int user_id, @Field("brief") String brief);

    /**
     * Plain GET with both headers and no user_id; the request carries no value for the status.
     */
    @GET("api/home/user/notice_status")
    Observable<EmptyResult> updateNoticeStatus(@Header("token") String token, @Header("usertoken") String usertoken);

    /**
     * Posts user_id only; the EmptyResult reply carries no payload.
     */
    @FormUrlEncoded
    @POST("api/home/task/red_paper")
    Observable<EmptyResult> getRedPacket(@Header("token") String token, @Header("usertoken") String usertoken, @Field("user_id") int user_id);

    /**
     * Posts an invitation code with user_id to user/parent.
     */
    @FormUrlEncoded
    @POST("api/home/user/parent")
    Observable<EmptyResult> bindInviteCode(@Header("token") String token, @Header("usertoken") String usertoken, @Field("user_id") int user_id,
                                           @Field("code") String code);

    /**
     * Reminder list for user_id, parsed as RemindResult.
     */
    @FormUrlEncoded
    @POST("api/home/user/notice")
    Observable<Result<RemindResult>> getRemindList(@Header("token") String token, @Header("usertoken") String usertoken, @Field("user_id") int user_id);


    /**
     * Posts to coin/today and parses IncomeReadResult.
     */
    @FormUrlEncoded
    @POST("api/home/coin/today")
    Observable<Result<IncomeReadResult>> getIncomeList(@Header("token") String token, @Header("usertoken") String usertoken, @Field("user_id") int user_id);

    /**
     * Reports item info_id for user_id at task/read_article; getIncomeVideo has the same shape and
     * result type against task/read_video.
     */
    @FormUrlEncoded
    @POST("api/home/task/read_article")
    Observable<Result<IncomeResult>> getIncomeRead(@Header("token") String token, @Header("usertoken") String usertoken, @Field("user_id") int user_id, @Field("info_id") int info_id);

    @FormUrlEncoded
    @POST("api/home/task/read_video")
    Observable<Result<IncomeResult>> getIncomeVideo(@Header("token") String token, @Header("usertoken") String usertoken, @Field("user_id") int user_id, @Field("info_id") int info_id);

    /**
     * Coin and money logs use separate endpoints with separate result types. Both take only
     * user_id, so unlike getNews no page or num is sent.
     */
    @FormUrlEncoded
    @POST("api/home/coin/coin_log")
    Observable<Result<WalletCoinLogResult>> getCoinLog(@Header("token") String token, @Header("usertoken") String usertoken, @Field("user_id") int user_id);

    @FormUrlEncoded
    @POST("api/home/coin/money_log")
    Observable<Result<WalletMoneyLogResult>> getMoneyLog(@Header("token") String token, @Header("usertoken") String usertoken, @Field("user_id") int user_id);


    //下级用户
    @FormUrlEncoded
    @POST("api/home/user/next_user")
    Observable<Result<NextUserResult>> getNextUser(@Header("token") String token, @Header("usertoken") String usertoken, @Field("user_id") int user_id);

    //每次获取红包状态
    @FormUrlEncoded
    @POST("api/home/task/each_status")
    Observable<Result<EachTimeRedPacketResult>> getEachTimeRedPacketStatus(@Header("token") String token, @Header("usertoken") String usertoken, @Field("nowtime") int nowtime);

    //获取每次红包
    @FormUrlEncoded
    @POST("api/home/task/each_time")
    Observable<Result<EachTimeRedPacketResult>> getEachTimeRedPacket(@Header("token") String token, @Header("usertoken") String usertoken, @Field("nowtime") int nowtime);

    /**
     * Posts account and name to order/ban_user; withdrawOrder sends the same two fields plus
     * amount.
     */
    @FormUrlEncoded
    @POST("api/home/order/ban_user")
    Observable<EmptyResult> bindAlipay(@Header("token") String token, @Header("usertoken") String usertoken,
                                       @Field("user_id") int user_id,
                                       @Field("account") String account,
                                       @Field("name") String name);

    /**
     * Wallet summary from task/wallet, parsed as WalletResult.
     */
    @FormUrlEncoded
    @POST("api/home/task/wallet")
    Observable<Result<WalletResult>> getWallet(@Header("token") String token, @Header("usertoken") String usertoken, @Field("user_id") int user_id);

    /**
     * Posts to order/ban_back and parses AlipayResult.
     */
    @FormUrlEncoded
    @POST("api/home/order/ban_back")
    Observable<Result<AlipayResult>> getAlipayList(@Header("token") String token, @Header("usertoken") String usertoken, @Field("user_id") int user_id);

    @FormUrlEncoded
    @POST("api/home/coin/coin_money")
    Observable<EmptyResult> exchangeJd(@Header("token") String token, @Header("usertoken") String usertoken, @Field("user_id") int user_id, @Field("num") int userCoin);

    /**
     * amount is a String, so the caller's formatting reaches the server unchanged; for example,
     * "1.50" and "1.5" are sent as different text.
     */
    @FormUrlEncoded
    @POST("api/home/order/index")
    Observable<EmptyResult> withdrawOrder(@Header("token") String token, @Header("usertoken") String usertoken,
                                          @Field("user_id") int user_id,
                                          @Field("account") String account,
                                          @Field("name") String name,
                                          @Field("amount") String amount);

    /**
     * Order history for user_id; unlike getNews, no page or num is sent.
     */
    @FormUrlEncoded
    @POST("api/home/order/order_list")
    Observable<Result<OrderResult>> getOrderList(@Header("token") String token, @Header("usertoken") String usertoken, @Field("user_id") int user_id);

    /**
     * Collected items for user_id from userarticle/collect_list.
     */
    @FormUrlEncoded
    @POST("api/home/userarticle/collect_list")
    Observable<Result<CollectResult>> getCollectList(@Header("token") String token, @Header("usertoken") String usertoken, @Field("user_id") int user_id);

    /**
     * onCollect and onCancelCollect post the same user_id and info_id pair to collect and
     * collect_no, so collecting and uncollecting use two endpoints rather than a flag.
     */
    @FormUrlEncoded
    @POST("api/home/userarticle/collect")
    Observable<EmptyResult> onCollect(@Header("token") String token, @Header("usertoken") String usertoken, @Field("user_id") int user_id, @Field("info_id") int info_id);

    @FormUrlEncoded
    @POST("api/home/userarticle/collect_no")
    Observable<EmptyResult> onCancelCollect(@Header("token") String token, @Header("usertoken") String usertoken, @Field("user_id") int user_id, @Field("info_id") int info_id);

    /**
     * Fetches the profile with both headers and returns the same UserInfoResult type as loginApp
     * and register.
     */
    @FormUrlEncoded
    @POST("api/home/user/getuser")
    Observable<Result<UserInfoResult>> getUserInfo(@Header("token") String token, @Header("usertoken") String usertoken, @Field("user_id") int user_id);

    /**
     * Sends only the token header and the item id, with no usertoken or user_id.
     */
    @FormUrlEncoded
    @POST("api/home/article/add_show")
    Observable<EmptyResult> addBrowse(@Header("token") String token, @Field("id") int id);

}
