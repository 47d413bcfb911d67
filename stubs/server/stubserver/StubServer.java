/*
 * Stand-in for the app's API server (Urls.APP_BASE_HOST), which can't be had here: a small
 * in-process HTTP server on 127.0.0.1 that answers each endpoint from stubs/server/data.json and
 * the request, as {"code":200,"msg":...,"data":...} (other codes for refusals). Each area's
 * endpoints are registered by its own class (HomeApi, PagesApi, SearchApi, LoginApi, MyPageApi,
 * CommentApi). It also serves small solid PNGs under img/ for the sample data's image URLs, and
 * uploaded avatars under img/upload/ as they were sent.
 */
package stubserver;

import com.example.bjchaoyang.GsonBean.url.Urls;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

public class StubServer {

    /** One endpoint: the whole answer for a request. */
    public interface Route {
        JsonObject handle(Req req) throws Exception;
    }

    /** An endpoint for signed-in users: the answer for a request and its user. */
    interface UserRoute {
        JsonObject handle(Req req, JsonObject user) throws Exception;
    }

    /** A request as the routes read it. */
    public static class Req {
        public final String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final byte[] body;
        private JsonObject json;

        Req(HttpExchange ex) throws IOException {
            path = ex.getRequestURI().getPath();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
                }
            }
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            }
            body = readAll(ex.getRequestBody());
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The body as a JSON object; an empty object when the body is empty or not JSON. */
        public JsonObject json() {
            if (json == null) {
                try {
                    JsonElement e = new JsonParser().parse(bodyText());
                    json = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                } catch (RuntimeException e) {
                    json = new JsonObject();
                }
            }
            return json;
        }

        /** A query parameter, else a string field of the JSON body, else null. */
        public String param(String name) {
            if (query.containsKey(name)) {
                return query.get(name);
            }
            JsonElement e = json().get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        public int intParam(String name, int def) {
            String v = param(name);
            try {
                return v == null || v.isEmpty() ? def : Integer.parseInt(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /** The sample data; routes read and change it (it is the server's store). */
    public final JsonObject data;
    /** This server's address, ending in "/". */
    public final String base;
    /** Every request, in order, for tests that check what was sent (safe to read while it grows). */
    public final List<Req> requests = new CopyOnWriteArrayList<>();
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final HttpServer http;

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        String text = new String(Files.readAllBytes(new File(System.getProperty("user.dir"), "stubs/server/data.json").toPath()), StandardCharsets.UTF_8);
        data = new JsonParser().parse(text.replace("{host}", base)).getAsJsonObject();
        http.createContext("/", this::serve);
    }

    /** Starts a server with fresh sample data and points Urls.APP_BASE_HOST at it. */
    public static StubServer start() throws IOException {
        StubServer server = new StubServer();
        HomeApi.register(server);
        PagesApi.register(server);
        SearchApi.register(server);
        LoginApi.register(server);
        MyPageApi.register(server);
        CommentApi.register(server);
        server.http.start();
        Urls.APP_BASE_HOST = server.base;
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers an endpoint under its path relative to the base, as Urls names it. */
    public void route(String path, Route route) {
        routes.put("/" + path, route);
    }

    public JsonArray list(String name) {
        return data.getAsJsonArray(name);
    }

    /** The item of that list whose field "id" is id, or null. */
    public JsonObject find(String list, String id) {
        return find(list, "id", id);
    }

    /** The first item of that list whose field is value, or null. */
    public JsonObject find(String list, String field, String value) {
        for (JsonElement e : list(list)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user whose token the request's accessToken header carries, or null. */
    public JsonObject user(Req req) {
        return find("users", "token", req.header("accessToken"));
    }

    /** Registers an endpoint that refuses requests without a valid token. */
    void userRoute(String path, UserRoute route) {
        route(path, req -> {
            JsonObject user = user(req);
            return user == null ? fail(401, "请先登录") : route.handle(req, user);
        });
    }

    /** The items of list whose ids the user's field names, in that order. */
    JsonArray items(JsonObject user, String field, String list) {
        JsonArray out = new JsonArray();
        for (JsonElement id : user.getAsJsonArray(field)) {
            JsonObject item = find(list, id.getAsString());
            if (item != null) {
                out.add(item);
            }
        }
        return out;
    }

    /** Page pageNum (from 1) of pageSize items. */
    public static JsonArray page(JsonArray all, int pageNum, int pageSize) {
        JsonArray out = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i >= 0 && i < all.size() && i < pageNum * pageSize; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    public static JsonObject ok(JsonElement data) {
        return ok("success", data);
    }

    public static JsonObject ok(String msg, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.addProperty("msg", msg);
        answer.add("data", data);
        return answer;
    }

    public static JsonObject fail(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req req = new Req(ex);
            requests.add(req);
            if (req.path.startsWith("/img/upload/")) {
                JsonElement upload;
                synchronized (this) {
                    upload = data.getAsJsonObject("uploads").get(req.path.substring("/img/upload/".length()));
                }
                if (upload != null) {
                    send(ex, "image/jpeg", Base64.getDecoder().decode(upload.getAsString()));
                    return;
                }
            }
            if (req.path.startsWith("/img/")) {
                send(ex, "image/png", png(req.path));
                return;
            }
            Route route = routes.get(req.path);
            JsonObject answer;
            if (route == null) {
                answer = fail(404, "no such endpoint: " + req.path);
            } else {
                synchronized (this) {
                    answer = route.handle(req);
                }
            }
            send(ex, "application/json;charset=utf-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(ex, "application/json;charset=utf-8", new Gson().toJson(fail(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A small solid square whose colour follows the image's name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.6f, 0.8f);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                img.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
