/*
 * start builds the launcher activity under Robolectric and walks the screens it leads to. For each
 * screen, print writes one line from collect's walk over the view tree. AppTest.next then moves to
 * the activity that screen started, until none is started.
 */
package com.dalretec.rabbitapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretec.rabbitapp.module.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * The start command (see README): starts the backend stand-in, launches the launcher screen under
 * Robolectric, lets the splash run, and prints each screen the app opens with its visible texts.
 */
public class AppStart extends AppTest {

    private static void print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getSimpleName() + ":" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // An invisible view hides its whole subtree, so nothing inside it is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text falls back to the hint, so an empty input prints its hint. TextView also
            // covers buttons and edit fields.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                texts.append(" [").append(shown).append(']');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void start() throws InterruptedException {
        System.out.println("backend stand-in on 127.0.0.1:" + server.port());
        Activity screen = Robolectric.buildActivity(StartActivity.class).setup().get();
        while (screen != null) {
            print(screen);
            // Advances the main looper's clock by 2.1 s, so delayed tasks posted up to that far
            // ahead run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
            // Then waits up to 100 rounds of idle plus a 10 ms sleep, about a second, for a
            // started activity. The wait is needed because server answers reach the main looper
            // from other threads.
            for (int i = 0; i < 100 && shadowOf(screen).peekNextStartedActivity() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // next returns null when nothing was started, which ends the loop.
            screen = next(screen);
        }
    }
}
