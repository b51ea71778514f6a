/*
 * Drives the prepaid mobile recharge screen under Robolectric, reached as a logged-in user reaches
 * it from MainActivity's Home tab, and checks what each following screen shows. Each test starts
 * through fromHome, which sets the session, taps the Home entry and returns the screen that tap
 * started. From there the tests type into the form, tap buttons, and take each next activity from
 * follow. The backend set in setUp exposes the server's tables; one test appends rows to its
 * recharges table before the screen is opened, so the screen's first fetch includes them.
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velvarex.emirinfotech.evm.Activity.ConfirmRecharge;
import com.velvarex.emirinfotech.evm.Activity.FillAmountToRecharge;
import com.velvarex.emirinfotech.evm.Activity.HomeLoadMoney;
import com.velvarex.emirinfotech.evm.Activity.RechargeResults;
import com.velvarex.emirinfotech.evm.Recharges.MobileRecharge;
import com.velvarex.emirinfotech.evm.Recharges.MobilerechargePlans;
import com.velvarex.emirinfotech.evm.models.RecentRechargeModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.Backend;

/** Prepaid mobile recharge from the Home tab: paid from the wallet, through plans, after a wallet refill, recents. */
@RunWith(RobolectricTestRunner.class)
public class RechargeMobileTest {
    /**
     * Set before each test by setUp from AppRun.backend(); only the recents test uses it, to add
     * rows to the recharges table.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppRun.backend();
    }

    /** Logs the user in and taps the Home tab's entry. */
    static <T extends Activity> T fromHome(String uid, String refid, int label, Class<T> screen) {
        session(uid, refid);
        // setup() takes the activity through create, start and resume, so the Home tab is built
        // before its entry is looked up.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String name = main.getString(label);
        // The label is read from the app's resources, so the wait matches whatever text the entry
        // shows; tapping before it appears would find nothing.
        waitFor("the Home tab", () -> texts(main).contains(name));
        clickText(main.getWindow().getDecorView(), name);
        // The class passed in types the activity follow returns, so callers get the screen the tap
        // started without a cast.
        return follow(screen);
    }

    /** Taps the shown view whose text is exactly this. */
    static void clickText(View root, String label) {
        View v = withText(root, label);
        // withText gives null when no view shows the label; failing here names the missing label
        // instead of a NullPointerException on the next line.
        if (v == null) throw new AssertionError("nothing shows " + label);
        v.performClick();
    }


    @Test
    public void aPrepaidRechargePaidFromTheWalletShowsTheOperatorsAnswer() {
        // User 101 starts with 3050.75 in the wallet, well above the 199 asked, so submit goes
        // straight to the result rather than the wallet refill path.
        MobileRecharge screen = fromHome("101", "EVM1001", R.string.tab_entry_mobile_recharge, MobileRecharge.class);
        // The form is filled only after the balance has arrived, so the submit below runs against
        // a loaded wallet figure.
        waitFor("the wallet balance", () -> text(screen, R.id.walletmB).equals("3050.75"));
        ((EditText) screen.findViewById(R.id.mobile_no)).setText("9000000555");
        ((Spinner) screen.findViewById(R.id.current_operator)).setSelection(1);
        ((EditText) screen.findViewById(R.id.amnt)).setText("199");
        // The operator spinner was set to index 1; index 0 leaves no operator chosen, which the
        // form refuses, as the validation test shows.
        screen.findViewById(R.id.btn_submit).performClick();

        RechargeResults result = follow(RechargeResults.class);
        assertEquals("Recharge successful", text(result, R.id.result_status));
        assertEquals("₹199", text(result, R.id.result_amount));
        // The message joins the amount and number that were submitted: Rs.199 to 9000000555.
        assertEquals("Recharge successful: Rs.199 to 9000000555", text(result, R.id.result_message));
    }

    @Test
    public void aPlanChosenFromTheOperatorsPlansIsRechargedForTheTypedNumber() {
        MobileRecharge screen = fromHome("101", "EVM1001", R.string.tab_entry_mobile_recharge, MobileRecharge.class);
        waitFor("the wallet balance", () -> text(screen, R.id.walletmB).equals("3050.75"));
        ((EditText) screen.findViewById(R.id.mobile_no)).setText("9000000555");
        ((Spinner) screen.findViewById(R.id.current_operator)).setSelection(1);
        // The number and operator are already on the form when the plans open; both are back on
        // the form after a plan is picked.
        screen.findViewById(R.id.mobileplans).performClick();

        MobilerechargePlans plans = follow(MobilerechargePlans.class);
        waitFor("Airtel's Kerala plans", () -> texts(plans).containsAll(List.of("₹100", "₹500", "₹199", "Talktime: ₹81.75")));
        ((ViewPager) plans.findViewById(R.id.viewpager)).setCurrentItem(3);
        // Page index 3 is the fourth page of the plans pager, where the top-up and data plans are
        // listed.
        waitFor("the top-up and data plans", () -> texts(plans).containsAll(List.of("₹20", "₹98", "12GB data")));
        ((View) withText(plans.getWindow().getDecorView(), "₹98").getParent()).performClick();
        // Clicking the parent of the ₹98 text, its plan row, opens the plan's dialog, which is
        // then the latest dialog shown.
        Dialog plan = ShadowDialog.getLatestDialog();
        assertEquals("Proceed to pay ₹98", ((TextView) plan.findViewById(R.id.dia_pay)).getText().toString());
        // Paying from the dialog reopens the recharge form with the plan's amount, ₹98 becoming 98
        // in the amount field.
        plan.findViewById(R.id.dia_pay).performClick();

        MobileRecharge again = follow(MobileRecharge.class);
        assertEquals("98", text(again, R.id.amnt));
        assertEquals("9000000555", text(again, R.id.mobile_no));
        // The reopened form loads its balance again before the submit.
        waitFor("the wallet balance", () -> text(again, R.id.walletmB).equals("3050.75"));
        again.findViewById(R.id.btn_submit).performClick();
        assertEquals("Recharge successful: Rs.98 to 9000000555", text(follow(RechargeResults.class), R.id.result_message));
    }

