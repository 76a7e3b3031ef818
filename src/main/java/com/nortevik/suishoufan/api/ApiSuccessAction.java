/*
 * Success callback that treats any response whose code is not 1 as a failure. It throws
 * ApiFailedException, with a fixed fallback text when msg is null, before onSuccess runs.
 */
package com.nortevik.suishoufan.api;

import com.nortevik.suishoufan.exception.ApiFailedException;

import java.io.IOException;

import rx.exceptions.Exceptions;
import rx.functions.Action1;

public abstract class ApiSuccessAction<T extends EmptyResult> implements Action1<T> {

    @Override
    public void call(T t) {
        if (t.getCode() != 1) {
            String msg = t.getMsg();
            throw new ApiFailedException((msg == null)? "服务器异常" : msg);
        }
        try {
            onSuccess(t);
        } catch (IOException e) {
            // Wrapped because Action1.call cannot throw a checked IOException.
            throw Exceptions.propagate(e);
        }
    }

    public abstract void onSuccess(T result) throws IOException;

}
