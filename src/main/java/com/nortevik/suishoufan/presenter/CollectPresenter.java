/*
 * Loads a user's collect list for a CollectView. The token comes from the "token" preference at
 * construction. getCollectList sends key, token and user id, and registers the subscription via
 * addSubscriptions. It reports success with the inner result list or failure with no arguments,
 * and skips both when getView() returns null.
 */
package com.nortevik.suishoufan.presenter;

import android.content.Context;

import com.nortevik.suishoufan.Api;
import com.nortevik.suishoufan.api.ApiFailedAction;
import com.nortevik.suishoufan.api.ApiService;
import com.nortevik.suishoufan.api.ApiSuccessAction;
import com.nortevik.suishoufan.api.Result;
import com.nortevik.suishoufan.api.RxUtil;
import com.nortevik.suishoufan.bean.CollectResult;
import com.nortevik.suishoufan.common.BasePresenter;
import com.nortevik.suishoufan.utils.PrefUtil;
import com.nortevik.suishoufan.view.CollectView;

import java.io.IOException;

public class CollectPresenter extends BasePresenter<CollectView> {
    /**
     * Not refreshed after construction.
     */
    private String user_token;
    public CollectPresenter(CollectView view, Context context) {
        super(view);
        user_token = PrefUtil.getString(context, "token");
    }
    /**
     * Unlike the collect-list requests in the video and news presenters, a failure here is
     * reported to the view through getCollectListFailed rather than ignored.
     */
    public void getCollectList(String key, int user_id){
        addSubscriptions(ApiService.sub(Api.class)
                .getCollectList(key, user_token,user_id)
                .compose(RxUtil.<Result<CollectResult>>normalSchedulers())
                .subscribe(new ApiSuccessAction<Result<CollectResult>>() {
                    @Override
                    public void onSuccess(Result<CollectResult> result)  throws IOException {
                        if (getView() != null) {
                            getView().getCollectListSuccess(result.getData().getResult());
                        }
                    }
                }, new ApiFailedAction(this) {
                    @Override
                    public void onFailed() {
                        if (getView() != null) {
                            getView().getCollectListFailed();
                        }
                    }
                })
        );
    }
}
