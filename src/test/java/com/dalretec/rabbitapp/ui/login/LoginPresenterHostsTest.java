/*
 * Drives the register and reset-password screens under Robolectric against the server that AppTest
 * exposes, and checks where each server answer leads. Each test builds its activity with setup(),
 * fills the EditTexts through type, clicks, and then waits on a condition (the latest toast text,
 * isFinishing, a view turning visible) instead of asserting at once. The activity started next is
 * read with next. Account fields and issued codes are read back through server.account and
 * server.verifyCode, so a phone must be registered or signed in first wherever the test expects an
 * existing account.
 */
package com.dalretec.rabbitapp.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dalretec.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.WXUserInfo;
import com.dalretec.modellib.service.UserManager;
import com.dalretec.rabbitapp.AppTest;
import com.dalretec.rabbitapp.R;
import com.dalretec.rabbitapp.account.AccountService;
import com.dalretec.rabbitapp.module.MainActivity;
import com.dalretec.rabbitapp.module.login.CompleteInfoActivity;
import com.dalretec.rabbitapp.module.login.ResetPwdActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** LoginPresenter through the register screen, OrderPresenter through the reset screen. */
public class LoginPresenterHostsTest extends AppTest {

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Enters the phone and asks for a code. The wait ends only when verify_code_sent is the latest
     * toast, so the request has been accepted before a caller reads server.verifyCode for that
     * phone.
     */
    private void codeSent(Activity activity, String phone) {
        type(activity, R.id.et_phone, phone);
        click(activity.findViewById(R.id.tv_get_code));
        waitFor(() -> activity.getString(R.string.verify_code_sent).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void codeLoginOfAnIncompleteProfileOpensCompleteInfoWithTheThirdPartyUser() {
        register("15811000001", "secret1");
        // Status 1 is put on the stored account before the screen is built, so the login answer
        // carries it. The assertions below expect that answer to route to CompleteInfoActivity.
        server.account("15811000001").addProperty("status", 1);
        WXUserInfo wx = new WXUserInfo();
        wx.nickname = "微信昵称";
        // The third-party user object rides in the register intent under CompleteInfoActivity's
        // key, and the nickname check further down expects it to reach CompleteInfoActivity
        // unchanged.
        Intent intent = new Intent().putExtra(CompleteInfoActivity.USER_INFO_KEY, wx);
        Activity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        codeSent(register, "15811000001");
        type(register, R.id.et_code, server.verifyCode("15811000001"));
        type(register, R.id.et_password, "secret2");
        click(register.findViewById(R.id.btn_submit));
        // The register screen finishing marks the end of the login, and next then yields the
        // activity it started.
        waitFor(register::isFinishing);
        Activity complete = next(register);
        assertTrue(complete instanceof CompleteInfoActivity);
        assertEquals("微信昵称", ((WXUserInfo) complete.getIntent().getSerializableExtra(CompleteInfoActivity.USER_INFO_KEY)).nickname);
        // The code login must also save login info whose token equals the one the server holds for
        // this account.
        assertEquals(server.account("15811000001").get("token").getAsString(), UserManager.getLoginInfo().getToken());
    }

    @Test
    public void fastLoginTokenIsSavedAndOfferedAgainAfterLogout() {
        signIn("15811000002");
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        View fast = register.findViewById(R.id.tv_fast_login);
        // Visibility is waited for rather than checked once, since the fast-login view may only
        // show after setup has returned.
        waitFor(() -> fast.getVisibility() == View.VISIBLE);
        click(fast);
        waitFor(register::isFinishing);
        assertTrue(next(register) instanceof MainActivity);
        String token = server.account("15811000002").get("fastLoginToken").getAsString();
        // The saved value under SpKey.LOGIN_BY_FAST must equal the server's fastLoginToken, so a
        // missing key fails the comparison.
        assertEquals(token, PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.LOGIN_BY_FAST, ""));

        // Logout must leave the saved token in place, because a freshly built register screen is
        // expected to offer fast login again; the wait itself is the check.
        AccountService.logout();
        Activity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        waitFor(() -> again.findViewById(R.id.tv_fast_login).getVisibility() == View.VISIBLE);
    }

    @Test
    public void resetScreenDisablesSendCodeUntilThePasswordIsReset() {
        register("15811000003", "secret1");
        Activity reset = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        View sendCode = reset.findViewById(R.id.tv_get_code);
        // Requesting a code disables the send-code view. It stays disabled through a wrong-code
        // submit and is enabled again only after the reset finishes.
        codeSent(reset, "15811000003");
        assertFalse(sendCode.isEnabled());
        // 000000 is not the issued code, so the expected answer is the server's wrong-code message
        // shown as a toast.
        type(reset, R.id.et_code, "000000");
        type(reset, R.id.et_password, "secret2");
        click(reset.findViewById(R.id.btn_submit));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sendCode.isEnabled());
        // Only the code is retyped; the new password typed earlier is still in the form.
        type(reset, R.id.et_code, server.verifyCode("15811000003"));
        click(reset.findViewById(R.id.btn_submit));
        waitFor(reset::isFinishing);
        assertTrue(sendCode.isEnabled());
        // The server keeps the submitted password, so the new one is compared directly.
        assertEquals("secret2", server.account("15811000003").get("password").getAsString());
    }
}
