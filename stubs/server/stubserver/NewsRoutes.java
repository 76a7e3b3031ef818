/*
 * Serves the app-version check and the news tab's gold-bean rewards, all paid through the server's
 * credit, which adds to the user's total and logs the entry. Each reward has its own claim record:
 * the list "read_article:<user id>" of read ids, the list "each_time:<user id>" of claimed hours
 * with the newest first, and the user's is_getred flag. coin/today then adds up the user's read_
 * log entries since local midnight.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * The news tab's rewards and checks: the app version, the reading reward (once per user and
 * article), the hourly red packet (once per whole hour), the new-user red packet (once per user)
 * and today's reading income from the user's coin log.
 */
class NewsRoutes implements StubServer.Routes {

    /**
     * Bean amounts of the reading reward, the hourly red packet and the new-user red packet.
     */
    static final int READ_REWARD = 10;
    static final int HOURLY_REWARD = 20;
    static final int RED_PACKET = 100;

    @Override
    public void register(StubServer s) {
        // The version answer is fixed and ignores the request.
        s.route("api/home/app/index", call -> StubServer.ok(StubServer.map("result", StubServer.map(
                "update_version", 2, "type", 1, "content", "修复已知问题", "url", ""))));
        s.route("api/home/task/read_article", call -> {
            StubServer.User user = call.user();
            if (user == null) return StubServer.fail("请先登录");
            int id = call.intParam("info_id", 0);
            JsonObject item = s.item(id);
            if (item == null) return StubServer.fail("内容不存在");
            List<Map<String, Object>> read = s.list("read_article:" + user.id());
            // Each article pays once per user; a second claim for the same id fails and credits
            // nothing.
            if (read.stream().anyMatch(r -> (Integer) r.get("id") == id)) return StubServer.fail("该文章已领取过奖励");
            read.add(StubServer.map("id", id));
            TaskRoutes.firstTime(s, user, 2, "first_article");
            s.credit(user, "read_article", READ_REWARD, item.get("title").getAsString());
            return StubServer.ok(StubServer.map("num", READ_REWARD));
        });
        s.route("api/home/task/each_status", call -> {
            StubServer.User user = call.user();
            if (user == null) return StubServer.fail("请先登录");
            // Type 2 means this hour's packet is already claimed, type 1 that it can be claimed;
            // num always shows the full reward.
            return StubServer.ok(StubServer.map("type", claimedThisHour(s, user, call) ? 2 : 1, "num", HOURLY_REWARD));
        });
        s.route("api/home/task/each_time", call -> {
            StubServer.User user = call.user();
            if (user == null) return StubServer.fail("请先登录");
            if (claimedThisHour(s, user, call)) return StubServer.ok(StubServer.map("type", 2, "num", 0));
            // The claim goes to the head of the list, so claimedThisHour only needs to look at the
            // first entry.
            s.list("each_time:" + user.id()).add(0, StubServer.map("hour", hour(call)));
            s.credit(user, "each_time", HOURLY_REWARD, "整点红包");
            return StubServer.ok(StubServer.map("type", 1, "num", HOURLY_REWARD));
        });
        s.route("api/home/task/red_paper", call -> {
            StubServer.User user = call.user();
            if (user == null) return StubServer.fail("请先登录");
            // A user who has never claimed has no is_getred, which getInt reads as 0, so the first
            // claim passes.
            if (user.getInt("is_getred") == 1) return StubServer.fail("已经领取过了哦！");
            user.put("is_getred", 1);
            s.credit(user, "red_paper", RED_PACKET, "新人红包");
            return StubServer.ok(StubServer.map("num", RED_PACKET));
        });
        s.route("api/home/coin/today", call -> {
            StubServer.User user = call.user();
            if (user == null) return StubServer.fail("请先登录");
            // The calendar is set back to 00:00:00 today in the server's time zone; its
            // milliseconds are left alone, but dividing by 1000 drops them.
            Calendar day = Calendar.getInstance();
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            long from = day.getTimeInMillis() / 1000;
            List<Map<String, Object>> result = new ArrayList<>();
            int all = 0;
            for (Map<String, Object> e : s.list("coin_log:" + user.id())) {
                // Only entries from midnight on whose type_name starts with read_ are counted, so
                // hourly and new-user packets stay out of today's reading income.
                if (((Number) e.get("change_time")).longValue() >= from && String.valueOf(e.get("type_name")).startsWith("read_")) {
                    result.add(e);
                    all += ((Number) e.get("change_money")).intValue();
                }
            }
            return StubServer.ok(StubServer.map("result", result, "all_today", all));
        });
    }

    /** The whole hour of the request's nowtime (seconds), else of the server's clock. */
    private static long hour(StubServer.Call call) {
        String now = call.param("nowtime");
        // A nowtime of 7300 gives 7300 / 3600 = hour 2; a missing or empty nowtime uses the
        // server's clock, and one that is not a number throws, which serve answers with status
        // 500.
        long seconds = now == null || now.isEmpty() ? System.currentTimeMillis() / 1000 : Long.parseLong(now.trim());
        return seconds / 3600;
    }

    private static boolean claimedThisHour(StubServer s, StubServer.User user, StubServer.Call call) {
        List<Map<String, Object>> claims = s.list("each_time:" + user.id());
        // A claim counts only if the newest claim's hour equals the current hour; with no claims
        // the packet is open.
        return !claims.isEmpty() && ((Number) claims.get(0).get("hour")).longValue() == hour(call);
    }
}
