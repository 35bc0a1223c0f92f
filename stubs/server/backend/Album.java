/*
 * Part of the backend stand-in (see BackendServer): the notice over a user's album
 * (user/dating_album_photo/notice.php), read from seed.json's "album". The album itself comes with
 * the user's profile (see Router).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.Map;

class Album implements BackendServer.Part {
    private final BackendServer server;

    Album(BackendServer server) {
        this.server = server;
    }

    @Override
    public JsonElement dispatch(String path, Map<String, String> f, String token) {
        if (!"/user/dating_album_photo/notice.php".equals(path)) return null;
        server.session(token);
        if (server.find("uid", BackendServer.field(f, "userid")) == null) throw new BackendServer.Fail("用户不存在");
        return new JsonPrimitive(server.seed.getAsJsonObject("album").get("notice").getAsString());
    }
}
