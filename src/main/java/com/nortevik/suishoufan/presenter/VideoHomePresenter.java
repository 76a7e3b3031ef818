/*
 * Fetches the video categories of one type and hands the list from Result.getData().getResult() to
 * a VideoHomeView, or calls onGetVideoHomeFailed if the request fails. As in the other presenters,
 * the request passes through RxUtil.normalSchedulers() and is registered with addSubscriptions.
 */
package com.nortevik.suishoufan.presenter;

import com.nortevik.suishoufan.Api;
import com.nortevik.suishoufan.api.ApiFailedAction;
import com.nortevik.suishoufan.api.ApiService;
import com.nortevik.suishoufan.api.ApiSuccessAction;
import com.nortevik.suishoufan.api.Result;
import com.nortevik.suishoufan.api.RxUtil;
import com.nortevik.suishoufan.bean.CategoryResult;
import com.nortevik.suishoufan.common.BasePresenter;
import com.nortevik.suishoufan.view.VideoHomeView;

import java.io.IOException;

/**
 * Loads video categories. No user token is sent, only the key and the category type.
 */
public class VideoHomePresenter extends BasePresenter<VideoHomeView> {

    public VideoHomePresenter(VideoHomeView view) {
        super(view);
    }

    public void loadVideoCategory(String key, int type) {
        addSubscriptions(ApiService.sub(Api.class).getCategory(key, type)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new ApiSuccessAction<Result<CategoryResult>>() {
                    @Override
                    public void onSuccess(Result<CategoryResult> result) throws IOException {
                        // The view may be gone when the response arrives, so it is checked for
                        // null before use.
                        if (getView() != null)
                            getView().onGetVideoHomeSuccess(result.getData().getResult());
                    }
                }, new ApiFailedAction(this) {
                    @Override
                    public void onFailed() {
                        if (getView() != null)
                            getView().onGetVideoHomeFailed();
                    }
                }));
    }
}
