/*
 * Stand-in for the app's backend, the main screen's part: each user's settings (setting/get.php,
 * set.php), the mine page's counters (user/mygrowth.php, counted from what the server holds; viewinfo.php
 * records who opened whose page), banners by place (user/banner.php, from
 * seed.json), feedback (setting/feedback.php), answer fees (setting/*feerate.php, set*fee.php), the balance (pay/myaccount.php) and the ranking page (user/topusers.php, HTML).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class Settings implements BackendServer.Part {
    private final BackendServer server;

    Settings(BackendServer server) {
        this.server = server;
    }

    @Override
    public JsonElement dispatch(String path, Map<String, String> f, String token) {
        switch (path) {
            case "/setting/get.php": return settings(server.session(token));
            case "/setting/set.php": return set(server.session(token), f);
            case "/user/mygrowth.php": return growth(server.session(token));
            case "/user/banner.php": return banners(BackendServer.field(f, "pos"));
            case "/pay/myaccount.php": return account(server.session(token));
            case "/setting/feedback.php": return feedback(server.session(token), f);
            case "/setting/videofeerate.php": return server.seed.get("videoFeeRates").deepCopy();
            case "/setting/audiofeerate.php": return server.seed.get("audioFeeRates").deepCopy();
            case "/setting/setvideofee.php": return setFee(server.session(token), "videoFeeRates", BackendServer.field(f, "cid"), "videoAnswer");
            case "/setting/setaudiofee.php": return setFee(server.session(token), "audioFeeRates", BackendServer.field(f, "cid"), "voiceAnswer");
            default: return null;
        }
    }

    /** The account's own copy of a seed.json template, made on first use. */
    private JsonObject own(JsonObject acc, String key) {
        if (!acc.has(key)) acc.add(key, server.seed.getAsJsonObject(key).deepCopy());
        return acc.getAsJsonObject(key);
    }

    /** Another user's page opened: the viewer becomes one of its visitors. */
    @Override
    public void extendProfile(JsonObject profile, String token) {
        JsonObject viewer = token == null ? null : server.find("token", token);
        JsonObject user = server.find("uid", BackendServer.str(profile, "uid"));
        if (viewer == null || viewer == user) return;
        if (!user.has("visitors")) user.add("visitors", new JsonArray());
        JsonPrimitive uid = new JsonPrimitive(BackendServer.str(viewer, "uid"));
        if (!user.getAsJsonArray("visitors").contains(uid)) user.getAsJsonArray("visitors").add(uid);
    }

    /**
     * The counters: guards (none are held), follows made, fans, the user's posts and visitors. Each
     * has a red number for what is new since the last look; the account keeps what it was shown.
     */
    private JsonElement growth(JsonObject acc) {
        JsonPrimitive uid = new JsonPrimitive(BackendServer.str(acc, "uid"));
        int fans = 0;
        for (JsonObject other : server.accounts) {
            if (other.has("follows") && other.getAsJsonArray("follows").contains(uid)) fans++;
        }
        int[] nums = {0, size(acc, "follows"), fans, Posts.get().byUser(uid.getAsString()).size(), size(acc, "visitors")};
        String[] keys = {"guardMe", "follow", "fans", "dynamic", "visitor"};
        JsonObject seen = own(acc, "growth");
        JsonObject reply = new JsonObject();
        for (int i = 0; i < keys.length; i++) {
            int fresh = nums[i] - seen.getAsJsonObject(keys[i]).get("num").getAsInt();
            JsonObject counter = new JsonObject();
            counter.addProperty("num", String.valueOf(nums[i]));
            counter.addProperty("redType", fresh > 0 ? "num" : "");
            counter.addProperty("redNum", fresh > 0 ? String.valueOf(fresh) : "");
            reply.add(keys[i], counter);
        }
        acc.add("growth", reply.deepCopy());
        return reply;
    }

    private static int size(JsonObject acc, String key) {
        return acc.has(key) ? acc.getAsJsonArray(key).size() : 0;
    }

    private JsonElement settings(JsonObject acc) {
        JsonObject s = own(acc, "settings").deepCopy();
        boolean accepting = s.get("msgaccept").getAsInt() == 1 && s.get("callaccept").getAsInt() == 1;
        s.addProperty("dndMode", accepting ? 1 : 2);
        return s;
    }

    private JsonElement set(JsonObject acc, Map<String, String> f) {
        JsonObject s = own(acc, "settings");
        for (String key : new String[] {"msgaccept", "callaccept", "msgcharge"}) {
            String value = BackendServer.field(f, key);
            if (value == null) continue;
            if (!"1".equals(value) && !"2".equals(value)) throw new BackendServer.Fail("参数错误");
            s.addProperty(key, Integer.parseInt(value));
        }
        return new JsonObject();
    }

    /** Kept with the account that sent it. */
    private JsonElement feedback(JsonObject acc, Map<String, String> f) {
        String info = BackendServer.field(f, "info");
        if (info == null) throw new BackendServer.Fail("请输入反馈内容");
        JsonObject item = new JsonObject();
        item.addProperty("info", info);
        item.addProperty("contact", f.getOrDefault("contact", ""));
        item.addProperty("media", f.getOrDefault("media", ""));
        item.addProperty("type", BackendServer.number(f.get("type")));
        if (!acc.has("feedback")) acc.add("feedback", new JsonArray());
        acc.getAsJsonArray("feedback").add(item);
        return new JsonObject();
    }

    /** The account's answer fee becomes the listed rate with that cid; the profile shows its name. */
    private JsonElement setFee(JsonObject acc, String rates, String cid, String key) {
        for (JsonElement rate : server.seed.getAsJsonArray(rates)) {
            if (BackendServer.str(rate.getAsJsonObject(), "cid").equals(cid)) {
                acc.addProperty(key, BackendServer.str(rate.getAsJsonObject(), "name"));
                return new JsonObject();
            }
        }
        throw new BackendServer.Fail("没有这个价格");
    }

    private JsonElement banners(String pos) {
        JsonObject reply = new JsonObject();
        JsonObject places = server.seed.getAsJsonObject("banners");
        if (pos != null && places.has(pos) && places.get(pos).isJsonObject()) return places.get(pos).deepCopy();
        reply.add("banners", pos != null && places.has(pos) ? places.get(pos).deepCopy() : new JsonArray());
        return reply;
    }

    private JsonElement account(JsonObject acc) {
        JsonObject reply = new JsonObject();
        reply.addProperty("gold", balance(acc, "gold"));
        reply.addProperty("earnings", balance(acc, "earnings"));
        return reply;
    }

    private static long balance(JsonObject acc, String key) {
        return acc.has(key) ? acc.get(key).getAsLong() : 0;
    }

    /** The users with the most gold first, top 20, as a plain page. */
    String rankingPage(List<JsonObject> accounts) {
        List<JsonObject> ranked = new ArrayList<>(accounts);
        ranked.sort(Comparator.comparingLong((JsonObject a) -> balance(a, "gold")).reversed());
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>排行榜</title></head><body><h1>排行榜</h1><ol>");
        for (JsonObject a : ranked.subList(0, Math.min(20, ranked.size()))) {
            page.append("<li>").append(escape(BackendServer.str(a, "nickname"))).append(" ").append(balance(a, "gold")).append("</li>");
        }
        return page.append("</ol></body></html>").toString();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
