/*
 * Runs the app under Robolectric and prints each screen's texts, asserting nothing. settle builds
 * each started activity and asks quiet for the next one, stopping after three idle seconds or at
 * an intent with no component. quiet and the tab loop share the main looper and the application's
 * queue of started activities, so each started intent is taken by one caller only.
 */
package com.velvarex.emirinfotech.evm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (see README): starts the stand-in backend, launches the manifest's launcher
 * activity and follows the app until a screen waits for the user, printing what it shows. With
 * -Devm.login=USER:PASSWORD it logs in there and opens each tab of MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void run() throws Exception {
        System.out.println("Stand-in backend: " + AppRun.backend().baseUrl());
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Activity shown = settle(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg));
        String login = System.getProperty("evm.login", "");
        // The value splits at its first colon, so "EVM1001:a:b" types user EVM1001 and password
        // a:b.
        if (login.isEmpty() || !login.contains(":")) return;
        ((EditText) shown.findViewById(R.id.loginUserId)).setText(login.substring(0, login.indexOf(':')));
        ((EditText) shown.findViewById(R.id.loginPassword)).setText(login.substring(login.indexOf(':') + 1));
        shown.findViewById(R.id.loginButton).performClick();
        // With null, settle builds nothing first and only follows what the login click started.
        shown = settle(null);
        BottomNavigationView nav = shown.findViewById(R.id.navigationView);
        for (int i = 0; i < nav.getMenu().size(); i++) {
            nav.setSelectedItemId(nav.getMenu().getItem(i).getItemId());
            // Idling for two seconds lets the selected tab's fragment show; an activity started
            // meanwhile is taken off the queue and not followed.
            quiet(2000);
            View tab = shown.findViewById(R.id.container);
            System.out.println("\n-- tab " + nav.getMenu().getItem(i).getTitle() + " --");
            print(tab);
        }
    }

    /** Starts intent (if any), then follows each activity the app starts until it waits. */
    private static Activity settle(Intent intent) {
        Activity shown = null;
        while (true) {
            if (intent != null) {
                System.out.println("-> " + intent.getComponent().getClassName());
                // setup() runs create, start and resume, so the activity's first posted work is
                // left waiting for quiet.
                shown = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
            }
            intent = quiet(3000);
            if (intent == null) break;
            // An implicit intent, such as ACTION_VIEW for a link, names no class to build, so the
            // screen before it is kept.
            if (intent.getComponent() == null) {
                System.out.println("The app opens " + intent.getAction() + " " + intent.getDataString());
                break;
            }
        }
        System.out.println("\n== " + shown.getClass().getName() + " ==");
        print(shown.getWindow().getDecorView());
        return shown;
    }

    /** Runs the app until it starts an activity (returned) or stays quiet for ms. */
    private static Intent quiet(long ms) {
        // Each pass runs the looper's due tasks, checks for a started activity, then sleeps 20 ms
        // so background threads can post; 3000 ms thus allows at most about 150 passes.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The cast is not checked at run time, hence the suppression.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void print(View root) {
        java.util.List<String> out = new java.util.ArrayList<>();
        AppRun.collect(root, out);
        for (String t : out) System.out.println("  " + t);
    }
}
