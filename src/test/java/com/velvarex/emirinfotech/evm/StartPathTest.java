/*
 * Checks where Splash leads for each state of the backend's app settings and of the stored
 * session: Login, MainActivity, StopApp or a store link. Tests change the object that
 * backend.settings() returns before start(). They call session(...) before start() so that Splash
 * finds the session. AppRun's follow, nextStarted and waitFor then wait for the start or toast
 * that results.
 */
package com.velvarex.emirinfotech.evm;

import static com.velvarex.emirinfotech.evm.AppRun.follow;
import static com.velvarex.emirinfotech.evm.AppRun.nextStarted;
import static com.velvarex.emirinfotech.evm.AppRun.session;
import static com.velvarex.emirinfotech.evm.AppRun.texts;
import static com.velvarex.emirinfotech.evm.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velvarex.emirinfotech.evm.Activity.Login;
import com.velvarex.emirinfotech.evm.Activity.Splash;
import com.velvarex.emirinfotech.evm.Activity.StopApp;
import com.velvarex.emirinfotech.evm.Class.FavContactDataHandler;
import com.velvarex.emirinfotech.evm.fragments.Home;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** Splash, as the launcher, on to Login, StopApp, the store or MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
    /**
     * settings() hands back the JSON the server answers from, so edits to it change the next
     * reply.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppRun.backend();
    }

    private void start() {
        // The Splash is not kept; a test that must press its buttons builds it itself.
        Robolectric.buildActivity(Splash.class).setup();
    }

    @Test
    public void withoutASessionSplashOpensLogin() {
        start();
        follow(Login.class);
    }

    @Test
    public void loginWithASeededUserOpensMainActivityOnHome() {
        start();
        Login login = follow(Login.class);
        ((EditText) login.findViewById(R.id.loginUserId)).setText("EVM1001");
        ((EditText) login.findViewById(R.id.loginPassword)).setText("arun@123");
        login.findViewById(R.id.loginButton).performClick();
        MainActivity main = follow(MainActivity.class);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof Home);
        // Login must have finished itself once MainActivity opened.
        assertTrue(login.isFinishing());
        // get_contacts was stored before MainActivity opened: arun's favourite shows on Home.
        assertEquals(2, new FavContactDataHandler(main).getfavdetails().size());
        assertTrue(texts(main).contains("Beena Thomas"));
        assertFalse(texts(main).contains("Chitra Nair"));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStaysOnLogin() {
        start();
        Login login = follow(Login.class);
        ((EditText) login.findViewById(R.id.loginUserId)).setText("EVM1001");
        ((EditText) login.findViewById(R.id.loginPassword)).setText("wrong");
        login.findViewById(R.id.loginButton).performClick();
        // Any toast ends the wait; the next line then checks that it is the server's error text.
        waitFor("the server's answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid user id or password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void withASessionSplashOpensMainActivity() {
        // A stored session makes Splash skip Login.
        session("101", "EVM1001");
        start();
        follow(MainActivity.class);
    }

    @Test
    public void aNewerVersionOnTheServerOpensTheStorePage() {
        // The test relies on "2" exceeding the installed version code; Splash then fires an
        // implicit ACTION_VIEW for the market page rather than an activity of the app.
        backend.settings().addProperty("version_code", "2");
        start();
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.velvarex.emirinfotech.evm", store.getDataString());
    }

    @Test
    public void aStopForEveryoneShowsTheServersReason() {
        JsonObject stop = backend.settings().getAsJsonObject("stop_app");
        // With status "1", StopApp shows the text field of this same object, which is read back
        // below.
        stop.addProperty("status", "1");
        session("101", "EVM1001");
        start();
        StopApp screen = follow(StopApp.class);
        assertEquals(stop.get("text").getAsString(), AppRun.text(screen, R.id.text));
    }

    @Test
    public void aStopListWithoutTheUserStopsTheUserAndWithTheUserLetsThemIn() {
        JsonObject stop = backend.settings().getAsJsonObject("stop_app");
        stop.addProperty("status", "1");
        JsonArray refids = new JsonArray();
        refids.add("EVM1002");
        stop.add("refids", refids);
        session("101", "EVM1001");
        start();
        follow(StopApp.class);

        // refids is the array already inside stop_app, so adding EVM1001 changes the second answer
        // without putting the array back; the list names who may pass a stop.
        refids.add("EVM1001");
        start();
        follow(MainActivity.class);
    }

    @Test
    public void aStopListRequestThatFailsSaysSoAndRefreshAsksAgain() {
        JsonObject stop = backend.settings().getAsJsonObject("stop_app");
        // remove hands back the seed's refids so the test can restore them; without them the
        // stop-list request fails.
        JsonElement refids = stop.remove("refids");
        session("101", "EVM1001");
        // The Splash instance is kept because Refresh is pressed on it.
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        waitFor("the failure", () -> "Unable to reach the server, please press Refresh".equals(ShadowToast.getTextOfLatestToast()));
        stop.add("refids", refids);
        splash.findViewById(R.id.refreshbut).performClick();
        // With refids restored, Refresh must ask the server again and reach MainActivity.
        follow(MainActivity.class);
    }
}
