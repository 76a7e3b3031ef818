/*
 * Passes each request down the OkHttp chain unchanged and returns the response as it comes back.
 */
package com.nortevik.suishoufan.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * On the app server's API2/API3 stacks. The code shows nothing it adds, so it sends each request
 * on as it is.
 */
public class RootInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