    @Test
    public void aRechargeBeyondTheWalletAsksForTheDifferenceThenRechargesAfterThePayment() {
        // User 106 holds 50.00, so a 200 recharge is short by 200 − 50 = 150, the figure the
        // refill screen asks for.
        MobileRecharge screen = fromHome("106", "EVM1006", R.string.tab_entry_mobile_recharge, MobileRecharge.class);
        waitFor("the wallet balance", () -> text(screen, R.id.walletmB).equals("50.00"));
        ((EditText) screen.findViewById(R.id.mobile_no)).setText("9000000106");
        ((Spinner) screen.findViewById(R.id.current_operator)).setSelection(1);
        ((EditText) screen.findViewById(R.id.amnt)).setText("200");
        screen.findViewById(R.id.btn_submit).performClick();

        FillAmountToRecharge fill = follow(FillAmountToRecharge.class);
        assertEquals("Add Rs. 150 to your wallet ", text(fill, R.id.textamount));
        fill.findViewById(R.id.next).performClick();
        HomeLoadMoney load = follow(HomeLoadMoney.class);
        // The shortfall is carried into the load-money screen's amount field.
        assertEquals("150", text(load, R.id.loadamount));
        load.findViewById(R.id.loadmoneybutton).performClick();
        load.onPaymentSuccess(AppRun.paid("pay_STANDIN0000001", "150")); // the checkout's answer: a payment of Rs.150 on record

        ConfirmRecharge confirm = follow(ConfirmRecharge.class);
        // After 150 is loaded onto 50, the wallet reads 200.00, exactly the recharge amount.
        waitFor("the refilled wallet", () -> text(confirm, R.id.walletamt).equals("200.00"));
        // The first 11 texts are the confirmation heading followed by label and value pairs for
        // number, operator, circle, amount and balance; texts after them are not checked.
        assertEquals(List.of("You have sucessfully added Rs.150 into your EVM account", "Number", "9000000106", "Operator", "Airtel",
                "State", "Kerala", "Amount", "200", "Wallet balance", "200.00"), texts(confirm).subList(0, 11));
        confirm.findViewById(R.id.submitrecharge).performClick();
        RechargeResults result = follow(RechargeResults.class);
        assertEquals("Recharge successful: Rs.200 to 9000000106", text(result, R.id.result_message));
    }

    @Test
    public void recentsListThePrepaidRechargesAndAPendingOneValidatesToItsOutcome() {
        MobileRecharge screen = fromHome("101", "EVM1001", R.string.tab_entry_mobile_recharge, MobileRecharge.class);
        // Only a pending row shows a Validate button, so waiting for it also waits for the recents
        // list to be bound.
        waitFor("the recent recharges", () -> texts(screen).contains("Validate"));
        List<String> shown = texts(screen);
        assertTrue(shown.containsAll(List.of("9000100121", "9000000101", "Rs. 199")));
        assertFalse(shown.contains("9000000111"));

        clickText(screen.getWindow().getDecorView(), "Validate");
        // The outcome arrives only after the server answers; until then the latest dialog is not
        // an AlertDialog.
        waitFor("the outcome", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog outcome = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Recharge successful: Rs.239 to 9000100121",
                ((TextView) outcome.findViewById(android.R.id.message)).getText().toString());
        // OK on the outcome restarts the recharge screen, whose recents then show the validated
        // 239 and no pending row.
        outcome.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        MobileRecharge again = follow(MobileRecharge.class);
        waitFor("the recent recharges", () -> texts(again).contains("Rs. 239"));
        assertFalse(texts(again).contains("Validate"));
    }

