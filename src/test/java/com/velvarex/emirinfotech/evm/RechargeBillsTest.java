/*
 * Pays postpaid, landline and DTH bills from the home screen against the backend that setUp
 * prepares, and checks the wallet balance each screen shows before and after. A bill the wallet
 * covers goes straight through and is confirmed by a toast and a refreshed balance. One it can't
 * cover goes through FillAmountToRecharge, HomeLoadMoney and ConfirmRecharge, a path that
 * loadTheDifference walks. The server's newest recharge is read through lastRecharge, and fromHome
 * and clickText come from RechargeMobileTest.
 */
package com.velvarex.emirinfotech.evm;

import static com.velvarex.emirinfotech.evm.AppRun.follow;
import static com.velvarex.emirinfotech.evm.AppRun.text;
import static com.velvarex.emirinfotech.evm.AppRun.texts;
import static com.velvarex.emirinfotech.evm.AppRun.waitFor;
import static com.velvarex.emirinfotech.evm.RechargeMobileTest.clickText;
import static com.velvarex.emirinfotech.evm.RechargeMobileTest.fromHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velvarex.emirinfotech.evm.Activity.ConfirmRecharge;
import com.velvarex.emirinfotech.evm.Activity.FillAmountToRecharge;
import com.velvarex.emirinfotech.evm.Activity.HomeLoadMoney;
import com.velvarex.emirinfotech.evm.Activity.RechargeResults;
import com.velvarex.emirinfotech.evm.Class.DbConnect;
import com.velvarex.emirinfotech.evm.Recharges.DTHRecharge;
import com.velvarex.emirinfotech.evm.Recharges.DataCardRecharge;
import com.velvarex.emirinfotech.evm.Recharges.MobileRecharge;
import com.velvarex.emirinfotech.evm.Recharges.PostPaidRecharge;
import com.velvarex.emirinfotech.evm.Recharges.TelephoneRecharge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.Backend;

/** Postpaid, landline and DTH recharges paid at the provider (rechapi) and charged to the wallet, also after a wallet top-up; data card operators. */
@RunWith(RobolectricTestRunner.class)
public class RechargeBillsTest {
    /**
     * Set before each test; lastRecharge reads the recorded recharges from it.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppRun.backend();
    }

    /** A short wallet's top-up: the difference is paid through Load Money, then the recharge waits for confirmation. */
    private static ConfirmRecharge loadTheDifference(String amount, String paymentId) {
        FillAmountToRecharge fill = follow(FillAmountToRecharge.class);
        // The amount asked for is the shortfall; the message ends in a space, as the app formats
        // it.
        assertEquals("Add Rs. " + amount + " to your wallet ", text(fill, R.id.textamount));
        fill.findViewById(R.id.next).performClick();
        HomeLoadMoney load = follow(HomeLoadMoney.class);
        load.findViewById(R.id.loadmoneybutton).performClick();
        // Calls the screen's payment-success callback directly with this id and amount, without
        // going through a checkout; the recharge then moves on to ConfirmRecharge.
        load.onPaymentSuccess(AppRun.paid(paymentId, amount));
        return follow(ConfirmRecharge.class);
    }

    /** The last recharge the server recorded: user, number, amount, mode. */
    private String lastRecharge() {
        JsonArray all = backend.state("recharges").getAsJsonArray();
        // The newest recharge is the last element of the array.
        JsonObject r = all.get(all.size() - 1).getAsJsonObject();
        // Four fields joined by single spaces, e.g. "106 1234567890 400 DTH"; the amount is kept
        // as the server stored it, so one path gives "300.00" and another "400".
        return String.join(" ", r.get("user_id").getAsString(), r.get("mobile").getAsString(), r.get("amount").getAsString(), r.get("mode").getAsString());
    }

