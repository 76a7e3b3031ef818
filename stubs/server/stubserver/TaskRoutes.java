package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Tasks (the definitions in data.json's "tasks"): the list, signed out as defined and signed in
 * without the newcomer tasks (type 1) the user has done (phone bound, first article, first video,
 * wallet seen; each pays its reward the first time) and with today's reading and video statuses
 * and claims; the claim of the daily reading (typeid 1) and video (typeid 2) rewards; binding a
 * phone by the code sent to it (sent and checked as sign-in's codes are).
 */
class TaskRoutes implements StubServer.Routes {

    private static final String DONE = "已完成";
    private static final String CLAIM = "领取";

    @Override
    public void register(StubServer s) {
        s.route("api/home/member/lists", call -> StubServer.ok(StubServer.map("result", tasks(s, null))));
        s.route("api/home/task/lists", call -> {
            StubServer.User user = call.user();
            return user == null ? StubServer.fail("请先登录") : StubServer.ok(StubServer.map("result", tasks(s, user)));
        });
        s.route("api/home/task/reading", call -> {
            StubServer.User user = call.user();
            int typeid = call.intParam("typeid", 0);
            JsonObject task = task(s, typeid == 1 ? 8 : 9);
            if (user == null || (typeid != 1 && typeid != 2) || status(s, user, typeid, task) != 1) {
                return StubServer.fail("暂无可领取的奖励");
            }
            int reward = task.get("reward_num").getAsInt();
            s.list("task_claims:" + user.id()).add(StubServer.map("typeid", typeid, "day", LocalDate.now().toString()));
            s.credit(user, typeid == 1 ? "task_read_article" : "task_read_video", reward, task.get("name").getAsString());
            return StubServer.ok(StubServer.map("reward_num", reward));
        });
        s.route("api/home/task/phone", call -> {
            String phone = call.param("phone");
            if (call.user() == null) return StubServer.fail("请先登录");
            if (phone == null || !phone.matches("1\\d{10}")) return StubServer.fail("手机号格式不正确");
            LoginRoutes.send(s, phone);
            return StubServer.ok(null);
        });
        s.route("api/home/task/proving", call -> {
            StubServer.User user = call.user();
            String phone = call.param("phone");
            if (user == null) return StubServer.fail("请先登录");
            if (!LoginRoutes.accept(s, phone, call.param("code"))) {
                return StubServer.fail("验证码错误");
            }
            firstTime(s, user, 1, "bind_phone");
            user.put("mobile", phone);
            Map<String, Object> reply = StubServer.ok(null);
            reply.put("msg", "绑定成功");
            return reply;
        });
    }

    /** Pays a newcomer task its reward, with a coin-log entry, unless done: call it before doing it. */
    static void firstTime(StubServer s, StubServer.User user, int sort, String typeName) {
        if (!done(s, user, sort)) {
            JsonObject task = task(s, sort);
            s.credit(user, typeName, task.get("reward_num").getAsInt(), task.get("name").getAsString());
        }
    }

    static JsonObject task(StubServer s, int sort) {
        for (JsonElement e : s.data.getAsJsonArray("tasks")) {
            if (e.getAsJsonObject().get("sort").getAsInt() == sort) return e.getAsJsonObject();
        }
        return null;
    }

    private static List<JsonObject> tasks(StubServer s, StubServer.User user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            int sort = t.get("sort").getAsInt();
            if (user != null && t.get("type").getAsInt() == 1 && done(s, user, sort)) {
                continue;
            }
            if (user != null && (sort == 8 || sort == 9)) {
                int status = status(s, user, sort - 7, t);
                t.addProperty(sort == 8 ? "article_status" : "video_status", status);
                if (status != 0) t.addProperty("btn_name", status == 1 ? CLAIM : DONE);
            }
            out.add(t);
        }
        return out;
    }

    /**
     * Today's status of the reading (typeid 1) or video (2) reward: 2 claimed, 1 the task's "need"
     * of read_article / read_video credits reached, else 0.
     */
    private static int status(StubServer s, StubServer.User user, int typeid, JsonObject task) {
        LocalDate today = LocalDate.now();
        for (Map<String, Object> claim : s.list("task_claims:" + user.id())) {
            if (claim.get("typeid").equals(typeid) && today.toString().equals(claim.get("day"))) return 2;
        }
        return count(s, user, typeid == 1 ? "read_article" : "read_video", today) >= task.get("need").getAsInt() ? 1 : 0;
    }

    /** A newcomer task done: 1 phone bound, 2 an article read, 3 a video watched, 4 the wallet seen. */
    private static boolean done(StubServer s, StubServer.User user, int sort) {
        switch (sort) {
            case 1:
                return user.get("mobile") != null;
            case 2:
                return count(s, user, "read_article", null) > 0;
            case 3:
                return count(s, user, "read_video", null) > 0;
            default:
                return user.get("wallet_seen") != null;
        }
    }

    /** The user's credits of this type, on the day given or on any day for null. */
    private static int count(StubServer s, StubServer.User user, String type, LocalDate day) {
        int count = 0;
        for (Map<String, Object> log : s.list("coin_log:" + user.id())) {
            long time = ((Number) log.get("change_time")).longValue();
            if (type.equals(log.get("type_name")) && (day == null
                    || Instant.ofEpochSecond(time).atZone(ZoneId.systemDefault()).toLocalDate().equals(day))) {
                count++;
            }
        }
        return count;
    }
}
