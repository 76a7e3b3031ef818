/*
 * Callbacks for two phone-binding steps, sending a verification code and binding the phone, each
 * reporting success or failure. Only binding success carries a message.
 */
package com.nortevik.suishoufan.view;

import com.nortevik.suishoufan.common.BaseView;

public interface BindPhoneView extends BaseView{

    void onSendVerifyCodeFailed();

    void onSendVerifyCodeSuccess();

    void onBindPhoneSuccess(String msg);

    void onBindPhoneFailed();
}
