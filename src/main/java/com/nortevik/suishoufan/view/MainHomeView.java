/*
 * Callbacks for posting device information; success returns the app configuration result.
 */
package com.nortevik.suishoufan.view;

import com.nortevik.suishoufan.bean.AppConfigureResult;
import com.nortevik.suishoufan.common.BaseView;

public interface MainHomeView extends BaseView{

    void postDeviceInfoSuccess(AppConfigureResult result);

    void postDeviceInfoFailed();
}
