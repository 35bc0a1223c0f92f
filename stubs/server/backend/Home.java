/*
 * Part of the backend stand-in: the home page. The member search by feed tab with paging, the
 * floating ad with its click beacon (each click is recorded; an account that closed the ad is not
 * offered it again), the greeting offered after login and the full-screen notice and messages
 * (the follow list is the Records part's). Members are accounts; the seeded ones, their feed tabs, the ad
 * and the texts come from seed.json's "home" key.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.field;
import static backend.BackendServer.number;
import static backend.BackendServer.str;

public class Home implements BackendServer.Part {
    private static Home instance;
    private final BackendServer server;
    private final JsonObject seed;
    private final List<JsonObject> members = new ArrayList<>();
    private final List<JsonObject> clicks = new ArrayList<>();

    Home(BackendServer server) {
        this.server = server;
        this.seed = server.seed.getAsJsonObject("home");
        for (JsonElement e : seed.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject acc = server.newAccount(str(m, "mobile"), 0);
            acc.addProperty("nickname", str(m, "nickname"));
            acc.addProperty("gender", m.get("gender").getAsInt());
            acc.add("homeTabs", m.get("tabs").deepCopy());
            members.add(acc);
        }
        instance = this;
    }

    /** The running server's home part, for reading what it holds. */
    public static Home get() {
        return instance;
    }

    /** The ad clicks recorded so far: each with the ad id, the click ("close" or "target") and the uid. */
    public List<JsonObject> clicks() {
        synchronized (server) {
            return new ArrayList<>(clicks);
        }
    }

    /** The uid of the seeded member with that nickname. */
    public String memberUid(String nickname) {
        for (JsonObject acc : members) {
            if (str(acc, "nickname").equals(nickname)) return str(acc, "uid");
        }
        return null;
    }

    @Override
    public JsonElement dispatch(String path, Map<String, String> f, String token) {
        switch (path) {
            case "/nearby/search.php": return search(f, token);
            case "/nearby/floatad/click.php": return click(f, token);
            case "/nearby/fullscreen/say_hello.php": return sayHello(token);
            case "/nearby/fullscreen.php": return seed.get("fullScreen").deepCopy();
            case "/nearby/fullscreen/messagelist.php": return messages();
            default: return null;
        }
    }

    /** Tab "new": every member, newest first; other tabs: the seeded members of that tab. */
    private JsonElement search(Map<String, String> f, String token) {
        JsonObject me = server.session(token);
        String tab = field(f, "tab");
        List<JsonObject> found = new ArrayList<>();
        if ("new".equals(tab)) {
            for (JsonObject acc : server.accounts) {
                if (acc != me && !str(acc, "nickname").isEmpty()) found.add(0, acc);
            }
        } else {
            for (JsonObject acc : members) {
                if (tab != null && acc.getAsJsonArray("homeTabs").toString().contains("\"" + tab + "\"")) found.add(acc);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("list", page(found, number(field(f, "offset")), number(field(f, "limit"))));
        reply.addProperty("total", found.size());
        if (!me.has("closedAd")) {
            JsonObject ad = seed.getAsJsonObject("floatAd").deepCopy();
            ad.addProperty("link", "https://app.example/nearby/floatad/click.php?id=" + str(ad, "id"));
            reply.add("floatAd", ad);
        }
        return reply;
    }

    private JsonElement click(Map<String, String> f, String token) {
        JsonObject me = server.session(token);
        String click = field(f, "click");
        if (!"close".equals(click) && !"target".equals(click)) throw new BackendServer.Fail("参数错误");
        JsonObject record = new JsonObject();
        record.addProperty("id", field(f, "id"));
        record.addProperty("click", click);
        record.addProperty("uid", str(me, "uid"));
        clicks.add(record);
        if ("close".equals(click)) me.addProperty("closedAd", true);
        return new JsonObject();
    }

    /** The greeting and the seeded members it can go to, each checked. */
    private JsonElement sayHello(String token) {
        JsonObject me = server.session(token);
        JsonObject reply = seed.getAsJsonObject("sayHello").deepCopy();
        JsonArray users = new JsonArray();
        for (JsonObject acc : members) {
            if (acc == me) continue;
            JsonObject u = new JsonObject();
            u.add("user", member(acc));
            u.addProperty("checked", true);
            users.add(u);
        }
        reply.add("users", users);
        return reply;
    }

    private JsonElement messages() {
        JsonObject reply = new JsonObject();
        reply.add("messages", seed.get("messages").deepCopy());
        return reply;
    }

    private static JsonArray page(List<JsonObject> accounts, int offset, int limit) {
        JsonArray list = new JsonArray();
        for (int i = Math.max(offset, 0); i < accounts.size() && list.size() < limit; i++) {
            list.add(member(accounts.get(i)));
        }
        return list;
    }

    private static JsonObject member(JsonObject acc) {
        JsonObject m = new JsonObject();
        m.addProperty("userid", str(acc, "uid"));
        m.addProperty("nickname", str(acc, "nickname"));
        m.addProperty("avatar", str(acc, "icon"));
        return m;
    }
}
