package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's servers: its own API (Api, API2, API3), WeChat's sign-in service (sns/*)
 * and Sogou's hot words (query). One in-memory HTTP server, seeded from data.json beside it, that
 * serves only the paths the app calls. Run it alone with `main` (port as the first argument).
 */
public class StubServer {

    /** Answers one path; returns what is sent back as JSON. */
    public interface Route {
        Object handle(Call call) throws Exception;
    }

    /** Registers a group of routes. */
    public interface Routes {
        void register(StubServer server);
    }

    /** The route groups, one per part of the app. */
    static Routes[] groups() {
        return new Routes[]{new MemberRoutes(), new ArticleRoutes(), new LoginRoutes(), new WalletRoutes(), new TaskRoutes(), new NewsRoutes(), new VideoRoutes(), new MeRoutes(), new SearchRoutes()};
    }

    /** A user as the app's UserInfo bean reads it: keys are the bean's field names. */
    public static class User extends LinkedHashMap<String, Object> {
        public int id() {
            return getInt("id");
        }

        public int getInt(String key) {
            Object v = get(key);
            return v == null ? 0 : ((Number) v).intValue();
        }

        public String getString(String key) {
            Object v = get(key);
            return v == null ? null : v.toString();
        }

        public void add(String key, int n) {
            put(key, getInt(key) + n);
        }
    }

    /** One request: its path, its query and form fields, and its headers. */
    public class Call {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        final HttpExchange exchange;

        Call(HttpExchange exchange, String path, String body) {
            this.exchange = exchange;
            this.path = path;
            parse(exchange.getRequestURI().getRawQuery());
            parse(body);
        }

        private void parse(String form) {
            if (form == null || form.isEmpty()) return;
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                try {
                    params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
                } catch (Exception e) {
                    params.put(k, v);
                }
            }
        }

        public String param(String key) {
            return params.get(key);
        }

        public int intParam(String key, int def) {
            String v = params.get(key);
            try {
                return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public String header(String key) {
            return exchange.getRequestHeaders().getFirst(key);
        }

        /** The user that the `usertoken` header names, else the one `user_id` names, or null. */
        public User user() {
            String token = header("usertoken");
            if (token != null && !token.isEmpty()) {
                for (User u : users.values()) {
                    if (token.equals(u.getString("token"))) return u;
                }
            }
            return users.get(intParam("user_id", 0));
        }
    }

    public final Gson gson = new Gson();
    /** The seed data: channels, articles, videos, tasks and hot words. */
    public final JsonObject data;
    public final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, List<Map<String, Object>>> lists = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer http;
    private int nextId = 1;

    public StubServer() throws Exception {
        File file = new File(System.getProperty("server.data", "stubs/server/data.json"));
        data = new JsonParser().parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Routes group : groups()) {
            group.register(this);
        }
    }

    /** Starts a server on the port given, or on a free one for 0. */
    public static StubServer start(int port) throws Exception {
        StubServer server = new StubServer();
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::serve);
        server.http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server at " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Answers `path` (without a leading slash) for any method; returns the route it replaces. */
    public Route route(String path, Route route) {
        return routes.put(path, route);
    }

    public synchronized User newUser() {
        User u = new User();
        u.put("id", nextId++);
        u.put("token", "t" + Long.toHexString(Double.doubleToLongBits(Math.random())));
        // The link a user shares to invite friends; it carries the user's invite code (the id).
        u.put("invite_friend_url", url() + "invite?code=" + u.id());
        users.put(u.id(), u);
        return u;
    }

    /** A named list of records (logs, collections, accounts...), made on first use. */
    public synchronized List<Map<String, Object>> list(String name) {
        return lists.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The article or video of the seed data with this id, or null. */
    public JsonObject item(int id) {
        for (String kind : new String[]{"articles", "videos"}) {
            for (JsonElement e : data.getAsJsonArray(kind)) {
                if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Credits gold beans to a user and puts the entry at the head of the user's coin log, in the
     * fields the coin log and today's income read: type_name (what earned it, e.g. read_article,
     * read_video), name_intro (the title), change_type 1 (income), change_money (the beans) and
     * change_time (seconds).
     */
    public synchronized void credit(User user, String typeName, int num, String intro) {
        user.add("total_gold_bean", num);
        list("coin_log:" + user.id()).add(0, map("type_name", typeName, "name_intro", intro,
                "name_discription", intro, "change_type", 1, "change_money", num,
                "change_time", System.currentTimeMillis() / 1000));
    }

    /** The app's success envelope; it carries every envelope's fields (Result, BaseModel, BaseModel2). */
    public static Map<String, Object> ok(Object data) {
        return ok(data, 0);
    }

    public static Map<String, Object> ok(Object data, int count) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 1);
        m.put("error_code", 0);
        m.put("msg", "ok");
        m.put("count", count);
        m.put("data", data);
        return m;
    }

    public static Map<String, Object> fail(String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 0);
        m.put("error_code", 1);
        m.put("msg", msg);
        return m;
    }

    /** Builds a map from key, value pairs. */
    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private void serve(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            Route route = routes.get(path);
            int status = 200;
            Object reply;
            if (route == null) {
                status = 404;
                reply = fail("no such path: " + path);
            } else {
                Call call = new Call(exchange, path, body.toString("UTF-8"));
                synchronized (this) {
                    reply = route.handle(call);
                }
            }
            // A route may answer with bytes (a picture it keeps); anything else is sent as JSON.
            byte[] out = reply instanceof byte[] ? (byte[]) reply : gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", reply instanceof byte[] ? "image/jpeg" : "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                exchange.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        } finally {
            exchange.close();
        }
    }
}
