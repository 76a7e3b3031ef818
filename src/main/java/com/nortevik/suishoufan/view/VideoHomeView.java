/*
 * Callbacks delivering the video home screen's categories, or a failure with no detail.
 */
package com.nortevik.suishoufan.view;

import com.nortevik.suishoufan.bean.CategoryBean;
import com.nortevik.suishoufan.common.BaseView;

import java.util.List;

public interface VideoHomeView extends BaseView {
    void onGetVideoHomeSuccess(List<CategoryBean> categoryBeans);

    void onGetVideoHomeFailed();
}
