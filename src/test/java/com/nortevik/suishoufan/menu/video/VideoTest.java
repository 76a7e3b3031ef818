/*
 * Robolectric tests of the video tab and of BrowseVideoActivity, run against the stub server's
 * seed videos. Before each test every seed video's content URL is registered with
 * ShadowMediaPlayer as a 60-second clip, and the player library's static flag for the mobile-data
 * tip is reset, since statics outlive a test. open builds the player screen straight from a seed
 * item and records its controller, so leave can pause, stop and destroy every screen a test
 * opened. Several tests switch Wi-Fi through the ConnectivityManager shadow and follow a progress
 * ring, whose value pausing saves to preferences.
 */
package com.nortevik.suishoufan.menu.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.nortevik.suishoufan.App;
import com.nortevik.suishoufan.R;
import com.nortevik.suishoufan.ServerTest;
import com.nortevik.suishoufan.activity.LoginActivity;
import com.nortevik.suishoufan.activity.MainActivity;
import com.nortevik.suishoufan.adapter.BrandVideoAdapter;
import com.nortevik.suishoufan.adapter.FragmentAdapter;
import com.nortevik.suishoufan.bean.CategoryBean2;
import com.nortevik.suishoufan.bean.VideoResult;
import com.nortevik.suishoufan.menu.news.Channel2Activity;
import com.nortevik.suishoufan.menu.news.IncomeReadActivity;
import com.nortevik.suishoufan.utils.PrefUtil;
import com.nortevik.suishoufan.view.SimpleRoundProgress;
import com.nortevik.suishoufan.view.VideoPlayerStandard;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import start.StartApp;
import stubserver.StubServer;

public class VideoTest extends ServerTest {

    @Before
    public void media() {
        for (JsonElement v : server.data.getAsJsonArray("videos")) {
            // MediaInfo takes a duration of 60000 ms and a preparation delay of 0, so each clip
            // prepares at once and is long enough for the ring to fill while it plays.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(v.getAsJsonObject().get("content_url").getAsString()),
                    new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        // The flag is static, so once one test has seen the data tip the others would skip it; the
        // tests that answer the tip's dialog rely on this reset.
        JCVideoPlayer.WIFI_TIP_DIALOG_SHOWED = false;
    }

    @After
    public void leave() {
        for (ActivityController<BrowseVideoActivity> c : opened) {
            c.pause().stop().destroy();
        }
    }

    /**
     * Filled by open in opening order, so opened.get(0) is the first screen a test opened.
     */
    private final List<ActivityController<BrowseVideoActivity>> opened = new ArrayList<>();

    /** Opens the player on a video of the seed data, as the lists do. */
    private BrowseVideoActivity open(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowseVideoActivity.class)
                .putExtra("video", server.gson.fromJson(server.item(id), VideoResult.Video.class));
        ActivityController<BrowseVideoActivity> c = Robolectric.buildActivity(BrowseVideoActivity.class, intent).setup();
        opened.add(c);
        return c.get();
    }

    private StubServer.User signIn() {
        return signIn(server.newUser());
    }

