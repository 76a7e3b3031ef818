/*
 * Fetches the wallet money log for a user and hands the inner result to MoneyLogView. The request
 * carries the token read from preferences once at construction. Both outcomes go through callbacks
 * that first check getView() for null.
 */
package com.nortevik.suishoufan.presenter;

import android.content.Context;

import com.nortevik.suishoufan.Api;
import com.nortevik.suishoufan.api.ApiFailedAction;
import com.nortevik.suishoufan.api.ApiService;
import com.nortevik.suishoufan.api.ApiSuccessAction;
import com.nortevik.suishoufan.api.Result;
import com.nortevik.suishoufan.api.RxUtil;
import com.nortevik.suishoufan.bean.WalletMoneyLogResult;
import com.nortevik.suishoufan.common.BasePresenter;
import com.nortevik.suishoufan.utils.PrefUtil;
import com.nortevik.suishoufan.view.MoneyLogView;

import java.io.IOException;

public class MoneyLogPresenter extends BasePresenter<MoneyLogView> {
    private String user_token;

    public MoneyLogPresenter(MoneyLogView view, Context context) {
        super(view);
        // Fixed for this presenter's lifetime, so a token stored later is not used until a new
        // presenter is made.
        user_token = PrefUtil.getString(context,"token");
    }

    /**
     * user_id goes to the request as given; on failure the view only gets a signal, no message.
     */
    public void getMoneyLog(String key, int user_id) {
        addSubscriptions(ApiService.sub(Api.class).
                getMoneyLog(key, user_token, user_id)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new ApiSuccessAction<Result<WalletMoneyLogResult>>() {
                               @Override
                               public void onSuccess(Result<WalletMoneyLogResult> result) throws IOException {
                                   if (getView()!=null){
                                    // getData().getResult() is unwrapped here, so a success reply
                                    // must carry a non-null data object or this line throws before
                                    // the view is reached.
                                    getView().onGetMoneyLogSuccess(result.getData().getResult());
                                   }
                               }
                           },
                        new ApiFailedAction(this) {
                            @Override
                            public void onFailed() {
                                if (getView()!=null){
                                 getView().onGetMoneyLogFailed();
                                }
                            }
                        })

        );
    }

}
