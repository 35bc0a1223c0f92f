/*
 * Runs the registration, login and password-reset screens end to end under Robolectric against
 * AppTest's server. It covers three flows: register and then log in to MainActivity, a rejected
 * code that creates no account, and a reset password that then works for login. Fields are filled
 * directly and buttons are pressed with performClick. Each step waits on a toast or on the
 * activity finishing, and next then gives the activity that was started.
 */
package com.dalretec.rabbitapp.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.dalretec.rabbitapp.AppTest;
import com.dalretec.rabbitapp.R;
import com.dalretec.rabbitapp.account.AccountService;
import com.dalretec.rabbitapp.module.MainActivity;
import com.dalretec.rabbitapp.module.login.LoginPhoneActivity;
import com.dalretec.rabbitapp.module.login.ResetPwdActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RegisterActivityTest extends AppTest {

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Fills the form with the code the server sends to the phone, and submits it. */
    private void submitWithIssuedCode(Activity activity, String phone, String password) {
        type(activity, R.id.et_phone, phone);
        activity.findViewById(R.id.tv_get_code).performClick();
        // The code is read from the server only after the verify_code_sent toast, because before
        // that the server may not have issued one for the phone.
        waitFor(() -> activity.getString(R.string.verify_code_sent).equals(ShadowToast.getTextOfLatestToast()));
        type(activity, R.id.et_code, server.verifyCode(phone));
        type(activity, R.id.et_password, password);
        activity.findViewById(R.id.btn_submit).performClick();
        // Returns only once the screen is finishing, so a caller can take the activity it started
        // with next.
        waitFor(activity::isFinishing);
    }

    @Test
    public void registeredPhoneLogsInToMain() {
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // This phone is unknown to the server. Submitting it registers the account and lands on
        // LoginPhoneActivity, not MainActivity, so a password login follows.
        submitWithIssuedCode(register, "13700000001", "secret1");
        Activity login = next(register);
        assertTrue(login instanceof LoginPhoneActivity);
        type(login, R.id.et_phone, "13700000001");
        type(login, R.id.et_password, "secret1");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
        assertTrue(next(login) instanceof MainActivity);
    }

    @Test
    public void wrongCodeShowsServerMessage() {
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_phone, "13700000002");
        // No code was requested for this phone, so 000000 cannot match and the server's error text
        // is expected as a toast.
        type(register, R.id.et_code, "000000");
        type(register, R.id.et_password, "secret1");
        register.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected submit must leave no account for the phone.
        assertNull(server.account("13700000002"));
    }

    @Test
    public void resetPasswordReplacesTheOldOne() {
        register("13700000003", "secret1");
        Activity reset = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        submitWithIssuedCode(reset, "13700000003", "secret2");
        assertEquals("secret2", server.account("13700000003").get("password").getAsString());
        // A login with the new password is the final check that the reset took effect on the
        // server.
        await(AccountService.loginWithTag("13700000003", "secret2", ""));
    }
}
