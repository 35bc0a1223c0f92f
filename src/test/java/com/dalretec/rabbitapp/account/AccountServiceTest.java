/*
 * Tests AccountService's logins and logout against the local test server, and checks what
 * UserManager saves on the device. Each test uses its own phone number, which keeps the accounts
 * apart.
 */
package com.dalretec.rabbitapp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.service.UserManager;
import com.dalretec.rabbitapp.AppTest;

import org.junit.Test;

public class AccountServiceTest extends AppTest {

    @Test
    public void codeLoginMakesTheAccountAndSavesTheLogin() {
        // Nothing is saved yet, so checkLogin reports false before the code login.
        assertFalse(await(AccountService.checkLogin()));
        await(UserManager.sendVerifyCode(1, "13600000001"));
        // The code is read from the server's record for this phone; the remaining arguments are
        // empty strings or 0.
        LoginInfo info = await(AccountService.loginWithDetails("13600000001", server.verifyCode("13600000001"), "", "", "", 0, ""));
        // The saved token must equal the one the server holds for the new account, which shows
        // that the login both made the account and saved it.
        assertEquals(server.account("13600000001").get("token").getAsString(), UserManager.getLoginInfo().getToken());
        assertEquals(info.getUid(), UserManager.getLoginInfo().getUid());
        assertTrue(await(AccountService.checkLogin()));
    }

    @Test
    public void quickLoginWithTheFastTokenSignsInTheSameAccount() {
        register("13600000002", "secret1");
        LoginInfo first = await(AccountService.loginWithTag("13600000002", "secret1", ""));
        // Logs in with only the fast token the password login returned. The same uid proves it is
        // the same account, and the saved token is replaced by the new one.
        LoginInfo quick = await(AccountService.login(first.getFastLoginToken(), ""));
        assertEquals(first.getUid(), quick.getUid());
        assertEquals(quick.getToken(), UserManager.getLoginInfo().getToken());
    }

    @Test
    public void logoutClearsTheSavedAccount() {
        register("13600000003", "secret1");
        LoginInfo info = await(AccountService.loginWithTag("13600000003", "secret1", ""));
        await(UserManager.getUserInfo(info.getToken()));
        // Logout is checked synchronously: the saved login and user are read right after it, with
        // no waiting.
        AccountService.logout();
        assertNull(UserManager.getLoginInfo());
        assertNull(UserManager.getCurrentUser());
        assertFalse(await(AccountService.checkLogin()));
    }
}
