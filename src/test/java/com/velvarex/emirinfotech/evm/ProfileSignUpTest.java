/*
 * Checks the sign-up path that starts at Login's Google button, and the screens a new member
 * passes through after it, under Robolectric. Each test builds one activity, clicks a view, then
 * uses AppRun.follow to take up the activity that click launched, so every click must come before
 * the follow that expects its screen. Screens that hand over after a delay are crossed by moving
 * the main looper's clock forward with after. What the server stored is read back through the
 * backend handle that setUp obtains.
 */
package com.velvarex.emirinfotech.evm;

import static com.velvarex.emirinfotech.evm.AppRun.drawn;
import static com.velvarex.emirinfotech.evm.AppRun.follow;
import static com.velvarex.emirinfotech.evm.AppRun.nextStarted;
import static com.velvarex.emirinfotech.evm.AppRun.session;
import static com.velvarex.emirinfotech.evm.AppRun.text;
import static com.velvarex.emirinfotech.evm.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velvarex.emirinfotech.evm.Activity.Activeprofile;
import com.velvarex.emirinfotech.evm.Activity.DisplayProfile;
import com.velvarex.emirinfotech.evm.Activity.EnteringPage;
import com.velvarex.emirinfotech.evm.Activity.Login;
import com.velvarex.emirinfotech.evm.Activity.LoginwithGoogle;
import com.velvarex.emirinfotech.evm.Activity.TermsAndConditions;
import com.velvarex.emirinfotech.evm.Activity.VerifyGuidePopUp;
import com.velvarex.emirinfotech.evm.Class.DbConnect;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

import standin.Backend;

/**
 * Google sign-up from Login (Google's sign-in itself is an outside service): LoginwithGoogle stores the
 * session and opens TermsAndConditions, which leads through EnteringPage to the verification guide.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileSignUpTest {
    /**
     * Set afresh before each test; only the Google sign-up test reads it, for the users the server
     * stored.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppRun.backend();
    }

    /**
     * Moves the main looper's clock forward by the given seconds and runs every task due in that
     * span; the tests pass 4 to get past each delayed screen change before following it.
     */
    private static void after(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void signingUpWithGoogleFromLoginStoresTheMemberUnderTheSponsorAndLeadsToTheGuide() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.loginSponsorId)).setText("EVM1002");
        // The sponsor id has to be typed before the Google button is pressed; EVM1002 comes back
        // on the stored member as sponsor_id "102".
        login.findViewById(R.id.loginGoogleButton).performClick();
        LoginwithGoogle google = follow(LoginwithGoogle.class);
        google.findViewById(R.id.buttonid).performClick();
        // The sign-in button starts another activity, so the next started intent is Google's
        // sign-in hub, which is checked by class name.
        Intent signIn = nextStarted();
        assertEquals(SignInHubActivity.class.getName(), signIn.getComponent().getClassName());
        // Google's sign-in screen can't run here: the test hands back the account it would.
        // (id, id token, email, display name, given name, family name, photo, expiry, obfuscated id, scopes)
        GoogleSignInAccount account = GoogleSignInAccount.zaa("g-hari", null, "hari@example.com", "Hari K", "Hari", "K",
                null, Long.MAX_VALUE, "g-hari", Collections.emptySet());
        // Hands the account to LoginwithGoogle as the sign-in screen's result, under the extra key
        // the Google sign-in client reads it from; storing the session and opening the terms
        // screen follow from this.
        shadowOf(google).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));

        follow(TermsAndConditions.class).findViewById(R.id.agree).performClick();
        // Each screen moves to the next only after a delay, so the clock is advanced 4 seconds
        // before every follow.
        after(4);
        follow(EnteringPage.class);
        after(4);
        follow(VerifyGuidePopUp.class);
        JsonArray users = backend.state("users").getAsJsonArray();
        // The new member is taken to be the last entry of the users array, which holds only if
        // sign-up appends.
        JsonObject member = users.get(users.size() - 1).getAsJsonObject();
        // The ref id the server assigned must equal the refid saved in the app's local database,
        // which shows the session was stored on the device.
        assertEquals(member.get("ref_id").getAsString(), new DbConnect(RuntimeEnvironment.getApplication()).getUserDetails().get("refid"));
        assertEquals("hari@example.com", member.get("email").getAsString());
        assertEquals("Hari", member.get("name").getAsString());
        assertEquals("102", member.get("sponsor_id").getAsString());
    }

    @Test
    public void agreeingToTheTermsLeadsThroughTheGuideToTheProfile() {
        // A logged-in session must exist before the terms screen is built, because the flow after
        // it opens the profile of user 106.
        session("106", "EVM1006");
        TermsAndConditions terms = Robolectric.buildActivity(TermsAndConditions.class).setup().get();
        terms.findViewById(R.id.agree).performClick();
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        assertEquals("CONGRATULATIONS,Your account has been created", ((TextView) done.findViewById(R.id.textdetails)).getText().toString());
        // The terms layout is hidden while the congratulations dialog is up.
        assertEquals(View.GONE, terms.findViewById(R.id.linear).getVisibility());
        after(4);
        follow(EnteringPage.class);
        Dialog tick = ShadowDialog.getLatestDialog();
        assertTrue(tick.isShowing());
        // drawn gives the drawable resource set on the image view; the tick image marks
        // EnteringPage's success dialog.
        assertEquals(R.drawable.checkednew, drawn(tick.findViewById(R.id.suc_anim)));
        after(4);
        VerifyGuidePopUp guide = follow(VerifyGuidePopUp.class);
        guide.findViewById(R.id.verification).performClick();
        DisplayProfile hub = follow(DisplayProfile.class);
        // The profile fills in only after its request returns, so the name is waited for rather
        // than read at once.
        waitFor("the profile", () -> !text(hub, R.id.profilename).isEmpty());
        assertEquals("Gopal Krishnan", text(hub, R.id.profilename));
        assertEquals("Not Updated", text(hub, R.id.kycstatus));
    }

    @Test
    public void theGuideCanBeSkippedOrOpenTheShopToActivate() {
        session("106", "EVM1006");
        VerifyGuidePopUp guide = Robolectric.buildActivity(VerifyGuidePopUp.class).setup().get();
        // Skip leads to MainActivity; the activation button on the same guide then leads to
        // Activeprofile.
        guide.findViewById(R.id.skipguid).performClick();
        follow(MainActivity.class);
        guide.findViewById(R.id.actiavtion).performClick();
        follow(Activeprofile.class);
        // Activeprofile.choose is static, so the value that records which button opened the screen
        // can be read here after the activity has started.
        assertEquals("FromGuideButtonPressed", Activeprofile.choose);
    }
}
