/*
 * Part of the backend stand-in: red packet details, the shop lists, orders and web-order prepay
 * answers. Products, pay modes and seeded packets come from seed.json's "money" key; the VIP
 * levels' products from its "router" key. No coins are
 * credited here: an order stays unpaid until a paid answer that nothing in this stand-in gives.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.field;
import static backend.BackendServer.str;

public class Money implements BackendServer.Part {
    private static Money instance;
    private final BackendServer server;
    private final JsonObject seed;
    private final List<JsonObject> orders = new ArrayList<>();

    Money(BackendServer server) {
        this.server = server;
        this.seed = server.seed.getAsJsonObject("money");
        instance = this;
    }

    @Override
    public JsonElement dispatch(String path, Map<String, String> f, String token) {
        synchronized (server) {
            switch (path) {
                case "/user/getredpacket/getpacketdetails.php": return packetDetails(field(f, "redpacket_id"));
                case "/pay/shop.php": return products(token, "shop");
                case "/pay/quicklist.php": return products(token, "quick");
                case "/pay/order.php": return order(f, token);
                case "/pay/web_order/prepay_request.php": return prepay(f, token);
                default: return null;
            }
        }
    }

    /** A packet handed out by the complete-info reply (its receiver is the account) or a seeded one. */
    private JsonElement packetDetails(String id) {
        for (JsonObject p : server.redPackets) {
            if (str(p, "id").equals(id)) {
                JsonObject reply = header(p);
                JsonObject receiver = server.find("uid", str(p, "receiver"));
                JsonObject item = new JsonObject();
                item.addProperty("nickname", str(receiver, "nickname"));
                item.addProperty("avatar", str(receiver, "icon"));
                item.addProperty("time", p.has("time") ? str(p, "time") : "");
                item.addProperty("coinNum", str(p, "coinNum"));
                item.addProperty("maxFlag", 1);
                JsonArray list = new JsonArray();
                list.add(item);
                reply.add("list", list);
                return reply;
            }
        }
        for (JsonElement e : seed.getAsJsonArray("packets")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "id").equals(id)) {
                JsonObject reply = header(p);
                reply.add("list", p.get("receivers").deepCopy());
                return reply;
            }
        }
        throw new BackendServer.Fail("红包不存在");
    }

    private static JsonObject header(JsonObject p) {
        JsonObject h = new JsonObject();
        for (String k : new String[] {"avatar", "sender", "remark", "coinNum", "total"}) {
            h.addProperty(k, p.has(k) ? str(p, k) : "");
        }
        return h;
    }

    private JsonElement products(String token, String list) {
        JsonObject acc = server.session(token);
        JsonObject reply = new JsonObject();
        reply.addProperty("coin", acc.has("coin") ? acc.get("coin").getAsInt() : 0);
        reply.add("list", seed.get(list).deepCopy());
        reply.add("paymodes", seed.get("paymodes").deepCopy());
        return reply;
    }

    /** A product of the shop lists, or of a VIP level that the router part serves (pay/huiyuan.php). */
    private JsonObject product(String id) {
        List<JsonElement> lists = new ArrayList<>();
        lists.add(seed.get("shop"));
        lists.add(seed.get("quick"));
        for (Map.Entry<String, JsonElement> level : server.seed.getAsJsonObject("router").getAsJsonObject("vipLevels").entrySet()) {
            lists.add(level.getValue().getAsJsonObject().get("list"));
        }
        for (JsonElement list : lists) {
            for (JsonElement e : list.getAsJsonArray()) {
                if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Creates an unpaid order and answers what the pay mode's SDK needs to pay it. */
    private JsonElement order(Map<String, String> f, String token) {
        JsonObject acc = server.session(token);
        JsonObject product = product(field(f, "productid"));
        if (product == null) throw new BackendServer.Fail("商品不存在");
        String paymode = field(f, "paymode");
        if (paymode == null || !seed.getAsJsonArray("paymodes").contains(new com.google.gson.JsonPrimitive(paymode))) {
            throw new BackendServer.Fail("不支持的支付方式");
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderid", server.hex());
        order.addProperty("uid", str(acc, "uid"));
        order.addProperty("productid", str(product, "id"));
        order.addProperty("price", str(product, "price"));
        order.addProperty("paymode", paymode);
        order.addProperty("status", "unpaid");
        orders.add(order);

        JsonObject reply = new JsonObject();
        reply.addProperty("orderid", str(order, "orderid"));
        reply.addProperty("paymode", paymode);
        String info = "orderid=" + str(order, "orderid") + "&productid=" + str(product, "id") + "&price=" + str(product, "price");
        switch (paymode) {
            case "alipay":
                // The alipay_sign here is only the plain order string. An Alipay app-payment order
                // string also carries a signature over its fields, and this stub adds none.
                reply.addProperty("alipay_sign", info);
                break;
            case "wxpay":
                JsonObject args = new JsonObject();
                args.addProperty("appid", str(seed, "wxAppId"));
                args.addProperty("partnerid", str(seed, "wxPartnerId"));
                // The prepayid is this stub's own order id. WeChat Pay issues a real prepay id
                // from its unified-order call, and this stub makes no such call.
                args.addProperty("prepayid", str(order, "orderid"));
                args.addProperty("package", "Sign=WXPay");
                args.addProperty("noncestr", server.hex());
                args.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                // The sign is random hex. In WeChat Pay's app arguments, the sign is computed over
                // the other fields with the merchant key, so it must match them, and this value
                // does not.
                args.addProperty("sign", server.hex());
                reply.add("wxpay_args", args);
                break;
            default:
                reply.addProperty("fuioupay", info);
        }
        return reply;
    }

    /** The orders made so far, for the tests to read. */
    public static List<JsonObject> orders() {
        synchronized (instance.server) {
            return new ArrayList<>(instance.orders);
        }
    }

    /** The pay URL for the web order whose answer (the body) the app passed on. */
    private JsonElement prepay(Map<String, String> f, String token) {
        server.session(token);
        JsonObject order = null;
        try {
            JsonObject data = JsonParser.parseString(field(f, "body")).getAsJsonObject().getAsJsonObject("data");
            for (JsonObject o : orders) {
                if (str(o, "orderid").equals(str(data, "orderid"))) order = o;
            }
        } catch (RuntimeException e) {
            order = null;
        }
        if (order == null) throw new BackendServer.Fail("订单不存在");
        JsonObject reply = new JsonObject();
        switch (str(order, "paymode")) {
            case "wxpay": reply.addProperty("params", "weixin://wap/pay?prepayid=" + str(order, "orderid")); break;
            case "alipay": reply.addProperty("params", "alipays://platformapi/startapp?orderid=" + str(order, "orderid")); break;
            default: throw new BackendServer.Fail("不支持的支付方式");
        }
        return reply;
    }
}
