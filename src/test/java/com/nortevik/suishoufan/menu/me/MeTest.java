/*
 * Signs in a server-side user with a known nickname, gold bean figures and cash figures, opens
 * MainActivity on the me tab and follows each screen it starts. next builds the activity that the
 * last started intent named, after checking its class. handBack replays a finished child's result
 * into its parent, as the framework would after startActivityForResult. Most checks wait on text
 * or server state, because the screens load and save through network calls answered on other
 * threads.
 */
package com.nortevik.suishoufan.menu.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.nortevik.suishoufan.R;
import com.nortevik.suishoufan.ServerTest;
import com.nortevik.suishoufan.activity.LoginActivity;
import com.nortevik.suishoufan.activity.MainActivity;
import com.nortevik.suishoufan.bean.VideoResult;
import com.nortevik.suishoufan.menu.news.BrowseNewsActivity;
import com.nortevik.suishoufan.menu.video.BrowseVideoActivity;
import com.nortevik.suishoufan.utils.PrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import stubserver.StubServer;

/** The me tab and the screens it opens: profile, notices, collections, settings. */
public class MeTest extends ServerTest {

    /**
     * Set by openMeTab; tests that build a screen directly leave it null.
     */
    private MainActivity main;

    /** A user made in the server and signed in as the app's sign-in leaves it. */
    private StubServer.User signIn() {
        // newUser registers the user on the server; the balances below are chosen so that the
        // figures shown can be checked.
        StubServer.User user = server.newUser();
        user.put("nickname", "老王");
        user.put("total_gold_bean", 1500);
        user.put("used_gold_bean", 300);
        user.put("total_cash", 1250);
        user.put("used_cash", 250);
        return signIn(user);
    }

