/*
 * Each test builds the login screens with Robolectric, plays the user's part, then checks what the
 * StubServer and the app's preferences hold. The phone path types a number, opens the code screen
 * from the started intent, enters a wrong code and then the one the server recorded. The WeChat
 * path feeds WXEntryActivity three auth replies: one cancelled, one whose token call fails and one
 * that registers a new user. assertSignedIn is the shared end check for both paths.
 */
package com.nortevik.suishoufan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.nortevik.suishoufan.R;
import com.nortevik.suishoufan.ServerTest;
import com.nortevik.suishoufan.UserManager;
import com.nortevik.suishoufan.utils.PrefUtil;
import com.solnofen.toutiaozhuanqian.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Sign-in by phone code and by WeChat, through the login screens. */
public class LoginTest extends ServerTest {

    /** Signed in as the server knows the user: prefs, UserManager, and the login screen closed. */
    private void assertSignedIn(LoginActivity login, StubServer.User user) {
        assertEquals(user.id(), PrefUtil.getInt(login, "union_id"));
        assertEquals(user.getString("token"), PrefUtil.getString(login, "token"));
        assertEquals(user.getString("invite_friend_url"), PrefUtil.getString(login, "invite_friend_url"));
        assertEquals(user.id(), UserManager.getInstance().getUserInfo().getId());
        assertTrue(login.isFinishing());
    }

    @Test
    public void phoneCodeSignsInAfterAWrongCodeIsRefused() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.et_phone);
        phone.setText("1380013800");
        // Ten digits leave the confirm button disabled; with eleven digits, the click goes through
        // and starts the code screen.
        assertFalse(login.findViewById(R.id.btn_sure).isEnabled());
        phone.setText("13800138000");
        login.findViewById(R.id.btn_sure).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        YzmActivity yzm = Robolectric.buildActivity(YzmActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        assertFalse(yzm.findViewById(R.id.btn_sure).isEnabled());
        // The code is read from the server's record for this number, so the test never depends on
        // how codes are made.
        String code = (String) server.list("captcha:13800138000").get(0).get("code");
        EditText cells = yzm.findViewById(R.id.et_code);
        // Any code other than the real one is wrong, so 1111 is used only when the real code
        // happens to be 0000.
        cells.setText(code.equals("0000") ? "1111" : "0000");
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, PrefUtil.getInt(yzm, "union_id"));
        assertFalse(yzm.isFinishing() || login.isFinishing());

        cells.setText(code);
        waitFor(yzm::isFinishing);
        // One login request per filled code: the wrong one and the good one.
        assertEquals(2, ShadowLog.getLogsForTag("HttpReponse:").stream().filter(l -> l.msg.startsWith("--> POST") && l.msg.contains("api/user/login")).count());
        // The saved union_id is the key of the server's users map, which ties the preference to
        // the server record.
        StubServer.User user = server.users.get(PrefUtil.getInt(yzm, "union_id"));
        assertEquals("13800138000", user.getString("mobile"));
        assertSignedIn(login, user);
    }

    /**
     * Builds the intent that a reply from the WeChat app would bring. toBundle packs the response
     * into the extras, and the token, SDK version, package and checksum extras are added
     * alongside.
     */
    private static Intent fromWeChat(LoginActivity login, int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        return new Intent(login, WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, Build.SDK_INT, "com.tencent.mm"));
    }

    @Test
    public void weChatAbsentToastsAndAnAuthReplySignsANewUserIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_weixin).performClick();
        // The test environment has no WeChat app installed, so the button's only visible result is
        // the not-installed toast.
        assertEquals(login.getString(R.string.un_install_wechat), ShadowToast.getTextOfLatestToast());

        int before = server.users.size();
        WXEntryActivity cancelled = Robolectric.buildActivity(WXEntryActivity.class,
                fromWeChat(login, BaseResp.ErrCode.ERR_USER_CANCEL, null)).setup().get();
        assertTrue(cancelled.isFinishing());
        assertEquals(before, server.users.size());

        // WeChat's token service down: the sign-in fails and its screen closes.
        StubServer.Route token = server.route("sns/oauth2/access_token", call -> {
            throw new IllegalStateException("down");
        });
        WXEntryActivity failed = Robolectric.buildActivity(WXEntryActivity.class,
                fromWeChat(login, BaseResp.ErrCode.ERR_OK, "wx0")).setup().get();
        // Waiting for the screen to close lets the failed token call run its course before the
        // toast and the user count are read.
        waitFor(failed::isFinishing);
        // token holds the route that the failing one replaced; putting it back restores the
        // working token service for the last case.
        server.route("sns/oauth2/access_token", token);
        assertEquals(login.getString(R.string.register_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.users.size());

        WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class,
                fromWeChat(login, BaseResp.ErrCode.ERR_OK, "wx1")).setup().get();
        waitFor(wx::isFinishing);
        StubServer.User user = server.users.get(PrefUtil.getInt(wx, "union_id"));
        // The expected unionid follows from the auth code sent: code wx1 gives uwx1.
        assertEquals("uwx1", user.getString("unionid"));
        // Exactly one new user was added, because the cancelled and failed replies added none.
        assertEquals(before + 1, server.users.size());
        assertEquals(login.getString(R.string.register_success), ShadowToast.getTextOfLatestToast());
        assertSignedIn(login, user);
    }
}
