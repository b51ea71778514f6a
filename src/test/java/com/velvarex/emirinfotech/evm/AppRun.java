package com.velvarex.emirinfotech.evm;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvarex.emirinfotech.evm.Class.DbConnect;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.Backend;

/** Runs the app as its users do: against the stand-in backend, from activity to activity. */
final class AppRun {
    private static Backend backend;

    private AppRun() {
    }

    /** The stand-in backend with its seed data, started once and reset for each test. */
    static Backend backend() throws Exception {
        retrofitOnMainThread();
        if (backend == null) {
            backend = Backend.start(new File("stubs/standin/seed"));
            System.setProperty("evm.base_url", backend.baseUrl());
            for (String service : new String[] {"rechapi", "kwikapi", "pincode", "bus", "images"}) {
                System.setProperty("evm." + service + "_url", backend.root() + service + "/");
            }
        } else {
            backend.reset();
        }
        return backend;
    }

    /** Retrofit answers on the main thread only where it sees Android's VM, as on a device. */
    private static void retrofitOnMainThread() throws ClassNotFoundException {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /**
     * A payment that Razorpay's checkout took: the stand-in knows only the payments a test records
     * here, so no payment is made outside the tests.
     */
    static String paid(String id, String amount) {
        com.google.gson.JsonObject pay = new com.google.gson.JsonObject();
        pay.addProperty("id", id);
        pay.addProperty("amount", amount);
        pay.addProperty("used_by", "");
        backend.state("razorpay_payments").getAsJsonArray().add(pay);
        return id;
    }

    /** A user that logged in before: the session row Login stores. */
    static void session(String uid, String refid) {
        ContentValues cv = new ContentValues();
        cv.put("uid", uid);
        cv.put("refid", refid);
        cv.put("status", "active");
        cv.put("otp", "");
        cv.put("overallstatus", "1");
        cv.put("username", refid);
        new DbConnect(RuntimeEnvironment.getApplication()).insertQuery("tblloginchk", cv);
    }

    /** Runs the main looper until cond holds, while the server and Volley work on their threads. */
    static void waitFor(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The next activity the app starts, waited for. */
    static Intent nextStarted() {
        final Intent[] got = new Intent[1];
        waitFor("an activity to start", () -> (got[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return got[0];
    }

    /** Follows the app to the activity it starts next, of the given class. */
    static <T extends Activity> T follow(Class<T> cls) {
        Intent next = nextStarted();
        assertNotNull(next.getComponent());
        if (!next.getComponent().getClassName().equals(cls.getName())) {
            fail("expected " + cls.getName() + " but the app started " + next.getComponent().getClassName());
        }
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** The texts a person sees on the screen, in order. */
    static List<String> texts(Activity a) {
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), out);
        return out;
    }

    static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** The visible view showing exactly this text, or null. */
    static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The drawable resource this image view shows. */
    static int drawn(View image) {
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
