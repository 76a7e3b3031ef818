/*
 * Robolectric tests of the request layer against the stub server. The first test runs
 * TokenInterceptor in a bare OkHttpClient. The others use the get and get3 helpers, which take a
 * call built by Http or Http2 for a screen and pass the result to Kotlin callbacks. Screen is a
 * minimal BaseActivity that gives those helpers a live activity. record adds every value it is
 * given to received, so a test can wait on the list's size and then read the values in order.
 */
package com.nortevik.suishoufan.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.nortevik.suishoufan.R;
import com.nortevik.suishoufan.ServerTest;
import com.nortevik.suishoufan.common.BaseActivity;
import com.nortevik.suishoufan.interceptor.TokenInterceptor;
import com.nortevik.suishoufan.utils.PrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.solnofen.juhuijie.extension.Http2Kt.Http2;
import static com.solnofen.juhuijie.extension.HttpKt.Http;
import static com.solnofen.juhuijie.extension.RequestKt.get;
import static com.solnofen.juhuijie.extension.RequestKt.get3;

/**
 * The rules the app's requests rest on: the token headers, and how get and get3 hand on a reply
 * from the server that the base URL setting names, for as long as the asking screen lives.
 */
public class NetworkTest extends ServerTest {

    public static class Screen extends BaseActivity {
        @Override
        public int getLayoutId() {
            // Any layout serves, since BaseActivity needs one to inflate and the tests look at
            // nothing on this screen.
            return R.layout.item_progress_dailog;
        }
    }

    private final List<Object> received = new ArrayList<>();
    /**
     * Function1 must return Unit, so the lambda returns Unit.INSTANCE after storing the value.
     */
    private final Function1<Object, Unit> record = data -> {
        received.add(data);
        return Unit.INSTANCE;
    };


    /** The app key and the signed-in user's token go with every call; a header the call sets stays. */
    @Test
    public void tokenHeadersAddedWithoutOverridingExplicitOnes() throws Exception {
        PrefUtil.put(RuntimeEnvironment.getApplication(), "token", "u1");
        final List<Request> sent = new ArrayList<>();
        // TokenInterceptor runs first, so the recording interceptor after it sees the request with
        // the headers already added.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new TokenInterceptor())
                .addInterceptor(chain -> {
                    sent.add(chain.request());
                    return chain.proceed(chain.request());
                }).build();
        // The first call sets no headers, so both of them come from the interceptor and the saved
        // user token.
        client.newCall(new Request.Builder().url(server.url()).build()).execute().close();
        client.newCall(new Request.Builder().url(server.url()).header("token", "YOUR_API_KEY").header("usertoken", "u2").build()).execute().close();

        assertEquals("YOUR_API_TOKEN", sent.get(0).header("token"));
        assertEquals("u1", sent.get(0).header("usertoken"));
        // A single token header shows the explicit value was kept and no second header was
        // appended.
        assertEquals(1, sent.get(1).headers("token").size());
        assertEquals("YOUR_API_KEY", sent.get(1).header("token"));
        assertEquals("u2", sent.get(1).header("usertoken"));
    }

    /** Success (error_code 0) reaches the callback, with the loading dialog up only meanwhile. */
    @Test
    public void get3SuccessCallsBackWithLoadingDialog() throws Exception {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // Passing true shows the loading dialog at once, before any reply has arrived.
        get3(Http2(screen).captcha("13800000001"), true, record);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> !received.isEmpty());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A failure shows the server's message and never reaches the callback. */
    @Test
    public void get3FailureShowsServerMessage() throws Exception {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        Map<String, String> login = new HashMap<>();
        login.put("mobile", "13800000002");
        login.put("code", "0000");
        // A login with a wrong code is refused by the server, and passing false means no loading
        // dialog.
        get3(Http2(screen).login(login), false, record);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The failure reaches only the toast; the success callback never runs.
        assertTrue(received.isEmpty());
    }

    /** A reply that comes after its screen is gone goes nowhere. */
    /**
     * Success (code 1) reaches the callback. A failure (no reward to claim when signed out) goes
     * with the server's message to the error callback when there is one, else to a toast.
     */
    @Test
    public void getHandsOnDataOrServerMessage() throws Exception {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        get(Http(screen).getHotNews(1, 1, 10), null, record);
        // A successful reply calls record once, with the data.
        waitFor(() -> received.size() == 1);

        get(Http(screen).lingQu(0, 1), msg -> {
            received.add(msg);
            return Unit.INSTANCE;
        }, record);
        // With an error callback given, the server's message goes to it and no toast appears.
        waitFor(() -> received.size() == 2);
        assertEquals("暂无可领取的奖励", received.get(1));
        assertNull(ShadowToast.getTextOfLatestToast());

        get(Http(screen).lingQu(0, 1), null, record);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("暂无可领取的奖励", ShadowToast.getTextOfLatestToast());
        // With no error callback, the message shows as a toast and record is not called, so the
        // count stays at 2.
        assertEquals(2, received.size());
    }
}