    private static MenuVideoFragment videoTab(MainActivity main) {
        main.findViewById(R.id.tab_video).performClick();
        // The tab switch commits its fragment later, so the looper is idled before the fragments
        // are searched.
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MenuVideoFragment) return (MenuVideoFragment) f;
        }
        // Null means the video tab fragment was not added; the callers would then fail on their
        // first use of it.
        return null;
    }

    private static String title(SmartTabLayout tabs, int i) {
        // The cast assumes each tab view is a TextView.
        return ((TextView) tabs.getTabAt(i)).getText().toString();
    }

    private static void idle() {
        // Runs posted work and short delays on the main looper, such as page loads and fragment
        // changes, before the next assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void videoTabShowsChannelsAndLoadsTheNextPage() throws Exception {
        MainActivity main = (MainActivity) StartApp.launch();
        MenuVideoFragment tab = videoTab(main);
        SmartTabLayout tabs = tab.getView().findViewById(R.id.smart_tab_layout);
        ViewPager pager = tab.getView().findViewById(R.id.view_pager);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals("推荐", title(tabs, 0));
        assertEquals("娱乐", title(tabs, 1));
        // Five pages are the fixed recommended tab plus the four channels stored in the category
        // table checked below.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(4, App.getInstances().getDaoSession().getCategoryBean2Dao().loadAll().size());

        VideoFragmentKt hot = (VideoFragmentKt) ((FragmentAdapter) pager.getAdapter()).getItem(0);
        // The first page holds ten videos.
        waitFor(() -> hot.mList.size() == 10);
        idle();
        // Scrolling to the last item makes the list ask for the next page; reaching 19 means the
        // second page brought the remaining nine.
        hot.mRecyclerview.scrollToPosition(hot.mAdapter.getItemCount() - 1);
        idle();
        waitFor(() -> hot.mList.size() == 19);
        // The ids run from 2001 to 2019 in server order, so the pages were joined without gaps or
        // repeats.
        assertEquals(2001, hot.mList.get(0).getId());
        assertEquals(2019, hot.mList.get(18).getId());

        // Clicking the second tab moves the pager, and that channel loads its own first page of
        // ten.
        tabs.getTabAt(1).performClick();
        VideoFragmentKt fun = (VideoFragmentKt) ((FragmentAdapter) pager.getAdapter()).getItem(1);
        waitFor(() -> fun.mList.size() == 10);
        assertEquals(1, pager.getCurrentItem());

        fun.mRecyclerview.getChildAt(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BrowseVideoActivity.class.getName(), next.getComponent().getClassName());
        // The first row of this channel is video 2001, and its click passes that video to the
        // player screen.
        assertEquals(2001, ((VideoResult.Video) next.getParcelableExtra("video")).getId());
    }

    @Test
    public void playsOnMobileDataOnlyAfterATapAndStopsOnLeaving() throws Exception {
        // Reads the view count first, because opening the screen reports a view before anything
        // plays.
        int views = server.item(2003).get("view_num").getAsInt();
        BrowseVideoActivity screen = open(2003);
        VideoPlayerStandard player = screen.findViewById(R.id.video_player_standard);
        // Without Wi-Fi the tip shows and the player stays in its normal state; it does not start
        // on its own.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_wifi_tip).getVisibility());
        assertEquals(JCVideoPlayer.CURRENT_STATE_NORMAL, player.currentState);
        waitFor(() -> server.item(2003).get("view_num").getAsInt() == views + 1);

        player.startButton.performClick();
        // Refusing mobile data leaves is_use_data at 0, so the next tap asks again.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(0, PrefUtil.getInt(screen, "is_use_data"));
        player.startButton.performClick();
        // Accepting stores is_use_data as 1, hides the tip and starts playback.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, PrefUtil.getInt(screen, "is_use_data"));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.no_wifi_tip).getVisibility());
        waitFor(() -> player.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING);
        SimpleRoundProgress ring = screen.findViewById(R.id.circle_bar);
        // The ring grows only while the video plays, so passing 1 shows the count is running.
        waitFor(() -> ring.getProgress() > 1);

        screen.findViewById(R.id.circle_bar_layout).performClick();
        // Signed out, tapping the ring opens the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Pausing the screen returns the player to its normal state and stores the ring's current
        // value as read_progress.
        opened.get(0).pause();
        assertEquals(JCVideoPlayer.CURRENT_STATE_NORMAL, player.currentState);
        assertEquals(ring.getProgress(), PrefUtil.getInt(screen, "read_progress"));
    }

    private static void wifi(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, info);
        // When on, Wi-Fi becomes the active network; when off, the active network falls back to
        // whatever mobile info the manager already holds.
        shadowOf(cm).setActiveNetworkInfo(on ? info : cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE));
    }

    @Test
    public void countingStartsWhenWifiComesAndGoesOnAfterItLeavesAndAPause() throws Exception {
        // The screen reads video_configure from preferences, and this test sets it to 100 before
        // opening.
        PrefUtil.put(RuntimeEnvironment.getApplication(), "video_configure", 100);
        BrowseVideoActivity screen = open(2009);
        VideoPlayerStandard player = screen.findViewById(R.id.video_player_standard);
        SimpleRoundProgress ring = screen.findViewById(R.id.circle_bar);
        wifi(true);
        player.startButton.performClick();
        // With Wi-Fi on, the start button plays at once without the data dialog, and the ring
        // starts counting.
        waitFor(() -> ring.getProgress() > 8);

        opened.get(0).pause();
        // The value stored by the pause is what a resumed ring must carry on from.
        int saved = PrefUtil.getInt(screen, "read_progress");
        wifi(false);
        opened.get(0).resume();
        player.startButton.performClick();
        // With Wi-Fi gone, playing again needs the mobile-data dialog to be accepted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, PrefUtil.getInt(screen, "is_use_data"));
        // The bar goes on from where it stood, not from the saved value added again.
        waitFor(() -> ring.getProgress() > saved);
        // For example, with 9 saved the ring must pass 9 but stay under 18, which it would reach
        // if the saved value were added onto the shown one.
        assertTrue(ring.getProgress() < 2 * saved);
    }

    @Test
    public void eachFullRingCreditsTheSignedInUser() throws Exception {
        StubServer.User user = signIn();
        PrefUtil.put(RuntimeEnvironment.getApplication(), "video_configure", 1);
        // Mobile data is already accepted, so no dialog stops the screen from reaching a full
        // ring.
        PrefUtil.put(RuntimeEnvironment.getApplication(), "is_use_data", 1);
        BrowseVideoActivity screen = open(2005);
        TextView income = screen.findViewById(R.id.income_num);
        waitFor(() -> income.getText().length() > 0);
        // Each full ring credits 10, which the income label shows.
        assertEquals("奖励收益+10", income.getText().toString());
        List<Map<String, Object>> logs = server.list("coin_log:" + user.id());
        // The first video also pays its newcomer task.
        assertEquals(10 * (logs.size() - 1) + 50, user.getInt("total_gold_bean"));
        Map<String, Object> log = logs.get(0);
        // Newest first, entry 0 is the latest ring's credit, named after the video being watched.
        assertEquals("read_video", log.get("type_name"));
        assertEquals(server.item(2005).get("title").getAsString(), log.get("name_intro"));

        screen.findViewById(R.id.circle_bar_layout).performClick();
        // Signed in, the ring opens the reading income screen instead of the login screen.
        assertEquals(IncomeReadActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void collectShowsAndChangesTheServersList() throws Exception {
        StubServer.User user = signIn();
        List<Map<String, Object>> collect = server.list("collect:" + user.id());
        // Puts video 2007 into the server's collect list, with type 2, before the screen opens, so
        // the screen must show it as collected from the server's answer.
        collect.add(StubServer.map("id", 2007, "type", 2));
        BrowseVideoActivity screen = open(2007);
        ImageView icon = screen.findViewById(R.id.collect_img);
        // The icon's state is read from the resource id its drawable was made from.
        waitFor(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.collected);

        icon.performClick();
        waitFor(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.collect);
        // The first tap removes the entry from the server list, and the second adds 2007 back as
        // its only entry.
        assertTrue(collect.isEmpty());
        icon.performClick();
        waitFor(() -> collect.size() == 1);
        assertEquals(2007, collect.get(0).get("id"));
    }

    @Test
    public void aRelatedVideoOpensInPlaceOfThisOne() throws Exception {
        BrowseVideoActivity screen = open(2001);
        RecyclerView related = screen.findViewById(R.id.recycle_view);
        // The related list fills from the server after the screen opens.
        waitFor(() -> related.getChildCount() > 0);
        BrandVideoAdapter adapter = (BrandVideoAdapter) related.getAdapter();
        related.getChildAt(0).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(BrowseVideoActivity.class.getName(), next.getComponent().getClassName());
        // The new screen gets the adapter's first related video, not the one now playing.
        assertEquals(adapter.getItem(0).getId(), ((VideoResult.Video) next.getParcelableExtra("video")).getId());
        // The current screen finishes, so the new player takes its place instead of stacking on
        // top of it.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anEditedChannelListIsKeptAndRebuildsTheTabs() throws Exception {
        MainActivity main = (MainActivity) StartApp.launch();
        MenuVideoFragment tab = videoTab(main);
        ViewPager pager = tab.getView().findViewById(R.id.view_pager);
        waitFor(() -> pager.getAdapter() != null);
        // An editor closed while the categories fail to load leaves the saved channels alone.
        StubServer.Route categories = server.route("api/home/article/category", call -> StubServer.fail("稍后再试"));
        // Opening and closing the editor while the categories fail must leave the four saved
        // channels untouched.
        Robolectric.buildActivity(Channel2Activity.class).setup().pause().stop().destroy();
        server.route("api/home/article/category", categories);
        assertEquals(4, App.getInstances().getDaoSession().getCategoryBean2Dao().loadAll().size());
        tab.getView().findViewById(R.id.add_img).performClick();
        ActivityController<Channel2Activity> editor = Robolectric.buildActivity(Channel2Activity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        RecyclerView mine = editor.get().findViewById(R.id.rv_my_channel);
        RecyclerView more = editor.get().findViewById(R.id.rv_more_channel);
        // The editor shows the four saved channels first.
        waitFor(() -> mine.getChildCount() == 4);
        // Removes the first of my channels, adds the first of the others and removes the first of
        // mine again, idling after each tap so the lists update: four channels become three.
        mine.getChildAt(0).performClick();
        idle();
        more.getChildAt(0).performClick();
        idle();
        mine.getChildAt(0).performClick();
        idle();
        // Finishing the editor stores the edited list in the category table.
        editor.get().findViewById(R.id.tv_finish).performClick();
        editor.pause().stop().destroy();

        List<String> saved = new ArrayList<>();
        for (CategoryBean2 c : App.getInstances().getDaoSession().getCategoryBean2Dao().loadAll()) saved.add(c.getName());
        assertEquals(Arrays.asList("美食", "旅游", "娱乐"), saved);
        // The tab rebuild is posted, so the looper runs before the tabs are read.
        idle();
        SmartTabLayout tabs = tab.getView().findViewById(R.id.smart_tab_layout);
        // Four pages are the fixed recommended tab followed by the three saved channels, in their
        // saved order.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(Arrays.asList("推荐", "美食", "旅游", "娱乐"), Arrays.asList(title(tabs, 0), title(tabs, 1), title(tabs, 2), title(tabs, 3)));
    }
}
