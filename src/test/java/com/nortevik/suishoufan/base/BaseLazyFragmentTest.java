package com.nortevik.suishoufan.base;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.nortevik.suishoufan.R;
import com.nortevik.suishoufan.common.BaseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Tabs load when first seen: paged by a ViewPager (user visible hint) or shown after hide(). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseLazyFragmentTest {

    public static class Tab extends BaseFragment {
        String seen = "";

        @Override
        public int getContentView() {
            return R.layout.view_empty;
        }

        @Override
        protected void onFirstUserVisible() {
            seen += "F";
        }

        @Override
        protected void onUserVisible() {
            seen += "V";
        }

        @Override
        protected void onUserInvisible() {
            seen += "I";
        }
    }

    /**
     * JUnit makes a new instance per test, so each test builds its own activity and fragment
     * manager.
     */
    private final FragmentManager manager =
            Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();

    @Test
    public void pagedTabWaitsForItsHint() {
        Tab tab = new Tab();
        tab.setUserVisibleHint(false);
        manager.beginTransaction().add(android.R.id.content, tab).commitNow();
        // With the hint false, adding the tab calls none of the callbacks, even though its view
        // now exists.
        assertEquals("", tab.seen);
        tab.setUserVisibleHint(true);
        tab.setUserVisibleHint(false);
        tab.setUserVisibleHint(true);
        assertEquals("FIV", tab.seen);
    }

    @Test
    public void hiddenTabWaitsToBeShown() {
        Tab tab = new Tab();
        manager.beginTransaction().add(android.R.id.content, tab).hide(tab).commitNow();
        assertEquals("", tab.seen);
        manager.beginTransaction().show(tab).commitNow();
        manager.beginTransaction().hide(tab).commitNow();
        manager.beginTransaction().show(tab).commitNow();
        assertEquals("FIV", tab.seen);

        Tab shown = new Tab();
        manager.beginTransaction().add(android.R.id.content, shown).commitNow();
        // Added and shown with no hint change, the tab is reported as first visible straight away.
        assertEquals("F", shown.seen);
    }
}
