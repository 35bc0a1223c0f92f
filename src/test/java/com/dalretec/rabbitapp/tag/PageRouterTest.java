package com.dalretec.rabbitapp.tag;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalretec.apppublicmodule.FastChargeActivity;
import com.dalretec.apppublicmodule.VipRechargeActivity;
import com.dalretec.apppublicmodule.callback.ActionCallback;
import com.dalretec.apppublicmodule.callback.CallbackHolder;
import com.dalretec.modellib.net.ApiUrls;
import com.dalretec.modellib.service.UserManager;
import com.dalretec.rabbitapp.AppTest;
import com.dalretec.rabbitapp.R;
import com.dalretec.rabbitapp.dialog.CompleteinfoDialog;
import com.dalretec.rabbitapp.module.mine.beauty.BeautySetActivity;
import com.dalretec.rabbitapp.module.user.UserHomeActivity;
import com.dalretec.rabbitapp.module.video.VideoRoomActivity;
import com.dalretec.rabbitapp.web.WebActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.Router;

public class PageRouterTest extends AppTest {

    private static AppCompatActivity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** The component (or action, for a system hand-over) of each screen the host started, oldest first. */
    private static List<String> started(Activity host) {
        List<String> names = new ArrayList<>();
        for (Intent i; (i = shadowOf(host).getNextStartedActivity()) != null; ) {
            names.add(0, i.getComponent() != null ? i.getComponent().getShortClassName() : i.getAction() + " " + i.getDataString());
        }
        return names;
    }

    @Test
    public void routesATagToItsAction() {
        signIn("13900000801");
        AppCompatActivity host = host();
        PageRouter.route(host, "rabbit://webview?url=https%3A%2F%2Fapp.example%2Fhelp%2Fpolicy&title=%E5%B8%AE%E5%8A%A9");
        Activity web = next(host);
        assertTrue(web instanceof WebActivity);
        assertEquals("帮助", web.getTitle().toString());
        assertEquals("https://app.example/help/policy", web.getIntent().getStringExtra(WebActivity.EXTRA_URL));

        String uid = UserManager.getCurrentUser().getUid();
        PageRouter.route(host, "rabbit://userinfo?userid=" + uid);
        Activity page = next(host);
        assertTrue(page instanceof UserHomeActivity);
        waitFor(() -> "用户0801".equals(page.getTitle().toString()));
    }

    @Test
    public void emptyUnknownOrUnreadableTagsDoNothing() {
        AppCompatActivity host = host();
        for (String tag : new String[] {null, "", "10002", "rabbit://nosuch?userid=1", "https://app.example/x",
                "rabbit://share?content=notsealed", "rabbit://share"}) {
            assertFalse(tag, PageRouter.handle(host, tag));
        }
        PageRouter.open(host, "");
        assertFalse(PageRouter.handle(null, "rabbit://close"));
        assertEquals(new ArrayList<>(), started(host));
        assertFalse(host.isFinishing());
        // The name is read without regard to case, and without "//" too.
        assertTrue(PageRouter.handle(host, "RABBIT://SetSkin"));
        assertTrue(PageRouter.handle(host, "setskin"));
        assertEquals(2, started(host).size());
    }

    @Test
    public void navigationTagsOpenTheirScreens() {
        signIn("13900000802");
        AppCompatActivity host = host();
        String[] tags = {"rabbit://guard?userid=42", "rabbit://show_guard", "rabbit://activity_helper",
                "rabbit://goto?url=https%3A%2F%2Fexample.org%2Fa", "rabbit://setskin", "rabbit://open_page"};
        for (String tag : tags) {
            assertTrue(tag, PageRouter.handle(host, tag));
        }
        assertEquals("[.web.WebActivity, .web.WebActivity, .web.WebActivity, android.intent.action.VIEW https://example.org/a, "
                + ".module.mine.beauty.BeautySetActivity, .module.MainActivity]",
                started(host).toString());
        assertTrue(next(host) == null);

        PageRouter.route(host, "rabbit://guard?userid=42");
        assertEquals(ApiUrls.guardDetail + "42", shadowOf(host).getNextStartedActivity().getStringExtra(WebActivity.EXTRA_URL));
        assertTrue(next(host) == null);
        assertTrue(Robolectric.buildActivity(BeautySetActivity.class).setup().get().getTitle().length() > 0);

        // The profile is complete, so the complete-info tag opens the editor; the pop-up tag always shows the dialog.
        PageRouter.route(host, "rabbit://setinfo");
        PageRouter.route(host, "rabbit://popupsetinfo");
        assertEquals("[.ui.activity.EditMainActivity]", started(host).toString());
        waitFor(() -> host.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CompleteinfoDialog));

