/*
 * Tests drive LoginPhoneActivity through its phone and password fields against the AppTest server.
 * open() builds the screen, login() fills both fields and presses the button, and each test then
 * checks the toast, whether the screen finished, and the login info UserManager holds.
 * registerRowWithFlag() changes the server's init config, fetches it through ConfigManager as the
 * splash would, then opens a new login screen and reads its register row.
 */
package com.dalretec.rabbitapp.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.net.callback.ResponseObserver;
import com.dalretec.modellib.service.ConfigManager;
import com.dalretec.modellib.service.UserManager;
import com.dalretec.rabbitapp.AppTest;
import com.dalretec.rabbitapp.R;
import com.dalretec.rabbitapp.module.MainActivity;
import com.dalretec.rabbitapp.ui.login.RegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicBoolean;

public class LoginPhoneActivityTest extends AppTest {

    private LoginPhoneActivity open() {
        LoginPhoneActivity activity = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        waitFor(() -> true);
        return activity;
    }

    private void login(LoginPhoneActivity activity, String phone, String password) {
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        // A direct performClick, so the local checks run with no looper time passing.
        activity.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void goodLoginOpensMain() {
        register("13800000001", "secret1");
        LoginPhoneActivity activity = open();
        login(activity, "13800000001", "secret1");
        waitFor(activity::isFinishing);
        assertTrue(next(activity) instanceof MainActivity);
        // For an 11-digit phone, substring(7) keeps the last four digits, so the nickname must be
        // two characters followed by them.
        assertEquals("13800000001".substring(7), UserManager.getCurrentUser().getNickname().substring(2));
    }

    @Test
    public void shortPhoneOrPasswordIsRefusedBeforeAnyRequest() {
        LoginPhoneActivity activity = open();
        // A 10-digit phone is refused first; then a 5-character password is refused; neither sends
        // a request, so no login info is stored.
        login(activity, "1380000000", "secret1");
        assertEquals(activity.getString(R.string.input_correct_phone_please), ShadowToast.getTextOfLatestToast());
        login(activity, "13800000009", "12345");
        assertEquals(activity.getString(R.string.input_correct_password_please), ShadowToast.getTextOfLatestToast());
        assertNull(UserManager.getLoginInfo());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() {
        register("13800000002", "secret1");
        LoginPhoneActivity activity = open();
        login(activity, "13800000002", "wrong-secret");
        // The toast appears only once the server's refusal arrives, so the test waits for it.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(UserManager.getLoginInfo());
    }

    /** The register row as shown after the init config was fetched, as the splash does. */
    private int registerRowWithFlag(int flag) {
        server.initConfig().getAsJsonObject("regConfig").addProperty("registerFlag", flag);
        AtomicBoolean fetched = new AtomicBoolean();
        // The login screen reads the register flag from the fetched config, so the fetch must
        // finish before the screen is opened.
        ConfigManager.getInstance().fetchConfig(new ResponseObserver<InitConfig>() {
            @Override
            public void handleSuccess(InitConfig value) {
                fetched.set(true);
            }
        });
        waitFor(fetched::get);
        return open().findViewById(R.id.reg_layout).getVisibility();
    }

    @Test
    public void registerFlagOneHidesRegisterRow() {
        try {
            assertEquals(View.GONE, registerRowWithFlag(1));
        } finally {
            assertEquals(View.VISIBLE, registerRowWithFlag(0));
        }
    }

    @Test
    public void linksOpenRegisterAndResetPassword() {
        LoginPhoneActivity activity = open();
        // Each link starts its screen; once the register link is used, the login screen is
        // finishing.
        activity.findViewById(R.id.tv_click_resstpwd).performClick();
        assertTrue(next(activity) instanceof ResetPwdActivity);
        activity.findViewById(R.id.tv_click_register).performClick();
        assertTrue(next(activity) instanceof RegisterActivity);
        assertTrue(activity.isFinishing());
    }
}
