/*
 * Builds the HTTP stack for API3: an OkHttp client with token, root and login interceptors plus a
 * basic request logger, wrapped in Retrofit with the GsonConverterFactory2 converter and an
 * RxJava2 call adapter. The constructor runs all of this, so the first getDefault() call does the
 * whole setup and later calls reuse the single client and API3 proxy. The base URL comes from the
 * server.url system property when it is set.
 */
package com.nortevik.suishoufan.network;

import android.util.Log;

import com.nortevik.suishoufan.interceptor.LoginInterceptor;
import com.nortevik.suishoufan.interceptor.RootInterceptor;
import com.nortevik.suishoufan.interceptor.TokenInterceptor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class Http2 {
    protected static Http2 mInstance = null;

    protected Class getAPI() {
        return API3.class;
    }

    /**
     * Lazy singleton: the instance, client and proxy are built on the first call and then kept.
     */
    public static Http2 getInstance() {
        if (mInstance == null) {
            mInstance = new Http2();
        }
        return mInstance;
    }

    protected Http2() {
        init();
    }

    /**
     * The client must be built first, because initRetrofit passes okHttpClient to the builder and
     * Retrofit rejects a null client.
     */
    private void init() {
        initOkHttp();
        initRetrofit();
    }


    /**
     * 单例
     *
     * @return api
     */
    public static API3 getDefault() {
        return getInstance().getApi();
    }


    private Retrofit retrofit;
    private OkHttpClient okHttpClient = null;


    private API3 mApi;

    /**
     * 获取相应服务普通对象
     *
     * @return api
     */
    protected API3 getApi() {
        return mApi;
    }

    /**
     * 初始化retrofit对象
     */
    public void initRetrofit() {
        // The host is read only here, so a later change to server.url has no effect until
        // initRetrofit runs again.
        retrofit = newRetrofitInstance(getHost());
        mApi = retrofit.create(API3.class);
    }

    /**
     * 新建retrofit对象
     *
     * @param httpUrl 新的域名
     * @return Retrofit
     */
    public Retrofit newRetrofitInstance(String httpUrl) {
        // Returns a fresh Retrofit on the shared client without touching mApi; only initRetrofit
        // stores a proxy.
        return new Retrofit.Builder()
                .baseUrl(httpUrl)
                .client(okHttpClient)
                /*
                 * 添加Gson转换器
                 */
                .addConverterFactory(GsonConverterFactory2.create())
                /*
                 * 添加RxJava2Call适配器
                 */
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }


    /**
     * 构建OkHttpClient
     */
    private void initOkHttp() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        List<Interceptor> customInterceptors = this.getCustomInterceptors();
        if (customInterceptors != null) {
            for (Interceptor interceptor : customInterceptors) {
                httpClientBuilder.addInterceptor(interceptor);
            }
        }

        List<Interceptor> customNetworkInterceptors = this.getCustomNetworkInterceptors();
        if (customNetworkInterceptors != null) {
            for (Interceptor interceptor : customNetworkInterceptors) {
                httpClientBuilder.addInterceptor(interceptor);
            }
        }

        // 50000 ms gives 50 seconds each to connect and to read; retryOnConnectionFailure lets
        // OkHttp retry a failed connection.
        httpClientBuilder.connectTimeout(50000L, TimeUnit.MILLISECONDS)
                .readTimeout(50000L, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true);
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.d("HttpReponse:", message);
            }
        });
        // 只记录请求行和响应状态，避免把登录验证码和用户信息写入日志
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Added last, so it logs each request after the Token, Root and Login interceptors have
        // run, in that order.
        httpClientBuilder.addInterceptor(logging);

        this.okHttpClient = httpClientBuilder.build();
    }

    /**
     * 拦截器
     *
     * @return 拦截器list
     */
    protected List<Interceptor> getCustomInterceptors() {
        List<Interceptor> list = new ArrayList<>();
        list.add(new TokenInterceptor());
        list.add(new RootInterceptor());
        list.add(new LoginInterceptor());
        return list;
    }

    /**
     * 网络拦截器
     */
    protected List<Interceptor> getCustomNetworkInterceptors() {
        return null;
    }

    protected String getHost() {
        return System.getProperty("server.url", "http://test.newsapp.example/");
    }
}
