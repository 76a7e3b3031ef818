/*
 * Callbacks for a profile screen: user info and a remind count, each loaded with its own success
 * and failure callback.
 */
package com.nortevik.suishoufan.view;

import com.nortevik.suishoufan.bean.UserInfoResult;
import com.nortevik.suishoufan.common.BaseView;

public interface MeHomeView extends BaseView{

    void getUserInfoSuccess(UserInfoResult.UserInfo userInfo);

    void getUserInfoFailed();

    void getRemindSuccess(int remindNum);

    void getRemindFailed();
}
