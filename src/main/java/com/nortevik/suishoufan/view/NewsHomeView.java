/*
 * Callbacks for a news home screen covering categories, red packets, per-time red packet status
 * and version info. Categories arrive through two success callbacks, one named for the database,
 * and both share one failure callback.
 */
package com.nortevik.suishoufan.view;

import com.nortevik.suishoufan.bean.CategoryBean;
import com.nortevik.suishoufan.bean.EachTimeRedPacketResult;
import com.nortevik.suishoufan.bean.VersionResult;
import com.nortevik.suishoufan.common.BaseView;

import java.util.List;

public interface NewsHomeView extends BaseView{

    void onNewsHomeCategoryFailed();

    void onGetNewsCategorySuccess(List<CategoryBean> categoryBeanList);

    void onGetNewsCategoryFromDb(List<CategoryBean> categoryBeanList);

    void onGetRedPacketSuccess();

    void onGetRedPacketFailed();

    void getEachTimeRedpacketSuccess(EachTimeRedPacketResult eachTimeRedPacketResult);

    void getEachTimeRedpacketFailed();

    /**
     * The status request is the only one here without a failure counterpart.
     */
    void getEachTimeStatusSuccess(EachTimeRedPacketResult eachTimeRedPacketResult);

    void getVersionInfoSuccess(VersionResult.ResultBean resultBean);

    void getVersionInfoFailed();
}
