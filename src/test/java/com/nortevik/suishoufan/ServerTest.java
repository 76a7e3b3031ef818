/*
 * Tests extending this class share one StubServer held in a static field, so users, lists and
 * routes that one test changes remain for later tests that see the same field. signIn and waitFor
 * are static helpers. The first writes a finished sign-in into preferences, and the second polls a
 * condition while the main looper runs queued callbacks.
 */
package com.nortevik.suishoufan;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.nortevik.suishoufan.utils.PrefUtil;
import com.nortevik.suishoufan.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Base of the tests: starts the stand-in server once, on a free port, and points the app's base
 * URLs at it before any request is made.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected static StubServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("server.url", server.url());
        }
    }

    /** Signs a user of the server in as the app's sign-in leaves them: union_id, token, invite link and user_info kept. */
    protected static StubServer.User signIn(StubServer.User user) {
        Context app = RuntimeEnvironment.getApplication();
        PrefUtil.put(app, "union_id", user.id());
        PrefUtil.put(app, "token", user.getString("token"));
        PrefUtil.put(app, "invite_friend_url", user.getString("invite_friend_url"));
        PreferenceUtils.saveObjectAsGson(app, "user_info", user);
        return user;
    }

    /** Idles the main looper until the condition holds, while the network answers on other threads. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is ten seconds from now; once it passes, fail throws, so the loop ends
        // either way.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            // The short sleep gives the network threads time to post their results before the
            // looper is idled again.
            Thread.sleep(10);
        }
    }
}
