/*
 * Robolectric tests that start the whole app with StartApp, switch to the task tab and drive its
 * rows against the stub server. Each test reads the server's user record or lists to check that a
 * bind or a reward reached the server. button finds a row by its task name and returns that row's
 * action button, or null until the row is laid out, so waitFor can poll for rows that appear or
 * vanish. The tall screen qualifier lays out more rows at once, which matters because button only
 * sees attached rows. After each test the fragments and the main activity are unregistered from
 * the default EventBus, which outlives every test.
 */
package com.nortevik.suishoufan.menu.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.nortevik.suishoufan.R;
import com.nortevik.suishoufan.ServerTest;
import com.nortevik.suishoufan.activity.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import start.StartApp;
import stubserver.StubServer;

/** The task tab from the start of the app, and binding a phone from it. */
@Config(qualifiers = "w360dp-h2000dp")
public class TaskTest extends ServerTest {

    private Activity main;

    @After
    public void unregister() {
        // main is set by openTaskTab, which every test here calls before anything else.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (EventBus.getDefault().isRegistered(f)) EventBus.getDefault().unregister(f);
        }
        EventBus.getDefault().unregister(main);
    }

    private StubServer.User signIn() {
        // Makes a new user on the stub server and signs the app in as that user, so each test
        // starts from its own record.
        return signIn(server.newUser());
    }

    private void openTaskTab() throws Exception {
        main = StartApp.launch();
        main.findViewById(R.id.tab_task).performClick();
        // Polls for the reading reward row, the sign that the task list has loaded in both the
        // signed in and the signed out state.
        waitFor(() -> button("阅读新闻奖励") != null);
    }

    /** The button of the task row with this name, or null while it isn't shown. */
    private TextView button(String name) {
        ViewGroup list = main.findViewById(R.id.recycle_view);
        // The list view is missing until the task tab's layout exists, so a lookup made too early
        // returns null instead of throwing.
        if (list == null) return null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.task_name);
            // contentEquals compares with the CharSequence directly, so styled text matches too.
            if (title != null && name.contentEquals(title.getText())) {
                return list.getChildAt(i).findViewById(R.id.task_btn);
            }
        }
        return null;
    }

    private Class<?> nextStarted() throws Exception {
        Intent next = shadowOf(main).getNextStartedActivity();
        // Returns null when nothing was started, so a test can assert that a click opened no new
        // screen.
        return next == null ? null : Class.forName(next.getComponent().getClassName());
    }

    @Test
    public void signedOutListAndButtons() throws Exception {
        openTaskTab();
        assertEquals("去绑定", button("绑定手机号").getText().toString());
        assertEquals("去阅读", button("阅读新闻奖励").getText().toString());
        // The sign-in banner web view exists only for a signed in user; the bind test finds it
        // there.
        assertNull("no sign-in banner signed out", main.findViewById(R.id.web_view));

        button("绑定手机号").performClick();
        // Signed out, the bind and reading buttons both lead to the login screen.
        assertEquals(LoginActivity.class, nextStarted());
        button("阅读新闻奖励").performClick();
        assertEquals(LoginActivity.class, nextStarted());

        button("首次阅读资讯").performClick();
        // The tab switch is posted, so the looper must run before the news tab shows as selected.
        shadowOf(main.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.tab_news).isSelected());
        // This row switches tabs inside the main screen and starts no activity.
        assertNull(nextStarted());
    }

    @Test
    public void bindPhoneWithTheIssuedCode() throws Exception {
        StubServer.User user = signIn();
        openTaskTab();
        WebView banner = main.findViewById(R.id.web_view);
        // The banner URL carries the server's base URL and the signed in user's own token.
        assertEquals(server.url() + "portal/signin/index?token=YOUR_SIGNIN_TOKEN&usertoken=" + user.getString("token"),
                shadowOf(banner).getLastLoadedUrl());

        button("绑定手机号").performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), intent.getComponent().getClassName());
        // Builds the bind screen from the intent the tab started, as the system would.
        Activity bind = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
        TextView phone = bind.findViewById(R.id.phone_num_edit);
        TextView code = bind.findViewById(R.id.verify_code_edit);
        TextView send = bind.findViewById(R.id.send_phone_btn);
        TextView ok = bind.findViewById(R.id.bind_phone_btn);
        // With an empty number field, the send button starts disabled.
        assertFalse(send.isEnabled());

        // A number the server refuses: the countdown stops and the button is back at once.
        phone.setText("12345");
        send.performClick();
        // A refused number brings the button back enabled with its original label, and the server
        // stores no code for it.
        waitFor(() -> send.isEnabled() && "获取验证码".contentEquals(send.getText()));
        assertTrue(server.list("captcha:12345").isEmpty());

        phone.setText("13800138000");
        assertFalse(ok.isEnabled());
        send.performClick();
        // waitFor polls this one reference, so it must be the server's own list, which grows when
        // a code is issued.
        List<Map<String, Object>> codes = server.list("captcha:13800138000");
        waitFor(() -> !codes.isEmpty());
        assertFalse("counting down", send.isEnabled());

        code.setText("000000");
        ok.performClick();
        // With a wrong code the loading dialog closes, but the screen stays open and no mobile
        // number is stored.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(bind.isFinishing());
        assertNull(user.get("mobile"));

        // The first code the server issued for the number is the one that binds it.
        code.setText((String) codes.get(0).get("code"));
        ok.performClick();
        waitFor(bind::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13800138000", user.get("mobile"));
        // After a successful bind the row disappears from the list, and the tab still shows the
        // next task.
        waitFor(() -> button("绑定手机号") == null);
        assertEquals("去阅读", button("首次阅读资讯").getText().toString());
    }

    @Test
    public void readingRewardClaimedOnce() throws Exception {
        StubServer.User user = signIn();
        openTaskTab();
        assertEquals("去阅读", button("阅读新闻奖励").getText().toString());
        button("阅读新闻奖励").performClick();
        shadowOf(main.getMainLooper()).idle();
        assertTrue("not read yet: to the news tab", main.findViewById(R.id.tab_news).isSelected());

        // Three article reads credited on the server make the reading reward claimable; reopening
        // the tab reloads the list so the button changes.
        for (int i = 0; i < 3; i++) server.credit(user, "read_article", 10, "article " + i);
        int beans = user.getInt("total_gold_bean");
        main.findViewById(R.id.tab_task).performClick();
        waitFor(() -> "领取".contentEquals(button("阅读新闻奖励").getText()));

        button("阅读新闻奖励").performClick();
        waitFor(() -> "已完成".contentEquals(button("阅读新闻奖励").getText()));
        // Claiming adds exactly 100 beans to the user's total, counted from the total read after
        // the three credits.
        assertEquals(beans + 100, user.getInt("total_gold_bean"));
        // The coin log is read newest first, so entry 0 is the claim just made.
        assertEquals("task_read_article", server.list("coin_log:" + user.id()).get(0).get("type_name"));
        assertEquals("去观看", button("观看视频奖励").getText().toString());
    }
}
