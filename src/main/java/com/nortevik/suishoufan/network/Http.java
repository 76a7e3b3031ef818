/*
 * Singleton Retrofit helper for API2: gives the base helper the interface class, three application
 * interceptors and a host that the server.url system property can override.
 */
package com.nortevik.suishoufan.network;

import com.nortevik.suishoufan.interceptor.LoginInterceptor;
import com.nortevik.suishoufan.interceptor.RootInterceptor;
import com.nortevik.suishoufan.interceptor.TokenInterceptor;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

public class Http extends AbstractRetrofitHelper<API2> {

    protected static Http mInstance = null;

    @Override
    protected Class getAPI() {
        return API2.class;
    }

    /**
     * Created lazily on the first call; later calls return the same instance.
     */
    public static Http getInstance() {
        if (mInstance == null) {
            mInstance = new Http();
        }
        return mInstance;
    }

    /**
     * Shortcut for getInstance().getApi(), so the first call also constructs the helper.
     */
    public static API2 getDefault() {
        return getInstance().getApi();
    }


    @Override
    protected List<Interceptor> getCustomInterceptors() {
        List<Interceptor> list = new ArrayList<>();
        list.add(new TokenInterceptor());
        list.add(new RootInterceptor());
        list.add(new LoginInterceptor());
        return list;
    }

    @Override
    protected List<Interceptor> getCustomNetworkInterceptors() {
        return null;
    }

    @Override
    protected String getHost() {
        return System.getProperty("server.url", "http://api.newsapp.example/");
    }
}
