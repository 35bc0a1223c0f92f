/*
 * Part of the backend stand-in (see BackendServer): the app config the login screen refreshes
 * (sys/ext/get_new.php), read from seed.json's "extConfig".
 */
package backend;

import com.google.gson.JsonElement;

import java.util.Map;

class Login implements BackendServer.Part {
    private final BackendServer server;

    Login(BackendServer server) {
        this.server = server;
    }

    @Override
    public JsonElement dispatch(String path, Map<String, String> f, String token) {
        if ("/sys/ext/get_new.php".equals(path)) {
            return server.seed.getAsJsonObject("extConfig").deepCopy();
        }
        return null;
    }
}
