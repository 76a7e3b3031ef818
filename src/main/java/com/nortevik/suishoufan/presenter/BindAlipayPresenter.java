/*
 * Sends a request to bind an Alipay account for a user and reports the outcome to a
 * BindAlipayView. The constructor reads the stored "token" preference once. bindAlipay sends that
 * token with the caller's key, user id, account and name through the Api service obtained from
 * ApiService.sub, and registers the subscription with addSubscriptions. The success or failure
 * callback reaches the view only if getView() is still non-null.
 */
package com.nortevik.suishoufan.presenter;

import android.content.Context;

import com.nortevik.suishoufan.Api;
import com.nortevik.suishoufan.api.ApiFailedAction;
import com.nortevik.suishoufan.api.ApiService;
import com.nortevik.suishoufan.api.ApiSuccessAction;
import com.nortevik.suishoufan.api.EmptyResult;
import com.nortevik.suishoufan.api.RxUtil;
import com.nortevik.suishoufan.common.BasePresenter;
import com.nortevik.suishoufan.utils.PrefUtil;
import com.nortevik.suishoufan.view.BindAlipayView;

import java.io.IOException;

public class BindAlipayPresenter extends BasePresenter<BindAlipayView>{
    /**
     * Assigned only in the constructor, so a token saved to preferences after this presenter is
     * built is never sent by it.
     */
    private String user_token;
    public BindAlipayPresenter(BindAlipayView view, Context context) {
        super(view);
        user_token = PrefUtil.getString(context, "token");
    }
    public void bindAlipay(String key, int user_id, String account, String name){
        addSubscriptions(ApiService.sub(Api.class)
                        .bindAlipay(key,user_token,user_id, account, name)
                        .compose(RxUtil.<EmptyResult>normalSchedulers())
                        .subscribe(new ApiSuccessAction<EmptyResult>() {
                            @Override
                            public void onSuccess(EmptyResult result)  throws IOException {
                                if (getView() != null) {
                                    getView().bindAlipaySuccess(result.getMsg());
                                }
                            }
                        }, new ApiFailedAction(this) {
                            @Override
                            public void onFailed() {
                                if (getView() != null) {
                                    getView().bindAlipayFailed();
                                }
                            }

                        })
        );
    }
}
