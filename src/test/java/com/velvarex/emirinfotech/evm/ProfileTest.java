/*
 * Exercises the profile area reached from MainActivity's More tab: the hub, the address and
 * nominee forms, the KYC tabs and the account details, each against the backend that setUp
 * prepares. Most tests go from the hub to a form, submit, return to the hub, then reopen the form
 * to check that it is locked and holds the saved values. Server work is waited out, not timed:
 * loaded waits for the KYC status text, idle for the latest dialog to close, and toast for any
 * toast text. Form fields are filled and checked through id arrays whose order must match the
 * value lists passed with them.
 */
package com.velvarex.emirinfotech.evm;

import static com.velvarex.emirinfotech.evm.AppRun.withText;
import static com.velvarex.emirinfotech.evm.AppRun.follow;
import static com.velvarex.emirinfotech.evm.AppRun.nextStarted;
import static com.velvarex.emirinfotech.evm.AppRun.session;
import static com.velvarex.emirinfotech.evm.AppRun.text;
import static com.velvarex.emirinfotech.evm.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velvarex.emirinfotech.evm.Activity.AccountDetailsDisplay;
import com.velvarex.emirinfotech.evm.Activity.Addressdisplaydata;
import com.velvarex.emirinfotech.evm.Activity.DisplayProfile;
import com.velvarex.emirinfotech.evm.Activity.NomineeDetailsDisplay;
import com.velvarex.emirinfotech.evm.Activity.PendingPopUp;
import com.velvarex.emirinfotech.evm.Activity.UpdateKYC;
import com.velvarex.emirinfotech.evm.fragments.KycProofFragment;
import com.velvarex.emirinfotech.evm.fragments.PanFragment;
import com.velvarex.emirinfotech.evm.fragments.ProofsFragment;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.time.Duration;

