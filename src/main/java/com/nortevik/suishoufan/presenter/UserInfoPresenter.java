/*
 * Sends profile edits for one user and reports each outcome to a UserInfoView through a matching
 * success or failure callback. The nickname, resume, birthday and sex updates share one pattern:
 * an ApiService request with key, the stored token and user_id, passed through
 * RxUtil.normalSchedulers(), registered with addSubscriptions, and answered with an EmptyResult
 * whose content is not read. The avatar update goes through a separate client, Http.getDefault()
 * with RxCompose and MySubscriber, after turning the image file into a string.
 */
package com.nortevik.suishoufan.presenter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.google.gson.JsonObject;
import com.solnofen.juhuijie.network.MySubscriber;
import com.solnofen.juhuijie.network.RxCompose;
import com.nortevik.suishoufan.Api;
import com.nortevik.suishoufan.api.ApiFailedAction;
import com.nortevik.suishoufan.api.ApiService;
import com.nortevik.suishoufan.api.ApiSuccessAction;
import com.nortevik.suishoufan.api.EmptyResult;
import com.nortevik.suishoufan.api.RxUtil;
import com.nortevik.suishoufan.common.BasePresenter;
import com.nortevik.suishoufan.network.Http;
import com.nortevik.suishoufan.utils.BitmapUtils;
import com.nortevik.suishoufan.utils.PrefUtil;
import com.nortevik.suishoufan.view.UserInfoView;

import java.io.IOException;

import org.jetbrains.annotations.Nullable;

public class UserInfoPresenter extends BasePresenter<UserInfoView> {

    /**
     * Read once in the constructor, so every request from this instance sends the token stored at
     * that time; a later login is not seen until a new presenter is made.
     */
    private String user_token;
    private Context mContext;

    /**
     * The context must be a LifecycleOwner if updateAvatar will be called, because it is cast to
     * one there and any other context throws ClassCastException.
     */
    public UserInfoPresenter(UserInfoView view,Context context) {
        super(view);
        this.mContext = context;
        user_token = PrefUtil.getString(mContext,"token");
    }


    /**
     * The outcome is reported only through the view callback; the EmptyResult is ignored and no
     * data goes back to the view.
     */
    public void updateNick(String key,int user_id,String nickname) {
        addSubscriptions(ApiService.sub(Api.class).updateNick(key,user_token,user_id,nickname)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new ApiSuccessAction<EmptyResult>() {
                    @Override
                    public void onSuccess(EmptyResult result) throws IOException {
                        if (getView() != null)
                            getView().updateNickSuccess();
                    }
                }, new ApiFailedAction(this) {
                    @Override
                    public void onFailed() {
                        if (getView() != null)
                            getView().updateNickFailed();
                    }
                }));
    }

    public void updateResume(String key,int user_id,String brief) {
        addSubscriptions(ApiService.sub(Api.class).updateResume(key,user_token,user_id,brief)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new ApiSuccessAction<EmptyResult>() {
                    @Override
                    public void onSuccess(EmptyResult result) throws IOException {
                        if (getView() != null)
                            getView().updateResumeSuccess();
                    }
                }, new ApiFailedAction(this) {
                    @Override
                    public void onFailed() {
                        if (getView() != null)
                            getView().updateResumeFailed();
                    }
                }));
    }

    /**
     * birthday is sent as the String given; no date parsing or checking happens here.
     */
    public void updateAge(String key,int user_id,String birthday) {
        addSubscriptions(ApiService.sub(Api.class).updateAge(key,user_token,user_id,birthday)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new ApiSuccessAction<EmptyResult>() {
                    @Override
                    public void onSuccess(EmptyResult result) throws IOException {
                        if (getView() != null)
                            getView().updateAgeSuccess();
                    }
                }, new ApiFailedAction(this) {
                    @Override
                    public void onFailed() {
                        if (getView() != null)
                            getView().updateAgeFailed();
                    }
                }));
    }

    /**
     * sex is sent as the raw int given, with no mapping or range check here.
     */
    public void updateSex(String key,int user_id,int sex) {
        addSubscriptions(ApiService.sub(Api.class).updateSex(key,user_token,user_id,sex)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new ApiSuccessAction<EmptyResult>() {
                    @Override
                    public void onSuccess(EmptyResult result) throws IOException {
                        if (getView() != null)
                            getView().updateSexSuccess();
                    }
                }, new ApiFailedAction(this) {
                    @Override
                    public void onFailed() {
                        if (getView() != null)
                            getView().updateSexFailed();
                    }
                }));
    }

    /**
     * BitmapUtils.bitmapToString runs on the calling thread, before any stream operator. On
     * success the view gets back img_path, not the encoded string.
     */
    public void updateAvatar(String key,int user_id,String img_path) {
        String image = BitmapUtils.bitmapToString(img_path);
        Http.getDefault().updateAvatar(key,user_token,user_id,image)
                .compose(RxCompose.INSTANCE.handleResult(((LifecycleOwner)mContext)))
                .subscribe(new MySubscriber<JsonObject>() {
                    @Override
                    protected void onSuccess(JsonObject json) {
                        if (getView() != null)
                            getView().updateAvatarSuccess(img_path);
                    }

                    @Override
                    protected void onFail(@Nullable String errorMsg) {
                        // super.onFail runs first with the error message, then the view is told;
                        // the message itself does not reach the view.
                        super.onFail(errorMsg);
                        if (getView() != null)
                            getView().updateAvatarFailed();
                    }
                });
    }
}
