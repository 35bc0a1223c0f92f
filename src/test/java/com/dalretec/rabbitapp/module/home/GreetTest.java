/*
 * Tests check the main screen after sign-in and its greet dialog. The first builds MainActivity
 * and waits for its notice dialog, the toast of contacts' news and the Mine tab's nickname taken
 * from the server account. The greet tests find the GreetDialog among the activity's fragments,
 * lay out its three-user list so the rows exist, change the check marks, then compare the IM
 * messages recorded by C2CChatManagerKit since the click against what each checked user should
 * get. The dialog closes only when someone was greeted.
 */
package com.dalretec.rabbitapp.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalretec.rabbitapp.AppTest;
import com.dalretec.rabbitapp.R;
import com.dalretec.rabbitapp.dialog.GreetDialog;
import com.dalretec.rabbitapp.module.MainActivity;
import com.dalretec.rabbitapp.module.mine.MineFragment;
import com.google.android.material.tabs.TabLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Home;

public class GreetTest extends AppTest {
    /**
     * First fragment of the given type, or null while it has not been added, so callers can poll
     * for it.
     */
    private static Fragment find(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        return null;
    }

    /** The greet dialog the main screen shows after login. */
    private GreetDialog greetDialog() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> find(main, GreetDialog.class) != null);
        return (GreetDialog) find(main, GreetDialog.class);
    }

    @Test
    public void mainScreenShowsTheNoticeTheMessagesAndTheUserItLoaded() {
        signIn("15810000013");
        server.account("15810000013").addProperty("nickname", "兔兔");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The notice is the first AlertDialog shown; waiting on any one avoids depending on when
        // it appears.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AlertDialog));
        Dialog notice = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).findFirst().get();
        assertEquals("完善资料可以认识更多朋友", ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
        waitFor(() -> "小鹿 上线了\n阿星 发布了新动态".equals(ShadowToast.getTextOfLatestToast()));
        ((TabLayout) main.findViewById(R.id.main_bottom_navigation)).getTabAt(2).select();
        waitFor(() -> "兔兔".equals(((TextView) find(main, MineFragment.class).requireView().findViewById(R.id.tv_name)).getText().toString()));
    }

    private static RecyclerView users(GreetDialog dialog) {
        RecyclerView list = dialog.getDialog().findViewById(R.id.rv_greet);
        // Measuring and laying out at 1080 by 2000 gives room for all three rows, so child indexes
        // match list positions.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return list;
    }

    /** The users greeted since the given count of sent messages, with the greeting each got. */
    private static List<String> sentSince(int count) {
        List<String> sent = new ArrayList<>();
        List<C2CChatManagerKit.Sent> all = C2CChatManagerKit.sent();
        for (C2CChatManagerKit.Sent s : all.subList(count, all.size())) {
            sent.add(s.userId + ":" + s.message.getData());
        }
        return sent;
    }

    @Test
    public void greetingGoesToTheCheckedUsersThenTheDialogCloses() {
        signIn("15810000011");
        GreetDialog dialog = greetDialog();
        assertEquals("和她们打个招呼吧", ((TextView) dialog.getDialog().findViewById(R.id.tv_greet_title)).getText().toString());
        RecyclerView list = users(dialog);
        assertEquals(3, list.getChildCount());
        // All three users start checked; child 1 is the one unchecked below.
        assertEquals("阿星", ((TextView) list.getChildAt(1).findViewById(R.id.tv_nick)).getText().toString());
        // Uncheck 阿星, send: the two others are greeted through IM.
        click(list.getChildAt(1).findViewById(R.id.iv_check));
        int before = C2CChatManagerKit.sent().size();
        click(dialog.getDialog().findViewById(R.id.btn_greet));
        String text = "{\"content\":\"你好呀，很高兴认识你\",\"cmd\":\"say_hello\"}";
        // The messages go out in list order and skip the unchecked user, each with the same
        // say_hello payload.
        assertEquals(List.of(Home.get().memberUid("小鹿") + ":" + text, Home.get().memberUid("糖糖") + ":" + text), sentSince(before));
        assertFalse(dialog.isAdded());
    }

    @Test
    public void greetingWithNoneCheckedSendsNothing() {
        signIn("15810000012");
        GreetDialog dialog = greetDialog();
        // Unchecking all three leaves no one to greet, so the click sends nothing and the dialog
        // stays added.
        for (int i = 0; i < 3; i++) {
            click(users(dialog).getChildAt(i).findViewById(R.id.iv_check));
        }
        int before = C2CChatManagerKit.sent().size();
        click(dialog.getDialog().findViewById(R.id.btn_greet));
        assertEquals(before, C2CChatManagerKit.sent().size());
        assertTrue(dialog.isAdded());
    }
}
