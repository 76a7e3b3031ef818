/*
 * Lists the calls every screen offers its presenter: toasts and a network check.
 */
package com.nortevik.suishoufan.common;

import android.support.annotation.StringRes;

/**
 * What every screen offers its presenter.
 */
public interface BaseView {

    void showToast(@StringRes int resId);

    void showToast(String msg);

    boolean isNetWorkAvailable();
}
