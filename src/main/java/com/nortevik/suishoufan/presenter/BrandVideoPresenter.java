/*
 * Backs a video screen with six requests: fetching a video list, asking for income credited for a
 * video, adding or cancelling a collect on an item, fetching the user's collect list, and
 * recording a browse. Each request is built from the Api service returned by ApiService.sub and
 * passed through RxUtil.normalSchedulers. Its subscription is then registered with
 * addSubscriptions. Every callback that touches the view checks getView() for null first. All
 * calls except addBrowse send the token read once from the "token" preference in the constructor.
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
import com.nortevik.suishoufan.bean.VideoResult;
import com.nortevik.suishoufan.common.BasePresenter;
import com.nortevik.suishoufan.utils.PrefUtil;
import com.nortevik.suishoufan.view.BrandVideoView;

import java.io.IOException;

public class BrandVideoPresenter extends BasePresenter<BrandVideoView> {
    /**
     * A snapshot of the stored token taken at construction; it is never refreshed afterwards.
     */
    private String user_token;
    public BrandVideoPresenter(BrandVideoView view, Context context) {
        super(view);
        user_token = PrefUtil.getString(context, "token");
    }
    /**
     * Sends the key, the token and a fixed 0 as the third argument. On success, the list inside
     * the data object is passed to the view together with a constant true flag. Any failure calls
     * onGetVideoFailed with no arguments.
     */
    public void loadVideo(String key){
        addSubscriptions(ApiService.sub(Api.class)
                .getRandVideo(key, user_token,0)
                .compose(RxUtil.<Result<VideoResult>>normalSchedulers())
                .subscribe(new ApiSuccessAction<Result<VideoResult>>() {
                    @Override
                    public void onSuccess(Result<VideoResult> result)  throws IOException {
                        if (getView() != null) {
                            getView().onGetVideoSuccess(result.getData().getResult(),true);
                        }
                    }
                }, new ApiFailedAction(this) {
                    @Override
                    public void onFailed() {
                        if (getView() != null) {
                            getView().onGetVideoFailed();
                        }
                    }

                })
        );
    }
    /**
     * user_id and info_id are forwarded unchanged, and the whole income data object goes to the
     * view, not just its list.
     */
    public void getIncomeVideo(String key, int user_id, int info_id){
        addSubscriptions(ApiService.sub(Api.class)
                .getIncomeVideo(key, user_token,user_id,info_id)
                .compose(RxUtil.<Result<IncomeResult>>normalSchedulers())
                .subscribe(new ApiSuccessAction<Result<IncomeResult>>() {
                    @Override
                    public void onSuccess(Result<IncomeResult> result)  throws IOException {
                        if (getView() != null) {
                            getView().getVideoIncomeSuccess(result.getData());
                        }
                    }
                }, new ApiFailedAction(this) {
                    @Override
                    public void onFailed() {
                        if (getView() != null) {
                            getView().getVideoIncomeFailed();
                        }
                    }

                })
        );
    }
    /**
     * Sends key, token, user_id and info_id in that order. On success the server's message is
     * passed to the view, and on failure a separate callback with no arguments is called.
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
     * Mirrors onCollect with the same argument order, reporting through onCancelCollectSuccess
     * with the server message or through onCancelCollectFailed.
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
     * Unlike the other requests here, a failed collect-list fetch calls nothing on the view, so
     * the view keeps whatever it showed before.
     */
    public void getCollectList(String key, int user_id){
        addSubscriptions(ApiService.sub(Api.class)
                .getCollectList(key, user_token,user_id)
                .compose(RxUtil.<Result<CollectResult>>normalSchedulers())
                .subscribe(new ApiSuccessAction<Result<CollectResult>>() {
                    @Override
                    public void onSuccess(Result<CollectResult> result)  throws IOException {
                        if (getView() != null) {
                            // Only the list inside the data object is handed on, to a view
                            // callback that is also named getCollectList.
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
     * Sends only the key and an id, with no token or user id, unlike every other request in this
     * presenter. Success notifies the view with no data; failure is ignored.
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
