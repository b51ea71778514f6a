/*
 * Checks the placement of a newly joined member, driven through the sponsor's screens under
 * Robolectric. Sponsor EVM1001 opens the member from a notification, picks the left leg and
 * confirms. The test then runs by hand the placement service that the app started, and requires a
 * freshly built members screen to show the member placed.
 */
package com.velvarex.emirinfotech.evm;

import static com.velvarex.emirinfotech.evm.AppRun.follow;
import static com.velvarex.emirinfotech.evm.AppRun.session;
import static com.velvarex.emirinfotech.evm.AppRun.waitFor;
import static com.velvarex.emirinfotech.evm.MoneyTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.velvarex.emirinfotech.evm.Activity.New_members_notification_activity;
import com.velvarex.emirinfotech.evm.Activity.Notifications_activity;
import com.velvarex.emirinfotech.evm.Activity.ServieForLegChoose;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A new member's placement, from the sponsor's notifications to the server. */
@RunWith(RobolectricTestRunner.class)
public class MembersTest {

    @Before
    public void setUp() throws Exception {
        // Only the backend is prepared here; the test logs in by itself.
        AppRun.backend();
    }

    @Test
    public void choosingALegForANewMemberPlacesItOnTheServer() {
        session("101", "EVM1001");
        Notifications_activity inbox = Robolectric.buildActivity(Notifications_activity.class).setup().get();
        // The notification row's button is what leads to the new-members screen.
        row(inbox, R.id.progress, R.id.recview_notification, "EVM1004 joined with your referral. Choose a leg to activate.")
                .findViewById(R.id.bt_button).performClick();
        New_members_notification_activity members = follow(New_members_notification_activity.class);

        View dinesh = row(members, R.id.shimmer_view_container, R.id.ListView, "EVM1004");
        TextView left = dinesh.findViewById(R.id.leftbut);
        assertEquals("LEFT LEG", left.getText().toString());
        left.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records started services without running them, so the recorded intent is
        // taken and the service is created and started with it.
        Intent placement = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(ServieForLegChoose.class, placement).create().startCommand(0, 1);
        // The toast carries the server's answer, so the wait ends only once the placement has been
        // made.
        waitFor("the server's answer", () -> "EVM1004 placed on the left leg under EVM1005".equals(ShadowToast.getTextOfLatestToast()));

        // A newly built screen loads the list again, so its row reflects the placement: the
        // left-leg button is hidden and the activate button shows instead.
        New_members_notification_activity after = Robolectric.buildActivity(New_members_notification_activity.class).setup().get();
        dinesh = row(after, R.id.shimmer_view_container, R.id.ListView, "EVM1004");
        assertEquals(View.GONE, dinesh.findViewById(R.id.leftbut).getVisibility());
        assertEquals("ACTIVATE", ((TextView) dinesh.findViewById(R.id.activatebt)).getText().toString());
    }
}
