/*
 * Fetches a user's coin log and passes its entry list to a CoinLogView. The constructor reads the
 * "token" preference once. getCoinLog sends the key, that token and the user id, and registers the
 * subscription with addSubscriptions. It then calls the view's success or failure method only
 * while getView() is non-null.
 */
package com.nortevik.suishoufan.presenter;

import android.content.Context;

import com.nortevik.suishoufan.Api;
import com.nortevik.suishoufan.api.ApiFailedAction;
import com.nortevik.suishoufan.api.ApiService;
import com.nortevik.suishoufan.api.ApiSuccessAction;
import com.nortevik.suishoufan.api.Result;
import com.nortevik.suishoufan.api.RxUtil;
import com.nortevik.suishoufan.bean.WalletCoinLogResult;
import com.nortevik.suishoufan.common.BasePresenter;
import com.nortevik.suishoufan.utils.PrefUtil;
import com.nortevik.suishoufan.view.CoinLogView;

import java.io.IOException;

public class CoinLogPresenter extends BasePresenter<CoinLogView> {
    /**
     * Captured once at construction and reused for every request this presenter makes.
     */
    private String user_token;
    public CoinLogPresenter(CoinLogView view, Context context) {
        super(view);
        user_token = PrefUtil.getString(context, "token");
    }
    public void getCoinLog(String key, int user_id){
        addSubscriptions(ApiService.sub(Api.class)
                .getCoinLog(key, user_token,user_id)
                .compose(RxUtil.<Result<WalletCoinLogResult>>normalSchedulers())
                .subscribe(new ApiSuccessAction<Result<WalletCoinLogResult>>() {
                    @Override
                    public void onSuccess(Result<WalletCoinLogResult> result)  throws IOException {
                        if (getView() != null) {
                            // Only the list inside the data object reaches the view; any other
                            // fields of the response are not passed on.
                            getView().onGetCoinLogSuccess(result.getData().getResult());
                        }
                    }
                }, new ApiFailedAction(this) {
                    @Override
                    public void onFailed() {
                        if (getView() != null) {
                            getView().onGetCoinLogFailed();
                        }
                    }

                })
        );
    }
}
