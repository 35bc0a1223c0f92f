/*
 * Part of the backend stand-in (see BackendServer): the notice over a user's album
 * (user/dating_album_photo/notice.php), read from seed.json's "album", and the album as the app
 * saves it whole (set.php, kept under the account's "album"). The album itself comes with the
 * user's profile (see Router).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.Map;

class Album implements BackendServer.Part {
    private final BackendServer server;

    Album(BackendServer server) {
        this.server = server;
    }

    @Override
    public JsonElement dispatch(String path, Map<String, String> f, String token) {
        if ("/user/dating_album_photo/set.php".equals(path)) return set(BackendServer.field(f, "all_album"), token);
        if (!"/user/dating_album_photo/notice.php".equals(path)) return null;
        server.session(token);
        if (server.find("uid", BackendServer.field(f, "userid")) == null) throw new BackendServer.Fail("用户不存在");
        return new JsonPrimitive(server.seed.getAsJsonObject("album").get("notice").getAsString());
    }

    /** The whole album, a JSON list of photos with a url each, replaces the account's. */
    private JsonElement set(String album, String token) {
        JsonObject acc = server.session(token);
        JsonArray photos;
        try {
            photos = JsonParser.parseString(album == null ? "[]" : album).getAsJsonArray();
            for (JsonElement photo : photos) {
                if (BackendServer.str(photo.getAsJsonObject(), "url").isEmpty()) throw new IllegalStateException();
            }
        } catch (RuntimeException e) {
            throw new BackendServer.Fail("参数错误");
        }
        acc.add("album", photos);
        return new JsonObject();
    }
}
