/*
 * Backs a withdrawal screen with four independent requests: the task list, the user's saved Alipay
 * accounts, the user's profile, and placing a withdrawal order. Each sends key, the token read
 * from PrefUtil at construction and user_id, passes through RxUtil.normalSchedulers(), is
 * registered with addSubscriptions, and reports to a WithdrawView callback. No call here depends
 * on another's result, so they can be made in any order.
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
import com.nortevik.suishoufan.bean.AlipayResult;
import com.nortevik.suishoufan.bean.TaskResult;
import com.nortevik.suishoufan.bean.UserInfoResult;
import com.nortevik.suishoufan.common.BasePresenter;
import com.nortevik.suishoufan.utils.PrefUtil;
import com.nortevik.suishoufan.view.WithdrawView;

import java.io.IOException;

public class WithdrawPresenter extends BasePresenter<WithdrawView> {

    /**
     * Read once in the constructor, so every request from this instance sends the same token.
     */
    private String user_token;

    public WithdrawPresenter(WithdrawView view, Context context) {
        super(view);
        user_token = PrefUtil.getString(context, "token");
    }

    public void loadTaskList(String key, final int user_id) {
        // This is the same getTaskList(key, token, user_id) request that TaskHomePresenter makes
        // for a non-zero user_id.
        addSubscriptions(ApiService.sub(Api.class).getTaskList(key, user_token, user_id)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new ApiSuccessAction<Result<TaskResult>>() {
                    @Override
                    public void onSuccess(Result<TaskResult> taskResultResult) throws IOException {
                        // The view is checked for null in each callback because it may be gone
                        // when the response arrives.
                        if (getView() != null)
                            getView().getTaskListSuccess(taskResultResult.getData().getResult());
                    }
                }, new ApiFailedAction(this) {
                    @Override
                    public void onFailed() {
                        if (getView() != null)
                            getView().getTaskListFailed();
                    }
                }));
    }

    /**
     * amount is a String and goes into the request as given. No parsing or range check is done
     * here.
     */
    public void makeWithdrawOrder(String key, int user_id,
                                  String account, String name, String amount) {
        // account and name, like amount, go out unchecked after user_id, in the order given.
        addSubscriptions(ApiService.sub(Api.class).withdrawOrder(key,user_token,
                user_id,account,name,amount)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new ApiSuccessAction<EmptyResult>() {
                    @Override
                    public void onSuccess(EmptyResult emptyResult) throws IOException {
                        // The view gets the server's message text from the EmptyResult rather than
                        // a fixed string; whatever getMsg returns is passed through unchanged.
                        if (getView() != null)
                            getView().makeWithdrawOrderSuccess(emptyResult.getMsg());
                    }
                }, new ApiFailedAction(this) {
                    @Override
                    public void onFailed() {
                        // No error detail is passed to makeWithdrawOrderFailed.
                        if (getView() != null)
                            getView().makeWithdrawOrderFailed();
                    }
                }));
    }

    public void getAlipayList(String key, int user_id) {
        addSubscriptions(ApiService.sub(Api.class).getAlipayList(key, user_token, user_id)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new ApiSuccessAction<Result<AlipayResult>>() {
                    @Override
                    public void onSuccess(Result<AlipayResult> alipayResultResult) throws IOException {
                        // A success with an empty account list still calls getAlipayListSuccess;
                        // only a failed request goes unreported.
                        if (getView() != null)
                            getView().getAlipayListSuccess(alipayResultResult.getData().getResult());
                    }
                },new ApiFailedAction(this) {
                    @Override
                    public void onFailed() {
                        // Failures are not reported to the view.
                        getView();
                    }
                }));
    }

    /**
     * This request takes the same key, token and user_id as the other calls here, and only the
     * result inside Result.getData() is forwarded.
     */
    public void loadUserInfo(String key,int user_id) {
        addSubscriptions(ApiService.sub(Api.class).getUserInfo(key, user_token, user_id)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new ApiSuccessAction<Result<UserInfoResult>>() {
                    @Override
                    public void onSuccess(Result<UserInfoResult> result) throws IOException {
                        if (getView() != null)
                            getView().getUserInfoSuccess(result.getData().getResult());
                    }
                }, new ApiFailedAction(this) {
                    @Override
                    public void onFailed() {
                        if (getView() != null)
                            getView().getUserInfoFailed();
                    }
                }));
    }
}
