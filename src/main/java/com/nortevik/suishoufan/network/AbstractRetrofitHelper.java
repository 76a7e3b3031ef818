/*
 * Builds one Retrofit API object per subclass. The constructor asks the subclass for its
 * interceptors, host and API interface, assembles an OkHttp client, and keeps the created proxy
 * for getApi(). Replies pass through GsonConverterFactory2, and calls can return RxJava 2 types.
 */
package com.nortevik.suishoufan.network;

import android.util.Log;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the API of getAPI() at getHost(), with the given interceptors, as Http2 builds API3.
 */
public abstract class AbstractRetrofitHelper<T> {

    private T mApi;

    /**
     * The abstract methods are called from here, before the subclass's own field initializers run,
     * so their results must not depend on subclass fields.
     */
    @SuppressWarnings("unchecked")
    public AbstractRetrofitHelper() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        List<Interceptor> customInterceptors = getCustomInterceptors();
        // A null list simply adds nothing.
        if (customInterceptors != null) {
            for (Interceptor interceptor : customInterceptors) {
                httpClientBuilder.addInterceptor(interceptor);
            }
        }
        List<Interceptor> customNetworkInterceptors = getCustomNetworkInterceptors();
        if (customNetworkInterceptors != null) {
            for (Interceptor interceptor : customNetworkInterceptors) {
                httpClientBuilder.addNetworkInterceptor(interceptor);
            }
        }
        // Both timeouts are 50 seconds, and a failed connection is retried.
        httpClientBuilder.connectTimeout(50000L, TimeUnit.MILLISECONDS)
                .readTimeout(50000L, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true);
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.d("HttpReponse:", message);
            }
        });
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Application interceptors run in the order added, so logging sees the request as the
        // custom interceptors left it.
        httpClientBuilder.addInterceptor(logging);

        // getAPI() returns a raw Class, hence the unchecked cast of the created proxy to T.
        mApi = (T) new Retrofit.Builder()
                .baseUrl(getHost())
                .client(httpClientBuilder.build())
                .addConverterFactory(GsonConverterFactory2.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(getAPI());
    }

    protected abstract Class getAPI();

    protected abstract List<Interceptor> getCustomInterceptors();

    protected abstract List<Interceptor> getCustomNetworkInterceptors();

    protected abstract String getHost();

    protected T getApi() {
        return mApi;
    }
}
