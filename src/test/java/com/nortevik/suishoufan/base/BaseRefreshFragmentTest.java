/*
 * Feed is the smallest BaseRefreshFragment: it binds strings to a one-line item, turns on
 * load-more and only counts requestData calls. The tests play the replies themselves through
 * loadError and loadComplete. page(from) makes one full page of 20 items, from item from to item
 * from+19. Results are read from the template's fields: mList, pageNo, isLoadmoreIng and the swipe
 * layout's parent.
 */
package com.nortevik.suishoufan.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The list template the news, video and search-result feeds run on: overlays, paging, load-more. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseRefreshFragmentTest {

    public static class Feed extends BaseRefreshFragment<String> {
        int requests;

        @Override
        public void initView() {
            super.initView();
            setLoadMoreListener();
        }

        @Override
        public void initAdapter() {
            mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1, mList) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    helper.setText(android.R.id.text1, item);
                }
            };
        }

        @Override
        public void requestData() {
            requests++;
        }
    }

    private static void idle() {
        // idleFor moves the paused main looper's clock 100 ms forward and runs the posted and
        // delayed work due by then, such as layout passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static List<String> page(int from) {
        List<String> list = new ArrayList<>();
        for (int i = from; i < from + 20; i++) {
            list.add("item " + i);
        }
        return list;
    }

    private Feed start() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Feed feed = new Feed();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        return feed;
    }

    private TextView footer(Feed feed) {
        // Scrolling to the last adapter position, where the load-more footer sits, lets the
        // adapter see the end of the list.
        feed.mRecyclerview.scrollToPosition(feed.mAdapter.getItemCount() - 1);
        idle();
        return (TextView) feed.mRecyclerview.getLayoutManager().findViewByPosition(feed.mAdapter.getItemCount() - 1);
    }

    @Test
    public void failureBeforeAnyDataOffersRetryThenDataReplacesIt() {
        Feed feed = start();
        feed.loadError("boom");
        // The error overlay takes the refresh layout's place, so the refresh layout is detached
        // and has no parent.
        assertNull(feed.mSwipeRefreshLayout.getParent());
        assertEquals("加载失败,点击重新加载", overlayText(feed));
        ((ViewGroup) feed.getView()).getChildAt(0).performClick();
        // Tapping the overlay asks for data once and swaps its message to the loading one.
        assertEquals(1, feed.requests);
        assertEquals("加载中……", overlayText(feed));

        feed.loadComplete(page(0));
        idle();
        assertNotNull(feed.mSwipeRefreshLayout.getParent());
        // pageNo goes up by one per loaded page: it is 2 after page(0), and 3 after page(20)
        // below.
        assertEquals(2, feed.pageNo);
        assertEquals("item 0", ((TextView) feed.mRecyclerview.getChildAt(0)).getText().toString());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilAnEmptyOne() {
        Feed feed = start();
        feed.loadComplete(page(0));
        idle();
        footer(feed);
        // Reaching the footer of a full first page made the first request, and isLoadmoreIng stays
        // true while that request is pending.
        assertEquals(1, feed.requests);
        assertTrue(feed.isLoadmoreIng);

        feed.loadError("offline");
        assertEquals("offline", ShadowToast.getTextOfLatestToast());
        // After a load-more failure, the message is toasted and the footer offers a retry; tapping
        // it asks again, which makes request 2.
        footer(feed).performClick();
        idle();
        assertEquals(2, feed.requests);

        feed.loadComplete(page(20));
        // The second page is appended: 20 + 20 = 40 items.
        assertEquals(40, feed.mList.size());
        assertEquals(3, feed.pageNo);
        footer(feed);
        assertEquals(3, feed.requests);
        feed.loadComplete(Collections.<String>emptyList());
        footer(feed);
        // An empty page ends load-more: reaching the footer again asks for nothing, and
        // isLoadmoreIng turns false.
        assertEquals(3, feed.requests);
        assertFalse(feed.isLoadmoreIng);

        feed.refreshData(false);
        feed.loadComplete(page(0));
        // refreshData(false) starts over, so the next page replaces the 40 items instead of being
        // appended to them.
        assertEquals(page(0), feed.mList);
    }

    // The overlay stands where the refresh layout stood; its message is its last child.
    private static String overlayText(Feed feed) {
        ViewGroup overlay = (ViewGroup) ((ViewGroup) feed.getView()).getChildAt(0);
        return ((TextView) overlay.getChildAt(overlay.getChildCount() - 1)).getText().toString();
    }
}