    private static void toastSays(String message) {
        // Needs the latest toast to match exactly, so an earlier toast with other text doesn't
        // satisfy it.
        waitFor("the toast " + message, () -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPostpaidBillIsPaidWithTwoPercentMoreFromTheWallet() {
        PostPaidRecharge screen = fromHome("101", "EVM1001", R.string.tab_entry_postpaid, PostPaidRecharge.class);
        // The balance arrives after the screen opens; user 101 holds 3050.75.
        waitFor("the wallet balance", () -> text(screen, R.id.walletmB).equals("3050.75"));
        ((Spinner) screen.findViewById(R.id.current_operator)).setSelection(2);
        ((EditText) screen.findViewById(R.id.mobile_no)).setText("9000000777");
        ((EditText) screen.findViewById(R.id.amnt)).setText("500");
        screen.findViewById(R.id.btn_submit).performClick();

        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm popup for postpaid warns of a 2% extra charge.
        assertTrue(((TextView) confirm.findViewById(R.id.text_popup)).getText().toString().startsWith("2% extra"));
        confirm.findViewById(R.id.confir).performClick();
        // 500 plus 2% of 500 gives 510.00 charged.
        toastSays("Recharge successful: Rs.510.00 to 9000000777");

        PostPaidRecharge again = follow(PostPaidRecharge.class);
        // 3050.75 − 510.00 = 2540.75, and the number must also show among the recent bills.
        waitFor("the new balance and the bill in recents",
                () -> text(again, R.id.walletmB).equals("2540.75") && texts(again).contains("9000000777"));
    }

    @Test
    public void aPostpaidBillTheWalletCannotCoverWithTheChargeAsksToTopUpTheDifferenceFirst() {
        PostPaidRecharge screen = fromHome("106", "EVM1006", R.string.tab_entry_postpaid, PostPaidRecharge.class);
        waitFor("the wallet balance", () -> text(screen, R.id.walletmB).equals("50.00"));
        ((Spinner) screen.findViewById(R.id.current_operator)).setSelection(2);
        ((EditText) screen.findViewById(R.id.mobile_no)).setText("9000000106");
        ((EditText) screen.findViewById(R.id.amnt)).setText("50");
        screen.findViewById(R.id.btn_submit).performClick();

        FillAmountToRecharge fill = follow(FillAmountToRecharge.class);
        // 50 plus 2% is 51.00 against a 50.00 wallet, so 1 is missing and the top-up screen asks
        // for Rs. 1.
        assertEquals("Add Rs. 1 to your wallet ", text(fill, R.id.textamount));
    }

    @Test
    public void aBillStillPendingAtTheOperatorSaysSoWhenValidated() {
        PostPaidRecharge screen = fromHome("101", "EVM1001", R.string.tab_entry_postpaid, PostPaidRecharge.class);
        // A bill still pending shows a Validate button in the recent list, which appears only once
        // the list has loaded.
        waitFor("the recent bills", () -> texts(screen).contains("Validate"));
        clickText(screen.getWindow().getDecorView(), "Validate");
        toastSays("Recharge pending with the operator: Rs.349 to 9000000111");
    }

    @Test
    public void aLandlineBillGoesToStdCodeAndNumberAndPaysTheSponsorsLevelIncome() {
        TelephoneRecharge screen = fromHome("102", "EVM1002", R.string.tab_entry_telephone, TelephoneRecharge.class);
        waitFor("the wallet balance", () -> text(screen, R.id.walletmB).equals("470.00"));
        ((Spinner) screen.findViewById(R.id.current_operator)).setSelection(2);
        ((EditText) screen.findViewById(R.id.stdcode)).setText("0484");
        ((EditText) screen.findViewById(R.id.mobile_no)).setText("2345678");
        ((EditText) screen.findViewById(R.id.amnt)).setText("300");
        screen.findViewById(R.id.btn_submit).performClick();
        // The STD code and number are joined, 0484 + 2345678 = 04842345678, and exactly 300.00 is
        // charged with no extra.
        toastSays("Recharge successful: Rs.300.00 to 04842345678");

        TelephoneRecharge again = follow(TelephoneRecharge.class);
        // 470.00 − 300.00 = 170.00 left.
        waitFor("the new balance and the bill in recents",
                () -> text(again, R.id.walletmB).equals("170.00") && texts(again).contains("04842345678"));

        // The sponsor (EVM1001, 3050.75 before) earns 2% of the bill.
        new DbConnect(RuntimeEnvironment.getApplication()).deleteQuery("DELETE FROM tblloginchk");
        // The local tblloginchk table is emptied before logging in as another user; the sponsor's
        // balance is then expected at 3050.75 + 2% of 300 = 3056.75.
        MobileRecharge sponsor = fromHome("101", "EVM1001", R.string.tab_entry_mobile_recharge, MobileRecharge.class);
        waitFor("the sponsor's balance", () -> text(sponsor, R.id.walletmB).equals("3056.75"));
    }

    @Test
    public void aDthRechargeIsChargedAndOneWithoutAnOperatorIsRefusedWithoutCharge() {
        DTHRecharge screen = fromHome("103", "EVM1003", R.string.tab_entry_dth_recharge, DTHRecharge.class);
        waitFor("the wallet balance", () -> text(screen, R.id.walletmB).equals("1000.00"));
        ((EditText) screen.findViewById(R.id.mobile_no)).setText("1234567890");
        ((EditText) screen.findViewById(R.id.amnt)).setText("400");
        screen.findViewById(R.id.btn_submit).performClick();
        // With no operator picked the recharge fails, and the balance stays at 1000.00.
        toastSays("Recharge failed (Invalid operator): Rs.400.00 to 1234567890");

        DTHRecharge again = follow(DTHRecharge.class);
        waitFor("the unchanged balance", () -> text(again, R.id.walletmB).equals("1000.00"));
        ((Spinner) again.findViewById(R.id.current_operator)).setSelection(4);
        ((EditText) again.findViewById(R.id.mobile_no)).setText("1234567890");
        ((EditText) again.findViewById(R.id.amnt)).setText("400");
        // With operator 4 picked the same recharge succeeds: 1000.00 − 400.00 leaves 600.00.
        again.findViewById(R.id.btn_submit).performClick();
        toastSays("Recharge successful: Rs.400.00 to 1234567890");
        DTHRecharge after = follow(DTHRecharge.class);
        waitFor("the new balance", () -> text(after, R.id.walletmB).equals("600.00"));
    }

    @Test
    public void aDthRechargeBeyondTheWalletIsMadeOnceTheDifferenceIsLoaded() {
        DTHRecharge screen = fromHome("106", "EVM1006", R.string.tab_entry_dth_recharge, DTHRecharge.class);
        waitFor("the wallet balance", () -> text(screen, R.id.walletmB).equals("50.00"));
        ((Spinner) screen.findViewById(R.id.current_operator)).setSelection(4);
        ((Spinner) screen.findViewById(R.id.statecode)).setSelection(14);
        ((EditText) screen.findViewById(R.id.mobile_no)).setText("1234567890");
        ((EditText) screen.findViewById(R.id.amnt)).setText("400");
        // The state chosen at position 14 shows as Kerala on the confirm screen.
        screen.findViewById(R.id.btn_submit).performClick();

        // 400 against a 50.00 wallet leaves 350 to load.
        ConfirmRecharge confirm = loadTheDifference("350", "pay_STANDIN0000003");
        assertEquals("1234567890", text(confirm, R.id.rechmobile));
        assertEquals("Kerala", text(confirm, R.id.rechstate));
        confirm.findViewById(R.id.submitrecharge).performClick();
        // Back while the operator is reached leaves the wait in place, so submit can't be tapped twice.
        Dialog sending = ShadowDialog.getLatestDialog();
        // Back is pressed on the waiting dialog while the request is out, and the dialog must stay
        // showing.
        sending.onBackPressed();
        assertTrue(sending.isShowing());
        // The results screen shows the whole amount, Rs.400, and the server records the mode as
        // DTH.
        assertEquals("Recharge successful: Rs.400 to 1234567890", text(follow(RechargeResults.class), R.id.result_message));
        assertEquals("106 1234567890 400 DTH", lastRecharge());
    }

    @Test
    public void aLandlineBillBeyondTheWalletIsPaidOnceLoadedAndALaterPrepaidTopUpHasNoStdCode() {
        TelephoneRecharge screen = fromHome("106", "EVM1006", R.string.tab_entry_telephone, TelephoneRecharge.class);
        waitFor("the wallet balance", () -> text(screen, R.id.walletmB).equals("50.00"));
        ((Spinner) screen.findViewById(R.id.current_operator)).setSelection(2);
        ((EditText) screen.findViewById(R.id.stdcode)).setText("0484");
        ((EditText) screen.findViewById(R.id.mobile_no)).setText("2345678");
        ((EditText) screen.findViewById(R.id.amnt)).setText("300");
        screen.findViewById(R.id.btn_submit).performClick();

        // 300 against 50.00 leaves 250 to load.
        ConfirmRecharge landline = loadTheDifference("250", "pay_STANDIN0000004");
        assertEquals("04842345678", text(landline, R.id.rechmobile));
        landline.findViewById(R.id.submitrecharge).performClick();
        // A landline bill confirmed after a top-up returns to TelephoneRecharge with a toast
        // rather than opening RechargeResults.
        TelephoneRecharge again = follow(TelephoneRecharge.class);
        assertEquals("Recharge successful: Rs.300.00 to 04842345678", ShadowToast.getTextOfLatestToast());
        assertEquals("106 04842345678 300.00 Landline", lastRecharge());

        // A second landline top-up, left by Back before any money is loaded.
        waitFor("the emptied wallet", () -> text(again, R.id.walletmB).equals("0.00"));
        ((Spinner) again.findViewById(R.id.current_operator)).setSelection(2);
        ((EditText) again.findViewById(R.id.stdcode)).setText("0471");
        ((EditText) again.findViewById(R.id.mobile_no)).setText("2561234");
        ((EditText) again.findViewById(R.id.amnt)).setText("150");
        // The wallet now holds 50 + 250 − 300 = 0.00, so this 150 bill also goes to the top-up
        // screen.
        again.findViewById(R.id.btn_submit).performClick();
        // Back on the top-up screen drops the second bill with nothing loaded.
        follow(FillAmountToRecharge.class).findViewById(R.id.backbutton).performClick();

        // The stored login is cleared before user 106 logs in again from the home screen.
        new DbConnect(RuntimeEnvironment.getApplication()).deleteQuery("DELETE FROM tblloginchk");
        MobileRecharge mobile = fromHome("106", "EVM1006", R.string.tab_entry_mobile_recharge, MobileRecharge.class);
        // The wallet is still 0.00, so the dropped bill charged nothing.
        waitFor("the emptied wallet", () -> text(mobile, R.id.walletmB).equals("0.00"));
        ((EditText) mobile.findViewById(R.id.mobile_no)).setText("9000000106");
        ((Spinner) mobile.findViewById(R.id.current_operator)).setSelection(1);
        ((EditText) mobile.findViewById(R.id.amnt)).setText("200");
        mobile.findViewById(R.id.btn_submit).performClick();

        // With an empty wallet the whole 200 has to be loaded.
        ConfirmRecharge prepaid = loadTheDifference("200", "pay_STANDIN0000005");
        assertEquals("9000000106", text(prepaid, R.id.rechmobile));
        prepaid.findViewById(R.id.submitrecharge).performClick();
        assertEquals("Recharge successful: Rs.200 to 9000000106", text(follow(RechargeResults.class), R.id.result_message));
        // The stored number is 9000000106 without the 0471 typed on the dropped landline form, and
        // the mode is Prepaid.
        assertEquals("106 9000000106 200 Prepaid", lastRecharge());
    }

    @Test
    public void theDataCardScreenListsTheProvidersDataCardOperators() {
        DataCardRecharge screen = fromHome("101", "EVM1001", R.string.tab_entry_datacard_recharge, DataCardRecharge.class);
        Spinner operators = screen.findViewById(R.id.current_operator);
        // The operators are fetched after the screen opens, so the test waits until all three are
        // in the spinner.
        waitFor("the operators", () -> operators.getCount() == 3);
        assertEquals(List.of("Airtel Datacard", "BSNL Datacard", "JioFi"),
                List.of(operators.getItemAtPosition(0), operators.getItemAtPosition(1), operators.getItemAtPosition(2)));
    }
}
