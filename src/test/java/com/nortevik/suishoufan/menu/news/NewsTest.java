/*
 * Exercises the news tab from app launch under Robolectric, covering channel tabs, paged feeds,
 * the article reader and its reading reward, collecting and sharing, the hourly and red-packet
 * rewards, channel editing and today's income. main launches the app through StartApp and waits
 * until the view pager has an adapter. feed selects a tab and waits for that fragment's list to
 * fill. Rewards are checked through coinLog, which renders the server's coin log for a user as
 * type and amount pairs in stored order, while settle gives requests time to return when nothing
 * on screen changes.
 */
package com.nortevik.suishoufan.menu.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nortevik.suishoufan.App;
import com.nortevik.suishoufan.R;
import com.nortevik.suishoufan.ServerTest;
import com.nortevik.suishoufan.activity.LoginActivity;
import com.nortevik.suishoufan.adapter.FragmentAdapter;
import com.nortevik.suishoufan.bean.CategoryBean;
import com.nortevik.suishoufan.event.UserStateChanged;
import com.nortevik.suishoufan.menu.me.MyWalletActivity;
import com.nortevik.suishoufan.utils.PrefUtil;
import com.nortevik.suishoufan.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import start.StartApp;
import stubserver.StubServer;

/** The news tab from the start: channels, feeds, the reader and its reward, the tab's rewards, channel editing, today's income. */
public class NewsTest extends ServerTest {

    private static StubServer.User signIn() {
        return signIn(server.newUser());
    }

    private static Activity main() throws Exception {
        Activity main = StartApp.launch();
        // Waiting for the pager's adapter means tabs and pages can be read afterwards without a
        // null adapter.
        waitFor(() -> pager(main).getAdapter() != null);
        return main;
    }

    private static ViewPager pager(Activity main) {
        return main.findViewById(R.id.view_pager);
    }

    private static List<String> tabs(Activity main) {
        List<String> titles = new ArrayList<>();
        // Titles are read from the adapter rather than from tab views, so the list follows the
        // page order, with the recommended tab first.
        for (int i = 0; i < pager(main).getAdapter().getCount(); i++) {
            titles.add(pager(main).getAdapter().getPageTitle(i).toString());
        }
        return titles;
    }

