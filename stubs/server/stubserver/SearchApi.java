/*
 * The stand-in server's search endpoints: hot words, suggestions and the four-part search.
 */
package stubserver;

import com.example.bjchaoyang.GsonBean.url.Urls;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class SearchApi {

    static void register(StubServer s) {
        s.route(Urls.HOT_WORDS, req -> {
            JsonObject counts = s.data.getAsJsonObject("searchCounts");
            List<Map.Entry<String, JsonElement>> entries = new ArrayList<>(counts.entrySet());
            entries.sort((a, b) -> b.getValue().getAsInt() - a.getValue().getAsInt());
            int limit = req.intParam("limit", 10);
            JsonArray words = new JsonArray();
            for (int i = 0; i < entries.size() && i < limit; i++) {
                words.add(entries.get(i).getKey());
            }
            return StubServer.ok(words);
        });

        s.route(Urls.SEARCH_AUTO_COMPLETE, req -> {
            String text = req.param("text");
            int limit = req.intParam("limit", 20);
            Set<String> found = new LinkedHashSet<>();
            if (text != null && !text.isEmpty()) {
                collect(s.list("news"), "title", text, found);
                collect(s.list("services"), "serviceName", text, found);
                collect(s.list("activities"), "activityName", text, found);
                collect(s.list("lives"), "liveName", text, found);
            }
            JsonArray words = new JsonArray();
            for (String word : found) {
                if (words.size() >= limit) {
                    break;
                }
                words.add(word);
            }
            return StubServer.ok(words);
        });

        s.route(Urls.HYBRID_SEARCH, req -> {
            String keywords = req.param("keywords");
            keywords = keywords == null ? "" : keywords.trim();
            int pageNum = req.intParam("pageNum", 1);
            int pageSize = req.intParam("pageSize", 20);
            if (!keywords.isEmpty()) {
                JsonObject counts = s.data.getAsJsonObject("searchCounts");
                counts.addProperty(keywords, counts.has(keywords) ? counts.get(keywords).getAsInt() + 1 : 1);
            }
            JsonObject result = new JsonObject();
            result.add("serviceList", StubServer.page(match(s.list("services"), "serviceName", keywords), pageNum, pageSize));
            result.add("activityList", StubServer.page(match(s.list("activities"), "activityName", keywords), pageNum, pageSize));
            result.add("liveList", StubServer.page(match(s.list("lives"), "liveName", keywords), pageNum, pageSize));
            result.add("newsList", StubServer.page(match(s.list("news"), "title", keywords), pageNum, pageSize));
            return StubServer.ok(result);
        });
    }

    /** The items whose field contains the keywords; none for empty keywords. */
    private static JsonArray match(JsonArray items, String field, String keywords) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            if (!keywords.isEmpty() && e.getAsJsonObject().get(field).getAsString().contains(keywords)) {
                out.add(e);
            }
        }
        return out;
    }

    private static void collect(JsonArray items, String field, String text, Set<String> found) {
        for (JsonElement e : match(items, field, text)) {
            found.add(e.getAsJsonObject().get(field).getAsString());
        }
    }
}
