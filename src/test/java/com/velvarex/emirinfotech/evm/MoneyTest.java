/*
 * Exercises money moving between seeded members through HomeSendMoney and HomeRequestMoney under
 * Robolectric, and reads balances back through the app's own send screen. Each test logs in, opens
 * a screen from MainActivity's Home entries or builds one directly, picks a receiver by typing a
 * reference id into a popup, and pays by typing a PIN. balanceOf replaces the logged-in user, so
 * every test calls it only after its transfer is done. row is static so MembersTest can use it as
 * well.
 */
package com.velvarex.emirinfotech.evm;

import static com.velvarex.emirinfotech.evm.AppRun.drawn;
import static com.velvarex.emirinfotech.evm.AppRun.withText;
import static com.velvarex.emirinfotech.evm.AppRun.follow;
import static com.velvarex.emirinfotech.evm.AppRun.session;
import static com.velvarex.emirinfotech.evm.AppRun.text;
import static com.velvarex.emirinfotech.evm.AppRun.texts;
import static com.velvarex.emirinfotech.evm.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvarex.emirinfotech.evm.Activity.HomeRequestMoney;
import com.velvarex.emirinfotech.evm.Activity.HomeSendMoney;
import com.velvarex.emirinfotech.evm.Activity.Notifications_activity;
import com.velvarex.emirinfotech.evm.Class.DbConnect;
import com.velvarex.emirinfotech.evm.Class.FavContactDataHandler;
import com.velvarex.emirinfotech.evm.models.AddFavourates;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Sending money from the Home tab, and a money request paid from the notifications. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {

    @Before
    public void setUp() throws Exception {
        AppRun.backend();
    }

    /** Logs in as this user, replacing whoever was logged in. */
    private static void loginAs(String uid, String refid) {
        // Clearing the tblloginchk table first removes the earlier user's login before the new
        // session is written.
        new DbConnect(RuntimeEnvironment.getApplication()).deleteQuery("delete from tblloginchk");
        session(uid, refid);
    }

    /** Taps the Home tab's entry with this label and follows the app to the screen it opens. */
    private static <T extends Activity> T openFromHome(int label, Class<T> cls) {
        // Builds a new MainActivity for the current session, then taps the view whose text equals
        // the label's string.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        withText(main.getWindow().getDecorView(), main.getString(label)).performClick();
        return follow(cls);
    }


    /** The row of a list that shows this text, once the screen has loaded the list (loading is gone) and laid it out. */
    static View row(Activity screen, int loading, int list, String text) {
        // Waits until the loading view is GONE, then advances the clock 15 ms so the list can lay
        // out and bind its rows before it is searched.
        waitFor("the list", () -> screen.findViewById(loading).getVisibility() == View.GONE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(15));
        View v = withText(screen.findViewById(list), text);
        while (v != null && v.getParent() != screen.findViewById(list)) v = (View) v.getParent();
        // A null here means no view showed the text; the message lists every text on the screen.
        if (v == null) throw new AssertionError("no row shows " + text + " in " + texts(screen));
        return v;
    }

    /** Types a reference id into the screen's first popup and waits for the receiver's name. */
    private static void chooseReceiver(Activity screen, String refid, String name) {
        // The receiver popup must be the latest dialog shown when this runs.
        Dialog popup = ShadowDialog.getLatestDialog();
        ((EditText) popup.findViewById(R.id.referenceid)).setText(refid);
        popup.findViewById(R.id.next).performClick();
        // The name appears once the app has looked up the reference id.
        waitFor("the receiver's name", () -> text(screen, R.id.name).equals(name));
    }

    /** The balance HomeSendMoney shows to this user once a receiver is chosen. */
    private static String balanceOf(String uid, String refid) {
        // The caller's session is replaced by this user's.
        loginAs(uid, refid);
        HomeSendMoney send = Robolectric.buildActivity(HomeSendMoney.class).setup().get();
        // EVM1006 is only a receiver to pick; the balance appears once any receiver is chosen.
        chooseReceiver(send, "EVM1006", "Gopal Krishnan");
        waitFor("the wallet balance", () -> !text(send, R.id.wbalance).isEmpty());
        return text(send, R.id.wbalance);
    }

    /** Pays the amount on the screen: Send, then the PIN once the app knows the user has one. */
    private static void payWithPin(HomeSendMoney send, String pin) {
        send.findViewById(R.id.bt_send).performClick();
        // createpintext going GONE marks that the user already has a PIN; after the PIN is typed
        // there is no further tap, and callers' waits rely on the typed PIN alone to carry the
        // payment on.
        waitFor("the PIN check", () -> send.findViewById(R.id.createpintext).getVisibility() == View.GONE);
        ((EditText) send.findViewById(R.id.passcode)).setText(pin);
    }

    private static String latestDialogText(int id) {
        TextView t = ShadowDialog.getLatestDialog().findViewById(id);
        // Gives "" when the latest dialog has no such view, so waits can compare text without null
        // checks.
        return t == null ? "" : t.getText().toString();
    }

    @Test
    public void sendingWithTheRightPinMovesTheAmountToTheReceiver() {
        session("101", "EVM1001");
        HomeSendMoney send = openFromHome(R.string.tab_entry_send_money, HomeSendMoney.class);
        chooseReceiver(send, "EVM1003", "Chitra Nair");
        waitFor("the wallet balance", () -> !text(send, R.id.wbalance).isEmpty());
        // User 101's seeded available balance, the same 2639.02 the Wallet tab shows.
        assertEquals("2639.02", text(send, R.id.wbalance));
        ((EditText) send.findViewById(R.id.enter_amt)).setText("250");
        payWithPin(send, "1234");
        waitFor("the success popup", () -> latestDialogText(R.id.texttt).equals("Amount has been send succesfully"));
        // The success popup shows the checked drawable and has no failure view at all.
        assertEquals(R.drawable.checkednew, drawn(ShadowDialog.getLatestDialog().findViewById(R.id.suc_anim)));
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.fail_anim));

        // Sender 2639.02 − 250 = 2389.02; receiver 1000.00 + 250 = 1250.00.
        assertEquals("2389.02", balanceOf("101", "EVM1001"));
        assertEquals("1250.00", balanceOf("103", "EVM1003"));
    }

    @Test
    public void aWrongPinMovesNothingAndSendAsksForThePinAgain() {
        session("101", "EVM1001");
        HomeSendMoney send = openFromHome(R.string.tab_entry_send_money, HomeSendMoney.class);
        chooseReceiver(send, "EVM1003", "Chitra Nair");
        ((EditText) send.findViewById(R.id.enter_amt)).setText("250");
        payWithPin(send, "9999");
        waitFor("the refusal", () -> "Incorrect PIN".equals(ShadowToast.getTextOfLatestToast()));
        // The send screen is back with its receiver, and Send asks for the PIN again.
        assertEquals("Chitra Nair", text(send, R.id.name));
        send.findViewById(R.id.bt_send).performClick();
        // Send must bring back the passcode field.
        waitFor("the PIN field again", () -> send.findViewById(R.id.passcode) != null);

        // Both balances stay at their seeded values.
        assertEquals("2639.02", balanceOf("101", "EVM1001"));
        assertEquals("1000.00", balanceOf("103", "EVM1003"));
    }

    @Test
    public void sendingBeyondTheWalletShowsTheFailureAndMovesNothing() {
        // User 103 holds 1000.00, so the 5000 typed below exceeds it.
        session("103", "EVM1003");
        HomeSendMoney send = openFromHome(R.string.tab_entry_send_money, HomeSendMoney.class);
        chooseReceiver(send, "EVM1001", "Arun Kumar");
        ((EditText) send.findViewById(R.id.enter_amt)).setText("5000");
        payWithPin(send, "4321");
        waitFor("the failure popup", () -> latestDialogText(R.id.reason).equals("Insufficient balance. Available Rs.1000.00"));
        assertEquals("TASK FAILED !!!", latestDialogText(R.id.paymenttext));
        assertEquals(R.drawable.rejected, drawn(ShadowDialog.getLatestDialog().findViewById(R.id.fail_anim)));

        // The failed send leaves the balance at 1000.00.
        assertEquals("1000.00", balanceOf("103", "EVM1003"));
    }

    @Test
    public void aFavouriteOnHomeOpensSendMoneyForThatMember() {
        session("101", "EVM1001");
        AddFavourates chitra = new AddFavourates();
        chitra.setReferenceId("EVM1003");
        chitra.setName("Chitra Nair");
        chitra.setImage("");
        chitra.setCheckedstatus(1);
        // The favourite is stored before MainActivity is built, so its Home list includes it.
        new FavContactDataHandler(RuntimeEnvironment.getApplication()).additem(chitra);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((View) withText(main.findViewById(R.id.homefavlist), "Chitra Nair").getParent()).performClick();
        HomeSendMoney send = follow(HomeSendMoney.class);
        // The chosen member's reference id reaches the send screen as the "refpassed" extra.
        assertEquals("EVM1003", send.getIntent().getStringExtra("refpassed"));
        waitFor("the receiver's name", () -> text(send, R.id.name).equals("Chitra Nair"));
        waitFor("the wallet balance", () -> !text(send, R.id.wbalance).isEmpty());
    }

    @Test
    public void aMemberWithoutAPinCreatesOneAndPaysWithIt() {
        // User 102 has no PIN yet.
        session("102", "EVM1002");
        HomeSendMoney send = openFromHome(R.string.tab_entry_send_money, HomeSendMoney.class);
        chooseReceiver(send, "EVM1003", "Chitra Nair");
        ((EditText) send.findViewById(R.id.enter_amt)).setText("50");
        send.findViewById(R.id.bt_send).performClick();
        // For a user without a PIN the passcode field stays hidden, so the wait ends once the
        // check has shown that.
        waitFor("the PIN check", () -> !send.findViewById(R.id.passcode).isShown());
        withText(send.getWindow().getDecorView(), "You have no PIN yet. Tap here to create one").performClick();
        ((EditText) send.findViewById(R.id.newpassword)).setText("5678");
        ((EditText) send.findViewById(R.id.confirmnewpassword)).setText("5678");
        send.findViewById(R.id.nextsendnewpasssword).performClick();
        // This toast shows at once, before the PIN field comes back.
        assertEquals("Creating Wallet Pin", ShadowToast.getTextOfLatestToast());
        waitFor("the PIN field", () -> send.findViewById(R.id.passcode) != null && send.findViewById(R.id.createpintext).getVisibility() == View.GONE);
        ((EditText) send.findViewById(R.id.passcode)).setText("5678");
        waitFor("the success popup", () -> latestDialogText(R.id.texttt).equals("Amount has been send succesfully"));
        // The receiver gets 1000.00 + 50 = 1050.00.
        assertEquals("1050.00", balanceOf("103", "EVM1003"));
    }

    /** On a phone-sized screen the list binds several rows, the other member's older request among them. */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void aRequestReachesTheOtherMembersNotificationsAndPayingItMovesTheMoney() {
        // Member 103 requests 150 from member 101.
        session("103", "EVM1003");
        HomeRequestMoney request = openFromHome(R.string.tab_entry_request_money, HomeRequestMoney.class);
        chooseReceiver(request, "EVM1001", "Arun Kumar");
        ((EditText) request.findViewById(R.id.enter_amt)).setText("150");
        request.findViewById(R.id.requestbutton).performClick();
        // Tapping confir in the latest dialog sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.confir).performClick();
        waitFor("the request to be sent", () -> latestDialogText(R.id.texttt).equals("You have requested succesfully"));

        // Switches to 101 so the request can be seen in that member's notifications.
        loginAs("101", "EVM1001");
        Notifications_activity inbox = Robolectric.buildActivity(Notifications_activity.class).setup().get();
        String body = "EVM1003 requested a payment of Rs.150";
        TextView pay = row(inbox, R.id.progress, R.id.recview_notification, body).findViewById(R.id.bt_button);
        assertEquals("Pay", pay.getText().toString());
        pay.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confir).performClick();

        // Paying opens HomeSendMoney with the requester and the requested amount already filled.
        HomeSendMoney send = follow(HomeSendMoney.class);
        waitFor("the requester's name", () -> text(send, R.id.name).equals("Chitra Nair"));
        assertEquals("150", text(send, R.id.enter_amt));
        payWithPin(send, "1234");
        waitFor("the notification to be removed", () -> "Payment completed".equals(ShadowToast.getTextOfLatestToast()));
        Notifications_activity after = Robolectric.buildActivity(Notifications_activity.class).setup().get();
        // Waiting for an older request's row also makes sure the rebuilt list has loaded before
        // the paid request is checked as gone.
        row(after, R.id.progress, R.id.recview_notification, "EVM1002 requested a payment of Rs.200");
        assertFalse("the paid request is still listed", texts(after).contains(body));
        ((RecyclerView) after.findViewById(R.id.recview_notification)).scrollToPosition(2);
        assertFalse("a welcome row offers Pay", row(after, R.id.progress, R.id.recview_notification, "Welcome to EVM, Arun Kumar").findViewById(R.id.bt_button).isShown());

        // 2639.02 − 150 = 2489.02 for the payer, and 1000.00 + 150 = 1150.00 for the requester.
        assertEquals("2489.02", balanceOf("101", "EVM1001"));
        assertEquals("1150.00", balanceOf("103", "EVM1003"));
    }
}
