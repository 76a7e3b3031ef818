/*
 * Callbacks for a withdrawal screen, where account list, user info, task list and order placement
 * each report separately.
 */
package com.nortevik.suishoufan.view;

import com.nortevik.suishoufan.bean.AlipayResult;
import com.nortevik.suishoufan.bean.TaskResult;
import com.nortevik.suishoufan.bean.UserInfoResult;
import com.nortevik.suishoufan.common.BaseView;

import java.util.List;

public interface WithdrawView extends BaseView {
    /**
     * The account list has no failure callback, unlike the other three requests.
     */
    void getAlipayListSuccess(List<AlipayResult.Alipay> alipayList);

    void getUserInfoSuccess(UserInfoResult.UserInfo userInfo);
    void getUserInfoFailed();

    void getTaskListSuccess(List<TaskResult.Task> taskList);
    void getTaskListFailed();

    void makeWithdrawOrderSuccess(String msg);
    void makeWithdrawOrderFailed();

}
