/*
 * Callbacks for a video screen. Video pages, collecting and cancelling, the collected list, video
 * income and a browse record each report back here, most as a success and failure pair.
 */
package com.nortevik.suishoufan.view;

import com.nortevik.suishoufan.bean.CollectResult;
import com.nortevik.suishoufan.bean.IncomeResult;
import com.nortevik.suishoufan.bean.VideoResult;
import com.nortevik.suishoufan.common.BaseView;

import java.util.List;

public interface BrandVideoView extends BaseView {

    void onGetVideoSuccess(List<VideoResult.Video> videoList, boolean isRefresh);

    void onGetVideoFailed();

    void onCollectSuccess(String msg);

    void onCollectFailed();

    void onCancelCollectSuccess(String msg);

    void onCancelCollectFailed();

    /**
     * Delivers the collected entries as a list, separate from the success and failure callbacks
     * for collecting and cancelling.
     */
    void getCollectList(List<CollectResult.ResultBean> list);

    void getVideoIncomeSuccess(IncomeResult incomeResult);

    void getVideoIncomeFailed();

    void addBrowseSuccess();
}
