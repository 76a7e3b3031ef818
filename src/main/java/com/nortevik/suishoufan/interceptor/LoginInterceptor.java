/*
 * Passes each request down the OkHttp chain unchanged and returns the response from the rest of
 * the chain.
 */
package com.nortevik.suishoufan.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * On every app server stack. Sign-in is kept by the screens that sign in (WXEntryActivity), and
 * the code shows nothing more for it to do, so it sends each request on as it is.
 */
public class LoginInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // No header or body is changed here, and IOExceptions pass through to the caller.
        return chain.proceed(chain.request());
    }
}
