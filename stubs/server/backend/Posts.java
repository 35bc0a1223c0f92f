/*
 * Stand-in for the backend's posts part (nearby/blogs*, the user page's gifts, report, block and
 * greet): posts, comments, praise, gifts, reports, blocks and greetings kept in memory, seeded from
 * the "posts" key of seed.json.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Posts implements BackendServer.Part {
    private static Posts instance;

    private final BackendServer server;
    /** Newest last; each post: id, userid, description, praisedBy (uids). */
    private final List<JsonObject> blogs = new ArrayList<>();
    /** Each comment: id, blogId, userid, replyto, content. */
    private final List<JsonObject> comments = new ArrayList<>();
    /** uid -> gifts received (name, image, count). */
    private final Map<String, JsonArray> gifts = new HashMap<>();
    /** uid -> uids that user blocked. */
    private final Map<String, Set<String>> blocked = new HashMap<>();
    private final List<JsonObject> reports = new ArrayList<>();
    private final List<JsonObject> greetings = new ArrayList<>();
    private final JsonObject greeting;
    private int nextId = 1;

    Posts(BackendServer server) {
        this.server = server;
        instance = this;
        JsonObject seed = server.seed.getAsJsonObject("posts");
        greeting = seed.getAsJsonObject("greeting");
        List<String> uids = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            JsonObject acc = server.newAccount(u.get("mobile").getAsString(), 0);
            acc.addProperty("nickname", u.get("nickname").getAsString());
            acc.addProperty("gender", u.get("gender").getAsInt());
            uids.add(BackendServer.str(acc, "uid"));
            gifts.put(BackendServer.str(acc, "uid"), u.getAsJsonArray("gifts").deepCopy());
        }
        int i = 0;
        for (JsonElement e : seed.getAsJsonArray("users")) {
            String uid = uids.get(i++);
            for (JsonElement b : e.getAsJsonObject().getAsJsonArray("blogs")) {
                JsonObject blog = add(uid, BackendServer.str(b.getAsJsonObject(), "description"));
                for (JsonElement c : b.getAsJsonObject().getAsJsonArray("comments")) {
                    comment(blog, uids.get(c.getAsJsonObject().get("from").getAsInt()), null,
                            BackendServer.str(c.getAsJsonObject(), "content"));
                }
            }
        }
    }

    /** The running server's posts part, for reading what it holds. */
    public static Posts get() {
        return instance;
    }

    @Override
    public JsonElement dispatch(String path, Map<String, String> f, String token) {
        switch (path) {
            case "/nearby/blogs.php": return list(f, token);
            case "/nearby/blogs/add.php": return publish(f, token);
            case "/nearby/blogs/praise.php": return praise(f, token);
            case "/nearby/blogs/detail.php": return detail(f, token);
            case "/nearby/blogs/delete.php": return delete(f, token);
            case "/nearby/blogs/new_comments.php": return newComments(f, token);
            case "/nearby/blogs/comments.php": return comments(f, token);
            case "/nearby/blogs/add_comments.php": return addComment(f, token);
            case "/gift/usergift.php": return userGifts(f, token);
            case "/nearby/report.php": return report(f, token);
            case "/nearby/blocked.php": return block(f, token, true);
            case "/nearby/unblock.php": return block(f, token, false);
            case "/user/accost.php": return greet(f, token);
            default: return null;
        }
    }

    /** Adds the user's latest posts and whether the caller blocked them to a user reply. */
    @Override
    public void extendProfile(JsonObject profile, String token) {
        String uid = BackendServer.str(profile, "uid");
        JsonObject me = token == null ? null : server.find("token", token);
        String caller = me == null ? null : BackendServer.str(me, "uid");
        JsonObject page = new JsonObject();
        page.add("list", page(byUser(uid), 0, 20, caller));
        profile.add("blogs", page);
        profile.addProperty("blocked", caller != null && blockedBy(caller).contains(uid) ? 1 : 0);
    }

    // ---- posts ----

    private JsonElement list(Map<String, String> f, String token) {
        String me = uid(token);
        String tab = BackendServer.field(f, "tab");
        String userid = BackendServer.field(f, "userid");
        if ("myblog".equals(tab)) userid = me;
        List<JsonObject> found = new ArrayList<>();
        for (int i = blogs.size() - 1; i >= 0; i--) {
            JsonObject b = blogs.get(i);
            String owner = BackendServer.str(b, "userid");
            if (userid == null || owner.equals(userid)) found.add(b);
        }
        int limit = BackendServer.number(BackendServer.field(f, "limit"));
        JsonObject reply = new JsonObject();
        reply.add("list", page(found, BackendServer.number(BackendServer.field(f, "offset")), limit <= 0 ? 20 : limit, me));
        return reply;
    }

    private JsonElement publish(Map<String, String> f, String token) {
        String me = uid(token);
        String text = BackendServer.field(f, "description");
        if (text == null) throw new BackendServer.Fail("请输入内容");
        add(me, text);
        return new JsonObject();
    }

    private JsonElement praise(Map<String, String> f, String token) {
        String me = uid(token);
        JsonArray by = blog(f).getAsJsonArray("praisedBy");
        for (JsonElement e : by) {
            if (e.getAsString().equals(me)) throw new BackendServer.Fail("已经赞过了");
        }
        by.add(me);
        return new JsonObject();
    }

    private JsonElement detail(Map<String, String> f, String token) {
        JsonObject reply = new JsonObject();
        reply.add("blog", view(blog(f), uid(token)));
        return reply;
    }

    private JsonElement delete(Map<String, String> f, String token) {
        String me = uid(token);
        JsonObject blog = blog(f);
        if (!BackendServer.str(blog, "userid").equals(me)) throw new BackendServer.Fail("只能删除自己的动态");
        blogs.remove(blog);
        comments.removeIf(c -> BackendServer.str(c, "blogId").equals(BackendServer.str(blog, "id")));
        return new JsonObject();
    }

    // ---- comments ----

    private JsonElement newComments(Map<String, String> f, String token) {
        String me = uid(token);
        List<JsonObject> found = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            JsonObject c = comments.get(i);
            JsonObject blog = find(BackendServer.str(c, "blogId"));
            if (blog != null && BackendServer.str(blog, "userid").equals(me) && !BackendServer.str(c, "userid").equals(me)) {
                JsonObject n = new JsonObject();
                n.addProperty("blogId", BackendServer.str(blog, "id"));
                n.addProperty("userId", BackendServer.str(c, "userid"));
                author(n, BackendServer.str(c, "userid"));
                n.addProperty("content", BackendServer.str(c, "content"));
                n.addProperty("blogText", BackendServer.str(blog, "description"));
                found.add(n);
            }
        }
        return slice(found, f);
    }

    private JsonElement comments(Map<String, String> f, String token) {
        uid(token);
        String blogId = BackendServer.str(blog(f), "id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : comments) {
            if (!BackendServer.str(c, "blogId").equals(blogId)) continue;
            JsonObject n = new JsonObject();
            n.addProperty("id", BackendServer.str(c, "id"));
            n.addProperty("userid", BackendServer.str(c, "userid"));
            author(n, BackendServer.str(c, "userid"));
            n.addProperty("content", BackendServer.str(c, "content"));
            found.add(n);
        }
        return slice(found, f);
    }

    private JsonElement addComment(Map<String, String> f, String token) {
        String me = uid(token);
        String content = BackendServer.field(f, "content");
        if (content == null) throw new BackendServer.Fail("请输入评论内容");
        comment(blog(f), me, BackendServer.field(f, "replyto_id"), content);
        return new JsonObject();
    }

    // ---- the user page ----

    private JsonElement userGifts(Map<String, String> f, String token) {
        uid(token);
        JsonArray list = gifts.get(BackendServer.field(f, "userid"));
        return list == null ? new JsonArray() : list.deepCopy();
    }

    private JsonElement report(Map<String, String> f, String token) {
        JsonObject r = new JsonObject();
        r.addProperty("from", uid(token));
        r.addProperty("userid", target(f));
        r.addProperty("type", BackendServer.number(BackendServer.field(f, "type")));
        reports.add(r);
        return new JsonObject();
    }

    private JsonElement block(Map<String, String> f, String token, boolean block) {
        String me = uid(token);
        String target = target(f);
        if (block) blockedBy(me).add(target);
        else blockedBy(me).remove(target);
        return new JsonObject();
    }

    /** A greeting sends the target the greeting gift. */
    private JsonElement greet(Map<String, String> f, String token) {
        String me = uid(token);
        String target = target(f);
        JsonObject g = new JsonObject();
        g.addProperty("from", me);
        g.addProperty("to", target);
        greetings.add(g);
        String name = BackendServer.str(greeting, "gift");
        JsonArray list = gifts.computeIfAbsent(target, k -> new JsonArray());
        JsonObject held = null;
        for (JsonElement e : list) {
            if (BackendServer.str(e.getAsJsonObject(), "name").equals(name)) held = e.getAsJsonObject();
        }
        if (held == null) {
            held = new JsonObject();
            held.addProperty("name", name);
            held.addProperty("image", "");
            held.addProperty("count", 0);
            list.add(held);
        }
        held.addProperty("count", held.get("count").getAsInt() + 1);
        JsonObject reply = new JsonObject();
        reply.addProperty("message", BackendServer.str(greeting, "message"));
        JsonObject gift = new JsonObject();
        gift.addProperty("name", name);
        reply.add("gift", gift);
        return reply;
    }

    // ---- what the server holds, for tests ----

    public synchronized List<JsonObject> reports() {
        return new ArrayList<>(reports);
    }

    public synchronized boolean isBlocked(String by, String uid) {
        return blockedBy(by).contains(uid);
    }

    /** The post's praise count and comment texts, or null once it is deleted. */
    public synchronized JsonObject post(String id) {
        JsonObject b = find(id);
        if (b == null) return null;
        JsonObject v = view(b, null);
        JsonArray texts = new JsonArray();
        for (JsonObject c : comments) {
            if (BackendServer.str(c, "blogId").equals(id)) texts.add(BackendServer.str(c, "content"));
        }
        v.add("comments", texts);
        return v;
    }

    /** Adds a post as its user would, newest first. */
    public synchronized String addPost(String uid, String text) {
        return BackendServer.str(add(uid, text), "id");
    }

    /** Adds a comment as its user would. */
    public synchronized void addComment(String blogId, String uid, String text) {
        comment(find(blogId), uid, null, text);
    }

    // ---- helpers ----

    private String uid(String token) {
        return BackendServer.str(server.session(token), "uid");
    }

    private String target(Map<String, String> f) {
        String uid = BackendServer.field(f, "userid");
        if (uid == null || server.find("uid", uid) == null) throw new BackendServer.Fail("用户不存在");
        return uid;
    }

    private Set<String> blockedBy(String uid) {
        return blocked.computeIfAbsent(uid, k -> new HashSet<>());
    }

    private JsonObject add(String uid, String text) {
        JsonObject b = new JsonObject();
        b.addProperty("id", String.valueOf(nextId++));
        b.addProperty("userid", uid);
        b.addProperty("description", text);
        b.add("praisedBy", new JsonArray());
        blogs.add(b);
        return b;
    }

    private void comment(JsonObject blog, String uid, String replyTo, String content) {
        JsonObject c = new JsonObject();
        c.addProperty("id", String.valueOf(nextId++));
        c.addProperty("blogId", BackendServer.str(blog, "id"));
        c.addProperty("userid", uid);
        if (replyTo != null) c.addProperty("replyto", replyTo);
        c.addProperty("content", content);
        comments.add(c);
    }

    private JsonObject find(String id) {
        for (JsonObject b : blogs) {
            if (BackendServer.str(b, "id").equals(id)) return b;
        }
        return null;
    }

    private JsonObject blog(Map<String, String> f) {
        JsonObject b = find(BackendServer.field(f, "blogid"));
        if (b == null) throw new BackendServer.Fail("动态不存在");
        return b;
    }

    List<JsonObject> byUser(String uid) {
        List<JsonObject> found = new ArrayList<>();
        for (int i = blogs.size() - 1; i >= 0; i--) {
            if (BackendServer.str(blogs.get(i), "userid").equals(uid)) found.add(blogs.get(i));
        }
        return found;
    }

    private JsonArray page(List<JsonObject> found, int offset, int limit, String caller) {
        JsonArray list = new JsonArray();
        for (int i = Math.max(offset, 0); i < found.size() && list.size() < limit; i++) list.add(view(found.get(i), caller));
        return list;
    }

    private JsonArray slice(List<JsonObject> found, Map<String, String> f) {
        int offset = Math.max(BackendServer.number(BackendServer.field(f, "offset")), 0);
        int limit = BackendServer.number(BackendServer.field(f, "limit"));
        JsonArray list = new JsonArray();
        for (int i = offset; i < found.size() && list.size() < (limit <= 0 ? 20 : limit); i++) list.add(found.get(i));
        return list;
    }

    /** A post as the app reads it, praised or not by the caller. */
    private JsonObject view(JsonObject b, String caller) {
        JsonObject v = new JsonObject();
        v.addProperty("id", BackendServer.str(b, "id"));
        v.addProperty("userid", BackendServer.str(b, "userid"));
        author(v, BackendServer.str(b, "userid"));
        v.addProperty("description", BackendServer.str(b, "description"));
        JsonArray by = b.getAsJsonArray("praisedBy");
        v.addProperty("praiseCount", by.size());
        int praised = 0;
        for (JsonElement e : by) {
            if (e.getAsString().equals(caller)) praised = 1;
        }
        v.addProperty("isPraise", praised);
        return v;
    }

    private void author(JsonObject into, String uid) {
        JsonObject acc = server.find("uid", uid);
        into.addProperty("nickname", acc == null ? "" : BackendServer.str(acc, "nickname"));
        into.addProperty("avatar", acc == null ? "" : BackendServer.str(acc, "icon"));
        into.addProperty("gender", acc == null ? 0 : acc.get("gender").getAsInt());
    }
}
