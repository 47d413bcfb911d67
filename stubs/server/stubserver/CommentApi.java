/*
 * The stand-in server's comment endpoints: a comment with its replies.
 */
package stubserver;

import com.example.bjchaoyang.GsonBean.url.Urls;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class CommentApi {

    static void register(StubServer s) {
        s.route(Urls.TARGET_COMMENT_DETAIL, req -> {
            String id = req.param("commentId");
            JsonObject comment = s.find("comments", id);
            if (comment == null || !comment.get("parentId").isJsonNull()) {
                return StubServer.fail(404, "评论不存在");
            }
            JsonArray replies = new JsonArray();
            for (JsonElement e : s.list("comments")) {
                JsonElement parent = e.getAsJsonObject().get("parentId");
                if (!parent.isJsonNull() && parent.getAsString().equals(id)) {
                    replies.add(e);
                }
            }
            JsonObject answer = comment.deepCopy();
            answer.add("replies", replies);
            return StubServer.ok(answer);
        });
    }
}
