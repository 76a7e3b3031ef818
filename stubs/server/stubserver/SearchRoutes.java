/*
 * Serves the hot-word list and the title search over the seed data. query returns the first num
 * hot words as a bare JSON array, with no envelope. search gathers matching articles as type 1 and
 * videos as type 2, then pages them as the article feeds do.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Search: Sogou's hot words (`query`, the first `num` of data.json's hot_words) and the app's
 * search of the articles (type 1) and videos (type 2) whose titles hold the keyword.
 */
class SearchRoutes implements StubServer.Routes {

    @Override
    public void register(StubServer s) {
        s.route("query", call -> {
            JsonArray words = s.data.getAsJsonArray("hot_words");
            List<JsonElement> result = new ArrayList<>();
            // Without num the whole list is returned, and a num above the list's size is cut down
            // to it.
            for (int i = 0; i < Math.min(words.size(), call.intParam("num", words.size())); i++) {
                result.add(words.get(i));
            }
            return result;
        });
        s.route("api/home/article/search", call -> {
            String keyword = call.param("keyword");
            List<JsonObject> hits = new ArrayList<>();
            String[] kinds = {"articles", "videos"};
            // The type doubles as a 1-based index into kinds, so articles are type 1 and videos
            // type 2.
            for (int type = 1; type <= kinds.length; type++) {
                for (JsonElement e : s.data.getAsJsonArray(kinds[type - 1])) {
                    JsonObject item = e.getAsJsonObject();
                    // A missing or empty keyword matches nothing; otherwise the match is a
                    // case-sensitive substring test on the title.
                    if (keyword != null && !keyword.isEmpty() && item.get("title").getAsString().contains(keyword)) {
                        // The type is written into a copy so the seed item stays untouched.
                        JsonObject hit = item.deepCopy();
                        hit.addProperty("type", type);
                        hits.add(hit);
                    }
                }
            }
            int num = call.intParam("num", 10);
            // With 12 hits and num 10, page 2 starts at 10 and returns 2 hits; the count carries
            // all 12.
            int from = Math.min(hits.size(), Math.max(0, call.intParam("page", 1) - 1) * num);
            return StubServer.ok(StubServer.map("result", hits.subList(from, Math.min(hits.size(), from + num))), hits.size());
        });
    }
}
