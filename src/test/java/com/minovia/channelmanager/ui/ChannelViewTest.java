/*
 * Drives ChannelView in a plain Robolectric activity with A and B in the mine list and C in the
 * more list, recording each callback as text. Outside edit mode, a tap on a mine row moves
 * nothing. After the edit toggle, a mine tap moves A to the end of more and a more tap moves C to
 * the end of mine, and each move flips the bean's isMore flag.
 */
package com.minovia.channelmanager.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.minovia.channelmanager.R;
import com.minovia.channelmanager.bean.ChannelBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChannelViewTest {

    @Test
    public void whileEditingChannelsMoveBetweenMineAndMoreAndTheCallbackHears() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChannelView view = new ChannelView(activity);
        activity.setContentView(view);
        ChannelBean a = new ChannelBean("A", false), b = new ChannelBean("B", false), c = new ChannelBean("C", true);
        List<String> calls = new ArrayList<>();
        view.init(Arrays.asList(a, b), Arrays.asList(c), new ChannelView.ChannelCallback() {
            @Override
            public void onMyChannelRemove(ChannelBean bean) {
                calls.add("to mine " + bean.getName());
            }

            @Override
            public void onMoreChannelRemove(ChannelBean bean) {
                calls.add("to more " + bean.getName());
            }
        });
        // Idling the main looper lets the RecyclerViews lay out their rows before getChildAt reads
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView mine = view.findViewById(R.id.rv_my_channel), more = view.findViewById(R.id.rv_more_channel);
        mine.getChildAt(0).performClick();
        // Still two items: the tap before edit mode did not move A.
        assertEquals(2, mine.getAdapter().getItemCount());

        TextView edit = view.findViewById(R.id.tv_edit);
        edit.performClick();
        assertEquals("完成", edit.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        mine.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isMore());
        assertEquals(Arrays.asList("C", "A"), Arrays.asList(text(more, 0), text(more, 1)));

        more.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(c.isMore());
        // Mine now holds B then C, because A left its head and C was appended.
        assertEquals(Arrays.asList("B", "C"), Arrays.asList(text(mine, 0), text(mine, 1)));
        // Moving A out of mine fired onMoreChannelRemove, and moving C out of more fired
        // onMyChannelRemove, each exactly once and in tap order.
        assertEquals(Arrays.asList("to more A", "to mine C"), calls);
    }

    private static String text(RecyclerView list, int i) {
        return ((TextView) list.getChildAt(i).findViewById(R.id.tv_channel)).getText().toString();
    }
}
