/*
 * Stand-in for the backend endpoints the tag router's actions and the manager options call:
 * random boxes, the VIP recharge of a level, club invite answers, manage options; and the
 * sealing of share / checkout contents with the key the app reads them with.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Router implements BackendServer.Part {
    /** The app's SecretUtils.KEY: the two sides share it. */
    private static final String KEY = "rabbit-tag-key16";

    private final BackendServer server;
    private final JsonObject data;

    Router(BackendServer server) {
        this.server = server;
        this.data = server.seed.getAsJsonObject("router");
        server.putFile("share", Base64.getDecoder().decode(data.getAsJsonObject("share").get("imageData").getAsString()));
    }

    @Override
    public JsonElement dispatch(String path, Map<String, String> f, String token) {
        switch (path) {
            case "/user/box/openBoxApi": return openBox(f, token);
            case "/pay/huiyuan.php": return vipRecharge(f, token);
            case "/nearby/club/choose_club.php": return chooseClub(f, token);
            case "/user/manage_option.php": return manageOption(f, token);
            default: return null;
        }
    }

    /** Each box gives its prize once per account. */
    private JsonElement openBox(Map<String, String> f, String token) {
        JsonObject acc = server.session(token);
        String boxId = BackendServer.field(f, "boxid");
        JsonObject boxes = data.getAsJsonObject("boxes");
        if (boxId == null || !boxes.has(boxId)) throw new BackendServer.Fail("宝箱不存在");
        JsonArray opened = array(acc, "openedBoxes");
        if (opened.contains(new com.google.gson.JsonPrimitive(boxId))) throw new BackendServer.Fail("宝箱已打开");
        opened.add(boxId);
        JsonObject reply = new JsonObject();
        reply.addProperty("prize", boxes.get(boxId).getAsString());
        return reply;
    }

    private JsonElement vipRecharge(Map<String, String> f, String token) {
        JsonObject acc = server.session(token);
        String level = BackendServer.field(f, "level");
        JsonObject levels = data.getAsJsonObject("vipLevels");
        if (level == null || !levels.has(level)) throw new BackendServer.Fail("会员等级不存在");
        JsonObject reply = levels.getAsJsonObject(level).deepCopy();
        reply.addProperty("coin", acc.has("coin") ? acc.get("coin").getAsInt() : 0);
        return reply;
    }

    /** An invite is answered once; accepting ("1") answers the club's follow-up tag. */
    private JsonElement chooseClub(Map<String, String> f, String token) {
        JsonObject acc = server.session(token);
        String inviteId = BackendServer.field(f, "inviteid");
        String status = BackendServer.field(f, "status");
        JsonObject invite = inviteId == null ? null : data.getAsJsonObject("clubInvites").getAsJsonObject(inviteId);
        if (invite == null) throw new BackendServer.Fail("邀请不存在");
        if (!"1".equals(status) && !"2".equals(status)) throw new BackendServer.Fail("参数错误");
        JsonObject answers = object(acc, "clubInviteAnswers");
        if (answers.has(inviteId)) throw new BackendServer.Fail("邀请已处理");
        answers.addProperty(inviteId, status);
        JsonObject reply = new JsonObject();
        reply.addProperty("tag", "1".equals(status) ? invite.get("tag").getAsString() : "");
        return reply;
    }

    /** A manager's option sent to the server: the value is the uid of the user it bans. */
    private JsonElement manageOption(Map<String, String> f, String token) {
        JsonObject acc = server.session(token);
        if (!isManager(data, acc)) throw new BackendServer.Fail("没有管理权限");
        JsonObject target = server.find("uid", BackendServer.field(f, "value"));
        if (target == null) throw new BackendServer.Fail("用户不存在");
        target.addProperty("banned", true);
        return new JsonObject();
    }

    private static boolean isManager(JsonObject data, JsonObject acc) {
        for (JsonElement mobile : data.getAsJsonArray("managers")) {
            if (mobile.getAsString().equals(BackendServer.str(acc, "mobile"))) return true;
        }
        return false;
    }

    /**
     * Adds to a user reply the user's album (photos the account holds under "album"), and the
     * manage options when a manager views another user.
     */
    @Override
    public void extendProfile(JsonObject profile, String token) {
        JsonObject user = server.find("uid", BackendServer.str(profile, "uid"));
        JsonObject album = new JsonObject();
        album.add("photos", user.has("album") ? user.get("album").deepCopy() : new JsonArray());
        profile.add("album", album);
        JsonObject viewer = token == null ? null : server.find("token", token);
        if (viewer != null && viewer != user && isManager(data, viewer)) {
            JsonArray options = new JsonArray();
            for (JsonElement option : data.getAsJsonArray("manageOptions")) {
                JsonObject o = option.getAsJsonObject().deepCopy();
                o.addProperty("value", BackendServer.str(o, "value").replace("{uid}", BackendServer.str(user, "uid")));
                options.add(o);
            }
            profile.add("manageOptions", options);
        }
    }

    /** Seals a JSON text as the share action reads it: Base64 of its AES bytes. */
    public static String seal(String json) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The share the seed holds, sealed into a share tag; its image is served at /files/share. */
    public static String shareTag(BackendServer server) {
        JsonObject share = server.seed.getAsJsonObject("router").getAsJsonObject("share").deepCopy();
        share.remove("imageData");
        return "rabbit://share?content=" + java.net.URLEncoder.encode(seal(share.toString()), StandardCharsets.UTF_8);
    }

    /** A checkout tag for a product: sealed, then Base64 again, as the shopping-cart action reads it. */
    public static String checkoutTag(String productJson) {
        String content = Base64.getEncoder().encodeToString(seal(productJson).getBytes(StandardCharsets.UTF_8));
        return "rabbit://checkout?shoppingcart=" + java.net.URLEncoder.encode(content, StandardCharsets.UTF_8);
    }

    private static JsonArray array(JsonObject o, String key) {
        if (!o.has(key)) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    private static JsonObject object(JsonObject o, String key) {
        if (!o.has(key)) o.add(key, new JsonObject());
        return o.getAsJsonObject(key);
    }
}
