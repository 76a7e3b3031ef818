/*
 * Callbacks for loading remind entries and updating them; only the update has no failure callback
 * here.
 */
package com.nortevik.suishoufan.view;

import com.nortevik.suishoufan.bean.RemindResult;
import com.nortevik.suishoufan.common.BaseView;

import java.util.List;

public interface RemindView extends BaseView {

    void getRemindSuccess(List<RemindResult.ResultBean> data);

    void getRemindFailed();


    void updateRemindSuccess();
}
