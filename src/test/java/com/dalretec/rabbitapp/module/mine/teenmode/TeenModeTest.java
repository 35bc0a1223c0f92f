package com.dalretec.rabbitapp.module.mine.teenmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.service.UserManager;
import com.dalretec.rabbitapp.AppTest;
import com.dalretec.rabbitapp.R;
import com.dalretec.rabbitapp.account.AccountService;
import com.dalretec.rabbitapp.module.MainActivity;
import com.dalretec.rabbitapp.module.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class TeenModeTest extends AppTest {

    private static void enter(Activity activity, String code) {
        ((EditText) activity.findViewById(R.id.codeEditView)).setText(code);
        activity.findViewById(R.id.tv_btn).performClick();
    }

    private String serverTeenMode() {
        return server.account("13500000001").get("teenMode").getAsString();
    }

    @Test
    public void openWithCodeTwiceThenCloseWithIt() {
        register("13500000001", "secret1");
        LoginInfo info = await(AccountService.loginWithTag("13500000001", "secret1", ""));
        await(UserManager.getUserInfo(info.getToken()));

        Activity teen = Robolectric.buildActivity(TeenModeActivity.class).setup().get();
        teen.findViewById(R.id.btn_open).performClick();
        Activity first = next(teen);
        enter(first, "1234");
        Activity confirm = next(first);
        enter(confirm, "4321");
        assertEquals("与第一次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        enter(confirm, "1234");
        waitFor(() -> "1".equals(serverTeenMode()));

        Activity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        Activity shown = next(splash);
        assertTrue(shown instanceof TeenModeActivity);
        shown.findViewById(R.id.btn_open).performClick();
        Activity close = next(shown);
        enter(close, "9999");
        assertEquals("密码错误！", ShadowToast.getTextOfLatestToast());
        enter(close, "1234");
        waitFor(() -> "0".equals(serverTeenMode()));
        assertTrue(next(close) instanceof MainActivity);
    }
}
