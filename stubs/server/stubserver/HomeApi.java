/*
 * The stand-in server's home-tab endpoints: carousel, services, dynamic channel, news, live,
 * activities.
 */
package stubserver;

import com.example.bjchaoyang.GsonBean.url.Urls;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class HomeApi {

    static void register(StubServer s) {
        s.route(Urls.CAROUSEL, req -> {
            String useType = req.param("useType");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("carousel")) {
                if (useType == null || useType.equals(e.getAsJsonObject().get("useType").getAsString())) {
                    out.add(e);
                }
            }
            return StubServer.ok(out);
        });
        s.route(Urls.TOP4_SERVICE, req -> {
            JsonObject user = s.user(req);
            boolean chosen = user != null && user.getAsJsonArray("services").size() > 0;
            return StubServer.ok(chosen ? s.items(user, "services", "services") : StubServer.page(s.list("services"), 1, 4));
        });
        s.route(Urls.DYNAMIC_CHANNEL, req -> {
            String code = s.data.get("dynamicChannel").getAsString();
            JsonObject channel = new JsonObject();
            channel.addProperty("channelCode", code);
            for (JsonElement e : s.list("channels")) {
                if (code.equals(e.getAsJsonObject().get("code").getAsString())) {
                    channel.addProperty("channelName", e.getAsJsonObject().get("name").getAsString());
                }
            }
            channel.add("newsList", news(s, code, false));
            return StubServer.ok(channel);
        });
        s.route(Urls.LATEST_NEWS, req -> {
            List<JsonObject> sorted = new ArrayList<>();
            for (JsonElement e : news(s, req.param("channelCode"), false)) {
                sorted.add(e.getAsJsonObject());
            }
            sorted.sort((a, b) -> b.get("newsTime").getAsString().compareTo(a.get("newsTime").getAsString()));
            JsonArray out = new JsonArray();
            for (int i = 0; i < sorted.size() && i < 10; i++) {
                out.add(sorted.get(i));
            }
            return StubServer.ok(out);
        });
        s.route(Urls.LIVING, req -> StubServer.ok(where(s.list("lives"), "liveStatus", 1)));
        s.route(Urls.ACTIVITY_PROGRESSING, req -> StubServer.ok(where(s.list("activities"), "status", 1)));
        s.route(Urls.RECOMMENDATIONS, req -> StubServer.ok(StubServer.page(news(s, null, true),
                req.intParam("pageNum", 1), req.intParam("pageSize", 10))));
        s.route(Urls.LIVE_DETAIL, req -> {
            String id = req.param("id");
            JsonObject live = s.find("lives", id);
            return live == null ? StubServer.fail(404, "直播不存在") : StubServer.ok(live);
        });
        s.route(Urls.ALL_SERVICE, req -> StubServer.ok(s.list("services")));
        s.userRoute(Urls.SAVE_USER_SERVICE, (req, user) -> {
            String ids = req.param("serviceIds");
            JsonArray chosen = new JsonArray();
            if (ids != null && !ids.trim().isEmpty()) {
                for (String id : ids.split(",")) {
                    JsonObject service = s.find("services", id.trim());
                    if (service == null) {
                        return StubServer.fail(400, "没有这项服务: " + id);
                    }
                    if (!chosen.contains(service.get("id"))) {
                        chosen.add(service.get("id"));
                    }
                }
            }
            if (chosen.size() > 4) {
                return StubServer.fail(400, "最多选择四项服务");
            }
            user.add("services", chosen);
            return StubServer.ok(null);
        });
    }

    /** The news of a channel (every channel when null), or only the recommended ones. */
    private static JsonArray news(StubServer s, String channelCode, boolean recommendedOnly) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("news")) {
            JsonObject item = e.getAsJsonObject();
            if ((channelCode == null || channelCode.isEmpty() || channelCode.equals(item.get("channelCode").getAsString()))
                    && (!recommendedOnly || item.get("recommend").getAsBoolean())) {
                out.add(item);
            }
        }
        return out;
    }

    private static JsonArray where(JsonArray list, String field, int value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get(field).getAsInt() == value) {
                out.add(e);
            }
        }
        return out;
    }
}
