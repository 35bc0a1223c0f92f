/*
 * Checks where the splash screen sends the app for each saved state: no login, a login with or
 * without the saved profile, a login without a phone, no network, and teen mode. Each test
 * prepares preferences or server accounts through the app's own calls. It then starts
 * StartActivity, through afterSplash or by hand, and checks the activity it opens next.
 */
package com.dalretec.rabbitapp.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dalretec.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.net.ApiUrls;
import com.dalretec.modellib.service.UserManager;
import com.dalretec.rabbitapp.AppTest;
import com.dalretec.rabbitapp.account.AccountService;
import com.dalretec.rabbitapp.module.login.LoginPhoneActivity;
import com.dalretec.rabbitapp.module.mine.teenmode.TeenModeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class StartActivityTest extends AppTest {

    @Test
    public void noSavedUserOpensLogin() {
        assertTrue(afterSplash() instanceof LoginPhoneActivity);
    }

    @Test
    public void savedLoginOpensMain() {
        // Both the login and the user profile are saved, which is the state that reaches the main
        // screen.
        register("13900000001", "secret1");
        LoginInfo info = await(AccountService.loginWithTag("13900000001", "secret1", ""));
        await(UserManager.getUserInfo(info.getToken()));
        assertTrue(afterSplash() instanceof MainActivity);
    }

    @Test
    public void savedLoginWithoutUserGoesToLogin() {
        register("13900000002", "secret1");
        // Only the login is saved here, with no profile fetch, and the splash sends this case to
        // the login screen.
        await(AccountService.loginWithTag("13900000002", "secret1", ""));
        assertTrue(afterSplash() instanceof LoginPhoneActivity);
    }

    @Test
    public void quickLoginUserIsUpdatedThenOpensMain() {
        // loginWithParams logs in without a phone; after the profile fetch, the saved user's type
        // is 1.
        LoginInfo info = await(AccountService.loginWithParams("openid-start", "", "", "qq"));
        await(UserManager.getUserInfo(info.getToken()));
        assertEquals(1, UserManager.getCurrentUser().getUserType());
        assertTrue(afterSplash() instanceof MainActivity);
    }

    @Test
    public void loginStateOneWithoutUserLogsInAgain() {
        LoginInfo info = await(AccountService.loginWithParams("openid-state", "", "", "qq"));
        // The login reports state 1 and no profile is fetched, yet the splash still reaches the
        // main screen.
        assertEquals(1, info.getLoginState());
        assertTrue(afterSplash() instanceof MainActivity);
    }

    @Test
    public void quickLoginWithoutNetworkStillOpensMainAndClosesTheSplash() {
        await(AccountService.loginWithParams("openid-offline", "", "", "qq"));
        // Points the app at port 1, where no test server listens, so the splash's requests fail.
        ApiUrls.domain = "127.0.0.1:1";
        Activity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // Waits for the splash to finish by itself, which shows that a failed request does not
        // leave it open.
        waitFor(splash::isFinishing);
        assertTrue(next(splash) instanceof MainActivity);
    }

    @Test
    public void teenModeOpensTeenScreen() {
        // Set before the splash is built. The check right after setup shows the teen screen opens
        // during setup, with no splash delay.
        PropertiesUtil.getInstance().putBoolean(PropertiesUtil.SpKey.TEEN_MODE, true);
        Activity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        assertTrue(next(splash) instanceof TeenModeActivity);
    }
}
