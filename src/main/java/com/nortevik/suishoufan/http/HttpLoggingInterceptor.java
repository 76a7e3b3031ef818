package com.nortevik.suishoufan.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * okhttp's logging interceptor under the app's own names.
 */
public class HttpLoggingInterceptor implements Interceptor {

    public interface Logger extends okhttp3.logging.HttpLoggingInterceptor.Logger {
    }

    public enum Level {
        BODY
    }

    private final okhttp3.logging.HttpLoggingInterceptor mInterceptor;

    public HttpLoggingInterceptor(Logger logger) {
        mInterceptor = new okhttp3.logging.HttpLoggingInterceptor(logger);
    }

    public HttpLoggingInterceptor setLevel(Level level) {
        mInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.valueOf(level.name()));
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return mInterceptor.intercept(chain);
    }
}
