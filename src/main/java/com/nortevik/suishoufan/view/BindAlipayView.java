/*
 * Callbacks for an Alipay binding attempt: success carries a message, and failure carries nothing.
 */
package com.nortevik.suishoufan.view;

import com.nortevik.suishoufan.common.BaseView;

public interface BindAlipayView extends BaseView {
    void bindAlipaySuccess(String msg);

    void bindAlipayFailed();
}
