package stubserver;

import java.io.ByteArrayInputStream;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The user's own profile (edit: nickname, sex, birthday, brief, and an avatar sent as Base64, kept
 * and served as a picture) and notices: list "notice:<user id>" of {title, content, created
 * (seconds), status (0 unread, 1 read)}, listed with the unread count and marked read.
 */
class MeRoutes implements StubServer.Routes {

    /** Each user's avatar, as uploaded. */
    private final Map<Integer, byte[]> avatars = new HashMap<>();

    @Override
    public void register(StubServer s) {
        s.route("api/home/user/edit", call -> {
            StubServer.User user = call.user();
            if (user == null) return StubServer.fail("请先登录");
            for (String key : new String[]{"nickname", "birthday", "brief"}) {
                if (call.param(key) != null) user.put(key, call.param(key));
            }
            if (call.param("sex") != null) user.put("sex", call.intParam("sex", 0));
            if (call.param("avatar") != null) {
                byte[] image = Base64.getMimeDecoder().decode(call.param("avatar"));
                if (ImageIO.read(new ByteArrayInputStream(image)) == null) return StubServer.fail("图片无法识别");
                avatars.put(user.id(), image);
                user.put("avatar", s.url() + "avatar?user_id=" + user.id() + "&v=" + System.nanoTime());
            }
            return StubServer.ok(user);
        });
        s.route("avatar", call -> avatars.get(call.intParam("user_id", 0)));
        s.route("api/home/user/notice", call -> {
            StubServer.User user = call.user();
            if (user == null) return StubServer.fail("请先登录");
            List<Map<String, Object>> notices = s.list("notice:" + user.id());
            long unread = notices.stream().filter(n -> !Integer.valueOf(1).equals(n.get("status"))).count();
            return StubServer.ok(StubServer.map("num", unread, "result", notices));
        });
        s.route("api/home/user/notice_status", call -> {
            StubServer.User user = call.user();
            if (user == null) return StubServer.fail("请先登录");
            s.list("notice:" + user.id()).forEach(n -> n.put("status", 1));
            return StubServer.ok(null);
        });
    }
}
