/*
 * Covers SettingsActivity and the screens it leads to. The tests check which rows start which
 * components or system settings actions, feedback submission, logout, the notification switches
 * and the set-password form. Each test signs in and builds the screen with Robolectric. Effects
 * are checked through started intents, toasts, the PropertiesUtil store and the server's account
 * JSON, whose settings object holds msgaccept and callaccept.
 */
package com.dalretec.rabbitapp.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.Signature;
import android.widget.EditText;

import com.dalretec.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.service.UserManager;
import com.dalretec.rabbitapp.AppTest;
import com.dalretec.rabbitapp.R;
import com.dalretec.rabbitapp.account.AccountService;
import com.dalretec.rabbitapp.module.login.LoginPhoneActivity;
import com.dalretec.rabbitapp.web.WebActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppTest {

    /**
     * Looked up on each call, so polling inside waitFor always reads the account's current
     * settings object.
     */
    private JsonObject settings(String phone) {
        return server.account(phone).getAsJsonObject("settings");
    }

    /**
     * Rows that open system settings start intents with no component, so the action is returned in
     * place of a class name.
     */
    private static String opened(Activity from, int id) {
        click(from.findViewById(id));
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.getAction();
    }

    @Test
    public void rowsOpenTheirScreensAndLogoutStaysLoggedOut() {
        signIn("13690000001");
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(".module.mine.NotifySettingActivity", opened(settings, R.id.tv_notify_hint));
        // Two different rows lead to the same notification settings screen.
        assertEquals(".module.mine.NotifySettingActivity", opened(settings, R.id.tv_blocked_mode));
        assertEquals(".module.mine.AboutActivity", opened(settings, R.id.tv_about));
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, opened(settings, R.id.tv_notify));
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened(settings, R.id.tv_self_start));
        // Replaces the signatures array in Robolectric's mutable package info for this app, which
        // later package manager lookups for the package return.
        shadowOf(settings.getPackageManager()).getInternalMutablePackageInfo(settings.getPackageName()).signatures =
                new Signature[] {new Signature("3082")};
        assertEquals(".web.WebActivity", opened(settings, R.id.tv_privacy_policy));
        // Write-off is started with next() instead of reading the intent, so the title checked is
        // the one the created WebActivity carries.
        click(settings.findViewById(R.id.write_off));
        Activity web = next(settings);
        assertTrue(web instanceof WebActivity);
        assertEquals("注销账号", web.getTitle().toString());

        click(settings.findViewById(R.id.tv_suggest));
        Activity suggest = next(settings);
        ((EditText) suggest.findViewById(R.id.et_info)).setText("希望增加夜间模式");
        click(suggest.findViewById(R.id.btn_submit));
        waitFor(suggest::isFinishing);
        assertEquals("希望增加夜间模式", server.account("13690000001").getAsJsonArray("feedback")
                .get(0).getAsJsonObject().get("info").getAsString());

        // Logout must start the login screen with FLAG_ACTIVITY_CLEAR_TASK and clear both the
        // login info and the current user.
        click(settings.findViewById(R.id.tv_logout));
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginPhoneActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(UserManager.getLoginInfo());
        assertNull(UserManager.getCurrentUser());
        // A restart through the splash screen lands on the login screen, so the logged-out state
        // lasts.
        assertTrue(afterSplash() instanceof LoginPhoneActivity);
    }

    @Test
    public void notifySwitchesAreReadBackFromTheServer() {
        signIn("13690000002");
        NotifySettingActivity notify = Robolectric.buildActivity(NotifySettingActivity.class).setup().get();
        // Both switches load checked. callaccept still reads 1 after the first click, so checked
        // stands for 1, off is written as 2, and each switch writes only its own key.
        waitFor(() -> notify.checkboxAcceptMsg.isChecked() && notify.checkboxAcceptVideo.isChecked());
        click(notify.checkboxAcceptMsg);
        waitFor(() -> settings("13690000002").get("msgaccept").getAsInt() == 2);
        assertEquals(1, settings("13690000002").get("callaccept").getAsInt());
        click(notify.checkboxAcceptVideo);
        waitFor(() -> settings("13690000002").get("callaccept").getAsInt() == 2);

        NotifySettingActivity again = Robolectric.buildActivity(NotifySettingActivity.class).setup().get();
        // A fresh activity must show the off labels and unchecked switches built from the server
        // values.
        waitFor(() -> "已关闭".contentEquals(again.cb_tv_msg.getText()));
        assertFalse(again.checkboxAcceptMsg.isChecked());
        assertFalse(again.checkboxAcceptVideo.isChecked());
        assertEquals("已关闭", again.cb_tv_video.getText().toString());

        click(again.ring_msg);
        // The ring switch is local only: it writes RING_MSG to PropertiesUtil and swaps the right
        // drawable between the activity's check and uncheck instances, which are compared by
        // identity.
        assertFalse(PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.RING_MSG, true));
        assertTrue(again.ring_msg.getCompoundDrawables()[2] == again.uncheck);
        click(again.ring_msg);
        assertTrue(again.ring_msg.getCompoundDrawables()[2] == again.check);
    }

    private static void setPassword(Activity screen, String one, String two) {
        ((EditText) screen.findViewById(R.id.set_password)).setText(one);
        ((EditText) screen.findViewById(R.id.set_qr_password)).setText(two);
        click(screen.findViewById(R.id.set_btn_qr));
    }

    @Test
    public void setPasswordRefusesBadInputAndChangesTheServersPassword() {
        signIn("13690000003");
        Activity screen = Robolectric.buildActivity(SetPasswordActivity.class,
                new Intent().putExtra("data", "13690000003")).setup().get();
        // Toasts for empty fields and a missing confirmation are counted, not matched, because
        // their texts are not asserted.
        setPassword(screen, "", "");
        assertEquals(1, ShadowToast.shownToastCount());
        setPassword(screen, "newpass1", "");
        assertEquals(2, ShadowToast.shownToastCount());
        setPassword(screen, "abc", "abc");
        assertEquals("请输入至少6位的密码", ShadowToast.getTextOfLatestToast());
        setPassword(screen, "newpass1", "newpass2");
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        // None of the refused attempts reach the server, so the stored password is still the
        // registered one.
        assertEquals("secret1", server.account("13690000003").get("password").getAsString());

        setPassword(screen, "newpass1", "newpass1");
        // After a matching pair the screen starts the next activity only once the server call
        // completes, which is why the test waits before calling next().
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertTrue(next(screen) instanceof LoginPhoneActivity);
        assertEquals("newpass1", server.account("13690000003").get("password").getAsString());
        assertNull(UserManager.getLoginInfo());
        // Logging in again with the new password shows that the server accepts it.
        await(AccountService.loginWithTag("13690000003", "newpass1", ""));
    }
}
