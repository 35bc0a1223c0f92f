/*
 * Drives the app's money screens under Robolectric against the test server: the red packet detail
 * page, the recharge, fast-charge and VIP pages, the charge success page and PayAction deep links.
 * Each test signs in its own phone number, so account checks read only that test's account. A page
 * is opened from a bare host activity through AppNavigator or PageRouter, and next(host) then
 * gives the started screen. Orders are checked by taking the size of Money.orders() before a click
 * and reading the entry at that index afterwards, which relies on new orders being appended at the
 * end.
 */
package com.dalretec.rabbitapp.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalretec.apppublicmodule.FastChargeActivity;
import com.dalretec.apppublicmodule.VipRechargeActivity;
import com.dalretec.apppublicmodule.module.mine.ChargeCoinActivity;
import com.dalretec.modellib.data.model.ShopInfo;
import com.dalretec.modellib.data.model.VipRecharge;
import com.dalretec.modellib.service.UserManager;
import com.dalretec.rabbitapp.AppNavigator;
import com.dalretec.rabbitapp.AppTest;
import com.dalretec.rabbitapp.R;
import com.dalretec.rabbitapp.module.login.RedPacketDetailActivity;
import com.dalretec.rabbitapp.tag.PageRouter;
import com.dalretec.rabbitapp.tag.action.PayAction;
import com.dalretec.rabbitapp.ui.activity.CoinChargeSsActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Money;