/** The More tab's profile: the hub, address, nominee, KYC and account details. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1280dp")
public class ProfileTest {
    /**
     * Present-address inputs in the order house name, post office, city, district, PIN code,
     * state; any value list passed with PRESENT or PERMANENT follows this order.
     */
    private static final int[] PRESENT = {R.id.prehousename, R.id.prePo, R.id.preCity, R.id.preDistrict, R.id.prepincode, R.id.prestate};
    private static final int[] PERMANENT = {R.id.perhousename, R.id.perpo, R.id.perCity, R.id.perDistrict, R.id.perPincode, R.id.perState};

    @Before
    public void setUp() throws Exception {
        // Prepares the backend before each test; the handle isn't kept because these tests check
        // results only through the screens.
        AppRun.backend();
    }

    /** Logs the user in, opens the More tab, taps the entry with this label and follows to the screen. */
    private static <T extends Activity> T fromMore(String uid, String refid, int label, Class<T> cls) {
        // The session is set before MainActivity is built, so the app opens logged in as this
        // user.
        session(uid, refid);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navMore).performClick();
        // Idling after the tab click lets the More list lay out before withText searches the
        // window for the entry's label.
        shadowOf(Looper.getMainLooper()).idle();
        withText(main.getWindow().getDecorView(), main.getString(label)).performClick();
        return follow(cls);
    }


    private static DisplayProfile profile(String uid, String refid) {
        DisplayProfile hub = fromMore(uid, refid, R.string.tab_entry_profile, DisplayProfile.class);
        // Every test that starts at the hub needs its data first, so profile waits before
        // returning.
        loaded(hub);
        return hub;
    }

    private static void loaded(DisplayProfile hub) {
        // A non-empty KYC status is taken as the sign that the hub's data has arrived.
        waitFor("the profile", () -> !text(hub, R.id.kycstatus).isEmpty());
    }

    private static void idle() {
        // Passes once no dialog has been shown, or the latest one has closed; the closing of the
        // latest dialog is treated as the end of the request.
        waitFor("the server", () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    private static String toast() {
        // Returns the first toast seen, so tests that expect a second message call
        // ShadowToast.reset first, or the old text would come back at once.
        waitFor("a message", () -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static void type(Activity a, int[] ids, String... values) {
        // ids and values pair by index; fewer values than ids throws
        // ArrayIndexOutOfBoundsException, and extra values are ignored.
        for (int i = 0; i < ids.length; i++) ((EditText) a.findViewById(ids[i])).setText(values[i]);
    }

    /**
     * Checks text and enabled state together; enabled is true for an open form and false for one
     * locked under verification.
     */
    private static void assertFields(Activity a, int[] ids, boolean enabled, String... values) {
        for (int i = 0; i < ids.length; i++) {
            assertEquals(values[i], text(a, ids[i]));
            assertEquals(enabled, a.findViewById(ids[i]).isEnabled());
        }
    }

    @Test
    public void theProfileShowsTheUserAndTheStatusOfEachPart() {
        DisplayProfile hub = profile("101", "EVM1001");
        // Seeded user 101 has an address under verification, a verified nominee and no KYC.
        assertEquals("Arun Kumar", text(hub, R.id.profilename));
        assertEquals("EVM1001", text(hub, R.id.profilerefid));
        assertEquals("Under Verifying", text(hub, R.id.addressstatus));
        assertEquals("Verified", text(hub, R.id.nomineestatus));
        assertEquals("Not Updated", text(hub, R.id.kycstatus));
    }

    @Test
    public void anAddressIsSubmittedAndThenShownUnderVerification() {
        // User 102 starts with no address, so all present fields open empty and editable.
        DisplayProfile hub = profile("102", "EVM1002");
        hub.findViewById(R.id.addresslinear).performClick();
        Addressdisplaydata form = follow(Addressdisplaydata.class);
        idle();
        assertFields(form, PRESENT, true, "", "", "", "", "", "");
        type(form, PRESENT, "Thomas House", "Edappally", "Kochi", "Ernakulam", "682024", "Kerala");
        // Ticking the box copies all six present fields into the permanent ones.
        form.findViewById(R.id.checkaddresssame).performClick();
        assertFields(form, PERMANENT, true, "Thomas House", "Edappally", "Kochi", "Ernakulam", "682024", "Kerala");
        ((EditText) form.findViewById(R.id.perCity)).setText("Aluva");
        // Only the permanent city was changed after the copy, so the saved addresses must differ
        // there: Kochi for present, Aluva for permanent.
        form.findViewById(R.id.addresssubmit).performClick();
        assertEquals("You have Updated Succesfully", toast());

        // The form goes back to the hub after a delay, crossed by running the looper for 2
        // seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        DisplayProfile again = follow(DisplayProfile.class);
        loaded(again);
        assertEquals("Under Verifying", text(again, R.id.addressstatus));

        again.findViewById(R.id.addresslinear).performClick();
        Addressdisplaydata locked = follow(Addressdisplaydata.class);
        // Reopening a pending address opens the form and then a PendingPopUp over it, so both are
        // followed in that order.
        PendingPopUp notice = follow(PendingPopUp.class);
        assertEquals("Address Details", text(notice, R.id.pendingtitle));
        notice.findViewById(R.id.pendingok).performClick();
        // OK closes only the notice; the form beneath keeps every saved value disabled, and submit
        // reads Under Verifying....
        assertTrue(notice.isFinishing());
        idle();
        assertFields(locked, PRESENT, false, "Thomas House", "Edappally", "Kochi", "Ernakulam", "682024", "Kerala");
        assertFields(locked, PERMANENT, false, "Thomas House", "Edappally", "Aluva", "Ernakulam", "682024", "Kerala");
        assertEquals("Under Verifying...", text(locked, R.id.addresssubmit));
        assertFalse(locked.findViewById(R.id.addresssubmit).isEnabled());
    }

    @Test
    public void theAddressFormRefusesAnEmptyFieldAndTheServerABadPinCode() {
        DisplayProfile hub = profile("102", "EVM1002");
        hub.findViewById(R.id.addresslinear).performClick();
        Addressdisplaydata form = follow(Addressdisplaydata.class);
        idle();
        // The state is left empty, which the app rejects with this message, spelled as it shows
        // it.
        type(form, PRESENT, "Thomas House", "Edappally", "Kochi", "Ernakulam", "682024", "");
        form.findViewById(R.id.checkaddresssame).performClick();
        form.findViewById(R.id.addresssubmit).performClick();
        assertEquals("Manadatory fields are empty", toast());

        // Clears the earlier toast so toast waits for the next message.
        ShadowToast.reset();
        // 68202 has five digits, one short of a PIN code.
        type(form, PRESENT, "Thomas House", "Edappally", "Kochi", "Ernakulam", "68202", "Kerala");
        // The box is still ticked from the first attempt: the first click clears it and the second
        // copies the corrected present address again.
        form.findViewById(R.id.checkaddresssame).performClick();
        form.findViewById(R.id.checkaddresssame).performClick();
        form.findViewById(R.id.addresssubmit).performClick();
        assertEquals("Enter a 6 digit PIN code", toast());
        idle();
        // Nothing is started after the refusal, so the form stays where it is.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Nominee name, relation, age and contact, then the nominee's address, which reuses the
     * present-address ids but has no state field.
     */
    private static final int[] NOMINEE = {R.id.nomineeName, R.id.nomineeRelation, R.id.nomineeAge, R.id.nomineeContact,
            R.id.prehousename, R.id.prePo, R.id.preCity, R.id.preDistrict, R.id.prepincode};

    @Test
    public void aVerifiedNomineeIsShownAndCannotBeEdited() {
        DisplayProfile hub = profile("101", "EVM1001");
        hub.findViewById(R.id.nomineelinear).performClick();
        NomineeDetailsDisplay screen = follow(NomineeDetailsDisplay.class);
        idle();
        // User 101's nominee is verified, so all nine fields are filled and disabled.
        assertFields(screen, NOMINEE, false, "Lakshmi Kumar", "Wife", "34", "9000000201",
                "Rose Villa", "Kakkanad", "Kochi", "Ernakulam", "682030");
        assertEquals("verified", text(screen, R.id.nomineesubmit));
        // The submit button reads a lower-case verified and can't be pressed.
        assertFalse(screen.findViewById(R.id.nomineesubmit).isEnabled());
    }

    @Test
    public void aNomineeIsSubmittedForVerification() {
        DisplayProfile hub = profile("102", "EVM1002");
        hub.findViewById(R.id.nomineelinear).performClick();
        NomineeDetailsDisplay form = follow(NomineeDetailsDisplay.class);
        idle();
        type(form, NOMINEE, "Mary Thomas", "Mother", "58", "9000000301", "Thomas House", "Edappally", "Kochi", "Ernakulam", "682024");
        form.findViewById(R.id.nomineesubmit).performClick();
        // After a successful upload the hub opens again straight away.
        assertEquals("You have Uploaded Succesfully", toast());
        DisplayProfile again = follow(DisplayProfile.class);
        loaded(again);
        assertEquals("Under Verifying", text(again, R.id.nomineestatus));

        again.findViewById(R.id.nomineelinear).performClick();
        NomineeDetailsDisplay locked = follow(NomineeDetailsDisplay.class);
        // A pending nominee brings up the same PendingPopUp, titled for nominees.
        assertEquals("Nominee Details", text(follow(PendingPopUp.class), R.id.pendingtitle));
        idle();
        assertFields(locked, NOMINEE, false, "Mary Thomas", "Mother", "58", "9000000301",
                "Thomas House", "Edappally", "Kochi", "Ernakulam", "682024");
    }

    @Test
    public void aNomineeTheServerRefusesShowsWhyAndStaysNotUpdated() {
        DisplayProfile hub = profile("102", "EVM1002");
        hub.findViewById(R.id.nomineelinear).performClick();
        NomineeDetailsDisplay form = follow(NomineeDetailsDisplay.class);
        idle();
        // The contact has five digits instead of ten, and the submission is refused.
        type(form, NOMINEE, "Mary Thomas", "Mother", "58", "90000", "Thomas House", "Edappally", "Kochi", "Ernakulam", "682024");
        form.findViewById(R.id.nomineesubmit).performClick();
        assertEquals("Enter the nominee's 10 digit mobile number", toast());
        DisplayProfile again = follow(DisplayProfile.class);
        loaded(again);
        // A refused submission leaves the nominee at Not Updated.
        assertEquals("Not Updated", text(again, R.id.nomineestatus));
    }

    private static <T extends Fragment> T tab(UpdateKYC screen, Class<T> cls) {
        // Returns the first attached fragment of that class, and fails the test with an
        // AssertionError if UpdateKYC holds none.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        throw new AssertionError("no " + cls.getSimpleName());
    }

    @Test
    public void anIdProofIsSubmittedWhileThePanIsUnderVerification() {
        DisplayProfile hub = profile("102", "EVM1002");
        hub.findViewById(R.id.kyclinear).performClick();
        // The KYC screen is built from the intent the hub started, so it gets the same extras; the
        // intent is kept to reopen the screen later.
        Intent opened = nextStarted();
        UpdateKYC screen = Robolectric.buildActivity(UpdateKYC.class, opened).setup().get();
        PanFragment pan = tab(screen, PanFragment.class);
        ProofsFragment id = tab(screen, ProofsFragment.class);
        // The PAN tab loads after the screen; user 102's PAN is under verification, so its button
        // is disabled.
        waitFor("the PAN", () -> number(pan).getText().length() > 0);
        assertEquals("ABCDE1234F", number(pan).getText().toString());
        assertEquals("Under Verifying...", button(pan).getText().toString());
        assertFalse(button(pan).isEnabled());

        assertTrue(button(id).isEnabled());
        number(id).setText("1234 5678 9012");
        // A number without a picked image is refused.
        button(id).performClick();
        assertEquals("Mandatory fields are empty", toast());
        ShadowToast.reset();
        id.getView().findViewById(R.id.kycimage).performClick();
        // Tapping the image starts a picker for a result; its intent is kept so the reply can be
        // paired with it.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The content resolver is given three bytes for the photo's URI so the app can open a
        // stream on it.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(photo, new ByteArrayInputStream(new byte[] {1, 2, 3}));
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        // With both number and image set, submit succeeds and the button turns to Under
        // Verifying....
        button(id).performClick();
        assertEquals("You have Updated Succesfully", toast());
        assertEquals("Under Verifying...", button(id).getText().toString());

        // A fresh UpdateKYC from the same intent loads what the server stored: the number comes
        // back and the tab stays locked.
        UpdateKYC reopened = Robolectric.buildActivity(UpdateKYC.class, opened).setup().get();
        ProofsFragment id2 = tab(reopened, ProofsFragment.class);
        waitFor("the ID proof", () -> number(id2).getText().length() > 0);
        assertEquals("1234 5678 9012", number(id2).getText().toString());
        assertFalse(button(id2).isEnabled());
    }

    /**
     * Both tabs are KycProofFragments that share the kycnumber and kycupdate ids, so one pair of
     * helpers serves either tab.
     */
    private static EditText number(KycProofFragment f) {
        return f.getView().findViewById(R.id.kycnumber);
    }

    private static TextView button(KycProofFragment f) {
        return f.getView().findViewById(R.id.kycupdate);
    }

    @Test
    public void accountDetailsShowTheSponsorAndSumUpTheTeamUnderEachLeg() {
        // The account screen also loads after it opens, so the rank is waited for first.
        AccountDetailsDisplay screen = fromMore("102", "EVM1002", R.string.tab_entry_account, AccountDetailsDisplay.class);
        waitFor("the account", () -> !text(screen, R.id.arank).isEmpty());
        assertEquals("Silver", text(screen, R.id.apackage));
        assertEquals("Member", text(screen, R.id.arank));
        assertEquals("15-01-2024", text(screen, R.id.ajoining));
        assertEquals("18-01-2024", text(screen, R.id.aactivationdate));
        assertEquals("Arun Kumar", text(screen, R.id.asponsorname));
        assertEquals("EVM1001", text(screen, R.id.asponsorid));
        // Each leg holds one member; the left sums to 0 and the right to 100, and active plus
        // inactive counts give 2, the members across both legs.
        assertEquals("1", text(screen, R.id.abvleftno));
        assertEquals("1", text(screen, R.id.abvrightno));
        assertEquals("0", text(screen, R.id.abvleft));
        assertEquals("100", text(screen, R.id.abvright));
        assertEquals("1", text(screen, R.id.aactivemembers));
        assertEquals("1", text(screen, R.id.adeactivemembers));
    }
}
