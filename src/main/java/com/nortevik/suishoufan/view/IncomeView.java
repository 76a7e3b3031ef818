/*
 * Callbacks for loading an income list; success carries the entries together with a total count.
 */
package com.nortevik.suishoufan.view;

import com.nortevik.suishoufan.bean.IncomeReadResult;
import com.nortevik.suishoufan.common.BaseView;

import java.util.List;

public interface IncomeView extends BaseView {

    void getIncomeListSuccess(List<IncomeReadResult.ResultBean> data, int total);

    void getIncomeListFailed();
}
