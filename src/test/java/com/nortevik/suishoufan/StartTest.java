/*
 * Launches the app from its entry point and checks its first-run effects. The app lands on
 * MainActivity, the device's uuid reaches the server's devices list, the configured video time is
 * stored and the news tab is selected. Posted TaskEvents then switch tabs: 3 selects the task tab,
 * and 2 selects the video tab and deselects task.
 */
package com.nortevik.suishoufan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.nortevik.suishoufan.activity.MainActivity;
import com.nortevik.suishoufan.event.TaskEvent;
import com.nortevik.suishoufan.utils.PrefDeviceUtil;
import com.nortevik.suishoufan.utils.PrefUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import start.StartApp;

public class StartTest extends ServerTest {

    @Test
    public void launcherEndsOnMainScreenWithDevicePosted() throws Exception {
        Activity main = StartApp.launch();
        assertTrue(main instanceof MainActivity);
        String uuid = PrefDeviceUtil.getString(main, "uuid");
        // Both waits poll, because the device post and the config fetch are answered on network
        // threads.
        waitFor(() -> server.list("devices").stream().anyMatch(d -> uuid.equals(d.get("uuid"))));
        waitFor(() -> PrefUtil.getInt(main, "video_configure") == server.data.getAsJsonObject("config").get("video_time").getAsInt());
        assertTrue(main.findViewById(R.id.tab_news).isSelected());

        EventBus.getDefault().post(new TaskEvent(3));
        assertTrue(main.findViewById(R.id.tab_task).isSelected());
        EventBus.getDefault().post(new TaskEvent(2));
        assertTrue(main.findViewById(R.id.tab_video).isSelected());
        assertEquals(false, main.findViewById(R.id.tab_task).isSelected());
    }
}
