package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.map;
import static stubserver.StubServer.ok;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * The wallet: what is left of the user's gold beans and cash (User keys total_/used_gold_bean and
 * total_/used_cash, cash in fen), the coin log ("coin_log:id", filled by credit() and by exchanges),
 * the cash log ("money_log:id"), gold beans exchanged for cash (200 beans = 10 fen), Alipay accounts
 * ("alipay:id"), withdraw orders ("order:id") and invitees ("next_user:id"; a user's invite code is
 * the user's id, and a good code pays the inviter the invite task's reward in cash, which is that
 * invitee's sum).
 */
class WalletRoutes implements StubServer.Routes {

    static final int BEANS_PER_FEN = 20;

    @Override
    public void register(StubServer s) {
        s.route("api/home/task/wallet", call -> {
            StubServer.User u = call.user();
            if (u == null) return fail("请先登录");
            TaskRoutes.firstTime(s, u, 4, "wallet");
            u.put("wallet_seen", 1);
            return ok(map("gold_bean", beans(u), "cash", cash(u)));
        });
        s.route("api/home/coin/coin_log", call -> mine(s, call, "coin_log:"));
        s.route("api/home/coin/money_log", call -> mine(s, call, "money_log:"));
        s.route("api/home/order/ban_back", call -> mine(s, call, "alipay:"));
        s.route("api/home/order/order_list", call -> mine(s, call, "order:"));
        s.route("api/home/coin/coin_money", call -> {
            StubServer.User u = call.user();
            int num = call.intParam("num", 0);
            if (u == null) return fail("请先登录");
            if (num <= 0 || num > beans(u)) return fail("金豆不足");
            int fen = num / BEANS_PER_FEN;
            u.add("used_gold_bean", num);
            u.add("total_cash", fen);
            s.list("coin_log:" + u.id()).add(0, map("name_intro", "兑换零钱", "name_discription", "兑换零钱",
                    "change_type", 2, "change_money", -num, "change_time", now()));
            cashLog(s, u, "金豆兑换", 1, fen);
            return ok(null);
        });
        s.route("api/home/order/ban_user", call -> {
            StubServer.User u = call.user();
            String account = call.param("account");
            String name = call.param("name");
            if (u == null) return fail("请先登录");
            if (account == null || account.isEmpty() || name == null || name.isEmpty()) return fail("请填写账号和姓名");
            List<Map<String, Object>> accounts = s.list("alipay:" + u.id());
            accounts.add(map("id", u.id() + "-" + (accounts.size() + 1), "account", account, "name", name));
            Map<String, Object> reply = ok(null);
            reply.put("msg", "绑定成功");
            return reply;
        });
        s.route("api/home/order/editAccount", call -> {
            StubServer.User u = call.user();
            if (u == null) return fail("请先登录");
            Map<String, Object> a = account(s, u, "id", call.param("account_id"));
            if (a == null) return fail("账号不存在");
            a.put("account", call.param("account"));
            a.put("name", call.param("name"));
            return ok(a);
        });
        s.route("api/home/order/index", call -> {
            StubServer.User u = call.user();
            int amount = call.intParam("amount", 0);
            if (u == null) return fail("请先登录");
            if (account(s, u, "account", call.param("account")) == null) return fail("请先绑定支付宝");
            if (amount <= 0 || amount > cash(u)) return fail("余额不足");
            u.add("used_cash", amount);
            s.list("order:" + u.id()).add(0, map("amount", amount, "created", now(), "status", 1,
                    "account", call.param("account"), "name", call.param("name")));
            cashLog(s, u, "提现", 2, -amount);
            return ok(null);
        });
        s.route("api/home/user/parent", call -> {
            StubServer.User u = call.user();
            StubServer.User inviter = s.users.get(call.intParam("code", 0));
            if (u == null) return fail("请先登录");
            if (inviter == null || inviter == u || u.containsKey("parent_id")) return fail("邀请码无效");
            u.put("parent_id", inviter.id());
            JsonObject task = TaskRoutes.task(s, 5);
            int fen = task.get("reward_num").getAsInt() * 100;
            inviter.add("total_cash", fen);
            cashLog(s, inviter, task.get("name").getAsString(), 1, fen);
            s.list("next_user:" + inviter.id()).add(map("user_id", u.id(), "sum", String.valueOf(fen)));
            return ok(null);
        });
        s.route("api/home/user/next_user", call -> {
            StubServer.User u = call.user();
            if (u == null) return fail("请先登录");
            List<Map<String, Object>> list = s.list("next_user:" + u.id());
            int sum = 0;
            for (Map<String, Object> m : list) sum += Integer.parseInt((String) m.get("sum"));
            return ok(map("list", list, "count", list.size(), "sum", sum));
        });
    }

    private static int beans(StubServer.User u) {
        return u.getInt("total_gold_bean") - u.getInt("used_gold_bean");
    }

    private static int cash(StubServer.User u) {
        return u.getInt("total_cash") - u.getInt("used_cash");
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The signed-in user's records of a kind, as {result: [...]}. */
    private static Object mine(StubServer s, StubServer.Call call, String kind) {
        StubServer.User u = call.user();
        return u == null ? fail("请先登录") : ok(map("result", s.list(kind + u.id())));
    }

    private static Map<String, Object> account(StubServer s, StubServer.User u, String key, String value) {
        for (Map<String, Object> a : s.list("alipay:" + u.id())) {
            if (a.get(key).equals(value)) return a;
        }
        return null;
    }

    /** Puts an entry at the head of the cash log: change_type 1 income, 2 spent; change_money in fen. */
    private static void cashLog(StubServer s, StubServer.User u, String intro, int type, int fen) {
        s.list("money_log:" + u.id()).add(0, map("name_intro", intro, "change_type", type,
                "change_money", String.valueOf(fen), "change_time", now()));
    }
}
