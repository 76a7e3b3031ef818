/*
 * Serves as the RxJava error callback for API calls. It sorts the throwable by kind, and prints
 * the stack trace only for kinds other than IOException, HttpException and ApiFailedException, and
 * only while the static debug flag is on. It then always calls onFailed, which subclasses supply.
 * The showToast helpers let them report a message, gated by the mShowToast choice made at
 * construction.
 */
package com.nortevik.suishoufan.api;

import android.support.annotation.StringRes;
import android.util.Log;

import com.nortevik.suishoufan.common.BasePresenter;
import com.nortevik.suishoufan.exception.ApiFailedException;

import java.io.IOException;

import retrofit2.adapter.rxjava.HttpException;

import rx.functions.Action1;

public abstract class ApiFailedAction implements Action1<Throwable> {

    private BasePresenter mBasePresenter;

    @StringRes
    private int mErrorToast;

    private boolean mShowToast;

    /**
     * Static, so one setting applies to every instance.
     */
    public static boolean debug;

    public ApiFailedAction(BasePresenter basePresenter) {
        // Defaults to no error string resource (0), with toasts enabled.
        this(basePresenter, 0);
    }

    public ApiFailedAction(BasePresenter basePresenter, @StringRes int errorToast) {
        mBasePresenter = basePresenter;
        mErrorToast = errorToast;
        mShowToast = true;
    }

    public ApiFailedAction(BasePresenter basePresenter, boolean showToast) {
        mBasePresenter = basePresenter;
        mErrorToast = 0;
        mShowToast = showToast;
    }

    @Override
    public void call(Throwable throwable) {
        if (throwable instanceof IOException) {
            //api请求错误，比如没有网络，超时，连接不上服务器...
        } else if (throwable instanceof HttpException) {
            HttpException e = (HttpException) throwable;
        } else if (throwable instanceof ApiFailedException) {//api请求成功，但是code!=1
            String msg = throwable.getMessage();
            if (msg == null || msg.isEmpty()) {
                int errorToast = mErrorToast;
            }
        } else {
            if (debug) {
                throwable.printStackTrace();
            }
        }
        onFailed();
    }

    public abstract void onFailed();

    public void showToast(String msg) {
        // This overload writes the text to the error log rather than passing it to the presenter.
        if(msg != null && mShowToast) {
            Log.e("ApiFailedAction", msg);
        }
    }

    public void showToast(@StringRes int msg) {
        if(msg != 0 && mShowToast) {
            mBasePresenter.showToast(msg);
        }
    }

}
