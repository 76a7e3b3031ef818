/*
 * Robolectric tests that drive SearchActivity against the stub server from ServerTest and compare
 * what the screen lists with the server's seed data. open builds the activity and waits for the
 * hot word list to fill. rows idles the main looper before reading a RecyclerView, so posted
 * updates land first. type fills the search field and submits it by the keyboard action or by the
 * search button. The expected results come from serverHits, which lists matching seed articles and
 * then videos, so each equality check also needs the screen to keep that order.
 */
package com.nortevik.suishoufan.menu.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nortevik.suishoufan.R;
import com.nortevik.suishoufan.ServerTest;
import com.nortevik.suishoufan.bean.VideoResult;
import com.nortevik.suishoufan.menu.video.BrowseVideoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The search screen: hot words and history, results from the server, opening a result. */
public class SearchTest extends ServerTest {

    /**
     * Holds the last built activity, so a test can pause, stop and destroy it and then open a
     * fresh one that must read the saved history back.
     */
    private ActivityController<SearchActivity> controller;

    private SearchActivity open() throws Exception {
        controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity activity = controller.get();
        // An empty hot word list means the first load has not finished, and every test reads that
        // list or its neighbours straight after open returns.
        waitFor(() -> rows(activity, R.id.hot_recycle_view, R.id.tv_kwd).size() > 0);
        return activity;
    }

