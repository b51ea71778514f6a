package com.velvarex.emirinfotech.evm;

import static com.velvarex.emirinfotech.evm.AppRun.follow;
import static com.velvarex.emirinfotech.evm.AppRun.session;
import static com.velvarex.emirinfotech.evm.AppRun.text;
import static com.velvarex.emirinfotech.evm.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.velvarex.emirinfotech.evm.Activity.Activeprofile;
import com.velvarex.emirinfotech.evm.Activity.DisplayProfile;
import com.velvarex.emirinfotech.evm.Activity.EnteringPage;
import com.velvarex.emirinfotech.evm.Activity.TermsAndConditions;
import com.velvarex.emirinfotech.evm.Activity.VerifyGuidePopUp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * What follows a Google sign-up (the sign-in itself is an outside service): LoginwithGoogle stores the
 * session and opens TermsAndConditions, which leads through EnteringPage to the verification guide.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileSignUpTest {

    @Before
    public void setUp() throws Exception {
        AppRun.backend();
        session("106", "EVM1006");
    }

    private static void after(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void agreeingToTheTermsLeadsThroughTheGuideToTheProfile() {
        TermsAndConditions terms = Robolectric.buildActivity(TermsAndConditions.class).setup().get();
        terms.findViewById(R.id.agree).performClick();
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        assertEquals("CONGRATULATIONS,Your account has been created", ((TextView) done.findViewById(R.id.textdetails)).getText().toString());
        assertEquals(View.GONE, terms.findViewById(R.id.linear).getVisibility());
        after(4);
        follow(EnteringPage.class);
        after(4);
        VerifyGuidePopUp guide = follow(VerifyGuidePopUp.class);
        guide.findViewById(R.id.verification).performClick();
        DisplayProfile hub = follow(DisplayProfile.class);
        waitFor("the profile", () -> !text(hub, R.id.profilename).isEmpty());
        assertEquals("Gopal Krishnan", text(hub, R.id.profilename));
        assertEquals("Not Updated", text(hub, R.id.kycstatus));
    }

    @Test
    public void theGuideCanBeSkippedOrOpenTheShopToActivate() {
        VerifyGuidePopUp guide = Robolectric.buildActivity(VerifyGuidePopUp.class).setup().get();
        guide.findViewById(R.id.skipguid).performClick();
        follow(MainActivity.class);
        guide.findViewById(R.id.actiavtion).performClick();
        follow(Activeprofile.class);
        assertEquals("FromGuideButtonPressed", Activeprofile.choose);
    }
}
