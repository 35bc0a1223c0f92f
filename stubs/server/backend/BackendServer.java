/*
 * Stand-in for the app's backend (the real server cannot be had): a small in-memory HTTP server
 * on 127.0.0.1 answering the endpoints the app's jobs call, in the app's JSON envelope.
 * Seed data is read from stubs/server/backend/seed.json (relative to the working directory).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class BackendServer {
    static final String SEED_FILE = "stubs/server/backend/seed.json";

    private static BackendServer instance;

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject initConfig;
    final List<JsonObject> accounts = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final JsonObject redPacketSeed;
    final List<JsonObject> redPackets = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private final List<Part> parts = new ArrayList<>();
    /** seed.json, which each part reads its own data from. */
    final JsonObject seed;
    private int nextUid = 10001;
    private HttpServer http;

    /** The endpoints of one part of the app, kept in their own file; null for a path not its own. */
    interface Part {
        JsonElement dispatch(String path, Map<String, String> f, String token);

        /** Adds this part's fields to a user reply (viewinfo.php). */
        default void extendProfile(JsonObject profile, String token) {
        }
    }

    /** A failed request: its message goes back in the error envelope. */
    static class Fail extends RuntimeException {
        Fail(String message) { super(message); }
    }

    private BackendServer() throws IOException {
        String seed = new String(Files.readAllBytes(Paths.get(SEED_FILE)), StandardCharsets.UTF_8);
        JsonObject root = JsonParser.parseString(seed).getAsJsonObject();
        this.seed = root;
        initConfig = root.getAsJsonObject("initConfig");
        redPacketSeed = root.getAsJsonObject("redPacket");
        for (JsonElement name : root.getAsJsonArray("randomNames")) names.add(name.getAsString());
        parts.add(new Settings(this));
        parts.add(new Posts(this));
        parts.add(new Money(this));
        parts.add(new Login(this));
        parts.add(new Rooms(this));
        parts.add(new Router(this));
        parts.add(new Album(this));
        parts.add(new Records(this));
        parts.add(new Home(this));
    }

    public static synchronized BackendServer get() {
        if (instance == null) {
            try {
                BackendServer s = new BackendServer();
                s.start();
                instance = s;
            } catch (Exception e) {
                throw new IllegalStateException("backend stand-in failed to start", e);
            }
        }
        return instance;
    }

    private void start() throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        // The dispatcher thread inherits daemon status from the thread that starts the server.
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        starter.join();
    }

    public int port() { return http.getAddress().getPort(); }

    public JsonObject initConfig() { return initConfig; }

    public synchronized String verifyCode(String mobile) { return codes.get(mobile); }

    public synchronized JsonObject account(String mobile) { return find("mobile", mobile); }

    /** Serves the bytes at /files/<id>, as an upload is. */
    synchronized void putFile(String id, byte[] bytes) { uploads.put(id, bytes); }

    public synchronized byte[] upload(String url) { return uploads.get(url.substring(url.lastIndexOf('/') + 1)); }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/files/")) {
            serveUpload(ex, path.substring("/files/".length()));
            return;
        }
        if (path.equals("/user/topusers.php")) {
            servePage(ex);
            return;
        }
        int code = 200;
        JsonObject body = new JsonObject();
        try {
            Map<String, String> f = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), f);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(readBytes(ex.getRequestBody()), type.substring(type.indexOf("boundary=") + 9), f);
            } else {
                parseForm(new String(readBytes(ex.getRequestBody()), StandardCharsets.UTF_8), f);
            }
            String token = ex.getRequestHeaders().getFirst("token");
            JsonElement data;
            synchronized (this) {
                data = dispatch(path, f, token);
            }
            if (data == null) {
                code = 404;
                body.addProperty("status", 0);
                body.addProperty("message", "unknown endpoint " + path);
            } else {
                body.addProperty("status", 1);
                body.addProperty("message", "ok");
                body.add("data", data);
            }
        } catch (Fail e) {
            body.addProperty("status", 0);
            body.addProperty("message", e.getMessage());
        }
        byte[] out = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return buf.toByteArray();
    }

    /** Keeps each file part as an upload; the form field then holds the upload's id. */
    private synchronized void parseMultipart(byte[] body, String boundary, Map<String, String> into) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (split < 0 || nameAt < 0 || nameAt > split) continue;
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String content = part.substring(split + 4, part.length() - 2);
            String id = hex();
            uploads.put(id, content.getBytes(StandardCharsets.ISO_8859_1));
            into.put(name, id);
        }
    }

    private void serveUpload(HttpExchange ex, String id) throws IOException {
        byte[] data;
        synchronized (this) {
            data = uploads.get(id);
        }
        ex.sendResponseHeaders(data == null ? 404 : 200, data == null ? -1 : data.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (data != null) os.write(data);
        }
    }

    /** The ranking page, HTML as a web view loads it. */
    private void servePage(HttpExchange ex) throws IOException {
        byte[] page;
        synchronized (this) {
            page = new Settings(this).rankingPage(accounts).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, page.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(page);
        }
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** Returns the payload, or null for an unknown path; throws Fail for an error answer. */
    private JsonElement dispatch(String path, Map<String, String> f, String token) {
        switch (path) {
            case "/sys/init.php": return initConfig.deepCopy();
            case "/user/verifycode.php": return verifyCode(f);
            case "/user/register.php": return register(f);
            case "/user/login.php": return login(f);
            case "/user/quicklogin.php": return quickLogin(f);
            case "/user/openid_login.php": return openidLogin(f);
            case "/user/update.php": return update(f, token);
            case "/user/viewinfo.php": return viewInfo(f, token);
            case "/user/dating_login/reset_passwd.php": return resetByCode(f);
            case "/user/login/reset_passwd.php": return resetLoggedIn(f, token);
            case "/user/setyoung/set.php": return setYoung(f, token);
            case "/user/upload.php": return upload(f, token);
            case "/user/upload/image_video.php": return upload(f, token);
            case "/user/rand/randName": return randomName();
            default:
                for (Part part : parts) {
                    JsonElement data = part.dispatch(path, f, token);
                    if (data != null) return data;
                }
                return null;
        }
    }

    // ---- endpoints ----

    private JsonElement verifyCode(Map<String, String> f) {
        String mobile = field(f, "mobile");
        if (mobile == null) throw new Fail("请输入手机号");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("[backend] verify code for " + mobile + ": " + code);
        return new JsonObject();
    }

    private JsonElement register(Map<String, String> f) {
        String mobile = field(f, "mobile");
        String password = field(f, "password");
        checkCode(mobile, field(f, "verifycode"));
        JsonObject acc = find("mobile", mobile);
        if (acc != null) {
            if (password != null) throw new Fail("该手机号已注册");
        } else {
            if (password != null && password.length() < 6) throw new Fail("密码至少6位");
            acc = newAccount(mobile, 0);
            acc.addProperty("password", password == null ? "" : password);
        }
        codes.remove(mobile);
        return login(acc);
    }

    private JsonElement login(Map<String, String> f) {
        JsonObject acc = find("mobile", field(f, "mobile"));
        String password = field(f, "password");
        if (acc == null || password == null || !password.equals(str(acc, "password"))) {
            throw new Fail("手机号或密码错误");
        }
        return login(acc);
    }

    private JsonElement quickLogin(Map<String, String> f) {
        JsonObject acc = find("fastLoginToken", field(f, "logintoken"));
        if (acc == null) throw new Fail("登录已失效");
        return login(acc);
    }

    private JsonElement openidLogin(Map<String, String> f) {
        String openid = field(f, "openid");
        JsonObject acc = find("openid", openid);
        if (acc == null) {
            acc = newAccount("", 1);
            acc.addProperty("openid", openid == null ? "" : openid);
            acc.addProperty("status", 1);
            if (field(f, "name") != null) acc.addProperty("nickname", field(f, "name"));
            acc.addProperty("gender", number(field(f, "gender")));
            if (field(f, "iconurl") != null) acc.addProperty("icon", field(f, "iconurl"));
        }
        return login(acc);
    }

    private JsonElement update(Map<String, String> f, String token) {
        JsonObject acc = session(token);
        setIfGiven(acc, "nickname", field(f, "nickname"));
        setIfGiven(acc, "birthday", field(f, "birthday"));
        setIfGiven(acc, "signText", field(f, "signtext"));
        setIfGiven(acc, "icon", field(f, "iconurl"));
        setIfGiven(acc, "openid", field(f, "openid"));
        setIfGiven(acc, "invite", field(f, "invite"));
        if (field(f, "image_video_url") != null) {
            acc.addProperty("videoAvatar", field(f, "image_video_url"));
            acc.addProperty("videoAuthStatus", 2);
        }
        int gender = number(field(f, "gender"));
        if (gender != 0) acc.addProperty("gender", gender);
        if (!str(acc, "nickname").isEmpty() && acc.get("gender").getAsInt() != 0) acc.addProperty("status", 0);
        JsonObject reply = new JsonObject();
        if (gender != 0 && !acc.has("redPacketId")) {
            JsonObject packet = redPacketSeed.deepCopy();
            packet.addProperty("id", hex());
            packet.addProperty("receiver", str(acc, "uid"));
            redPackets.add(packet);
            acc.addProperty("redPacketId", str(packet, "id"));
            reply.add("redPacket", packet);
        }
        return reply;
    }

    private JsonElement upload(Map<String, String> f, String token) {
        session(token);
        String id = field(f, "file");
        if (id == null) throw new Fail("请选择文件");
        JsonObject reply = new JsonObject();
        reply.addProperty("url", "http://127.0.0.1:" + port() + "/files/" + id);
        return reply;
    }

    private JsonElement randomName() {
        JsonObject reply = new JsonObject();
        reply.addProperty("name", names.get(random.nextInt(names.size())) + (100 + random.nextInt(900)));
        return reply;
    }

    private JsonElement viewInfo(Map<String, String> f, String token) {
        JsonObject acc;
        if (field(f, "userid") != null) acc = find("uid", field(f, "userid"));
        else if (field(f, "username") != null) acc = find("mobile", field(f, "username"));
        else acc = session(token);
        if (acc == null) throw new Fail("用户不存在");
        JsonObject p = profile(acc);
        for (Part part : parts) part.extendProfile(p, token);
        return p;
    }

    private JsonElement resetByCode(Map<String, String> f) {
        String mobile = field(f, "mobile");
        JsonObject acc = find("mobile", mobile);
        if (acc == null) throw new Fail("用户不存在");
        checkCode(mobile, field(f, "verifycode"));
        String password = field(f, "passwd_one");
        if (password == null || password.length() < 6) throw new Fail("密码至少6位");
        codes.remove(mobile);
        acc.addProperty("password", password);
        return new JsonObject();
    }

    private JsonElement resetLoggedIn(Map<String, String> f, String token) {
        JsonObject acc = session(token);
        String one = field(f, "passwd_one"), two = field(f, "passwd_two");
        if (one == null ? two != null : !one.equals(two)) throw new Fail("两次密码不一致");
        if (one == null || one.length() < 6) throw new Fail("密码至少6位");
        acc.addProperty("password", one);
        return new JsonObject();
    }

    private JsonElement setYoung(Map<String, String> f, String token) {
        JsonObject acc = session(token);
        String status = field(f, "status");
        if (!"1".equals(status) && !"0".equals(status)) throw new Fail("参数错误");
        acc.addProperty("teenMode", status);
        return new JsonObject();
    }

    // ---- accounts ----

    JsonObject newAccount(String mobile, int userType) {
        JsonObject a = new JsonObject();
        a.addProperty("uid", String.valueOf(nextUid++));
        a.addProperty("mobile", mobile);
        a.addProperty("password", "");
        String tail = mobile.length() > 4 ? mobile.substring(mobile.length() - 4) : mobile;
        a.addProperty("nickname", "用户" + tail);
        a.addProperty("icon", "");
        a.addProperty("gender", 0);
        a.addProperty("birthday", "");
        a.addProperty("signText", "");
        a.addProperty("videoAvatar", "");
        a.addProperty("videoAuthStatus", 0);
        a.addProperty("city", "");
        a.addProperty("userType", userType);
        a.addProperty("status", 0);
        a.addProperty("state", 0);
        a.addProperty("teenMode", "0");
        a.addProperty("token", "");
        a.addProperty("fastLoginToken", hex());
        accounts.add(a);
        return a;
    }

    private JsonObject login(JsonObject acc) {
        acc.addProperty("token", hex());
        JsonObject r = new JsonObject();
        r.addProperty("uid", str(acc, "uid"));
        r.addProperty("token", str(acc, "token"));
        r.addProperty("status", acc.get("status").getAsInt());
        r.addProperty("loginState", acc.get("userType").getAsInt() == 1 ? 1 : 0);
        r.addProperty("fastLoginToken", str(acc, "fastLoginToken"));
        return r;
    }

    JsonObject profile(JsonObject acc) {
        JsonObject p = new JsonObject();
        for (String k : new String[] {"uid", "mobile", "nickname", "icon", "gender", "birthday", "signText",
                "videoAvatar", "videoAuthStatus", "city", "userType", "status", "state", "videoAnswer", "voiceAnswer"}) {
            p.add(k, acc.get(k));
        }
        p.addProperty("message", "");
        p.addProperty("userToken", str(acc, "token"));
        p.addProperty("umengId", str(acc, "uid"));
        return p;
    }

    JsonObject session(String token) {
        JsonObject acc = token == null || token.isEmpty() ? null : find("token", token);
        if (acc == null) throw new Fail("请先登录");
        return acc;
    }

    JsonObject find(String key, String value) {
        if (value == null) return null;
        for (JsonObject a : accounts) {
            if (a.has(key) && value.equals(str(a, key))) return a;
        }
        return null;
    }

    private void checkCode(String mobile, String code) {
        if (mobile == null || code == null || !code.equals(codes.get(mobile))) throw new Fail("验证码错误");
    }

    // ---- small helpers ----

    static String field(Map<String, String> f, String name) {
        String v = f.get(name);
        return v == null || v.isEmpty() ? null : v;
    }

    static String str(JsonObject o, String key) { return o.get(key).getAsString(); }

    static void setIfGiven(JsonObject o, String key, String value) {
        if (value != null) o.addProperty(key, value);
    }

    static int number(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    String hex() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
