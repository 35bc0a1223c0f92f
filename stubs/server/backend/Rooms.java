/*
 * Part of the backend stand-in (see BackendServer): the quick-match video room. Offers and the
 * users waiting to be matched come from seed.json's "rooms"; rooms, matches and video invites live
 * on the accounts ("room", "videoInvites": invited uid -> pending / accepted / declined), follows
 * in each account's "follows".
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class Rooms implements BackendServer.Part {
    private final BackendServer server;
    private final JsonArray offers;
    /** Users waiting to be matched: uid, nickname, supeiId. */
    private final List<JsonObject> waiting = new ArrayList<>();
    /** Accounts that have sent video invites. */
    private final List<JsonObject> inviters = new ArrayList<>();

    Rooms(BackendServer server) {
        this.server = server;
        JsonObject seed = server.seed.getAsJsonObject("rooms");
        offers = seed.getAsJsonArray("offers");
        for (JsonElement w : seed.getAsJsonArray("waiting")) waiting.add(w.getAsJsonObject().deepCopy());
    }

    @Override
    public JsonElement dispatch(String path, Map<String, String> f, String token) {
        switch (path) {
            case "/user/supei/index.php": return index(token);
            case "/user/supei/createroom.php": return create(BackendServer.field(f, "supei_id"), token);
            case "/user/supei/start_supei.php": return start(f, token);
            case "/user/supei/quit_supei.php": return quit(BackendServer.field(f, "roomid"), token);
            case "/user/supei/deal_supei": return deal(BackendServer.field(f, "roomid"), BackendServer.field(f, "deal"), token);
            case "/user/addfollow.php": return follow(BackendServer.field(f, "userid"), true, token);
            case "/user/delfollow.php": return follow(BackendServer.field(f, "userid"), false, token);
            default: return null;
        }
    }

    private JsonElement index(String token) {
        server.session(token);
        JsonObject offer = offers.get(0).getAsJsonObject();
        JsonObject info = new JsonObject();
        info.add("supeiId", offer.get("supeiId"));
        info.add("title", offer.get("title"));
        info.add("price", offer.get("price"));
        int count = 0;
        for (JsonObject w : waiting) if (w.get("supeiId").equals(offer.get("supeiId"))) count++;
        info.addProperty("waiting", count);
        return info;
    }

    private JsonObject offer(String supeiId) {
        for (JsonElement o : offers) {
            if (o.getAsJsonObject().get("supeiId").getAsString().equals(supeiId)) return o.getAsJsonObject();
        }
        throw new BackendServer.Fail("速配不存在");
    }

    private JsonElement create(String supeiId, String token) {
        JsonObject acc = server.session(token);
        JsonObject offer = offer(supeiId);
        JsonObject room = new JsonObject();
        room.addProperty("roomid", server.hex());
        room.addProperty("supeiId", supeiId);
        acc.add("room", room);
        JsonObject reply = new JsonObject();
        reply.add("roomid", room.get("roomid"));
        reply.add("tips", offer.get("tips"));
        return reply;
    }

    /** Matches with a user who invited this one, else with the first one waiting, else waits. */
    private JsonElement start(Map<String, String> f, String token) {
        JsonObject acc = server.session(token);
        String uid = BackendServer.str(acc, "uid");
        JsonObject room = acc.has("room") ? acc.getAsJsonObject("room") : null;
        if (room == null || !BackendServer.str(room, "roomid").equals(BackendServer.field(f, "roomid"))) {
            throw new BackendServer.Fail("房间不存在");
        }
        if (room.has("matched")) waiting.add(room.remove("matched").getAsJsonObject());
        JsonObject reply = new JsonObject();
        String peer = inviter(uid);
        String nickname = null;
        if (peer != null) {
            nickname = BackendServer.str(server.find("uid", peer), "nickname");
            reply.addProperty("invited", 1);
        } else {
            for (JsonObject w : waiting) {
                if (!BackendServer.str(w, "uid").equals(uid) && BackendServer.str(w, "supeiId").equals(BackendServer.str(room, "supeiId"))) {
                    waiting.remove(w);
                    peer = BackendServer.str(w, "uid");
                    nickname = BackendServer.str(w, "nickname");
                    room.add("matched", w);
                    break;
                }
            }
        }
        if (peer == null) {
            leave(uid);
            JsonObject me = new JsonObject();
            me.addProperty("uid", uid);
            me.add("nickname", acc.get("nickname"));
            me.add("supeiId", room.get("supeiId"));
            waiting.add(me);
            reply.addProperty("notice", "正在匹配…");
            return reply;
        }
        reply.addProperty("userid", peer);
        reply.addProperty("nickname", nickname);
        reply.addProperty("followed", follows(acc).contains(new JsonPrimitive(peer)) ? 1 : 0);
        reply.addProperty("notice", "匹配成功");
        return reply;
    }

    /** The user with an invite to uid still pending, if any. */
    private String inviter(String uid) {
        for (JsonObject acc : inviters) {
            JsonElement status = invites(acc).get(uid);
            if (status != null && "pending".equals(status.getAsString())) return BackendServer.str(acc, "uid");
        }
        return null;
    }

    private JsonElement quit(String roomId, String token) {
        JsonObject acc = server.session(token);
        JsonObject room = acc.has("room") ? acc.getAsJsonObject("room") : null;
        if (room == null || !BackendServer.str(room, "roomid").equals(roomId)) throw new BackendServer.Fail("房间不存在");
        if (room.has("matched")) waiting.add(room.getAsJsonObject("matched"));
        acc.remove("room");
        leave(BackendServer.str(acc, "uid"));
        return new JsonObject();
    }

    private void leave(String uid) {
        waiting.removeIf(w -> BackendServer.str(w, "uid").equals(uid));
    }

    /** Answers peer's pending invite to this user, or invites peer (deal "1") or takes the invite back. */
    private JsonElement deal(String peer, String deal, String token) {
        JsonObject acc = server.session(token);
        String uid = BackendServer.str(acc, "uid");
        if (peer == null) throw new BackendServer.Fail("参数错误");
        JsonObject from = server.find("uid", peer);
        JsonObject theirs = from == null ? null : invites(from);
        if (theirs != null && theirs.has(uid) && "pending".equals(BackendServer.str(theirs, uid))) {
            theirs.addProperty(uid, "1".equals(deal) ? "accepted" : "declined");
        } else if ("1".equals(deal)) {
            invites(acc).addProperty(peer, "pending");
            if (!inviters.contains(acc)) inviters.add(acc);
        } else {
            invites(acc).remove(peer);
        }
        return new JsonObject();
    }

    private static JsonObject invites(JsonObject acc) {
        if (!acc.has("videoInvites")) acc.add("videoInvites", new JsonObject());
        return acc.getAsJsonObject("videoInvites");
    }

    private static JsonArray follows(JsonObject acc) {
        if (!acc.has("follows")) acc.add("follows", new JsonArray());
        return acc.getAsJsonArray("follows");
    }

    private JsonElement follow(String userId, boolean add, String token) {
        JsonArray follows = follows(server.session(token));
        if (userId == null) throw new BackendServer.Fail("参数错误");
        JsonPrimitive id = new JsonPrimitive(userId);
        if (add && !follows.contains(id)) follows.add(id);
        if (!add) follows.remove(id);
        return new JsonObject();
    }
}
