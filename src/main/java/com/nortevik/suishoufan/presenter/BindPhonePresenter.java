/*
 * Handles phone binding in two requests: sendVerifyCode asks the server to send a code to a phone,
 * and bindPhone submits the phone together with a code. Both send the token read from the "token"
 * preference at construction and register their subscriptions through addSubscriptions. Both
 * report to the BindPhoneView only while getView() is non-null. The two requests are independent,
 * and nothing in this class forces sendVerifyCode to run before bindPhone.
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
import com.nortevik.suishoufan.view.BindPhoneView;

import java.io.IOException;

public class BindPhonePresenter extends BasePresenter<BindPhoneView>{
    /**
     * Set once in the constructor; it has package-private access, so other classes in this package
     * can read or overwrite it.
     */
    String user_token;
    public BindPhonePresenter(BindPhoneView view, Context context) {
        super(view);
        user_token = PrefUtil.getString(context, "token");
    }
    public void sendVerifyCode(String key, String phone){
        addSubscriptions(ApiService.sub(Api.class)
                        .sendVerifyCode(key,user_token,phone)
                        .compose(RxUtil.<EmptyResult>normalSchedulers())
                        .subscribe(new ApiSuccessAction<EmptyResult>() {
                            @Override
                            public void onSuccess(EmptyResult result)  throws IOException {
                                if (getView() != null) {
                                    // Only the fact of success reaches the view here; the server
                                    // message in result is dropped, unlike in bindPhone.
                                    getView().onSendVerifyCodeSuccess();
                                }
                            }
                        }, new ApiFailedAction(this) {
                            @Override
                            public void onFailed() {
                                if (getView() != null) {
                                    getView().onSendVerifyCodeFailed();
                                }
                            }

                        })
        );
    }
    /**
     * The code argument is sent exactly as given; this method does not check whether
     * sendVerifyCode ran earlier.
     */
    public void bindPhone(String key, int user_id, String phone, String code){
        addSubscriptions(ApiService.sub(Api.class)
                        .bindPhone(key,user_token,user_id, phone, code)
                        .compose(RxUtil.<EmptyResult>normalSchedulers())
                        .subscribe(new ApiSuccessAction<EmptyResult>() {
                            @Override
                            public void onSuccess(EmptyResult result)  throws IOException {
                                if (getView() != null) {
                                    getView().onBindPhoneSuccess(result.getMsg());
                                }
                            }
                        }, new ApiFailedAction(this) {
                            @Override
                            public void onFailed() {
                                if (getView() != null) {
                                    getView().onBindPhoneFailed();
                                }
                            }

                        })
        );
    }
}
