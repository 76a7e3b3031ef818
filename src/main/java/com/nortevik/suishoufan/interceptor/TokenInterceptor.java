/*
 * Fills the two auth headers on every outgoing request before it goes on down the chain. A header
 * the call already set is left alone, so a caller can still send its own values.
 */
package com.nortevik.suishoufan.interceptor;

import com.nortevik.suishoufan.App;
import com.nortevik.suishoufan.utils.PrefUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the headers that the Api calls pass by hand: "token", the app key, and "usertoken", the
 * signed-in user's token. A header that the call sets itself is kept.
 */
public class TokenInterceptor implements Interceptor {

    /**
     * The app key sent as the "token" header.
     */
    private static final String APP_KEY = "YOUR_API_TOKEN";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // Checking first lets a value set by the Api call win over the default.
        if (request.header("token") == null) {
            builder.header("token", APP_KEY);
        }
        if (request.header("usertoken") == null) {
            // The token is read from preferences on each request, so a new sign-in takes effect on
            // the next call without rebuilding the client.
            builder.header("usertoken", PrefUtil.getString(App.getInstances(), "token"));
        }
        return chain.proceed(builder.build());
    }
}
