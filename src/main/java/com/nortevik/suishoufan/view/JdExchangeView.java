/*
 * Callbacks for an exchange screen: the exchange result and a user-info fetch, each reported as a
 * success and failure pair.
 */
package com.nortevik.suishoufan.view;

import com.nortevik.suishoufan.bean.UserInfoResult;
import com.nortevik.suishoufan.common.BaseView;

public interface JdExchangeView extends BaseView {

    void exchangeSuccess();

    void exchangeFailed();

    void getUserInfoSuccess(UserInfoResult.UserInfo userInfo);

    void getUserInfoFailed();

}
