/*
 * Runs two requests for a screen that exchanges coin: one submits the exchange and one fetches
 * user info. Each request is built through ApiService.sub(Api.class), given
 * RxUtil.normalSchedulers(), and then registered with addSubscriptions. Both requests share the
 * token read once at construction. They report back only through JdExchangeView callbacks, and
 * each callback first checks that getView() is not null, so a reply that arrives after the view is
 * gone is dropped.
 */
package com.nortevik.suishoufan.presenter;

import android.content.Context;

import com.nortevik.suishoufan.Api;
import com.nortevik.suishoufan.api.ApiFailedAction;
import com.nortevik.suishoufan.api.ApiService;
import com.nortevik.suishoufan.api.ApiSuccessAction;
import com.nortevik.suishoufan.api.EmptyResult;
import com.nortevik.suishoufan.api.Result;
import com.nortevik.suishoufan.api.RxUtil;
import com.nortevik.suishoufan.bean.UserInfoResult;
import com.nortevik.suishoufan.common.BasePresenter;
import com.nortevik.suishoufan.utils.PrefUtil;
import com.nortevik.suishoufan.view.JdExchangeView;

import java.io.IOException;

public class JdExchangePresenter extends BasePresenter<JdExchangeView> {
    /**
     * Read once in the constructor, so a token saved to preferences later is not sent until a new
     * presenter is built.
     */
    private String user_token;

    public JdExchangePresenter(JdExchangeView view, Context context) {
        super(view);
        user_token = PrefUtil.getString(context,"token");
    }

    /**
     * Sends key, token, user_id and coin as given; the reply body carries nothing, so
     * success reaches the view with no data.
     */
    public void exchangeJd(String key,int user_id,int coin) {
        // The failure path goes through an ApiFailedAction built with this presenter and only
        // calls exchangeFailed, so no error detail reaches the view.
        addSubscriptions(ApiService.sub(Api.class)
                .exchangeJd(key,user_token,user_id,coin)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new ApiSuccessAction<EmptyResult>() {
                               @Override
                               public void onSuccess(EmptyResult result) throws IOException {
                                   if (getView()!=null){
                                    getView().exchangeSuccess();
                                   }
                               }
                           },
                        new ApiFailedAction(this) {
                            @Override
                            public void onFailed() {
                                if (getView()!=null){
                                 getView().exchangeFailed();
                                }
                            }
                        })

        );
    }

    /**
     * The reply is unwrapped twice, Result.getData() and then getResult(), so the view gets the
     * inner payload. getData() must be non-null on success, because getResult() is called on it.
     */
    public void loadUserInfo(String key, int user_id) {
        addSubscriptions(ApiService.sub(Api.class)
                .getUserInfo(key, user_token, user_id)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new ApiSuccessAction<Result<UserInfoResult>>() {
                               @Override
                               public void onSuccess(Result<UserInfoResult> result) throws IOException {
                                   if (getView()!=null){
                                   getView().getUserInfoSuccess(result.getData().getResult());
                                   }
                               }
                           },
                        new ApiFailedAction(this) {
                            @Override
                            public void onFailed() {
                                if (getView()!=null){
                                 getView().getUserInfoFailed();
                                }
                            }
                        })

        );
    }
}
