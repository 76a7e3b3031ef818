/*
 * Drives the wallet, withdrawal, gold-bean exchange and invite screens under Robolectric against a
 * StubServer whose per-user records the tests seed and then read back. Each test signs a user in,
 * opens screens with open or follows a screen's started intent with next, and advances the main
 * looper until the expected text appears. The shown helper flattens every visible TextView into
 * one newline-joined string so that text can be searched. Assertions check both what the screens
 * display and what the server recorded, such as used cash, bound accounts, orders and gold-bean
 * totals.
 */
package com.nortevik.suishoufan.menu.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.nortevik.suishoufan.R;
import com.nortevik.suishoufan.ServerTest;
import com.nortevik.suishoufan.activity.MainActivity;
import com.nortevik.suishoufan.event.RefreshAlipayEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** The wallet, withdraw and invite screens against the stand-in server. */
public class WalletTest extends ServerTest {

    /** A user made in the server, signed in as the app's sign-in does it. */
    private static <T extends Activity> T open(Class<T> type) {
        // setup() runs the activity through create, start, post-create and resume, so the returned
        // instance already has its views inflated and its first lifecycle work done.
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Follows the last startActivity of `from`. */
    private static Activity next(Activity from) throws Exception {
        // Takes a started intent off the shadow's record, so each call consumes it and a second
        // call won't return the same one; with nothing recorded the result is null and the next
        // line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Builds the screen named by the intent's component and passes the intent itself, so the
        // extras the caller put in reach the new activity.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** The text of every shown TextView under the view. */
    private static String shown(View view) {
        // A hidden or gone view contributes nothing, and neither do its children, because the
        // recursion stops here.
        if (view.getVisibility() != View.VISIBLE) return "";
        // Each TextView's text ends in a newline, which marks where one view's text ends and the
        // next begins in the joined result.
        String text = view instanceof TextView ? ((TextView) view).getText() + "\n" : "";
        // The loop condition checks for ViewGroup first, so a leaf view runs zero iterations while
        // a container adds each child's shown text in child order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text += shown(((ViewGroup) view).getChildAt(i));
        }
        return text;
    }

    /** Lays out and idles until the screen shows the text. */
    private static void await(Activity activity, String text) throws Exception {
        waitFor(() -> {
            // Each check advances the main looper's clock by 50 ms, which lets posted callbacks
            // and delayed UI work run before the whole decor view is searched again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return shown(activity.getWindow().getDecorView()).contains(text);
        });
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the id belongs to a view that is not a TextView, and
        // NullPointerException if the screen has no such view.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Dialog dialog, int id) {
        // performClick runs the view's click listener synchronously on the test thread.
        dialog.findViewById(id).performClick();
    }

    @Test
    public void walletShowsTheLogsAfterARewardAndGoDoTasksLandsOnTheTaskTab() throws Exception {
        StubServer.User user = signIn(server.newUser());
        server.credit(user, "read_article", 50, "阅读文章");
        // MainActivity is opened first so that the go-task button later acts on this live
        // instance, whose tab selection the test checks.
        MainActivity main = open(MainActivity.class);
        MyWalletActivity wallet = open(MyWalletActivity.class);
        await(wallet, "+ 50金豆");
        // The bean total awaited next is 70, which is the credited 50 plus 20 from the newcomer
        // task.
        assertTrue(shown(wallet.findViewById(R.id.coin_log_list)).contains("阅读文章"));
        // Seeing the wallet the first time pays its newcomer task.
        waitFor(() -> "70".equals(text(wallet, R.id.gold_bean_text)));
        assertEquals("0.00元", text(wallet, R.id.cash_text));

        wallet.findViewById(R.id.money_tab).performClick();
        await(wallet, "还没有零钱记录");
        // Pressing go-task selects the task tab on the MainActivity built earlier and finishes the
        // wallet, as the three asserts below check.
        wallet.findViewById(R.id.go_task_btn).performClick();
        assertTrue(main.findViewById(R.id.tab_task).isSelected());
        assertFalse(main.findViewById(R.id.tab_news).isSelected());
        assertTrue(wallet.isFinishing());
    }

    /** A signed-in user with 15 元 who may withdraw: the newcomer tasks are done (phone, first article, first video, wallet). */
    private static StubServer.User withdrawer() {
        StubServer.User user = signIn(server.newUser());
        // total_cash is kept in hundredths of a yuan, so 1500 appears as 15.00元 once the withdraw
        // screen loads.
        user.put("total_cash", 1500);
        user.put("mobile", "13800000000");
        user.put("wallet_seen", 1);
        server.credit(user, "read_article", 10, "阅读文章");
        server.credit(user, "read_video", 10, "看视频");
        return user;
    }

    @Test
    public void bindAnAccountThenWithdrawAndTheOrderShowsInTheRecords() throws Exception {
        StubServer.User user = withdrawer();
        WithdrawActivity withdraw = open(WithdrawActivity.class);
        waitFor(() -> text(withdraw, R.id.can_withdraw_money).equals("15.00元"));

        // With no account bound, pressing withdraw shows a dialog offering to bind one, and its
        // button starts the bind screen that next follows.
        withdraw.findViewById(R.id.withdraw_button).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.bind_alipay_button);
        Activity bind = next(withdraw);
        ((TextView) bind.findViewById(R.id.alipay_account_edit)).setText("pay@example.com");
        ((TextView) bind.findViewById(R.id.alipay_name_edit)).setText("张三");
        bind.findViewById(R.id.bind_button).performClick();
        // Binding finishes the bind screen and the withdraw screen shows the new account; the name
        // is checked in the server's alipay list for this user.
        await(withdraw, "pay@example.com");
        assertTrue(bind.isFinishing());
        assertEquals("张三", server.list("alipay:" + user.id()).get(0).get("name"));

        // The edit link opens a dialog that changes the account, checked both on screen and in the
        // first entry of the server's list.
        withdraw.findViewById(R.id.tv_xiugai).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((TextView) edit.findViewById(R.id.et_account_value)).setText("new@example.com");
        click(edit, R.id.tv_submit);
        waitFor(() -> text(withdraw, R.id.alipay_account).equals("new@example.com"));
        assertEquals("new@example.com", server.list("alipay:" + user.id()).get(0).get("account"));

        // Picking 20 yuan moves the check mark, but 20 exceeds the 15.00 balance, so the confirmed
        // order is refused with the failure toast and used_cash stays 0.
        withdraw.findViewById(R.id.twenty_yuan_layout).performClick();
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.twenty_duijiao_img).getVisibility());
        assertEquals(View.INVISIBLE, withdraw.findViewById(R.id.ten_duijiao_img).getVisibility());
        withdraw.findViewById(R.id.withdraw_button).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.ensure_button);
        waitFor(() -> withdraw.getString(R.string.withdraw_failed_tip).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, user.getInt("used_cash"));

        // 10 yuan fits: used_cash becomes 1000 and the shown balance drops from 15.00 to 5.00,
        // since 1500 - 1000 = 500 hundredths.
        withdraw.findViewById(R.id.ten_yuan_layout).performClick();
        withdraw.findViewById(R.id.withdraw_button).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.ensure_button);
        waitFor(() -> text(withdraw, R.id.can_withdraw_money).equals("5.00元"));
        assertEquals(1000, user.getInt("used_cash"));

        // The records screen lists the order as 10.00 yuan, still in its withdrawing state.
        withdraw.findViewById(R.id.record_text).performClick();
        Activity records = next(withdraw);
        await(records, "金额 10.00 元");
        assertTrue(shown(records.getWindow().getDecorView()).contains(records.getString(R.string.withdrawing)));
    }

    @Test
    public void afterTheAccountsReloadTheOrderGoesToTheMarkedOne() throws Exception {
        StubServer.User user = withdrawer();
        // The list returned here is the one the server serves, so adding two accounts before the
        // screen opens makes them the ones it loads, and the first one is shown.
        List<Map<String, Object>> accounts = server.list("alipay:" + user.id());
        accounts.add(StubServer.map("id", "a", "account", "a@example.com", "name", "甲"));
        accounts.add(StubServer.map("id", "b", "account", "b@example.com", "name", "乙"));
        WithdrawActivity withdraw = open(WithdrawActivity.class);
        waitFor(() -> text(withdraw, R.id.alipay_account).equals("a@example.com") && text(withdraw, R.id.can_withdraw_money).equals("15.00元"));
        withdraw.findViewById(R.id.ten_yuan_layout).performClick();
        withdraw.findViewById(R.id.withdraw_button).performClick();
        // With more than one account, pressing withdraw opens a picker; clicking position 1 marks
        // the second account before the picker is closed.
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView list = picker.findViewById(com.solnofen.toutiaozhuanqian.R.id.list_view);
        list.performItemClick(null, 1, 1);
        click(picker, R.id.close_layout);

        // The first account is then replaced in the server's list and a RefreshAlipayEvent makes
        // the screen reload; the order placed afterwards must carry the account the screen now
        // shows, not the one picked before the reload.
        accounts.set(0, StubServer.map("id", "c", "account", "c@example.com", "name", "丙"));
        EventBus.getDefault().post(new RefreshAlipayEvent());
        waitFor(() -> text(withdraw, R.id.alipay_account).equals("c@example.com"));
        withdraw.findViewById(R.id.withdraw_button).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.ensure_button);
        // The order is awaited in the server-side list rather than on screen, because its account
        // can only be checked in the stored order.
        waitFor(() -> !server.list("order:" + user.id()).isEmpty());
        assertEquals("c@example.com", server.list("order:" + user.id()).get(0).get("account"));
    }

    @Test
    public void exchangeWithinTheBalanceSucceedsAndBeyondItIsRefused() throws Exception {
        StubServer.User user = signIn(server.newUser());
        server.credit(user, "read_video", 2000, "看视频");
        JdExchangeActivity exchange = open(JdExchangeActivity.class);
        waitFor(() -> text(exchange, R.id.jd_balance).equals("2000"));

        // Exchanging all 2000 beans records them as used and adds 100 hundredths to total_cash,
        // shown as +1.0元 in the result dialog.
        exchange.findViewById(R.id.ensure_exchange_btn).performClick();
        waitFor(() -> text(exchange, R.id.jd_balance).equals("0"));
        assertEquals(2000, user.getInt("used_gold_bean"));
        assertEquals(100, user.getInt("total_cash"));
        assertEquals("+1.0元", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_jine)).getText().toString());

        // A second exchange with a zero balance is refused synchronously with a toast; the 200 ms
        // idle then gives any late request time to land, and used_gold_bean must still be 2000.
        exchange.findViewById(R.id.ensure_exchange_btn).performClick();
        assertEquals(exchange.getString(R.string.jd_exchange_tips), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(2000, user.getInt("used_gold_bean"));

        // The wallet shows the exchange twice: a -2000 bean entry in the bean log and a +1.00 yuan
        // entry under the money tab.
        MyWalletActivity wallet = open(MyWalletActivity.class);
        await(wallet, "-2000金豆");
        wallet.findViewById(R.id.money_tab).performClick();
        await(wallet, "+1.00元");
        assertEquals("1.00元", text(wallet, R.id.cash_text));
    }

    @Test
    public void aSecondUserWhoEntersTheCodeAppearsInTheInvitees() throws Exception {
        // The inviter exists on the server but is not signed in; the invitee signs in and enters
        // the inviter's id as the invite code.
        StubServer.User inviter = server.newUser();
        StubServer.User invitee = signIn(server.newUser());
        InviteFriendActivity screen = open(InviteFriendActivity.class);
        ((TextView) screen.findViewById(R.id.invite_code_edit)).setText(String.valueOf(inviter.id()));
        screen.findViewById(R.id.bind_code_button).performClick();
        waitFor(() -> screen.getString(R.string.bind_invite_code_success).equals(ShadowToast.getTextOfLatestToast()));

        // Signing in as the inviter and reopening the screen shows one invitee and 2.00元, and the
        // invitee's id is matched together with the trailing newline that shown adds.
        signIn(inviter);
        InviteFriendActivity mine = open(InviteFriendActivity.class);
        await(mine, "2.00元");
        assertEquals("1", text(mine, R.id.invite_friends_num));
        assertTrue(shown(mine.findViewById(R.id.has_friends_layout)).contains(invitee.id() + "\n"));
    }

    @Test
    public void grantingTheStoragePermissionOpensTheShareOfTheInviteLink() throws Exception {
        StubServer.User user = signIn(server.newUser());
        InviteFriendActivity screen = open(InviteFriendActivity.class);
        screen.findViewById(R.id.invite_friends_button).performClick();
        // The share button first requests a permission; the test answers it by calling
        // onRequestPermissionsResult with the recorded code and permissions and a granted result.
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        // Granting opens a share board whose first item starts a chooser; its EXTRA_INTENT holds
        // the text to send, which must begin with the share title and contain the user's invite
        // link.
        AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
        board.getListView().performItemClick(null, 0, 0);
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(screen.getString(R.string.share_title)));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(user.getString("invite_friend_url")));
    }
}
