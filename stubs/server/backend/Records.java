/*
 * Part of the backend stand-in (see BackendServer): the follow list, read from the follows the
 * Rooms part keeps on each account, and the reward offered for watching an ad, kept on each
 * account ("reward", from seed.json's "records" until changed).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class Records implements BackendServer.Part {
    private final BackendServer server;
    private final JsonObject seed;

    Records(BackendServer server) {
        this.server = server;
        seed = server.seed.getAsJsonObject("records");
    }

    @Override
    public JsonElement dispatch(String path, Map<String, String> f, String token) {
        switch (path) {
            case "/nearby/followlist.php": return followList(f, token);
            case "/ad/csj/getreward.php": return reward(token);
            default: return null;
        }
    }

    /** A page of the followed users, in the order followed. */
    private JsonElement followList(Map<String, String> f, String token) {
        JsonObject acc = server.session(token);
        JsonArray follows = acc.has("follows") ? acc.getAsJsonArray("follows") : new JsonArray();
        int offset = BackendServer.number(BackendServer.field(f, "offset"));
        int limit = BackendServer.number(BackendServer.field(f, "limit"));
        JsonArray page = new JsonArray();
        for (int i = offset; i < follows.size() && i < offset + limit; i++) {
            String uid = follows.get(i).getAsString();
            JsonObject user = server.find("uid", uid);
            JsonObject item = new JsonObject();
            item.addProperty("userid", uid);
            item.addProperty("nickname", user != null ? BackendServer.str(user, "nickname") : roomUser(uid));
            item.addProperty("avatar", user != null ? BackendServer.str(user, "icon") : "");
            page.add(item);
        }
        return page;
    }

    /** The nickname of a seed user of the video room, who has no account. */
    private String roomUser(String uid) {
        for (JsonElement w : server.seed.getAsJsonObject("rooms").getAsJsonArray("waiting")) {
            if (BackendServer.str(w.getAsJsonObject(), "uid").equals(uid)) return BackendServer.str(w.getAsJsonObject(), "nickname");
        }
        return "";
    }

    private JsonElement reward(String token) {
        JsonObject acc = server.session(token);
        if (!acc.has("reward")) acc.add("reward", seed.getAsJsonObject("reward").deepCopy());
        return acc.getAsJsonObject("reward");
    }
}
