/*
 * Lazily created singleton holding the Retrofit instance for the WeChat API host, built the same
 * way as ApiSougouService: a 100-second-timeout OkHttp client with body-level logging and
 * GsonFactory's Gson, and no LoginInterceptor. getInstance builds it on the first call, and sub
 * and get turn a Retrofit interface into a proxy bound to BASE_URL.
 */
package com.nortevik.suishoufan.api;

import okhttp3.logging.HttpLoggingInterceptor;
import com.nortevik.suishoufan.utils.LogUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiWexinService {

    private static final int DEFAULT_TIMEOUT = 100;
    /**
     * Also reads server.url, so when that property is set, this host is replaced by the same URL
     * the other services use.
     */
    public static final String BASE_URL = System.getProperty("server.url", "https://api.weixin.qq.com/");

    private Retrofit retrofit;

    private static ApiWexinService mApiService;

    public static ApiWexinService getInstance() {
        if (mApiService == null) {
            mApiService = new ApiWexinService();
        }
        return mApiService;
    }

    private ApiWexinService() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String s) {
                LogUtil.e(s);
            }
        });
        //请求参数拦截器
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(httpLoggingInterceptor);

        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create(GsonFactory.create()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(BASE_URL)
                .build();
    }

    public <T> T get(Class<T> gClass) {
        // retrofit.create throws IllegalArgumentException if gClass is not an interface.
        return retrofit.create(gClass);
    }

    public static <T> T sub(Class<T> gClass) {
        return getInstance().get(gClass);
    }
}
