/*
 * Tests teen mode for a registered account. Opening it needs a four-digit code entered twice, the
 * splash screen redirects to TeenModeActivity while the mode is on, and closing it needs the code.
 * A forgotten code is cleared through phone validation. The local state is held by PropertiesUtil
 * under TEEN_MODE and TEEN_PWD, and the server account holds teenMode as "1" or "0". The tests
 * check both and poll the server value because it is written asynchronously.
 */
package com.dalretec.rabbitapp.module.mine.teenmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dalretec.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.service.UserManager;
import com.dalretec.rabbitapp.AppTest;
import com.dalretec.rabbitapp.R;
import com.dalretec.rabbitapp.account.AccountService;
import com.dalretec.rabbitapp.module.MainActivity;
import com.dalretec.rabbitapp.module.StartActivity;
import com.dalretec.rabbitapp.module.login.ResetPwdActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class TeenModeTest extends AppTest {

    /**
     * Types the code and presses the confirm button; the first entry, confirmation and close
     * screens share these ids, so one helper serves all three.
     */
    private static void enter(Activity activity, String code) {
        ((EditText) activity.findViewById(R.id.codeEditView)).setText(code);
        activity.findViewById(R.id.tv_btn).performClick();
    }

    /**
     * Bound to the first test's account, while the second test reads its own account's value
     * inline.
     */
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
        // A mismatched confirmation shows a toast and keeps the confirm screen open, so the right
        // code can then be entered on the same screen.
        enter(confirm, "4321");
        assertEquals("与第一次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        enter(confirm, "1234");
        waitFor(() -> "1".equals(serverTeenMode()));

        // A fresh StartActivity must route to TeenModeActivity while the mode is on, and the open
        // button there now leads to the close screen.
        Activity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        Activity shown = next(splash);
        assertTrue(shown instanceof TeenModeActivity);
        shown.findViewById(R.id.btn_open).performClick();
        Activity close = next(shown);
        enter(close, "9999");
        assertEquals("密码错误！", ShadowToast.getTextOfLatestToast());
        enter(close, "1234");
        waitFor(() -> "0".equals(serverTeenMode()));
        // A successful close ends by starting MainActivity.
        assertTrue(next(close) instanceof MainActivity);
    }

    @Test
    public void aForgottenCodeIsClearedOnlyAfterThePhoneIsValidated() {
        register("13500000002", "secret1");
        LoginInfo info = await(AccountService.loginWithTag("13500000002", "secret1", ""));
        await(UserManager.getUserInfo(info.getToken()));
        // The local flag, the code and the server value "1" are seeded directly, as they would be
        // after opening the mode.
        PropertiesUtil.getInstance().putBoolean(PropertiesUtil.SpKey.TEEN_MODE, true);
        PropertiesUtil.getInstance().putString(PropertiesUtil.SpKey.TEEN_PWD, "1234");
        server.account("13500000002").addProperty("teenMode", "1");

        Activity close = Robolectric.buildActivity(TeenModeCloseActivity.class).setup().get();
        close.findViewById(R.id.tv_forget).performClick();
        // Tapping forget must not clear the mode yet; it only starts ResetPwdActivity for a
        // result.
        assertTrue(PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.TEEN_MODE, false));
        Intent opened = shadowOf(close).peekNextStartedActivityForResult().intent;
        Activity validate = next(close);
        assertTrue(validate instanceof ResetPwdActivity);
        ((EditText) validate.findViewById(R.id.et_phone)).setText("13500000002");
        validate.findViewById(R.id.tv_get_code).performClick();
        // The verification code is read from the server once the get-code click has requested it.
        waitFor(() -> server.verifyCode("13500000002") != null);
        ((EditText) validate.findViewById(R.id.et_code)).setText(server.verifyCode("13500000002"));
        ((EditText) validate.findViewById(R.id.et_password)).setText("secret2");
        validate.findViewById(R.id.btn_submit).performClick();
        waitFor(validate::isFinishing);
        // Robolectric does not hand the result back by itself, so it is delivered here. Only then
        // is the flag cleared, the server set to "0" and MainActivity started.
        shadowOf(close).receiveResult(opened, shadowOf(validate).getResultCode(), shadowOf(validate).getResultIntent());
        assertFalse(PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.TEEN_MODE, true));
        waitFor(() -> "0".equals(server.account("13500000002").get("teenMode").getAsString()));
        assertTrue(next(close) instanceof MainActivity);
    }
}
