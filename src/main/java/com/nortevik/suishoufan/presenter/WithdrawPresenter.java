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

/**
 * Requests for the withdraw screen. All of them use the token read in the constructor.
 */
public class WithdrawPresenter extends BasePresenter<WithdrawView> {

    private String user_token;

    public WithdrawPresenter(WithdrawView view, Context context) {
        super(view);
        user_token = PrefUtil.getString(context, "token");
    }

    public void loadTaskList(String user_id, final int user_his_id) {
        // This is the same getTaskList(user_id, token, int) request that TaskHomePresenter makes
        // for non-zero task types, with user_his_id in the int slot.
        addSubscriptions(ApiService.sub(Api.class).getTaskList(user_id, user_token, user_his_id)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new ApiSuccessAction<Result<TaskResult>>() {
                    @Override
                    public void onSuccess(Result<TaskResult> taskResultResult) throws IOException {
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
     * money is a String and goes into the request as given. No parsing or range check is done
     * here.
     */
    public void makeWithdrawOrder(String user_id, int order_type,
                                  String withdraw_path, String account, String money) {
        addSubscriptions(ApiService.sub(Api.class).withdrawOrder(user_id,user_token,
                order_type,withdraw_path,account,money)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new ApiSuccessAction<EmptyResult>() {
                    @Override
                    public void onSuccess(EmptyResult emptyResult) throws IOException {
                        if (getView() != null)
                            getView().makeWithdrawOrderSuccess(emptyResult.getMsg());
                    }
                }, new ApiFailedAction(this) {
                    @Override
                    public void onFailed() {
                        if (getView() != null)
                            getView().makeWithdrawOrderFailed();
                    }
                }));
    }

    public void getAlipayList(String user_id, int use_his_id) {
        addSubscriptions(ApiService.sub(Api.class).getAlipayList(user_id, user_token, use_his_id)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new ApiSuccessAction<Result<AlipayResult>>() {
                    @Override
                    public void onSuccess(Result<AlipayResult> alipayResultResult) throws IOException {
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

    public void loadUserInfo(String user_id,int type) {
        addSubscriptions(ApiService.sub(Api.class).getUserInfo(user_id, user_token, type)
                .compose(RxUtil.normalSchedulers())
                .subscribe(new ApiSuccessAction<Result<UserInfoResult>>() {
                    @Override
                    public void onSuccess(Result<UserInfoResult> result) throws IOException {
                        // Only the inner result reaches the view, and only while getView() is not
                        // null.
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
