package com.nortevik.suishoufan.view;

import com.nortevik.suishoufan.bean.IncomeResult;
import com.nortevik.suishoufan.bean.VideoResult;
import com.nortevik.suishoufan.common.BaseView;

import java.util.List;

public interface VideoView extends BaseView {
    /**
     * isRefresh comes with the list so the receiver can tell a refresh from a next page.
     */
    void onGetVideoSuccess(List<VideoResult.Video> videos, boolean isRefresh);

    void onGetVideoFailed();

    void getVideoIncomeSuccess(IncomeResult income);

    void getVideoIncomeFailed();
}
