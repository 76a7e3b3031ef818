/*
 * Requests the income list and hands the view two parts of the response: the entry list and the
 * value returned by getAll_today. The request is composed with RxUtil.normalSchedulers and
 * registered with addSubscriptions. The success and failure callbacks each check getView() for
 * null first, so a missing view receives nothing.
 */
package com.nortevik.suishoufan.presenter;

import android.content.Context;

import com.nortevik.suishoufan.Api;
import com.nortevik.suishoufan.api.ApiFailedAction;
import com.nortevik.suishoufan.api.ApiService;
import com.nortevik.suishoufan.api.ApiSuccessAction;
import com.nortevik.suishoufan.api.Result;
import com.nortevik.suishoufan.api.RxUtil;
import com.nortevik.suishoufan.bean.IncomeReadResult;
import com.nortevik.suishoufan.common.BasePresenter;
import com.nortevik.suishoufan.utils.PrefUtil;
import com.nortevik.suishoufan.view.IncomeView;

import java.io.IOException;

/**
 * Loads the income list for one user, under the token read at construction.
 */
public class IncomePresenter extends BasePresenter<IncomeView>{
    /**
     * Set in the constructor and never reassigned.
     */
    private String user_token;
    public IncomePresenter(IncomeView view, Context context) {
        super(view);
        user_token = PrefUtil.getString(context, "token");
    }
    public void getIncomeList(String key, int user_id){
        addSubscriptions(ApiService.sub(Api.class)
                .getIncomeList(key, user_token,user_id)
                .compose(RxUtil.<Result<IncomeReadResult>>normalSchedulers())
                .subscribe(new ApiSuccessAction<Result<IncomeReadResult>>() {
                    @Override
                    public void onSuccess(Result<IncomeReadResult> result)  throws IOException {
                        if (getView() != null) {
                            // Both values come from the same data object, read twice through
                            // result.getData(), and the view receives them together in a single
                            // call.
                            getView().getIncomeListSuccess(result.getData().getResult(),result.getData().getAll_today());
                        }
                    }
                }, new ApiFailedAction(this) {
                    @Override
                    public void onFailed() {
                        if (getView() != null) {
                            getView().getIncomeListFailed();
                        }
                    }

                })
        );
    }
}