        PageRouter.route(host, "rabbit://close");
        assertTrue(host.isFinishing());
        AppCompatActivity other = host();
        PageRouter.route(other, "rabbit://return");
        assertTrue(other.isFinishing());
    }

    @Test
    public void roomAndCallTagsReachTheRegisteredCallback() {
        AppCompatActivity host = host();
        String[] tags = {"rabbit://closepopup", "rabbit://end_room?roomid=7", "rabbit://leave_room?roomid=7",
                "rabbit://stop_room?roomid=7", "rabbit://view_invite?invite_id=3", "rabbit://record_room?roomid=7",
                "rabbit://record_url?url=x", "rabbit://record_user?userid=1", "rabbit://livejoinroom?roomid=7"};
        CallbackHolder.set(null);
        for (String tag : tags) {
            assertTrue(tag, PageRouter.handle(host, tag));
        }
        int[] calls = new int[2];
        CallbackHolder.set(new ActionCallback() {
            @Override
            public void close() {
                calls[0]++;
            }

            @Override
            public void onInvite() {
                calls[1]++;
            }
        });
        try {
            for (String tag : tags) {
                PageRouter.route(host, tag);
            }
        } finally {
            CallbackHolder.set(null);
        }
        assertEquals(4, calls[0]);
        assertEquals(1, calls[1]);
        assertEquals(new ArrayList<>(), started(host));
    }

    @Test
    public void boxTagOpensTheBoxOnTheServer() {
        signIn("13900000803");
        AppCompatActivity host = host();
        PageRouter.route(host, "rabbit://open_box?boxid=box2");
        waitFor(() -> "VIP体验卡1天".equals(ShadowToast.getTextOfLatestToast()));
        PageRouter.route(host, "rabbit://open_box?boxid=box2");
        waitFor(() -> "宝箱已打开".equals(ShadowToast.getTextOfLatestToast()));
        PageRouter.route(host, "rabbit://open_box?boxid=nosuch");
        waitFor(() -> "宝箱不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void inviteAnswerRoutesTheTagTheServerReturns() {
        signIn("13900000804");
        AppCompatActivity host = host();
        PageRouter.route(host, "rabbit://choose_club?inviteid=inv1&status=1");
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals("兔子俱乐部", next(host).getTitle().toString());
        assertEquals("1", server.account("13900000804").getAsJsonObject("clubInviteAnswers").get("inv1").getAsString());

        PageRouter.route(host, "rabbit://choose_club?inviteid=inv1&status=2");
        waitFor(() -> "邀请已处理".equals(ShadowToast.getTextOfLatestToast()));
        PageRouter.route(host, "rabbit://choose_club?inviteid=inv2&status=2");
        waitFor(() -> server.account("13900000804").getAsJsonObject("clubInviteAnswers").has("inv2"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    /** Clicks the sheet's item at index, then OK on the confirmation; returns the confirmation's text. */
    private static String choose(int index) {
        ViewGroup items = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        click(items.getChildAt(index));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        return shadowOf(confirm).getMessage().toString();
    }

    @Test
    public void managerSheetOnTheUserPageSendsTheConfirmedOption() {
        signIn("13900000805");
        String target = UserManager.getCurrentUser().getUid();
        assertNull(await(UserManager.getUserInfoRemote(target)).getManageOptions());
        signIn("13900009999");
        Activity page = Robolectric.buildActivity(UserHomeActivity.class,
                new Intent().putExtra(UserHomeActivity.EXTRA_USER_ID, target)).setup().get();
        TextView manage = page.findViewById(R.id.tv_title_right);
        waitFor(() -> manage.getVisibility() == android.view.View.VISIBLE);
        assertEquals("管理", manage.getText().toString());

        click(manage);
        ViewGroup items = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("封禁账号", ((TextView) items.getChildAt(0)).getText().toString());
        assertEquals("查看资料", ((TextView) items.getChildAt(1)).getText().toString());
        // A tag option goes to the router: the user's page opens.
        assertEquals("确定对用户0805执行“查看资料”吗？", choose(1));
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(target, opened.getStringExtra(UserHomeActivity.EXTRA_USER_ID));
        assertFalse(server.account("13900000805").has("banned"));
        // Another goes to the server.
        click(manage);
        choose(0);
        waitFor(() -> server.account("13900000805").has("banned"));
    }

    @Test
    public void shareTagDownloadsTheImageAndOffersThePlatforms() throws Exception {
        signIn("13900000806");
        AppCompatActivity host = host();
        assertTrue(PageRouter.handle(host, Router.shareTag(server)));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        File[] files = host.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, files.length);
        assertArrayEquals(server.upload("/files/share"), Files.readAllBytes(files[0].toPath()));
        click(dialog.findViewById(R.id.tv_weixin));
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        click(dialog.findViewById(R.id.tv_qzone));
        assertEquals("未安装QQ", ShadowToast.getTextOfLatestToast());
        click(dialog.findViewById(R.id.btn_close));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void moneyTagsOpenTheirPages() {
        signIn("13900000807");
        AppCompatActivity host = host();
        // An unknown level answers an error, which the action keeps quiet; the next level opens the page.
        PageRouter.route(host, "rabbit://huiyuan?level=9");
        PageRouter.route(host, "rabbit://huiyuan?level=2");
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Activity vip = next(host);
        assertTrue(vip instanceof VipRechargeActivity);
        waitFor(() -> ((ViewGroup) vip.findViewById(R.id.ll_products)).getChildCount() == 1);
        assertEquals("VIP2 月卡  ¥68", ((TextView) ((ViewGroup) vip.findViewById(R.id.ll_products)).getChildAt(0)).getText().toString());
        assertNull(shadowOf(host).getNextStartedActivity());

        Activity fast = Robolectric.buildActivity(FastChargeActivity.class).setup().get();
        PageRouter.route(host, "rabbit://payment");
        assertTrue(fast.isFinishing());
        PageRouter.route(host, "rabbit://getpacketdetails?packetsid=seedpacket1");
        PageRouter.route(host, "rabbit://checkout?shoppingcart=notsealed");
        PageRouter.route(host, Router.checkoutTag("{\"id\":\"c60\"}"));
        assertEquals("[com.dalretec.apppublicmodule.FastChargeActivity, .module.login.RedPacketDetailActivity, "
                + ".ui.activity.ConfirmPayActivity]", started(host).toString());

        PageRouter.route(host, "rabbit://makepayment?paymode=alipay&alipay_sign=signed");
        waitFor(() -> host.getString(com.dalretec.apppublicmodule.R.string.pay_unpaid).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void userPhotoAndVideoTagsOpenTheirScreens() {
        signIn("13900000808");
        JsonArray album = new JsonArray();
        for (String url : new String[] {"http://127.0.0.1/files/p1", "", "http://127.0.0.1/files/p2"}) {
            JsonObject photo = new JsonObject();
            photo.addProperty("url", url);
            album.add(photo);
        }
        server.account("13900000808").add("album", album);
        await(UserManager.getUserInfo(null));
        AppCompatActivity host = host();
        PageRouter.route(host, "rabbit://user?userid=10001");
        PageRouter.route(host, "rabbit://personal_info_dialog?userid=10002");
        assertEquals("[.module.user.UserHomeActivity, .module.user.UserHomeActivity]", started(host).toString());

        // Only the photos with an address are shown.
        PageRouter.route(host, "rabbit://myphotos");
        ViewGroup photos = (ViewGroup) ((ViewGroup) next(host).findViewById(android.R.id.content)).getChildAt(0);
        photos = (ViewGroup) ((ViewGroup) ((ViewGroup) photos).getChildAt(1)).getChildAt(0);
        assertEquals(2, photos.getChildCount());
        assertEquals("http://127.0.0.1/files/p2", photos.getChildAt(1).getContentDescription());

        // Video: only the "video" type opens the video room; live video asks for the camera first. A close
        // tag from inside the room leaves it.
        PageRouter.route(host, "rabbit://videocall?type=audio");
        assertNull(shadowOf(host).getNextStartedActivity());
        PageRouter.route(host, "rabbit://videocall?type=video");
        Activity room = next(host);
        assertTrue(room instanceof VideoRoomActivity);
        PageRouter.route(host, "rabbit://closepopup");
        assertTrue(room.isFinishing());
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PageRouter.route(host, "rabbit://live_video");
        assertEquals("[.module.video.VideoRoomActivity]", started(host).toString());
    }
}