    private static NewsFragmentKt feed(Activity main, int tab) throws Exception {
        // Selecting the page first lets the fragment load; the test then reads the fragment's own
        // mList and mRecyclerview fields directly.
        pager(main).setCurrentItem(tab);
        NewsFragmentKt feed = (NewsFragmentKt) ((FragmentAdapter) pager(main).getAdapter()).getItem(tab);
        waitFor(() -> feed.mList != null && feed.mList.size() > 0);
        return feed;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static List<String> coinLog(StubServer.User user) {
        List<String> types = new ArrayList<>();
        // Each entry is rendered as its type_name and change_money joined by a space, for example
        // read_article 10, so tests can compare whole logs as string lists.
        for (Map<String, Object> e : server.list("coin_log:" + user.id())) types.add(e.get("type_name") + " " + e.get("change_money"));
        return types;
    }

    /** Lets requests whose answers change nothing on screen come back. */
    private static void settle() throws Exception {
        // Thirty rounds of idling with a 10 ms real sleep, about 300 ms in all, give request
        // threads time to answer and their main-thread callbacks time to run.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static Intent started(Activity from) {
        // Consumes a recorded started intent, so asking twice does not return the same one.
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void channelsComeFromTheServerThenFromTheDatabase() throws Exception {
        Activity main = main();
        List<String> names = new ArrayList<>();
        server.data.getAsJsonArray("news_categories").forEach(c -> names.add(c.getAsJsonObject().get("name").getAsString()));
        // Only the first ten server categories become tabs, after the fixed recommended tab, and
        // those ten are stored in the CategoryBean table.
        List<String> expected = new ArrayList<>(names.subList(0, 10));
        expected.add(0, "推荐");
        assertEquals(expected, tabs(main));
        assertEquals(10, App.getInstances().getDaoSession().getCategoryBeanDao().loadAll().size());
        waitFor(() -> PrefUtil.getInt(main, "is_update") == 1);

        // Once is_update reaches 1, replacing the table's rows with a single category makes a new
        // launch show just that channel after the recommended one.
        App.getInstances().getDaoSession().getCategoryBeanDao().deleteAll();
        App.getInstances().getDaoSession().getCategoryBeanDao().insert(new CategoryBean(12, "健康"));
        assertEquals(Arrays.asList("推荐", "健康"), tabs(main()));
    }

    @Test
    public void aChannelFeedLoadsItsSecondPageAndARowOpensTheArticle() throws Exception {
        Activity main = main();
        // Tab 1 is the first server channel; its first page holds 10 articles, and scrolling to
        // the last row loads more until the feed holds every server article whose category_id is
        // 1.
        NewsFragmentKt feed = feed(main, 1);
        assertEquals(10, feed.mList.size());
        RecyclerView list = feed.mRecyclerview;
        // Idling 100 ms lets the list lay out its rows before it is scrolled to the last adapter
        // position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        int[] inChannel = {0};
        // A one-element array serves as the counter because a lambda cannot assign to a local
        // variable.
        server.data.getAsJsonArray("articles").forEach(e -> inChannel[0] += e.getAsJsonObject().get("category_id").getAsInt() == 1 ? 1 : 0);
        waitFor(() -> feed.mList.size() == inChannel[0]);

        list.scrollToPosition(0);
        // Idling after scrolling back lays out row 0, so getChildAt(0) is the first article.
        shadowOf(Looper.getMainLooper()).idle();
        String title = text(list.getChildAt(0), R.id.content);
        list.getChildAt(0).performClick();
        // The intent carries the article's id, title and url; the url must equal the server item's
        // contents field, and the item must belong to category 1.
        Intent open = started(main);
        assertEquals(BrowseNewsActivity.class.getName(), open.getComponent().getClassName());
        JsonObject item = server.item(open.getIntExtra("info_id", 0));
        assertEquals(title, open.getStringExtra("news_title"));
        assertEquals(item.get("contents").getAsString(), open.getStringExtra("url"));
        assertEquals(1, item.get("category_id").getAsInt());
    }

    private static Intent firstArticle() throws Exception {
        Activity main = main();
        // Clicks the first row of the recommended feed and returns the reader intent that the
        // click started.
        feed(main, 0).mRecyclerview.getChildAt(0).performClick();
        return started(main);
    }

    private static BrowseNewsActivity read(Intent intent) {
        // Each call builds a new reader, so two calls are two separate visits to the same article.
        return Robolectric.buildActivity(BrowseNewsActivity.class, intent).setup().get();
    }

    private static void scroll(BrowseNewsActivity reader, int times) {
        // Each step scrolls the web view down 1000 px; the reward tests show that two steps pay
        // nothing and four complete the reading.
        for (int i = 0; i < times; i++) reader.mWebView.scrollBy(0, 1000);
    }

    @Test
    public void aFullRingCreditsTheSignedInReaderOncePerArticle() throws Exception {
        StubServer.User user = signIn();
        Intent intent = firstArticle();
        int id = intent.getIntExtra("info_id", 0);
        int views = server.item(id).get("view_num").getAsInt();
        BrowseNewsActivity reader = read(intent);
        // The reader loads the intent's url and keeps the progress layout visible until its web
        // view client reports the page finished, which the test triggers by hand.
        assertEquals(intent.getStringExtra("url"), shadowOf(reader.mWebView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, reader.mProgressLayout.getVisibility());
        shadowOf(reader.mWebView).getWebViewClient().onPageFinished(reader.mWebView, intent.getStringExtra("url"));
        assertEquals(View.GONE, reader.mProgressLayout.getVisibility());
        // Finishing the page raises the server's view_num for the article by exactly one.
        waitFor(() -> server.item(id).get("view_num").getAsInt() == views + 1);

        // Two scroll steps followed by settle leave the coin log empty, so a half-read article
        // pays nothing.
        scroll(reader, 2);
        settle();
        assertTrue(coinLog(user).isEmpty());
        scroll(reader, 2);
        // Two more steps complete the ring: the reader shows +10 with the bar at 3000, and the log
        // gains read_article 10 and, for the first article, first_article 50.
        waitFor(() -> reader.mSuccessLayout.getVisibility() == View.VISIBLE);
        assertEquals("+10", reader.mIncomeNum.getText().toString());
        assertEquals(3000, reader.mCircleBar.getProgress());
        assertEquals(Arrays.asList("read_article 10", "first_article 50"), coinLog(user));
        reader.mCircleBarLayout.performClick();
        assertEquals(IncomeReadActivity.class.getName(), started(reader).getComponent().getClassName());

        // A fresh reader on the same article, scrolled the full four steps, credits nothing new
        // and keeps the success layout gone.
        BrowseNewsActivity again = read(intent);
        scroll(again, 4);
        settle();
        assertEquals(Arrays.asList("read_article 10", "first_article 50"), coinLog(user));
        assertEquals(View.GONE, again.mSuccessLayout.getVisibility());
    }

    @Test
    public void signedOutTheRingAndCollectAskForSignIn() throws Exception {
        // Signed out, the ring shows its tip, and both the ring and the collect button start
        // LoginActivity instead of crediting or collecting.
        BrowseNewsActivity reader = read(firstArticle());
        assertEquals(View.VISIBLE, reader.mCircleBarTip.getVisibility());
        scroll(reader, 4);
        reader.mCircleBarLayout.performClick();
        assertEquals(LoginActivity.class.getName(), started(reader).getComponent().getClassName());
        reader.mCollectImg.performClick();
        assertEquals(LoginActivity.class.getName(), started(reader).getComponent().getClassName());
    }

    @Test
    public void collectThenUncollectFollowsTheCollectListAndShareHandsOnTheLink() throws Exception {
        StubServer.User user = signIn();
        Intent intent = firstArticle();
        int id = intent.getIntExtra("info_id", 0);
        BrowseNewsActivity reader = read(intent);
        // Collecting stores the article id first in the user's collect list and switches the
        // button's selection and label.
        reader.mCollectImg.performClick();
        waitFor(() -> reader.mCollectImg.isSelected());
        assertEquals(id, server.list("collect:" + user.id()).get(0).get("id"));
        assertEquals("已收藏", reader.mCollectImg.getText().toString());

        // A new reader starts selected, so the collected state outlives the first screen; clicking
        // again empties the server list and restores the label.
        BrowseNewsActivity again = read(intent);
        waitFor(() -> again.mCollectImg.isSelected());
        again.mCollectImg.performClick();
        waitFor(() -> !again.mCollectImg.isSelected());
        assertTrue(server.list("collect:" + user.id()).isEmpty());
        assertEquals("收藏", again.mCollectImg.getText().toString());

        // Sharing opens an AlertDialog of platforms; its first item starts a chooser whose inner
        // EXTRA_INTENT text contains the article url.
        again.mTransmitImg.performClick();
        ListView platforms = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        platforms.performItemClick(platforms.getChildAt(0), 0, 0);
        Intent chooser = started(again);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(intent.getStringExtra("url")));
    }

    @Test
    public void theHourlyRewardIsClaimedOnceAnHour() throws Exception {
        StubServer.User user = signIn();
        Activity main = main();
        TextView time = main.findViewById(R.id.tv_time);
        // Before any claim the label offers the claim, and one click pays 20 beans, which the
        // dialog shows and the log records as each_time 20.
        assertEquals("领取", time.getText().toString());
        time.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_num) != null);
        assertEquals("恭喜获得20金豆", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_num));
        assertEquals(Arrays.asList("each_time 20"), coinLog(user));
        // After the claim the label turns into two two-digit fields separated by a colon, and
        // clicking it only shows a toast that the claim time has not come.
        waitFor(() -> time.getText().toString().matches("\\d\\d:\\d\\d"));
        time.performClick();
        assertEquals("未到领取时间", ShadowToast.getTextOfLatestToast());