    @Test
    public void aDoneRowShownAfterAFailedOneFurtherDownTheRecentsShowsItsOwnAmount() {
        // Rows are appended to the server's recharges table before the screen opens, so the first
        // fetch includes them.
        JsonArray recharges = backend.state("recharges").getAsJsonArray();
        for (int i = 0; i < 12; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("user_id", "101");
            row.addProperty("mobile", String.valueOf(9000000010L + i));
            // Rows 0 to 10 get amounts 100 to 110; row 11, number 9000000010 + 11 = 9000000021,
            // gets 65.
            row.addProperty("amount", i == 11 ? "65" : String.valueOf(100 + i));
            row.addProperty("date", "2024-04-01 10:00:00");
            row.addProperty("payment_method", "0");
            // Status 0 marks a done row and 2 the failed one, so row 11 is the only failed row
            // added.
            row.addProperty("recharge_status", i == 11 ? "2" : "0");
            row.addProperty("mode", "Prepaid");
            recharges.add(row);
        }
        MobileRecharge screen = fromHome("101", "EVM1001", R.string.tab_entry_mobile_recharge, MobileRecharge.class);
        RecyclerView list = screen.findViewById(R.id.recview_recents);
        // The wait needs laid-out children as well as the full count of 14, since the checks below
        // read child views.
        waitFor("the recent recharges", () -> list.getChildCount() > 0 && list.getAdapter().getItemCount() == 14);
        assertTrue(texts(screen).contains("Rs. 65"));

        // Child 1, the second row on screen, is a done row and draws the checkednew image.
        ImageView check = list.getChildAt(1).findViewById(R.id.iv_checked);
        assertEquals(R.drawable.checkednew, drawn(check));

        // Scrolled down a little at a time, the failed row's holder comes back for done rows further
        // down; scrolled back up, a done row's holder comes back for the failed row. Only done rows show the check.
        for (int direction : new int[] {1, -1}) {
            while (true) {
                for (int i = 0; i < list.getChildCount(); i++) {
                    View row = list.getChildAt(i);
                    // The row's tag holds its model, so the expected state comes from the data
                    // bound to that holder, not from its position.
                    boolean done = ((RecentRechargeModel) row.getTag()).getRecharge_status().equals("0");
                    assertEquals(done ? View.VISIBLE : View.GONE, row.findViewById(R.id.iv_checked).getVisibility());
                    // 9000000021 is the failed row; its button and failed-amount views are left
                    // unchecked, while every other row must show the button and hide the failed
                    // amount.
                    if (((TextView) row.findViewById(R.id.tv_number)).getText().toString().equals("9000000021")) continue;
                    assertEquals(View.VISIBLE, row.findViewById(R.id.bt_button).getVisibility());
                    assertEquals(View.GONE, row.findViewById(R.id.tv_failed_amt).getVisibility());
                }
                // Rows are checked before the scroll test, so the last position reached in each
                // direction is checked as well.
                if (!list.canScrollVertically(direction)) break;
                list.scrollBy(0, 100 * direction);
                // Idling the main looper lets the RecyclerView rebind the holders that scrolling
                // brought back before they are inspected.
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    @Test
    public void theFormRefusesAWrongNumberNoOperatorAndTooSmallAnAmount() {
        MobileRecharge screen = fromHome("101", "EVM1001", R.string.tab_entry_mobile_recharge, MobileRecharge.class);
        waitFor("the wallet balance", () -> text(screen, R.id.walletmB).equals("3050.75"));
        EditText mobile = screen.findViewById(R.id.mobile_no);
        EditText amount = screen.findViewById(R.id.amnt);
        View submit = screen.findViewById(R.id.btn_submit);

        // Five digits fail the number check; the amount is already valid, so that is the only
        // fault on this submit.
        mobile.setText("90000");
        amount.setText("199");
        submit.performClick();
        assertEquals("Enter valid Mobile number", ShadowToast.getTextOfLatestToast());
        // A ten-digit number passes, and with the spinner still on index 0 the operator check
        // fires next.
        mobile.setText("7000000555");
        submit.performClick();
        assertEquals("Choose a mobile operator", ShadowToast.getTextOfLatestToast());
        ((Spinner) screen.findViewById(R.id.current_operator)).setSelection(1);
        // 5 is below the minimum of 10, the last check reached.
        amount.setText("5");
        submit.performClick();
        assertEquals("Minimum amount is 10", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        // None of the three refused submits started another screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aTypedNumberGetsItsOperatorAndCircleFromTheProvidersLookup() {
        MobileRecharge screen = fromHome("101", "EVM1001", R.string.tab_entry_mobile_recharge, MobileRecharge.class);
        Spinner operator = screen.findViewById(R.id.current_operator);
        Spinner circle = screen.findViewById(R.id.statecode);
        ((EditText) screen.findViewById(R.id.mobile_no)).setText("9840012345");
        // Typing the number sets off the lookup, which moves both spinners to its answer.
        waitFor("the operator of the number", () -> operator.getSelectedItem().toString().equals("Vodafone"));
        waitFor("the circle of the number", () -> circle.getSelectedItem().toString().equals("Chennai"));

        ((EditText) screen.findViewById(R.id.mobile_no)).setText("7000012345");
        // For a number the lookup can't place, its reply is shown as a toast instead.
        waitFor("the lookup's answer", () -> "Invalid Rech Response".equals(ShadowToast.getTextOfLatestToast()));
    }
}
