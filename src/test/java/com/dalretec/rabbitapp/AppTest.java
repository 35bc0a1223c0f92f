package com.dalretec.rabbitapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.net.ApiUrls;
import com.dalretec.modellib.service.UserManager;
import com.dalretec.rabbitapp.account.AccountService;
import com.dalretec.rabbitapp.module.StartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import cn.mimilive.tim_lib.avchat.AvChatManager;
import io.reactivex.Single;

/**
 * Base of the tests: points the app at the backend stand-in and waits for answers delivered on the
 * main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendServer server;

    @Before
    public void pointAtServer() {
        server = BackendServer.get();
        ApiUrls.domain = "127.0.0.1:" + server.port();
        ApiUrls.setEnabled(true);
    }

    /** Runs what clicks left on the main looper (ButterKnife's click debouncing re-arms there); a call a test started ends. */
    @After
    public void idleMain() {
        shadowOf(Looper.getMainLooper()).idle();
        AvChatManager.getInstance().endCall();
    }

    /** Clicks as a user does: one click, then the main looper runs. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public interface Condition {
        boolean met();
    }

    public static void waitFor(Condition condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.met()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static <T> T await(Single<T> single) {
        AtomicReference<Object> result = new AtomicReference<>();
        single.subscribe(result::set, result::set);
        waitFor(() -> result.get() != null);
        if (result.get() instanceof Throwable) {
            throw new AssertionError((Throwable) result.get());
        }
        @SuppressWarnings("unchecked") T value = (T) result.get();
        return value;
    }

    /** Registers a phone account through the app's calls, with the code the server issued. */
    protected void register(String phone, String password) {
        await(UserManager.sendVerifyCode(1, phone));
        await(UserManager.register("", phone, server.verifyCode(phone), password));
    }

    /** Registers a phone account and signs it in, with its profile saved on the device. */
    protected void signIn(String phone) {
        register(phone, "secret1");
        LoginInfo info = await(AccountService.loginWithTag(phone, "secret1", ""));
        await(UserManager.getUserInfo(info.getToken()));
    }

    /** Starts the app from its launcher screen and returns the screen the splash opens. */
    public static Activity afterSplash() {
        Activity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return next(splash);
    }

    /** The activity the given one started last, launched as Android would. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
