/*
 * Callbacks for loading the order list, with the orders on success and nothing on failure.
 */
package com.nortevik.suishoufan.view;

import com.nortevik.suishoufan.bean.OrderResult;
import com.nortevik.suishoufan.common.BaseView;

import java.util.List;

public interface OrderView extends BaseView {

    void getOrderListSuccess(List<OrderResult.Order> data);

    void getOrderListFailed();

}
