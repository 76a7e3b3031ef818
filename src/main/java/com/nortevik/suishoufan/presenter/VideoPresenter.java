/*
 * Loads pages of videos for a VideoView, either from one category or from the hot list, and
 * reports both through the same onGetVideoSuccess and onGetVideoFailed callbacks. Paging uses the
 * page and pageSize values the caller passes; no page counter is kept here.
 */
package com.nortevik.suishoufan.presenter;

import com.nortevik.suishoufan.Api;
import com.nortevik.suishoufan.api.ApiFailedAction;
import com.nortevik.suishoufan.api.ApiService;
import com.nortevik.suishoufan.api.ApiSuccessAction;
import com.nortevik.suishoufan.api.Result;
import com.nortevik.suishoufan.api.RxUtil;
import com.nortevik.suishoufan.bean.VideoResult;
import com.nortevik.suishoufan.common.BasePresenter;
import com.nortevik.suishoufan.view.VideoView;

import java.io.IOException;

public class VideoPresenter extends BasePresenter<VideoView> {

    public VideoPresenter(VideoView view) {
        super(view);
    }

    /**
     * isRefresh is not sent to the server. It is captured by the success callback and handed back
     * unchanged with the result, so the view learns which kind of load it asked for; the failure
     * callback does not pass it back.
     */
    public void loadVideo(String key, int category_id, int type, int page, int pageSize,boolean isRefresh) {
        addSubscriptions(ApiService.sub(Api.class).getVideo(key, category_id, type, page, pageSize)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new ApiSuccessAction<Result<VideoResult>>() {
                    @Override
                    public void onSuccess(Result<VideoResult> result) throws IOException {
                        // Only getData().getResult() reaches the view; the other fields of the
                        // Result are dropped.
                        if (getView() != null)
                            getView().onGetVideoSuccess(result.getData().getResult(),isRefresh);
                    }
                }, new ApiFailedAction(this) {
                    @Override
                    public void onFailed() {
                        if (getView() != null)
                            getView().onGetVideoFailed();
                    }
                }));
    }

    /**
     * No category is sent here. From the callback alone, the view cannot tell whether a hot load or
     * a paged load answered.
     */
    public void loadHotVideo(String key, int type, int page, int pageSize, boolean isRefresh) {
        // type, page and pageSize go to getHotVideo in the same order as in loadVideo, with no
        // category_id.
        addSubscriptions(ApiService.sub(Api.class).getHotVideo(key,type,page,pageSize)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new ApiSuccessAction<Result<VideoResult>>() {
                    @Override
                    public void onSuccess(Result<VideoResult> result) throws IOException {
                        if (getView() != null)
                            getView().onGetVideoSuccess(result.getData().getResult(),isRefresh);
                    }
                }, new ApiFailedAction(this) {
                    @Override
                    public void onFailed() {
                        if (getView() != null)
                            getView().onGetVideoFailed();
                    }
                }));
    }
}
