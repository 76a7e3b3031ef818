/*
 * Serves channel lists, paged news or video feeds, browse counts and each user's collection from
 * the server's seed data and named lists. The feed routes pass the items that match the request's
 * type and channel through page, which cuts out one page. The collect routes keep the list
 * "collect:<user id>" of {id, type} entries, newest first. collect_list turns those entries back
 * into copies of the seed items.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What news and videos share: channels, lists (type 1 news, 2 video), browse counts and each
 * user's collection.
 */
class ArticleRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer s) {
        // A type of 2 gives the video channels; any other value, or none, gives the news channels.
        s.route("api/home/article/category", call -> StubServer.ok(StubServer.map("result",
                s.data.get(call.intParam("type", 1) == 2 ? "video_categories" : "news_categories"))));
        // Channel 0 means no filter, so the push feed holds every item of the requested type.
        s.route("api/home/article/push", call -> page(call, items(s, call, 0)));
        s.route("api/home/article/news", call -> page(call, items(s, call, call.intParam("category_id", 0))));
        s.route("api/home/article/add_show", call -> {
            JsonObject item = s.item(call.intParam("id", 0));
            if (item == null) return StubServer.fail("内容不存在");
            // The count is written into the seed object itself, so it lasts as long as the server
            // and shows in later feeds; an item with no view_num starts at 1.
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
            // An earlier entry for the same id is removed first, so collecting twice moves the
            // item to the front instead of listing it twice.
            collect.removeIf(c -> ((Integer) c.get("id")) == id);
            // An item found in the seed's videos array is stored as type 2, any other as type 1.
            collect.add(0, StubServer.map("id", id, "type", s.data.getAsJsonArray("videos").contains(item) ? 2 : 1));
            return StubServer.ok(null);
        });
        s.route("api/home/userarticle/collect_no", call -> {
            StubServer.User user = call.user();
            if (user == null) return StubServer.fail("请先登录");
            int id = call.intParam("info_id", 0);
            // Removing an id that is not collected still answers ok.
            s.list("collect:" + user.id()).removeIf(c -> ((Integer) c.get("id")) == id);
            return StubServer.ok(null);
        });
        s.route("api/home/userarticle/collect_list", call -> {
            StubServer.User user = call.user();
            if (user == null) return StubServer.fail("请先登录");
            List<Object> result = new ArrayList<>();
            for (Map<String, Object> c : s.list("collect:" + user.id())) {
                // A copy is tagged with the type, so the seed item never gets a type field.
                JsonObject item = s.item((Integer) c.get("id")).deepCopy();
                item.addProperty("type", (Integer) c.get("type"));
                result.add(item);
            }
            return StubServer.ok(StubServer.map("result", result));
        });
    }

    /** The articles (type 1) or videos (type 2) of a channel, or of all channels for 0. */
    private static List<JsonObject> items(StubServer s, StubServer.Call call, int categoryId) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonArray(call.intParam("type", 1) == 2 ? "videos" : "articles")) {
            // Items are matched on their category_id field, so every seed item needs one when a
            // channel is asked for.
            if (categoryId == 0 || e.getAsJsonObject().get("category_id").getAsInt() == categoryId) {
                items.add(e.getAsJsonObject());
            }
        }
        return items;
    }

    /** Page `page` (from 1) of `num` items; count is the whole list's size. */
    private static Object page(StubServer.Call call, List<JsonObject> items) {
        int num = call.intParam("num", 10);
        // Pages count from 1, and page 0 or below is read as 1; with 25 items and num 10, page 3
        // gives from = min(25, 20) = 20 and returns items 20 to 24, while page 4 gives from = 25
        // and an empty list.
        int from = Math.min(items.size(), Math.max(0, call.intParam("page", 1) - 1) * num);
        // The envelope's count is the size of the whole filtered list, not of the page.
        return StubServer.ok(StubServer.map("result", items.subList(from, Math.min(items.size(), from + num))), items.size());
    }
}