    /** The main screen on the me tab. */
    private void openMeTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab click and the idle bring up the me fragment before any test reads its views.
        main.findViewById(R.id.tab_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The screen that `from` started last, built and shown. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity also consumes the intent, so successive calls read the started
        // screens in order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the result that `child` finished with back to `parent`. */
    private static void handBack(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        // The request code comes from the parent's pending startActivityForResult, so the child
        // must have been started for a result.
        shadowOf(parent).receiveResult(shadowOf(parent).getNextStartedActivityForResult().intent,
                shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    @Test
    public void meTabShowsTheUserAndNoticesAndLogOutSignsOut() throws Exception {
        StubServer.User user = signIn();
        // Two unread notices, each with status 0, should make the reminder count 2.
        for (String title : new String[]{"提现成功", "邀请奖励"}) {
            server.list("notice:" + user.id()).add(StubServer.map("title", title, "content", title + "了",
                    "created", System.currentTimeMillis() / 1000, "status", 0));
        }
        openMeTab();
        waitFor(() -> text(main, R.id.user_name).equals("老王") && text(main, R.id.remind_num).equals("2"));
        // Gold beans shown are total minus used: 1500 - 300 = 1200.
        assertEquals("1200", text(main, R.id.gold_bean_text));
        // Cash is kept in hundredths: 1250 - 250 = 1000, which is shown as 10.00 and stored as
        // can_used_cash 1000.
        assertEquals("10.00", text(main, R.id.cash_text));
        assertEquals(1000, PrefUtil.getInt(main, "can_used_cash"));
        assertEquals(user.getString("invite_friend_url"), PrefUtil.getString(main, "invite_friend_url"));

        main.findViewById(R.id.remind_layout).performClick();
        RemindActivity remind = next(main, RemindActivity.class);
        // Opening the notices marks them read on the server, so the badge on the me tab hides.
        waitFor(() -> main.findViewById(R.id.remind_num).getVisibility() == View.GONE);
        RecyclerView list = remind.findViewById(R.id.recycle_view);
        assertEquals(2, list.getAdapter().getItemCount());
        // The second notice is checked as well, which shows that more than the first one was
        // marked read.
        assertEquals(1, server.list("notice:" + user.id()).get(1).get("status"));

        main.findViewById(R.id.user_layout).performClick();
        next(main, UserInfoActivity.class).findViewById(R.id.exit_login).performClick();
        // Logging out clears union_id and resets the name to the sign-in prompt at once, with no
        // wait needed.
        assertEquals(main.getString(R.string.me_login), text(main, R.id.user_name));
        assertEquals(0, PrefUtil.getInt(main, "union_id"));
        main.findViewById(R.id.collect_layout).performClick();
        // Once signed out, the collections entry leads to LoginActivity instead.
        next(main, LoginActivity.class);
    }

    @Test
    public void profileEditsAreKeptByTheServerAndShownBack() throws Exception {
        StubServer.User user = signIn();
        // This is the birthday the profile opens with; the picker steps later return to it.
        user.put("birthday", "1990-01-01");
        openMeTab();
        waitFor(() -> text(main, R.id.user_name).equals("老王"));
        main.findViewById(R.id.user_layout).performClick();
        UserInfoActivity profile = next(main, UserInfoActivity.class);
        assertEquals("老王", text(profile, R.id.nick_text));

        profile.findViewById(R.id.nick_text).performClick();
        NickActivity nick = next(profile, NickActivity.class);
        ((EditText) nick.findViewById(R.id.edit)).setText("");
        // An empty nickname is refused with the please_input toast.
        nick.findViewById(R.id.save_btn).performClick();
        assertEquals(nick.getString(R.string.please_input), ShadowToast.getTextOfLatestToast());
        ((EditText) nick.findViewById(R.id.edit)).setText("小李");
        nick.findViewById(R.id.save_btn).performClick();
        // Saving closes the screen after the server reply, hence the wait; by then the server's
        // user already holds the new nickname.
        waitFor(nick::isFinishing);
        assertEquals("小李", user.getString("nickname"));
        // The nickname screen's result is handed back so the profile refreshes its text. The main
        // screen's name changes too, but later, hence the wait below.
        handBack(profile, nick);
        assertEquals("小李", text(profile, R.id.nick_text));
        waitFor(() -> text(main, R.id.user_name).equals("小李"));

        pickBirthday(profile, 1991, 3, 5);
        assertEquals("1991-03-05", user.getString("birthday"));
        // Back to the birthday the screen opened with.
        pickBirthday(profile, 1990, 1, 1);
        assertEquals("1990-01-01", user.getString("birthday"));

        // A failed change is tried again when picked again.
        server.users.remove(user.id());
        profile.findViewById(R.id.sex_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.woman).performClick();
        waitFor(() -> "更新性别失败".equals(ShadowToast.getTextOfLatestToast()));
        server.users.put(user.id(), user);
        profile.findViewById(R.id.sex_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.woman).performClick();
        waitFor(() -> "更新性别成功".equals(ShadowToast.getTextOfLatestToast()));
        // Choosing woman stores sex 2 on the server, which the fresh profile below shows back as
        // 女.
        assertEquals(2, user.getInt("sex"));

        profile.findViewById(R.id.resume_layout).performClick();
        ResumeActivity resume = next(profile, ResumeActivity.class);
        ((EditText) resume.findViewById(R.id.edit)).setText("爱看新闻");
        resume.findViewById(R.id.save_btn).performClick();
        waitFor(resume::isFinishing);
        assertEquals("爱看新闻", user.getString("brief"));
        handBack(profile, resume);
        assertEquals("爱看新闻", text(profile, R.id.resume_text));

        // A fresh profile screen reads every field anew, so this checks what was kept rather than
        // the old screen's views.
        UserInfoActivity again = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("1990-01-01", text(again, R.id.age_text));
        assertEquals("小李", text(again, R.id.nick_text));
        assertEquals("女", text(again, R.id.sex_text));
    }

    /**
     * Toasts are reset first, so the wait sees this pick's success toast and not an earlier one
     * with the same text.
     */
    private static void pickBirthday(UserInfoActivity profile, int year, int month, int day) throws Exception {
        ShadowToast.reset();
        profile.findViewById(R.id.age_layout).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.year_pv)).setValue(year);
        ((NumberPicker) picker.findViewById(R.id.month_pv)).setValue(month);
        ((NumberPicker) picker.findViewById(R.id.day_pv)).setValue(day);
        // The values are saved zero-padded: 1991, 3, 5 becomes 1991-03-05.
        picker.findViewById(R.id.tv_select).performClick();
        waitFor(() -> "更新年龄成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void avatarPickedThroughThePickerIsUploaded() throws Exception {
        StubServer.User user = signIn();
        // The picker lists images from the public pictures folder, so one 1200×900 PNG there gives
        // exactly one grid cell.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        ImageIO.write(new BufferedImage(1200, 900, BufferedImage.TYPE_INT_RGB), "png", new File(pictures, "me.png"));
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();

        profile.findViewById(R.id.photo_layout).performClick();
        ImageGridActivity grid = next(profile, ImageGridActivity.class);
        // The grid is the first child of the content view, and item 0 is its only image.
        GridView cells = (GridView) ((ViewGroup) grid.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, cells.getCount());
        cells.performItemClick(null, 0, 0);
        // Picking finishes the grid with its result, which the profile receives and uploads;
        // avatar is set on the server once the upload lands.
        handBack(profile, grid);
        waitFor(() -> user.getString("avatar") != null);
    }

    @Test
    public void settingsClearDataAndAbout() throws Exception {
        openMeTab();
        main.findViewById(R.id.set_layout).performClick();
        SetActivity set = next(main, SetActivity.class);
        set.findViewById(R.id.clear_data_layout).performClick();
        // Clearing data toasts success without any wait.
        assertEquals(set.getString(R.string.clear_data_success), ShadowToast.getTextOfLatestToast());
        set.findViewById(R.id.about_us_layout).performClick();
        AboutUsActivity about = next(set, AboutUsActivity.class);
        about.findViewById(R.id.back_img).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void collectionsMadeInAnArticleAreListedAndOpen() throws Exception {
        StubServer.User user = signIn();
        // The first article and the first video of the server's data are used, so their titles and
        // ids can be compared with what the lists show.
        JsonObject article = server.data.getAsJsonArray("articles").get(0).getAsJsonObject();
        int id = article.get("id").getAsInt();
        BrowseNewsActivity reader = Robolectric.buildActivity(BrowseNewsActivity.class, new Intent()
                .putExtra("url", article.get("contents").getAsString()).putExtra("info_id", id)
                .putExtra("news_title", article.get("title").getAsString())).setup().get();
        reader.findViewById(R.id.collect_img).performClick();
        // The collect icon turns selected once the server has answered.
        waitFor(() -> reader.findViewById(R.id.collect_img).isSelected());

        // A video collected as the video reader does it, and so listed first.
        JsonObject video = server.data.getAsJsonArray("videos").get(0).getAsJsonObject();
        // Type 2 is the entry kind whose row opens BrowseVideoActivity below.
        server.list("collect:" + user.id()).add(0, StubServer.map("id", video.get("id").getAsInt(), "type", 2));

        openMeTab();
        main.findViewById(R.id.collect_layout).performClick();
        CollectActivity collect = next(main, CollectActivity.class);
        RecyclerView list = collect.findViewById(R.id.recycle_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The RecyclerView is measured and laid out by hand at 480×1600, so both rows exist as
        // children before they are read.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        // Video rows show their title in R.id.title, and article rows show theirs in R.id.content.
        assertEquals(video.get("title").getAsString(), ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals(article.get("title").getAsString(), ((TextView) list.getChildAt(1).findViewById(R.id.content)).getText().toString());
        list.getChildAt(0).performClick();
        Intent open = shadowOf(collect).getNextStartedActivity();
        assertEquals(BrowseVideoActivity.class.getName(), open.getComponent().getClassName());
        // The video row passes the whole Video as a parcelable extra, while the article row passes
        // only its info_id.
        assertEquals(video.get("id").getAsInt(), ((VideoResult.Video) open.getParcelableExtra("video")).getId());
        list.getChildAt(1).performClick();
        open = shadowOf(collect).getNextStartedActivity();
        assertEquals(BrowseNewsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(id, open.getIntExtra("info_id", 0));
    }
}