        // As on another device: no claim time kept here, so the label offers the claim again.
        PreferenceUtils.setSettingLong(main, "lingqu_time", 0);
        // Posting UserStateChanged makes the label re-read the cleared time; the claim then goes
        // out under a progress dialog, the server refuses the repeat, the dialog closes with a
        // toast and the log stays unchanged.
        EventBus.getDefault().post(new UserStateChanged());
        assertEquals("领取", time.getText().toString());
        time.performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitFor(() -> "已经领取过了哦！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(progress.isShowing());
        assertEquals(Arrays.asList("each_time 20"), coinLog(user));
    }

    private static View redPacket(Activity main) {
        // Idles one second so the launched main screen can show the red-packet gif before the view
        // is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return main.findViewById(R.id.receive_gif_button);
    }

    private static Dialog openRedPacket(View gif) {
        // Tapping the gif opens the packet dialog; clicking the normal layout switches to the open
        // layout within 200 ms, and its receive button sends the claim.
        gif.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.red_packet_normal_layout).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.red_packet_open_layout).getVisibility());
        dialog.findViewById(R.id.receive_button).performClick();
        return dialog;
    }

    @Test
    public void theNewUserRedPacketIsClaimedOnce() throws Exception {
        StubServer.User user = signIn();
        // A new user sees the gif; one claim pays red_paper 100, sets is_getred to 1 on the
        // server, and hides the gif on this launch and on later ones.
        View gif = redPacket(main());
        assertEquals(View.VISIBLE, gif.getVisibility());
        openRedPacket(gif);
        waitFor(() -> gif.getVisibility() == View.GONE);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, user.getInt("is_getred"));
        assertEquals(Arrays.asList("red_paper 100"), coinLog(user));
        assertEquals(View.GONE, redPacket(main()).getVisibility());

        // Resetting the local is_get_red flag shows the packet again, but the repeat claim pays
        // nothing: the dialog closes and the log keeps one entry.
        PrefUtil.put(RuntimeEnvironment.getApplication(), "is_get_red", 0);
        Dialog dialog = openRedPacket(redPacket(main()));
        waitFor(() -> !dialog.isShowing());
        assertEquals(Arrays.asList("red_paper 100"), coinLog(user));
    }

    @Test
    public void anEditedChannelListIsSavedAndRebuildsTheTabs() throws Exception {
        Activity main = main();
        // An editor closed while the categories fail to load leaves the saved channels alone.
        StubServer.Route categories = server.route("api/home/article/category", call -> StubServer.fail("稍后再试"));
        // The editor runs its whole lifecycle through destroy while its category request fails,
        // and the table must still hold 10 rows.
        Robolectric.buildActivity(ChannelActivity.class).setup().pause().stop().destroy();
        // route returned the previous handler, and it is put back here so the rest of the test
        // sees the normal category list.
        server.route("api/home/article/category", categories);
        assertEquals(10, App.getInstances().getDaoSession().getCategoryBeanDao().loadAll().size());
        main.findViewById(R.id.add_layout).performClick();
        ActivityController<ChannelActivity> controller = Robolectric.buildActivity(ChannelActivity.class, started(main)).setup();
        RecyclerView mine = controller.get().findViewById(R.id.rv_my_channel);
        RecyclerView more = controller.get().findViewById(R.id.rv_more_channel);
        // Clicking a row moves it to the other list: 科技 goes from the more list to the end of
        // mine, and 娱乐, first in mine, goes to more, leaving mine at 10 + 1 - 1 = 10 channels.
        waitFor(() -> more.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("科技", text(more.getChildAt(0), R.id.tv_channel));
        more.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("娱乐", text(mine.getChildAt(0), R.id.tv_channel));
        mine.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, mine.getAdapter().getItemCount());
        assertEquals("娱乐", text(more.getChildAt(1), R.id.tv_channel));
        // Destroying the editor saves the list; the running main screen rebuilds its tabs, and a
        // new launch shows the same order, with 科技 last and 娱乐 gone.
        controller.pause().stop().destroy();

        List<String> expected = Arrays.asList("推荐", "搞笑", "情感", "美食", "时尚", "家居", "星座", "育儿", "社会", "旅游", "科技");
        assertEquals(expected, tabs(main));
        assertEquals(expected, tabs(main()));
    }

    @Test
    public void todaysIncomeListsWhatWasCreditedForReading() throws Exception {
        StubServer.User user = signIn();
        // Three credits of different types: the article page lists only the read_article row, and
        // the total counts 10 + 5 = 15 beans, leaving out the 20 of each_time.
        server.credit(user, "read_article", 10, "一篇文章");
        server.credit(user, "read_video", 5, "一段视频");
        server.credit(user, "each_time", 20, "整点红包");
        Activity main = main();
        main.findViewById(R.id.iv_shuoming).performClick();
        IncomeReadActivity income = Robolectric.buildActivity(IncomeReadActivity.class, started(main)).setup().get();
        ListView list = income.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("一篇文章", text(row, R.id.name));
        assertEquals("+ 10金豆", text(row, R.id.coin));
        assertEquals("总时长30秒", text(income.getWindow().getDecorView(), R.id.tv_shichang));
        assertEquals("总收益15金豆", text(income.getWindow().getDecorView(), R.id.tv_shouyi));

        // The money layout switches the same list to the video entry, and the wallet button starts
        // MyWalletActivity.
        income.findViewById(R.id.money_relative_layout).performClick();
        assertEquals("一段视频", text(list.getAdapter().getView(0, null, list), R.id.name));
        income.findViewById(R.id.wallet_button).performClick();
        assertEquals(MyWalletActivity.class.getName(), started(income).getComponent().getClassName());
    }
}
