/*
 * Backs a news-reading screen with five requests: asking for income credited for reading an item,
 * adding or cancelling a collect on it, fetching the user's collect list, and recording a browse.
 * Each method builds one Api call via ApiService.sub and composes it with RxUtil.normalSchedulers.
 * It subscribes with a success action and an ApiFailedAction constructed with this presenter, then
 * registers the subscription with addSubscriptions. Calls that carry a token use the value read
 * from the "token" preference in the constructor, and view callbacks run only while getView() is
 * non-null.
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
import com.nortevik.suishoufan.bean.CollectResult;
import com.nortevik.suishoufan.bean.IncomeResult;
import com.nortevik.suishoufan.common.BasePresenter;
import com.nortevik.suishoufan.utils.PrefUtil;
import com.nortevik.suishoufan.view.BrowseNewsView;

import java.io.IOException;

public class BrowseNewsPresenter extends BasePresenter<BrowseNewsView> {
    /**
     * Package-private and assigned only in the constructor, so later changes to the stored
     * preference are not picked up.
     */
    String user_token;
    public BrowseNewsPresenter(BrowseNewsView view, Context context) {
        super(view);
        user_token = PrefUtil.getString(context, "token");
    }
    /**
     * user_id and info_id go through unchanged, and the full income data object is handed to the
     * view.
     */
    public void getIncomeRead(String key, int user_id, int info_id){
        // The token is inserted as the second argument, between key and user_id.
        addSubscriptions(ApiService.sub(Api.class)
                .getIncomeRead(key, user_token,user_id, info_id)
                .compose(RxUtil.<Result<IncomeResult>>normalSchedulers())
                .subscribe(new ApiSuccessAction<Result<IncomeResult>>() {
                    @Override
                    public void onSuccess(Result<IncomeResult> result)  throws IOException {
                        if (getView() != null) {
                            getView().getReadIncomeSuccess(result.getData());
                        }
                    }
                }, new ApiFailedAction(this) {
                    @Override
                    public void onFailed() {
                        if (getView() != null) {
                            // Failure reaches the view with no arguments, so the view receives
                            // nothing that says why the request failed.
                            getView().getReadIncomeFailed();
                        }
                    }

                })
        );
    }
    /**
     * Collect and cancel share the argument order key, token, user_id, info_id; on success the
     * server message reaches the view.
     */
    public void onCollect(String key, int user_id, int info_id){
        addSubscriptions(ApiService.sub(Api.class)
                .onCollect(key, user_token,user_id,info_id)
                .compose(RxUtil.<EmptyResult>normalSchedulers())
                .subscribe(new ApiSuccessAction<EmptyResult>() {
                    @Override
                    public void onSuccess(EmptyResult result)  throws IOException {
                        if (getView() != null) {
                            getView().onCollectSuccess(result.getMsg());
                        }
                    }
                }, new ApiFailedAction(this) {
                    @Override
                    public void onFailed() {
                        if (getView() != null) {
                            getView().onCollectFailed();
                        }
                    }

                })
        );
    }
    /**
     * Same shape as onCollect, reporting through the cancel-specific success and failure
     * callbacks.
     */
    public void onCancelCollect(String key, int user_id, int info_id){
        addSubscriptions(ApiService.sub(Api.class)
                .onCancelCollect(key, user_token,user_id,info_id)
                .compose(RxUtil.<EmptyResult>normalSchedulers())
                .subscribe(new ApiSuccessAction<EmptyResult>() {
                    @Override
                    public void onSuccess(EmptyResult result)  throws IOException {
                        if (getView() != null) {
                            getView().onCancelCollectSuccess(result.getMsg());
                        }
                    }
                }, new ApiFailedAction(this) {
                    @Override
                    public void onFailed() {
                        if (getView() != null) {
                            getView().onCancelCollectFailed();
                        }
                    }

                })
        );
    }
    /**
     * Fetches the collect list and passes only its inner list to the view's getCollectList.
     * Failures are dropped, leaving the view unchanged.
     */
    public void getCollectList(String key, int user_id){
        addSubscriptions(ApiService.sub(Api.class)
                .getCollectList(key, user_token,user_id)
                .compose(RxUtil.<Result<CollectResult>>normalSchedulers())
                .subscribe(new ApiSuccessAction<Result<CollectResult>>() {
                    @Override
                    public void onSuccess(Result<CollectResult> result)  throws IOException {
                        if (getView() != null) {
                            getView().getCollectList(result.getData().getResult());
                        }
                    }
                }, new ApiFailedAction(this) {
                    @Override
                    public void onFailed() {

                    }

                })
        );
    }
    /**
     * Records a browse with just the key and id; no token or user id is sent. Success tells the
     * view with no data, and failures are ignored.
     */
    public void addBrowse(String key, int id){
        addSubscriptions(ApiService.sub(Api.class)
                .addBrowse(key, id)
                .compose(RxUtil.<EmptyResult>normalSchedulers())
                .subscribe(new ApiSuccessAction<EmptyResult>() {
                    @Override
                    public void onSuccess(EmptyResult result)  throws IOException {
                        if (getView() != null) {
                            getView().addBrowseSuccess();
                        }
                    }
                }, new ApiFailedAction(this) {
                    @Override
                    public void onFailed() {
                    }

                })
        );
    }
}
