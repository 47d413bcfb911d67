/*
 * The stand-in server's my-page endpoints: the user's profile, avatar upload, logout, collected /
 * viewed news, applied activities, messages, push switch, feedback and nickname. Each needs the
 * accessToken of a user and works on that user in the sample data.
 */
package stubserver;

import com.example.bjchaoyang.GsonBean.url.Urls;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

class MyPageApi {

    static void register(StubServer s) {
        // uploaded avatars, name -> base64 of the bytes
        s.data.add("uploads", new JsonObject());
        s.data.add("feedback", new JsonArray());

        s.userRoute(Urls.DETAIL_USER_INFO, (req, user) -> {
            JsonObject info = new JsonObject();
            info.add("accessToken", user.get("token"));
            for (String key : new String[]{"headerUrl", "nickName", "totalScore", "telephone", "push"}) {
                info.add(key, user.get(key));
            }
            return ok(info);
        });
        s.userRoute(Urls.UPLOAD_HEAD_PIC, (req, user) -> {
            byte[] file = filePart(req, "file");
            if (file == null || file.length == 0) {
                return fail(400, "请选择图片");
            }
            JsonObject uploads = s.data.getAsJsonObject("uploads");
            String name = user.get("userId").getAsString() + "_" + (uploads.size() + 1) + ".jpg";
            uploads.addProperty(name, Base64.getEncoder().encodeToString(file));
            String url = s.base + "img/upload/" + name;
            user.addProperty("headerUrl", url);
            return ok("上传成功", new JsonPrimitive(url));
        });
        s.userRoute(Urls.LOGOUT, (req, user) -> {
            user.add("token", JsonNull.INSTANCE);
            return ok(null);
        });
        s.userRoute(Urls.USER_COLLECT_LIST, (req, user) -> ok(s.items(user, "collects", "news")));
        s.userRoute(Urls.USER_VIEW_LIST, (req, user) -> ok(s.items(user, "views", "news")));
        s.userRoute(Urls.MY_APPLY, (req, user) -> ok(s.items(user, "applies", "activities")));
        s.userRoute(Urls.MY_MSG, (req, user) -> ok(user.getAsJsonArray("msgs")));
        s.userRoute(Urls.PUSH_SWITCH, (req, user) -> {
            String status = req.param("status");
            if (status == null) {
                return fail(400, "缺少status");
            }
            boolean push = "1".equals(status);
            user.addProperty("push", push);
            return ok(push ? "已开启推送" : "已关闭推送", null);
        });
        s.userRoute(Urls.FEEDBACK_ADD, (req, user) -> {
            String content = req.param("content");
            if (content == null || content.trim().isEmpty()) {
                return fail(400, "反馈内容不能为空");
            }
            JsonObject feedback = new JsonObject();
            feedback.add("userId", user.get("userId"));
            feedback.addProperty("content", content);
            s.list("feedback").add(feedback);
            return ok("感谢您的反馈", null);
        });
        s.userRoute(Urls.EDIT_USER_INFO, (req, user) -> {
            String nickName = req.param("nickName");
            if (nickName == null || nickName.trim().isEmpty()) {
                return fail(400, "昵称不能为空");
            }
            user.addProperty("nickName", nickName);
            return ok("修改成功", null);
        });
    }

    /** The bytes of the multipart part named name, or null. */
    private static byte[] filePart(StubServer.Req req, String name) {
        String type = req.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        String sep = "\r\n--" + type.substring(at + 9).replace("\"", "");
        // Read as ISO-8859-1 (one char per byte), after a leading CRLF: char i is byte i - 2.
        String body = "\r\n" + new String(req.body, StandardCharsets.ISO_8859_1);
        for (int start = body.indexOf(sep); start >= 0; start = body.indexOf(sep, start + sep.length())) {
            int headersEnd = body.indexOf("\r\n\r\n", start);
            int next = body.indexOf(sep, start + sep.length());
            if (headersEnd < 0 || next < 0) {
                return null;
            }
            if (body.substring(start, headersEnd).contains("name=\"" + name + "\"")) {
                return Arrays.copyOfRange(req.body, headersEnd + 4 - 2, next - 2);
            }
        }
        return null;
    }
}
