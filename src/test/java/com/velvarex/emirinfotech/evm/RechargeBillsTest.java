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

/** Postpaid, landline and DTH recharges paid at the provider (rechapi) and charged to the wallet; data card operators. */
@RunWith(RobolectricTestRunner.class)
public class RechargeBillsTest {
    @Before
    public void setUp() throws Exception {
        AppRun.backend();
    }

    private static void toastSays(String message) {
        waitFor("the toast " + message, () -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPostpaidBillIsPaidWithTwoPercentMoreFromTheWallet() {
        PostPaidRecharge screen = fromHome("101", "EVM1001", R.string.tab_entry_postpaid, PostPaidRecharge.class);
        waitFor("the wallet balance", () -> text(screen, R.id.walletmB).equals("3050.75"));
        ((Spinner) screen.findViewById(R.id.current_operator)).setSelection(2);
        ((EditText) screen.findViewById(R.id.mobile_no)).setText("9000000777");
        ((EditText) screen.findViewById(R.id.amnt)).setText("500");
        screen.findViewById(R.id.btn_submit).performClick();

        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) confirm.findViewById(R.id.text_popup)).getText().toString().startsWith("2% extra"));
        confirm.findViewById(R.id.confir).performClick();
        toastSays("Recharge successful: Rs.510.00 to 9000000777");

        PostPaidRecharge again = follow(PostPaidRecharge.class);
        waitFor("the new balance and the bill in recents",
                () -> text(again, R.id.walletmB).equals("2540.75") && texts(again).contains("9000000777"));
    }

    @Test
    public void aPostpaidBillTheWalletCannotCoverWithTheChargeIsRefusedAndTheUserStaysOnPostpaid() {
        PostPaidRecharge screen = fromHome("106", "EVM1006", R.string.tab_entry_postpaid, PostPaidRecharge.class);
        waitFor("the wallet balance", () -> text(screen, R.id.walletmB).equals("50.00"));
        ((Spinner) screen.findViewById(R.id.current_operator)).setSelection(2);
        ((EditText) screen.findViewById(R.id.mobile_no)).setText("9000000106");
        ((EditText) screen.findViewById(R.id.amnt)).setText("50");
        screen.findViewById(R.id.btn_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confir).performClick();

        PostPaidRecharge again = follow(PostPaidRecharge.class);
        waitFor("the unchanged balance", () -> text(again, R.id.walletmB).equals("50.00"));
    }

    @Test
    public void aBillStillPendingAtTheOperatorSaysSoWhenValidated() {
        PostPaidRecharge screen = fromHome("101", "EVM1001", R.string.tab_entry_postpaid, PostPaidRecharge.class);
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
        toastSays("Recharge successful: Rs.300.00 to 04842345678");

        TelephoneRecharge again = follow(TelephoneRecharge.class);
        waitFor("the new balance and the bill in recents",
                () -> text(again, R.id.walletmB).equals("170.00") && texts(again).contains("04842345678"));

        // The sponsor (EVM1001, 3050.75 before) earns 2% of the bill.
        new DbConnect(RuntimeEnvironment.getApplication()).deleteQuery("DELETE FROM tblloginchk");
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
        toastSays("Recharge failed (Invalid operator): Rs.400.00 to 1234567890");

        DTHRecharge again = follow(DTHRecharge.class);
        waitFor("the unchanged balance", () -> text(again, R.id.walletmB).equals("1000.00"));
        ((Spinner) again.findViewById(R.id.current_operator)).setSelection(4);
        ((EditText) again.findViewById(R.id.mobile_no)).setText("1234567890");
        ((EditText) again.findViewById(R.id.amnt)).setText("400");
        again.findViewById(R.id.btn_submit).performClick();
        toastSays("Recharge successful: Rs.400.00 to 1234567890");
        DTHRecharge after = follow(DTHRecharge.class);
        waitFor("the new balance", () -> text(after, R.id.walletmB).equals("600.00"));
    }

    @Test
    public void theDataCardScreenListsTheProvidersDataCardOperators() {
        DataCardRecharge screen = fromHome("101", "EVM1001", R.string.tab_entry_datacard_recharge, DataCardRecharge.class);
        Spinner operators = screen.findViewById(R.id.current_operator);
        waitFor("the operators", () -> operators.getCount() == 3);
        assertEquals(List.of("Airtel Datacard", "BSNL Datacard", "JioFi"),
                List.of(operators.getItemAtPosition(0), operators.getItemAtPosition(1), operators.getItemAtPosition(2)));
    }
}
