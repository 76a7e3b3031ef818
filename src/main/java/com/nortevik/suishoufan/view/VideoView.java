package com.nortevik.suishoufan.view;

import com.nortevik.suishoufan.bean.IncomeResult;
import com.nortevik.suishoufan.bean.VideoResult;
import com.nortevik.suishoufan.common.BaseView;

import java.util.List;

public interface VideoView extends BaseView {
    /**
     * isPage comes with the list so the receiver can tell paged loads apart.
     */
    void onGetVideoSuccess(List<VideoResult.Video> videos, boolean isPage);

    void onGetVideoFailed();

    void getVideoIncomeSuccess(IncomeResult income);

    void getVideoIncomeFailed();
}
