/*
 * Login endpoints of the stand-in server: SMS code, phone login, third-party login and the
 * login points. Codes sent are kept in data "verifyCodes" (mobile -> code) and logged as an SMS
 * gateway would; users live in data "users".
 */
package stubserver;

import com.example.bjchaoyang.GsonBean.url.Urls;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.UUID;

class LoginApi {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StubServer s) {
        s.data.add("verifyCodes", new JsonObject());

        s.route(Urls.VerifyCode, req -> {
            String mobile = req.param("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                return StubServer.fail(400, "手机号码格式不正确");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            s.data.getAsJsonObject("verifyCodes").addProperty(mobile, code);
            System.out.println("SMS to " + mobile + ": " + code);
            return StubServer.ok(null);
        });

        s.route(Urls.MOBILE_LOGIN, req -> {
            String mobile = req.param("mobile");
            String code = req.param("verifyCode");
            JsonObject codes = s.data.getAsJsonObject("verifyCodes");
            JsonElement sent = mobile == null ? null : codes.get(mobile);
            if (sent == null || !sent.getAsString().equals(code)) {
                return StubServer.fail(401, "验证码错误");
            }
            codes.remove(mobile);
            JsonObject user = s.find("users", "telephone", mobile);
            if (user == null) {
                user = newUser(s, "用户" + mobile.substring(mobile.length() - 4), null);
                user.addProperty("telephone", mobile);
            }
            return StubServer.ok(signIn(user));
        });

        s.route(Urls.THIRD_LOGIN, req -> {
            String id = req.param("code");
            if (id == null || id.isEmpty()) {
                return StubServer.fail(400, "缺少授权码");
            }
            String key = req.param("thirdAuthType") + ":" + id;
            JsonObject user = s.find("users", "thirdKey", key);
            if (user == null) {
                String nickName = req.param("nickName");
                user = newUser(s, nickName == null || nickName.isEmpty() ? "用户" + Math.floorMod(key.hashCode(), 10000) : nickName, req.param("headerUrl"));
                user.addProperty("thirdKey", key);
            }
            return StubServer.ok(signIn(user));
        });

        s.userRoute(Urls.SCORE_UPDATE, (req, user) -> {
            if (!"1".equals(req.param("source"))) {
                return StubServer.fail(400, "未知的积分来源");
            }
            JsonElement score = user.get("totalScore");
            int total = score == null || score.isJsonNull() || score.getAsString().isEmpty() ? 0 : Integer.parseInt(score.getAsString());
            user.addProperty("totalScore", String.valueOf(total + 5));
            return StubServer.ok("登录积分+5", null);
        });
    }

    private static JsonObject newUser(StubServer s, String nickName, String headerUrl) {
        JsonObject user = new JsonObject();
        String id = "u" + (s.list("users").size() + 1);
        user.addProperty("userId", id);
        user.addProperty("telephone", "");
        user.addProperty("nickName", nickName);
        user.addProperty("headerUrl", headerUrl == null || headerUrl.isEmpty() ? s.base + "img/" + id + ".png" : headerUrl);
        user.addProperty("totalScore", "0");
        for (String list : new String[]{"services", "collects", "views", "applies", "msgs"}) {
            user.add(list, new JsonArray());
        }
        user.addProperty("push", true);
        s.list("users").add(user);
        return user;
    }

    /** Gives the user a new token and answers the user's data. */
    private static JsonObject signIn(JsonObject user) {
        String token = UUID.randomUUID().toString();
        user.addProperty("token", token);
        JsonObject data = new JsonObject();
        data.addProperty("accessToken", token);
        for (String field : new String[]{"headerUrl", "nickName", "totalScore", "telephone"}) {
            data.add(field, user.get(field));
        }
        return data;
    }
}
