/*
 * Drives VideoRoomActivity through matching, following, inviting, quitting and accepting an
 * invite. Each step is checked against the labels on screen, the account JSON on the server and
 * the peer held by the AvChatManager singleton. Both tests go through matched. It waits until the
 * start button is enabled and the user line is filled, starts matching, and then waits for the
 * follow button to appear, which is the sign of a match. The server account objects are read live,
 * so waitFor can poll them for writes made by the screen.
 */
package com.dalretec.rabbitapp.module.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.service.UserManager;
import com.dalretec.rabbitapp.AppTest;
import com.dalretec.rabbitapp.R;
import com.dalretec.rabbitapp.account.AccountService;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import cn.mimilive.tim_lib.avchat.AvChatManager;

/** The quick-match room (UserInfoPresenter, VideoInvitePresenter) against the backend stand-in. */
public class VideoRoomTest extends AppTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the room, starts matching and waits for the match. */
    private static Activity matched() {
        Activity room = Robolectric.buildActivity(VideoRoomActivity.class).setup().get();
        // Start is clicked only after the room has loaded the user, shown by the enabled button
        // and the filled user line.
        waitFor(() -> room.findViewById(R.id.btn_room_start).isEnabled() && !text(room, R.id.tv_room_user).isEmpty());
        click(room.findViewById(R.id.btn_room_start));
        // The follow button becomes visible only after a match, so its visibility is what the
        // helper waits on.
        waitFor(() -> room.findViewById(R.id.btn_room_follow).getVisibility() == View.VISIBLE);
        return room;
    }

    @Test
    public void matchFollowInviteAndQuit() {
        signIn("15833000001");
        JsonObject me = server.account("15833000001");
        Activity room = matched();
        // The info line joins the mode, the rate of 20 coins per minute and the count of one
        // waiting user.
        assertEquals("视频速配 · 20金币/分钟 · 1人在等", text(room, R.id.tv_room_info));
        assertEquals("我：" + me.get("nickname").getAsString(), text(room, R.id.tv_room_user));
        assertEquals("美颜不可用", text(room, R.id.tv_room_wallet));
        assertEquals("接通后按分钟计费，请文明聊天", text(room, R.id.tv_room_tips));
        assertEquals("匹配到 小雪", text(room, R.id.tv_room_notice));

        click(room.findViewById(R.id.btn_room_follow));
        // The follow lands in the live account JSON held in me, so the follows array is polled
        // until it holds 20001.
        waitFor(() -> me.has("follows") && me.getAsJsonArray("follows").contains(new JsonPrimitive("20001")));
        click(room.findViewById(R.id.btn_room_invite));
        waitFor(() -> text(room, R.id.tv_room_notice).equals("已邀请 小雪 视频，等待接听"));
        // The invite is stored as pending under the peer's uid, and the call manager's peer is set
        // to 20001.
        assertEquals("pending", me.getAsJsonObject("videoInvites").get("20001").getAsString());
        assertEquals("20001", AvChatManager.getInstance().getPeer());

        click(room.findViewById(R.id.btn_room_quit));
        // Quitting removes the room entry from the account.
        waitFor(() -> !me.has("room"));

        // The follow is read back on the next match; unfollowing removes it on the server.
        Activity again = matched();
        // On the next match the button reads 取消关注 because the earlier follow is loaded back.
        // Clicking it empties follows and restores 关注.
        assertEquals("取消关注", text(again, R.id.btn_room_follow));
        click(again.findViewById(R.id.btn_room_follow));
        waitFor(() -> me.getAsJsonArray("follows").size() == 0);
        assertEquals("关注", text(again, R.id.btn_room_follow));
    }

    @Test
    public void acceptingAPendingInviteStartsTheCall() {
        register("15833000002", "secret1");
        String uid = server.account("15833000002").get("uid").getAsString();
        signIn("15833000003");
        // The third account sends the invite with "1", and singleOrError turns the stream into a
        // Single that fails unless exactly one item is emitted.
        await(UserManager.replyVideoInvite(uid, "video_joinroom_invite", "1").singleOrError());
        // Logging in as the invited account makes it current before the room opens.
        LoginInfo info = await(AccountService.loginWithTag("15833000002", "secret1", ""));
        await(UserManager.getUserInfo(info.getToken()));

        Activity room = matched();
        // The pending invite appears on matching, together with the accept button.
        assertEquals("用户0003 邀请你视频", text(room, R.id.tv_room_notice));
        assertTrue(room.findViewById(R.id.btn_room_accept).getVisibility() == View.VISIBLE);
        click(room.findViewById(R.id.btn_room_accept));
        // The call is up once the progress bar hides. The server then marks the invite accepted,
        // and the peer becomes the inviter's uid.
        waitFor(() -> room.findViewById(R.id.pb_room).getVisibility() == View.GONE);
        assertEquals("与 用户0003 视频通话中", text(room, R.id.tv_room_notice));
        assertEquals("accepted", server.account("15833000003").getAsJsonObject("videoInvites").get(uid).getAsString());
        assertFalse(room.findViewById(R.id.btn_room_accept).getVisibility() == View.VISIBLE);
        assertEquals(server.account("15833000003").get("uid").getAsString(), AvChatManager.getInstance().getPeer());
    }
}
