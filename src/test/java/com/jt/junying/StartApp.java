/*
 * Each launch step runs waitForHttp, so the printed texts reflect the server's answers. print
 * walks the decor view depth-first and writes one indented line per visible text.
 */
package com.jt.junying;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not one of the tests): starts the replacement server, launches
 * MainActivity under Robolectric (logged in as -Dmember=ID when given) and prints the texts the
 * current screen shows.
 */
public class StartApp extends ServerTest {

    @Test
    public void start() {
        System.out.println("Replacement server at " + server.url());
        if (System.getProperty("member") != null) {
            // Only the member id is saved; the cellphone stays null.
            loginAs(System.getProperty("member"), null);
        }
        Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForHttp();
        // If the launch started another activity, that one is built from the same intent and
        // printed instead; only this one hop is followed.
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next != null) {
            screen = Robolectric.buildActivity(loadClass(next), next).setup().get();
            waitForHttp();
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> loadClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    private static void print(View view) {
        // A hidden view's whole subtree is skipped.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // An empty text falls back to the hint, so empty input fields still show their prompt.
            if (text.length() == 0) text = ((TextView) view).getHint();
            if (text != null && text.length() > 0) System.out.println("  " + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
