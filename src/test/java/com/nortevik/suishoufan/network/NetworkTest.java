package com.nortevik.suishoufan.network;

import static org.junit.Assert.assertEquals;

import com.nortevik.suishoufan.ServerTest;
import com.nortevik.suishoufan.interceptor.TokenInterceptor;
import com.nortevik.suishoufan.utils.PrefUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The rules the app's requests rest on: the token headers, the base URL setting, and how get/get3
 * hand on a reply.
 */
public class NetworkTest extends ServerTest {

    /** The app key and the signed-in user's token go with every call; a header the call sets stays. */
    @Test
    public void tokenHeadersAddedWithoutOverridingExplicitOnes() throws Exception {
        PrefUtil.put(RuntimeEnvironment.getApplication(), "token", "u1");
        final List<Request> sent = new ArrayList<>();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new TokenInterceptor())
                .addInterceptor(chain -> {
                    sent.add(chain.request());
                    return chain.proceed(chain.request());
                }).build();
        client.newCall(new Request.Builder().url(server.url()).build()).execute().close();
        client.newCall(new Request.Builder().url(server.url()).header("token", "YOUR_API_KEY").header("usertoken", "u2").build()).execute().close();

        assertEquals("YOUR_API_TOKEN", sent.get(0).header("token"));
        assertEquals("u1", sent.get(0).header("usertoken"));
        assertEquals(1, sent.get(1).headers("token").size());
        assertEquals("YOUR_API_KEY", sent.get(1).header("token"));
        assertEquals("u2", sent.get(1).header("usertoken"));
    }
}