public class MoneyTest extends AppTest {
    /**
     * A fresh plain Activity, created, started and resumed by setup(). It serves only as the
     * context that starts other screens, and each call gives a new one, so no started-activity
     * queue carries over from an earlier step.
     */
    private Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Waits rather than reading once, because most answers come back asynchronously. Only the
     * latest toast is compared, so an earlier toast with the same text still passes unless
     * ShadowToast was reset before the action.
     */
    private static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the red packet page as PacketsAction does and waits for its list. */
    private RecyclerView packetPage(String id, int rows) {
        Activity host = host();
        AppNavigator.openPackets(host, id);
        Activity page = next(host);
        assertTrue(page instanceof RedPacketDetailActivity);
        RecyclerView list = page.findViewById(R.id.rv_list);
        // The adapter holds one head row for the packet plus one row per receiver, so the wait is
        // for rows + 1 items; for example, rows = 2 waits for 3 items.
        waitFor(() -> list.getAdapter().getItemCount() == rows + 1);
        // A RecyclerView creates child views only after measure and layout. The 1080 by 4000 frame
        // leaves room for the head row and each receiver row, so getChildAt can reach all of them.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    @Test
    public void redPacketPageShowsThePacketAndItsReceivers() {
        signIn("15800000001");
        // Completing the profile with a nickname and a gender answers a user whose redPacket field
        // carries an id. The packet behind that id lists this user as its single receiver.
        String id = await(UserManager.updateUser("小兔", "", 1, "", "", "")).redPacket.id;
        RecyclerView list = packetPage(id, 1);
        View head = list.getChildAt(0);
        assertEquals("[系统]发来红包", text(head, R.id.tv_from));
        assertEquals("新人红包", text(head, R.id.tv_remark));
        assertEquals("100", text(head, R.id.tv_coin_num));
        assertEquals("小兔", text(list.getChildAt(1), R.id.tv_nick));

        // seedpacket1 already exists on the server with two receivers. Its head hides the coin
        // amount, each receiver row shows its own coins, and only the first receiver row shows the
        // max label.
        list = packetPage("seedpacket1", 2);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_coin_num).getVisibility());
        assertEquals("晚风", text(list.getChildAt(1), R.id.tv_nick));
        assertEquals("20金币", text(list.getChildAt(1), R.id.tv_coin_num));
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.tv_max_label).getVisibility());
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.tv_max_label).getVisibility());
    }

    @Test
    public void redPacketPageToastsAnEmptyOrUnknownId() {
        signIn("15800000002");
        Activity host = host();
        // For the empty id the toast is already present once the page has started, so it is read
        // directly. The unknown id needs a server answer, so its toast is waited for.
        AppNavigator.openPackets(host, "");
        next(host);
        assertEquals("获取红包信息失败", ShadowToast.getTextOfLatestToast());
        AppNavigator.openPackets(host, "nosuchpacket");
        next(host);
        toast("红包不存在");
    }

    /** Picks each product of the page with each pay mode; returns the page. */
    private Activity payOnPage(Activity page, String product, String... answers) {
        LinearLayout products = page.findViewById(R.id.ll_products);
        waitFor(() -> products.getChildCount() > 0);
        RadioGroup modes = page.findViewById(R.id.rg_paymode);
        for (int i = 0; i < modes.getChildCount(); i++) {
            int before = Money.orders().size();
            click(modes.getChildAt(i));
            // The reset comes after the mode click and before the product click, so a toast left
            // from the previous round cannot satisfy toast() below.
            ShadowToast.reset();
            // Only the first product is clicked, so every mode orders that same product.
            click(products.getChildAt(0));
            toast(answers[i]);
            JsonObject order = Money.orders().get(before);
            assertEquals(product, order.get("productid").getAsString());
            // Each radio button's tag holds the paymode string that its order must carry.
            assertEquals(modes.getChildAt(i).getTag(), order.get("paymode").getAsString());
            // Billing here never completes a payment, so every order stays unpaid.
            assertEquals("unpaid", order.get("status").getAsString());
        }
        return page;
    }

    @Test
    public void rechargePagesOrderTheirProductsAndBillingAnswersUnpaid() {
        signIn("15800000003");
        Activity host = host();
        AppNavigator.openRecharge(host);
        Activity charge = next(host);
        assertTrue(charge instanceof ChargeCoinActivity);
        // This page has three pay modes: the second answers the not-installed toast and the other
        // two answer the unfinished-payment toast.
        payOnPage(charge, "c60", "支付未完成", "未安装微信", "支付未完成");
        // A product label is the coin count, two spaces, then the price in yuan.
        assertEquals("60金币  ¥6", ((TextView) ((ViewGroup) charge.findViewById(R.id.ll_products)).getChildAt(0)).getText().toString());
        // No payment completed, so the balance shows 0 and the server account has no coin field at
        // all.
        assertEquals("0金币", text(charge.getWindow().getDecorView(), R.id.tv_coin));
        assertFalse(server.account("15800000003").has("coin"));

        AppNavigator.openChargeDialog(host);
        Activity fast = next(host);
        assertTrue(fast instanceof FastChargeActivity);
        payOnPage(fast, "q10", "支付未完成", "未安装微信", "支付未完成");

        // The VIP tag opens the level's products; they are ordered like the coins.
        PageRouter.route(host, "rabbit://huiyuan?level=1");
        // The VIP page opens only after the level's products have been fetched, so the test waits
        // for a queued start before calling next().
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        payOnPage(next(host), "vip1_m", "未安装微信", "支付未完成");
        assertFalse(server.account("15800000003").has("coin"));
    }

    @Test
    public void anUnknownProductIsRefused() {
        signIn("15800000004");
        // A product id the server does not know, with a single paymode. The page is built directly
        // with this extra and does not go through the router.
        VipRecharge vip = new Gson().fromJson("{\"list\":[{\"id\":\"nope\",\"title\":\"?\",\"price\":\"1\"}],\"paymodes\":[\"wxpay\"]}", VipRecharge.class);
        Activity page = Robolectric.buildActivity(VipRechargeActivity.class,
                new Intent(host(), VipRechargeActivity.class).putExtra("vipRecharge", vip)).setup().get();
        int before = Money.orders().size();
        click(((ViewGroup) page.findViewById(R.id.ll_products)).getChildAt(0));
        toast("商品不存在");
        // A refused product leaves the order list at the same length.
        assertEquals(before, Money.orders().size());
    }

    @Test
    public void coinChargeSuccessPageGoesBackToRechargeOnlyWithIsReturn() {
        // With the tip extra "60", the hint reads the amount followed by the success text; without
        // it (below) the hint carries no amount.
        CoinChargeSsActivity ss = Robolectric.buildActivity(CoinChargeSsActivity.class,
                new Intent().putExtra(CoinChargeSsActivity.SUCCESS_TIP_EXTRA, "60")).setup().get();
        assertEquals("60金币充值成功", text(ss.getWindow().getDecorView(), R.id.tv_hint));
        // Without isReturn, the back key only finishes the page and starts nothing.
        ss.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ss.isFinishing());
        assertNull(shadowOf(ss).getNextStartedActivity());

        ss = Robolectric.buildActivity(CoinChargeSsActivity.class, new Intent().putExtra("isReturn", true)).setup().get();
        assertEquals("金币充值成功", text(ss.getWindow().getDecorView(), R.id.tv_hint));
        click(ss.findViewById(R.id.go_back));
        Intent back = shadowOf(ss).getNextStartedActivity();
        assertEquals(ChargeCoinActivity.class.getName(), back.getComponent().getClassName());
        // With isReturn, the back button restarts ChargeCoinActivity with FLAG_ACTIVITY_CLEAR_TOP.
        // A recharge screen already in the task is therefore brought forward with everything above
        // it cleared, instead of a second copy being stacked.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(ss.isFinishing());
    }

    /**
     * The query is appended as it is, so each value must already be URI-encoded.
     */
    private static PayAction pay(Activity host, String query) {
        return PayAction.create(host, Uri.parse("rabbit://makepayment?" + query));
    }

    @Test
    public void payActionReachesTheLauncherOfEachPayMode() {
        Activity host = host();
        // The pay arguments go in as encoded JSON, and this launcher answers synchronously, so the
        // toast is read at once.
        pay(host, "paymode=wxpay&wxpay_args=" + Uri.encode("{\"appid\":\"wx1\",\"prepayid\":\"p1\"}")).execute();
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        // "orderid%3D1" decodes to orderid=1. This launcher answers asynchronously, so its toast
        // is waited for.
        pay(host, "paymode=fuioupay&fuioupay=orderid%3D1").execute();
        toast("支付未完成");
        // The reset clears the latest toast, so the next wait can only pass on the alipay
        // launcher's own toast.
        ShadowToast.reset();
        pay(host, "paymode=alipay&alipay_sign=orderid%3D1").execute();
        toast("支付未完成");
    }

    @Test
    public void payActionOpensThePayUrlTheServerAnswersForAWebOrder() {
        signIn("15800000005");
        Activity host = host();
        int before = Money.orders().size();
        // With a url parameter, the action first requests the order from that address. The server
        // creates the order, and the action starts the pay link built from the returned orderid.
        pay(host, "paymode=wxpay&referer=" + Uri.encode("https://app.example/")
                + "&url=" + Uri.encode("https://app.example/pay/order.php?productid=c60&paymode=wxpay")).execute();
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        List<JsonObject> orders = Money.orders();
        assertEquals(before + 1, orders.size());
        assertEquals(Uri.parse("weixin://wap/pay?prepayid=" + orders.get(before).get("orderid").getAsString()),
                shadowOf(host).getNextStartedActivity().getData());

        // For webpay, the method, header JSON and form body are sent as given. The product and the
        // real pay mode come from the body, so the order is c300 and the started link uses the
        // alipays scheme.
        pay(host, "paymode=webpay&method=POST&head=" + Uri.encode("{\"X-Pay\":\"web\"}")
                + "&body=" + Uri.encode("productid=c300&paymode=alipay")
                + "&url=" + Uri.encode("https://app.example/pay/order.php")).execute();
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        JsonObject order = Money.orders().get(before + 1);
        assertEquals("c300", order.get("productid").getAsString());
        assertEquals(Uri.parse("alipays://platformapi/startapp?orderid=" + order.get("orderid").getAsString()),
                shadowOf(host).getNextStartedActivity().getData());

        // An unknown product makes the server refuse the order. The action then shows the toast
        // and starts nothing.
        pay(host, "paymode=wxpay&url=" + Uri.encode("https://app.example/pay/order.php?productid=nope&paymode=wxpay")).execute();
        toast("订单不存在");
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
