package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The video player's own paths: more videos to watch, and the reward for each full ring. */
class VideoRoutes implements StubServer.Routes {

    /** Videos offered under the player. */
    static final int RAND_SIZE = 6;
    /** Gold beans per full ring of watching. */
    static final int READ_VIDEO_REWARD = 10;

    @Override
    public void register(StubServer s) {
        s.route("api/home/article/rand_video", call -> {
            List<JsonElement> videos = new ArrayList<>();
            s.data.getAsJsonArray("videos").forEach(videos::add);
            Collections.shuffle(videos);
            return StubServer.ok(StubServer.map("result", videos.subList(0, Math.min(RAND_SIZE, videos.size()))));
        });
        s.route("api/home/task/read_video", call -> {
            StubServer.User user = call.user();
            if (user == null) return StubServer.fail("请先登录");
            JsonObject video = s.item(call.intParam("info_id", 0));
            if (video == null) return StubServer.fail("内容不存在");
            TaskRoutes.firstTime(s, user, 3, "first_video");
            s.credit(user, "read_video", READ_VIDEO_REWARD, video.get("title").getAsString());
            return StubServer.ok(StubServer.map("num", READ_VIDEO_REWARD));
        });
    }
}
