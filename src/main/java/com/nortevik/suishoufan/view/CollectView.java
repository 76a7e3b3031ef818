/*
 * Callbacks for loading the collected list, handing over the entries on success and nothing on
 * failure.
 */
package com.nortevik.suishoufan.view;

import com.nortevik.suishoufan.bean.CollectResult;
import com.nortevik.suishoufan.common.BaseView;

import java.util.List;

public interface CollectView extends BaseView {

    void getCollectListSuccess(List<CollectResult.ResultBean> data);

    void getCollectListFailed();

}