    /** The texts (view `id`) of the rows that the list shows. */
    private static List<String> rows(SearchActivity activity, int list, int id) {
        // Idling for 100 ms runs posted work, such as adapter updates and short delays, before the
        // children are read; without it a read could see the layout from before the last action.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView view = activity.findViewById(list);
        List<String> texts = new ArrayList<>();
        // Only attached children are visited, so rows scrolled out of view are not counted; the
        // paging check therefore reads the fragment's list instead of this one.
        for (int i = 0; i < view.getChildCount(); i++) {
            TextView text = view.getChildAt(i).findViewById(id);
            // Children without a view of this id are skipped instead of failing, so only rows that
            // carry the text are returned.
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }

    private static List<String> results(SearchActivity activity) {
        return rows(activity, R.id.recyclerview, R.id.content);
    }

    /** The titles of the articles, then the videos, that the server holds for the keyword. */
    private static List<String> serverHits(String keyword) {
        List<String> titles = new ArrayList<>();
        // Articles come first and videos second, and the equality checks in the tests need the
        // screen to list its hits in this same order.
        for (String kind : new String[]{"articles", "videos"}) {
            for (JsonElement e : server.data.getAsJsonArray(kind)) {
                String title = e.getAsJsonObject().get("title").getAsString();
                // This is a plain substring test, so a one-character keyword such as "的" matches
                // every title that contains it anywhere.
                if (title.contains(keyword)) titles.add(title);
            }
        }
        return titles;
    }

    private static void type(SearchActivity activity, String text, boolean viaKeyboard) {
        EditText edit = activity.findViewById(R.id.search_edit);
        edit.setText(text);
        if (viaKeyboard) {
            // Sends the keyboard's search action to the field; the other branch clicks the search
            // button, so the tests cover both ways of submitting.
            edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        } else {
            activity.findViewById(R.id.search).performClick();
        }
    }

    private static View row(SearchActivity activity, int list, int id, String text) {
        RecyclerView view = activity.findViewById(list);
        for (int i = 0; i < view.getChildCount(); i++) {
            TextView t = view.getChildAt(i).findViewById(id);
            // Returns the first row whose text matches exactly; if two rows had the same title,
            // the later one could not be reached.
            if (t != null && text.equals(t.getText().toString())) return view.getChildAt(i);
        }
        // Failing here names the missing text, instead of leaving the caller with a null to click
        // on.
        throw new AssertionError("no row " + text);
    }

    private static Intent started(SearchActivity activity) {
        // The shadow hands each started intent out once, so repeated calls return the next intent
        // started, or null when there is none.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The seed item (article or video) with this title. */
    private static JsonObject item(String kind, String title) {
        for (JsonElement e : server.data.getAsJsonArray(kind)) {
            // Returns the first seed entry with this exact title, read from the same data that the
            // server answers from.
            if (e.getAsJsonObject().get("title").getAsString().equals(title)) return e.getAsJsonObject();
        }
        throw new AssertionError("no " + title);
    }

    @Test
    public void hotWordsAndResultsOfEachKeywordFromTheServer() throws Exception {
        SearchActivity activity = open();
        // 15 of the server's hot words are asked for.
        List<String> hot = rows(activity, R.id.hot_recycle_view, R.id.tv_kwd);
        // The server has more hot words than this, so exactly 15 rows shows the screen asks for
        // that many and shows them all.
        assertEquals(15, hot.size());
        // The first row must be the server's first hot word, so the order of the reply is kept.
        assertEquals(server.data.getAsJsonArray("hot_words").get(0).getAsJsonObject().get("kwd").getAsString(), hot.get(0));

        type(activity, "徒步", true);
        // Waits until the shown rows equal the server's hits exactly, in order, with nothing left
        // over from before.
        waitFor(() -> results(activity).equals(serverHits("徒步")));
        // Once results show, the fragment holding the hot words and history is hidden.
        assertTrue(activity.mSearchInfoFragment.isHidden());
        row(activity, R.id.recyclerview, R.id.content, "徒步走进雨林深处").performClick();
        Intent video = started(activity);
        assertEquals(BrowseVideoActivity.class.getName(), video.getComponent().getClassName());
        // The clicked row passes the whole video as a Parcelable, so the id, content URL and top
        // image checked below must survive parcelling.
        VideoResult.Video extra = video.getParcelableExtra("video");
        JsonObject item = item("videos", "徒步走进雨林深处");
        assertEquals(item.get("id").getAsInt(), extra.getId());
        assertEquals(item.get("content_url").getAsString(), extra.getContent_url());
        assertEquals(item.get("topimg").getAsString(), extra.getTopimg());

        // The second keyword's results replace the first's; a row that showed no pictures shows
        // the next one's.
        type(activity, "新剧", true);
        // Equality with the new hits fails while any row from the first keyword remains, so this
        // proves the results were replaced and not appended.
        waitFor(() -> results(activity).equals(serverHits("新剧")));
        type(activity, "电影", false);
        waitFor(() -> results(activity).equals(serverHits("电影")));
        assertEquals(View.VISIBLE, row(activity, R.id.recyclerview, R.id.content, "一部老电影的修复故事").findViewById(R.id.layout).getVisibility());
        row(activity, R.id.recyclerview, R.id.content, "一部老电影的修复故事").performClick();
        Intent news = started(activity);
        item = item("articles", "一部老电影的修复故事");
        assertEquals(BrowseNewsActivity.class.getName(), news.getComponent().getClassName());
        // An article opens the news browser with its contents as the url extra, its id as info_id
        // and its title, unlike a video, which passes a Parcelable.
        assertEquals(item.get("contents").getAsString(), news.getStringExtra("url"));
        assertEquals(item.get("id").getAsInt(), news.getIntExtra("info_id", 0));
        assertEquals("一部老电影的修复故事", news.getStringExtra("news_title"));

        // More hits than a page: the next page comes at the end of the list.
        type(activity, "的", true);
        List<String> all = serverHits("的");
        // Guards the seed data: with ten hits or fewer this step would pass without ever loading a
        // second page.
        assertTrue(all.size() > 10);
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        waitFor(() -> {
            // Each poll scrolls to the current last item; the end moves as every page arrives, so
            // scrolling once would load only the second page.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            // Compares the fragment's list with all hits, not the attached rows, which hold only
            // what fits on screen.
            return results(activity).size() > 0 && activity.mSearchResultFragment.mList.size() == all.size();
        });
        List<String> shown = new ArrayList<>();
        for (AllNews hit : activity.mSearchResultFragment.mList) shown.add(hit.getTitle());
        // The combined pages must match the server's order exactly, so each page must be appended
        // after the previous one with no duplicates.
        assertEquals(all, shown);
    }

    @Test
    public void historyRecordsSearchesAndHotWordsKeepsThemAndDeletes() throws Exception {
        SearchActivity activity = open();
        // Searches once by keyboard and once by button, so both submit paths must write to the
        // history.
        type(activity, "徒步", true);
        type(activity, "电影", false);
        JsonObject word = server.data.getAsJsonArray("hot_words").get(2).getAsJsonObject();
        // An empty query from the button shows the hot words again; the third test checks this
        // directly.
        type(activity, "", false); // back to the hot words
        // Opening a hot word starts a view intent on its url and also adds its keyword to the
        // history.
        row(activity, R.id.hot_recycle_view, R.id.tv_kwd, word.get("kwd").getAsString()).performClick();
        Intent view = started(activity);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(word.get("url").getAsString(), view.getDataString());
        List<String> newestFirst = Arrays.asList(word.get("kwd").getAsString(), "电影", "徒步");
        // History is newest first: the hot word clicked last heads the list, and the first search
        // comes last.
        assertEquals(newestFirst, rows(activity, R.id.search_recycle_view, R.id.title));

        // Destroying and reopening proves the history is stored beyond the activity's lifetime.
        controller.pause().stop().destroy();
        activity = open();
        assertEquals(newestFirst, rows(activity, R.id.search_recycle_view, R.id.title));

        // A typed keyword opens Sogou's search of it.
        row(activity, R.id.search_recycle_view, R.id.title, "徒步").findViewById(R.id.title).performClick();
        // The check ends at the URL-encoded keyword followed by "&", so the keyword must be the
        // first parameter, and the parameters after it are left free.
        assertTrue(started(activity).getDataString().startsWith(
                "http://wap.sogou.com/web/sl?keyword=" + URLEncoder.encode("徒步", "UTF-8") + "&"));

        // The close icon inside a row removes only that entry and leaves the others in order.
        row(activity, R.id.search_recycle_view, R.id.title, "电影").findViewById(R.id.close).performClick();
        List<String> left = Arrays.asList(word.get("kwd").getAsString(), "徒步");
        assertEquals(left, rows(activity, R.id.search_recycle_view, R.id.title));
        controller.pause().stop().destroy();
        // Reopening proves the deletion was stored as well as shown.
        assertEquals(left, rows(open(), R.id.search_recycle_view, R.id.title));
    }

    @Test
    public void emptyQueryAndTheBarButtons() throws Exception {
        SearchActivity activity = open();
        // An empty query from the keyboard only shows a toast and stays on the hot words, unlike
        // the button, which is checked below.
        type(activity, "", true);
        assertEquals(activity.getString(R.string.search_toast1), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.mSearchInfoFragment.isHidden());

        type(activity, "徒步", true);
        assertTrue(activity.mSearchInfoFragment.isHidden());
        // The clear control empties the field but leaves the results in place until the next
        // search.
        activity.findViewById(R.id.close_layout).performClick();
        assertEquals("", ((EditText) activity.findViewById(R.id.search_edit)).getText().toString());
        // An empty query from the button goes back to the hot words.
        activity.findViewById(R.id.search).performClick();
        assertFalse(activity.mSearchInfoFragment.isHidden());
        assertTrue(activity.mSearchResultFragment.isHidden());

        activity.findViewById(com.solnofen.toutiaozhuanqian.R.id.back_img).performClick();
        // The back image finishes the activity instead of going back inside it.
        assertTrue(activity.isFinishing());
    }
}
