package com.nortevik.suishoufan.menu.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.nortevik.suishoufan.R;
import com.nortevik.suishoufan.ServerTest;
import com.nortevik.suishoufan.bean.UserInfoResult;
import com.nortevik.suishoufan.utils.PrefUtil;
import com.nortevik.suishoufan.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;

import javax.imageio.ImageIO;

import stubserver.StubServer;

/** The profile (nickname, birthday, avatar, log out) and settings, through their screens. */
public class ProfileTest extends ServerTest {

    /** A user made in the server and signed in as the app's sign-in leaves it. */
    static StubServer.User signIn() {
        StubServer.User user = server.newUser();
        user.put("nickname", "老王");
        user.put("total_gold_bean", 1500);
        user.put("used_gold_bean", 300);
        user.put("total_cash", 1250);
        user.put("used_cash", 250);
        Context app = RuntimeEnvironment.getApplication();
        PrefUtil.put(app, "union_id", user.id());
        PrefUtil.put(app, "token", user.getString("token"));
        PreferenceUtils.saveObjectAsGson(app, "user_info", new Gson().fromJson(new Gson().toJson(user), UserInfoResult.UserInfo.class));
        return user;
    }

    /** The screen that `from` started last, built and shown. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the result that `child` finished with back to `parent`. */
    static void handBack(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(shadowOf(parent).getNextStartedActivityForResult().intent,
                shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    @Test
    public void nicknameAndBirthdayAreKeptByTheServerAndShownBack() throws Exception {
        StubServer.User user = signIn();
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();

        profile.findViewById(R.id.nick_text).performClick();
        NickActivity nick = next(profile, NickActivity.class);
        ((EditText) nick.findViewById(R.id.edit)).setText("");
        nick.findViewById(R.id.save_btn).performClick();
        assertEquals(nick.getString(R.string.please_input), ShadowToast.getTextOfLatestToast());
        ((EditText) nick.findViewById(R.id.edit)).setText("小李");
        nick.findViewById(R.id.save_btn).performClick();
        waitFor(nick::isFinishing);
        assertEquals("小李", user.getString("nickname"));
        handBack(profile, nick);
        assertEquals("小李", ((TextView) profile.findViewById(R.id.nick_text)).getText().toString());

        profile.findViewById(R.id.age_layout).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.year_pv)).setValue(1991);
        ((NumberPicker) picker.findViewById(R.id.month_pv)).setValue(3);
        ((NumberPicker) picker.findViewById(R.id.day_pv)).setValue(5);
        picker.findViewById(R.id.tv_select).performClick();
        waitFor(() -> "更新年龄成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1991-03-05", user.getString("birthday"));

        UserInfoActivity again = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("1991-03-05", ((TextView) again.findViewById(R.id.age_text)).getText().toString());
        assertEquals("小李", ((TextView) again.findViewById(R.id.nick_text)).getText().toString());
    }

    @Test
    public void avatarPickedThroughThePickerIsUploaded() throws Exception {
        StubServer.User user = signIn();
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        ImageIO.write(new BufferedImage(1200, 900, BufferedImage.TYPE_INT_RGB), "png", new File(pictures, "me.png"));
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();

        profile.findViewById(R.id.photo_layout).performClick();
        ImageGridActivity grid = next(profile, ImageGridActivity.class);
        GridView cells = (GridView) ((ViewGroup) grid.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, cells.getCount());
        cells.performItemClick(null, 0, 0);
        handBack(profile, grid);
        waitFor(() -> user.getString("avatar") != null);
        // Cropped to a square before it was sent.
        BufferedImage uploaded = ImageIO.read(new URL(user.getString("avatar")));
        assertEquals(uploaded.getWidth(), uploaded.getHeight());
    }

    @Test
    public void settingsCheckUpdateClearDataAndAbout() {
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.check_update_layout).performClick();
        set.findViewById(R.id.clear_data_layout).performClick();
        assertEquals(set.getString(R.string.clear_data_success), ShadowToast.getTextOfLatestToast());
        set.findViewById(R.id.about_us_layout).performClick();
        AboutUsActivity about = next(set, AboutUsActivity.class);
        about.findViewById(R.id.back_img).performClick();
        assertTrue(about.isFinishing());
    }
}
