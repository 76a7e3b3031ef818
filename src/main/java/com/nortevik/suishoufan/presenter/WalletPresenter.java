/*
 * Fetches a user's wallet and reports it to a WalletView. The request sends key, the token read
 * from PrefUtil at construction and user_id, passes through RxUtil.normalSchedulers(), and is
 * registered with addSubscriptions.
 */
package com.nortevik.suishoufan.presenter;

import android.content.Context;

import com.nortevik.suishoufan.Api;
import com.nortevik.suishoufan.api.ApiFailedAction;
import com.nortevik.suishoufan.api.ApiService;
import com.nortevik.suishoufan.api.ApiSuccessAction;
import com.nortevik.suishoufan.api.Result;
import com.nortevik.suishoufan.api.RxUtil;
import com.nortevik.suishoufan.bean.WalletResult;
import com.nortevik.suishoufan.common.BasePresenter;
import com.nortevik.suishoufan.utils.PrefUtil;
import com.nortevik.suishoufan.view.WalletView;

import java.io.IOException;

public class WalletPresenter extends BasePresenter<WalletView> {

    /**
     * Read once in the constructor, so a token stored later is not used by this instance.
     */
    private String user_token;

    public WalletPresenter(WalletView view, Context context) {
        super(view);
        user_token = PrefUtil.getString(context, "token");
    }

    public void loadWallet(String key, int user_id) {
        addSubscriptions(ApiService.sub(Api.class).getWallet(key,user_token,user_id)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new ApiSuccessAction<Result<WalletResult>>() {
                    @Override
                    public void onSuccess(Result<WalletResult> walletResultResult) throws IOException {
                        // Unlike the other presenters, this one passes on the whole getData()
                        // object, not getData().getResult().
                        if (getView() != null)
                            getView().onGetWalletSuccess(walletResultResult.getData());
                    }
                }, new ApiFailedAction(this) {
                    @Override
                    public void onFailed() {
                        if (getView() != null)
                            getView().onGetWalletFailed();
                    }
                }));
    }
}
