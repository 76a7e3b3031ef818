package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** What news and videos share: browse counts and each user's collection. */
class ArticleRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer s) {
        s.route("api/home/article/add_show", call -> {
            JsonObject item = s.item(call.intParam("id", 0));
            if (item == null) return StubServer.fail("内容不存在");
            item.addProperty("view_num", item.has("view_num") ? item.get("view_num").getAsInt() + 1 : 1);
            return StubServer.ok(null);
        });
        s.route("api/home/userarticle/collect", call -> {
            StubServer.User user = call.user();
            int id = call.intParam("info_id", 0);
            if (user == null) return StubServer.fail("请先登录");
            JsonObject item = s.item(id);
            if (item == null) return StubServer.fail("内容不存在");
            List<Map<String, Object>> collect = s.list("collect:" + user.id());
            collect.removeIf(c -> ((Integer) c.get("id")) == id);
            collect.add(0, StubServer.map("id", id, "type", s.data.getAsJsonArray("videos").contains(item) ? 2 : 1));
            return StubServer.ok(null);
        });
        s.route("api/home/userarticle/collect_no", call -> {
            StubServer.User user = call.user();
            if (user == null) return StubServer.fail("请先登录");
            int id = call.intParam("info_id", 0);
            s.list("collect:" + user.id()).removeIf(c -> ((Integer) c.get("id")) == id);
            return StubServer.ok(null);
        });
        s.route("api/home/userarticle/collect_list", call -> {
            StubServer.User user = call.user();
            if (user == null) return StubServer.fail("请先登录");
            List<Object> result = new ArrayList<>();
            for (Map<String, Object> c : s.list("collect:" + user.id())) {
                JsonObject item = s.item((Integer) c.get("id")).deepCopy();
                item.addProperty("type", (Integer) c.get("type"));
                result.add(item);
            }
            return StubServer.ok(StubServer.map("result", result));
        });
    }
}
