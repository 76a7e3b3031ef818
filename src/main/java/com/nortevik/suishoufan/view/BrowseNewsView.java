/*
 * Callbacks for a news-reading screen. Collecting, cancelling and read income each report success
 * or failure, while the collected list and a browse record have one callback each.
 */
package com.nortevik.suishoufan.view;

import com.nortevik.suishoufan.bean.CollectResult;
import com.nortevik.suishoufan.bean.IncomeResult;
import com.nortevik.suishoufan.common.BaseView;

import java.util.List;

public interface BrowseNewsView extends BaseView {

    void onCollectSuccess(String message);

    void onCollectFailed();

    void onCancelCollectSuccess(String message);

    void onCancelCollectFailed();

    void getCollectList(List<CollectResult.ResultBean> list);

    void getReadIncomeFailed();

    void getReadIncomeSuccess(IncomeResult incomeResult);

    void addBrowseSuccess();
}
