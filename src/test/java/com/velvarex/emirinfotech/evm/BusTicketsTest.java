/*
 * Drives the bus-ticket screens end to end under Robolectric. Each test starts from a stored login
 * row and the Home tab, then follows every activity the app starts, asserting on its class. Wallet
 * balances are read straight from the backend's JSON state, and one test edits a ticket's status
 * there before the app asks about it. The private helpers model a user's steps: open, search, pick
 * a bus, choose points and fill passengers. Each step waits for the next activity or list row
 * instead of assuming it is already there, because server answers arrive on other threads.
 */
package com.velvarex.emirinfotech.evm;

import static com.velvarex.emirinfotech.evm.AppRun.follow;
import static com.velvarex.emirinfotech.evm.AppRun.session;
import static com.velvarex.emirinfotech.evm.AppRun.text;
import static com.velvarex.emirinfotech.evm.AppRun.texts;
import static com.velvarex.emirinfotech.evm.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velvarex.emirinfotech.evm.Activity.FillAmountToRecharge;
import com.velvarex.emirinfotech.evm.Activity.HomeLoadMoney;
import com.velvarex.emirinfotech.evm.BusBooking.BusBoardingPoint;
import com.velvarex.emirinfotech.evm.BusBooking.BusConfirmation;
import com.velvarex.emirinfotech.evm.BusBooking.BusMainPage;
import com.velvarex.emirinfotech.evm.BusBooking.BusSelectSeat;
import com.velvarex.emirinfotech.evm.BusBooking.BussesList;
import com.velvarex.emirinfotech.evm.BusBooking.DestinationPlaces;
import com.velvarex.emirinfotech.evm.BusBooking.OpenBusHistoryItemclick;
import com.velvarex.emirinfotech.evm.BusBooking.PassengerDetails;
import com.velvarex.emirinfotech.evm.BusBooking.SourcePlaces;
import com.velvarex.emirinfotech.evm.BusBooking.SuccesfullBooking;
import com.velvarex.emirinfotech.evm.fragments.LowerDeckFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

import standin.Backend;

/** Bus tickets, from the Home tab's entry: search, seats, boarding, passengers, payment from the wallet, the ticket. */
@RunWith(RobolectricTestRunner.class)
// A phone's screen: the ticket screens' passenger lists get their rows only below the journey details.
@Config(qualifiers = "w411dp-h891dp")
public class BusTicketsTest {
    /**
     * Kept from setUp so that tests and wallet() can read and change the backend's JSON state
     * directly.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // On the first test this starts the server. On later tests it takes the reset branch, so
        // balances and bookings here always begin from the same seed state.
        backend = AppRun.backend();
        // A new app process: the seat picks the app keeps in a static list start empty.
        LowerDeckFragment.lowerselectedIds.clear();
    }

    @Test
    public void bookingASeatPaysFromTheWalletShowsTheTicketAndTheSeatIsTakenNextTime() {
        // Three days ahead keeps the search day in the future whenever the test runs.
        LocalDate day = LocalDate.now().plusDays(3);
        BusMainPage main = openBusTickets("101", "EVM1001");
        BussesList list = search(main, day, "Chennai", "Bangalore");
        // Waiting for the second operator's row first makes sure the whole list has loaded before
        // all its texts are compared at once.
        row(list.findViewById(R.id.bus3_recview), "SRS Travels");
        assertTrue(texts(list).containsAll(List.of("Chennai  -  Bangalore", "KPN Travels", "Rs.450.0", "10 Seats", "SRS Travels", "Rs.399.00")));
        BusSelectSeat seats = pickBus(list, "KPN Travels");
        click(seatView(seats, "L5"));
        // With only L5 chosen, the total is that seat's single fare.
        assertEquals("450.0", text(seats, R.id.rate));
        seats.findViewById(R.id.pay).performClick();
        PassengerDetails passengers = choosePoints(follow(BusBoardingPoint.class), "Guindy", "Majestic");
        BusConfirmation confirm = fillPassengers(passengers, new String[] {"Arun Kumar", "34", "9000000101", "arun@example.com", "MALE"});
        // The balance arrives asynchronously. wallet() sums bonus and cash, and this is the sum
        // before paying.
        waitFor("the wallet balance", () -> text(confirm, R.id.walletmB).equals("3050.75"));
        assertEquals("450.0", text(confirm, R.id.totalfare));
        confirm.findViewById(R.id.paybut).performClick();

        SuccesfullBooking ticket = follow(SuccesfullBooking.class);
        waitFor("the ticket", () -> texts(ticket).containsAll(List.of("Arun Kumar", "L5")));
        assertTrue(texts(ticket).containsAll(List.of("Chennai", "Bangalore", "KPN Travels", day.toString(),
                "Guindy", "7:00", "Majestic", "12:45", "Kathipara Junction, Guindy", "₹ 450.0")));
        // 3050.75 − 450.0 = 2600.75. The app makes the debit by request, so the value is polled
        // rather than read once.
        waitFor("the fare taken from the wallet", () -> wallet("101").equals("2600.75"));

        ticket.findViewById(R.id.happyjourne).performClick();
        BusMainPage again = follow(BusMainPage.class);
        // The new booking must appear in the upcoming list of the freshly started main page.
        row(again.findViewById(R.id.recview_upcoming), "Chennai To Bangalore");
        again.findViewById(R.id.searchbus).performClick();
        BussesList listAgain = follow(BussesList.class);
        // The remaining-seat count drops from the 10 shown earlier to 9 once L5 is taken.
        assertNotNull(viewWithText(row(listAgain.findViewById(R.id.bus3_recview), "KPN Travels"), "9 Seats"));
        BusSelectSeat seatsAgain = pickBus(listAgain, "KPN Travels");
        click(seatView(seatsAgain, "L5"));
        // A booked seat only answers with this toast when tapped.
        assertEquals("Seat L5 is Booked", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSeatTotalAddsEachSeatsOwnFareOnBothDecks() {
        BusSelectSeat seats = pickBus(search(openBusTickets("101", "EVM1001"), LocalDate.now().plusDays(3), "Chennai", "Bangalore"), "KPN Travels");
        ((TabLayout) seats.findViewById(R.id.tabs)).getTabAt(1).select();
        // U1 sits on the upper deck, tab index 1. Its fare alone is 650.0.
        click(seatView(seats, "U1"));
        assertEquals("650.0", text(seats, R.id.rate));
        ((TabLayout) seats.findViewById(R.id.tabs)).getTabAt(0).select();
        click(seatView(seats, "L5"));
        // 650.0 + 450.0 = 1100.0, so the seat picked on the other tab stays in the total.
        assertEquals("1100.0", text(seats, R.id.rate));
    }

    @Test
    public void aShortWalletIsToppedUpThroughLoadMoneyAndTheBookingGoesOn() {
        BusMainPage main = openBusTickets("102", "EVM1002");
        BusSelectSeat seats = pickBus(search(main, LocalDate.now().plusDays(5), "Chennai", "Madurai"), "Parveen Travels");
        ((TabLayout) seats.findViewById(R.id.tabs)).getTabAt(1).select();
        click(seatView(seats, "UB1"));
        seats.findViewById(R.id.pay).performClick();
        PassengerDetails passengers = choosePoints(follow(BusBoardingPoint.class), "Koyambedu", "Mattuthavani");
        BusConfirmation confirm = fillPassengers(passengers, new String[] {"Beena Das", "29", "9000000102", "beena@example.com", "FEMALE"});
        // 470.00 is below the 799.0 fare for UB1, so paying must branch to the top-up screen
        // instead of booking.
        waitFor("the wallet balance", () -> text(confirm, R.id.walletmB).equals("470.00"));
        confirm.findViewById(R.id.paybut).performClick();

        FillAmountToRecharge refill = follow(FillAmountToRecharge.class);
        // 799 − 470 = 329 is the shortfall. The expected label keeps its trailing space.
        assertEquals("Add Rs. 329 to your wallet ", text(refill, R.id.textamount));
        refill.findViewById(R.id.next).performClick();
        HomeLoadMoney load = follow(HomeLoadMoney.class);
        // The load screen is prefilled with the shortfall; the test then raises it to 500.
        assertEquals("329", text(load, R.id.loadamount));
        ((EditText) load.findViewById(R.id.loadamount)).setText("500");
        load.findViewById(R.id.loadmoneybutton).performClick();
        // The checkout result is delivered by calling onPaymentSuccess directly. The id was first
        // recorded through AppRun.paid, because the backend accepts only payments recorded that
        // way.
        load.onPaymentSuccess(AppRun.paid("pay_STANDIN0000002", "500"));

        BusConfirmation again = follow(BusConfirmation.class);
        // 470.00 + 500 = 970.00, now enough for the 799.0 fare.
        waitFor("the topped-up balance", () -> text(again, R.id.walletmB).equals("970.00"));
        assertEquals("Confirm to pay ₹799.0", text(again, R.id.paybut));
        again.findViewById(R.id.paybut).performClick();
        SuccesfullBooking ticket = follow(SuccesfullBooking.class);
        waitFor("the ticket", () -> texts(ticket).containsAll(List.of("Beena Das", "UB1", "Mattuthavani", "₹ 799.0")));
        // 970.00 − 799.0 = 171.00 left on the server.
        waitFor("the fare taken from the wallet", () -> wallet("102").equals("171.00"));
    }

    @Test
    public void theHistoryTabsSortBookingsIntoUpcomingPastAndCancelled() {
        BusMainPage main = openBusTickets("101", "EVM1001");
        // Upcoming is tab 0, shown by default. Tab 2 holds cancelled bookings and tab 1 past ones.
        row(main.findViewById(R.id.recview_upcoming), "Ticket key :  EVB0000003");
        selectTab(main, 2);
        row(main.findViewById(R.id.recview_cancel), "Ticket key :  EVB0000002");
        selectTab(main, 1);
        click(row(main.findViewById(R.id.recview_past), "Ticket key :  EVB0000001"));
        OpenBusHistoryItemclick past = follow(OpenBusHistoryItemclick.class);
        waitFor("the ticket", () -> texts(past).containsAll(List.of("Chennai", "Madurai", "2024-11-02", "Arun Kumar", "LB1")));
        assertEquals("Travel date passed", text(past, R.id.ticketconfirmtext));
        // A past ticket's cancel button is disabled, and its status text says the day has gone.
        assertFalse(past.findViewById(R.id.canceltick).isEnabled());
    }

    @Test
    public void cancellingAnUpcomingTicketRefundsTheWalletAndMovesItToCancelled() {
        BusMainPage main = openBusTickets("101", "EVM1001");
        click(row(main.findViewById(R.id.recview_upcoming), "Ticket key :  EVB0000003"));
        OpenBusHistoryItemclick ticket = follow(OpenBusHistoryItemclick.class);
        waitFor("the ticket", () -> texts(ticket).containsAll(List.of("Guindy", "Arun Kumar", "L2", "Lata Kumar", "L3")));
        ticket.findViewById(R.id.canceltick).performClick();
        // The first OK confirms the cancellation. The second, further down, closes the result
        // dialog and returns to the main page.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();

        String refunded = "Ticket EVB0000003 cancelled. Rs.810.00 refunded to your wallet";
        waitFor("the refund", () -> refunded.equals(ShadowToast.getTextOfLatestToast()));
        // 3050.75 + 810.00 = 3860.75. This is read once the refund toast shows, so the backend has
        // answered by then.
        assertEquals("3860.75", wallet("101"));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        BusMainPage after = follow(BusMainPage.class);
        // Once its only upcoming booking is cancelled, the list gives way to the no-data view.
        waitFor("no upcoming bookings", () -> after.findViewById(R.id.nodata).getVisibility() == View.VISIBLE);
        selectTab(after, 2);
        row(after.findViewById(R.id.recview_cancel), "Ticket key :  EVB0000003");
    }

    @Test
    public void aCancellationTheBusServiceRefusesSaysSoAndFreesTheScreen() {
        BusMainPage main = openBusTickets("101", "EVM1001");
        // This edit runs before the cancel button sends its request. The service then finds the
        // ticket already cancelled and refuses, while the app still lists it as upcoming.
        for (JsonElement t : backend.state("bus_tickets").getAsJsonArray()) {
            if (t.getAsJsonObject().get("tin").getAsString().equals("EVB0000003")) t.getAsJsonObject().addProperty("status", "CANCELLED");
        }
        click(row(main.findViewById(R.id.recview_upcoming), "Ticket key :  EVB0000003"));
        OpenBusHistoryItemclick ticket = follow(OpenBusHistoryItemclick.class);
        waitFor("the ticket", () -> texts(ticket).containsAll(List.of("L2", "L3")));
        ticket.findViewById(R.id.canceltick).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();

        waitFor("the refusal", () -> "Unable to cancel ticket".equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal the progress dialog must be closed, and the wallet must keep its seed
        // balance with no refund.
        assertFalse("the progress dialog is gone", ShadowDialog.getLatestDialog().isShowing());
        assertEquals("3050.75", wallet("101"));
    }

    @Test
    public void validatingAnUpcomingTicketShowsItsStateAtTheBusService() {
        BusMainPage main = openBusTickets("101", "EVM1001");
        View upcoming = row(main.findViewById(R.id.recview_upcoming), "Ticket key :  EVB0000003");
        // Validation runs from the row's own button, not from a click on the row, so no detail
        // screen opens.
        upcoming.findViewById(R.id.busvalidate).performClick();
        waitFor("the answer", () -> "Ticket EVB0000003 is confirmed for 2040-12-20".equals(ShadowToast.getTextOfLatestToast()));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // follow fails unless closing the answer dialog starts BusMainPage again.
        follow(BusMainPage.class);
    }

    @Test
    public void theSearchAsksForAStartADestinationAndADateInThatOrder() {
        BusMainPage main = openBusTickets("101", "EVM1001");
        main.findViewById(R.id.destination).performClick();
        // Asking for a destination before any start is refused with this toast.
        assertEquals("Select starting point", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.searchbus).performClick();
        assertEquals("Enter Starting Point", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.source).performClick();
        click(row(follow(SourcePlaces.class).findViewById(R.id.placesrecycler), "Bangalore"));
        // Picking a place returns through a newly started BusMainPage, so main is reassigned to
        // read the choice on that instance.
        main = follow(BusMainPage.class);
        main.findViewById(R.id.searchbus).performClick();
        assertEquals("Enter Ending Point", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.destination).performClick();
        DestinationPlaces destinations = follow(DestinationPlaces.class);
        click(row(destinations.findViewById(R.id.placesrecycler), "Chennai"));
        main = follow(BusMainPage.class);
        main.findViewById(R.id.searchbus).performClick();
        // Both places are chosen, so only the date is still missing.
        assertEquals("Enter Date", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDayWithoutBusesShowsTheNoBusesPanel() {
        // Yesterday's date, for which the backend has no buses.
        BussesList list = search(openBusTickets("101", "EVM1001"), LocalDate.now().minusDays(1), "Chennai", "Madurai");
        waitFor("the no-buses panel", () -> list.findViewById(R.id.nobusseserror).getVisibility() == View.VISIBLE);
        // Zero children means the list bound no rows at all.
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.bus3_recview)).getChildCount());
    }

    @Test
    public void eachStepWaitsForItsChoice() {
        BusMainPage main = openBusTickets("101", "EVM1001");
        BusSelectSeat seats = pickBus(search(main, LocalDate.now().plusDays(2), "Chennai", "Bangalore"), "SRS Travels");
        // This only waits for the seat map to be laid out. The pay click below then tests an empty
        // selection rather than a screen still loading.
        seatView(seats, "S2");
        seats.findViewById(R.id.pay).performClick();
        assertEquals("Please select seats", ShadowToast.getTextOfLatestToast());
        click(seatView(seats, "S2"));
        seats.findViewById(R.id.pay).performClick();

        BusBoardingPoint points = follow(BusBoardingPoint.class);
        // Continue is pressed before any point is chosen.
        points.findViewById(R.id.continueeid).performClick();
        assertEquals("Select a Boarding Point", ShadowToast.getTextOfLatestToast());
        waitFor("the boarding points", () -> viewWithText(points.getWindow().getDecorView(), "Tambaram") != null);
        click(viewWithText(points.getWindow().getDecorView(), "Tambaram"));
        points.findViewById(R.id.continueeid).performClick();
        assertEquals("Select a Dropping Point", ShadowToast.getTextOfLatestToast());
        // Choosing a boarding point and pressing continue switches to the dropping tab, index 1,
        // instead of leaving the screen.
        assertEquals(1, ((TabLayout) points.findViewById(R.id.tabsbus1)).getSelectedTabPosition());
        click(viewWithText(points.getWindow().getDecorView(), "Hosur Road"));
        points.findViewById(R.id.continueeid).performClick();

        PassengerDetails passengers = follow(PassengerDetails.class);
        RecyclerView rv = passengers.findViewById(R.id.passengerrecy);
        // One seat picked gives one passenger form.
        waitFor("the passenger form", () -> rv.getChildCount() == 1);
        ((EditText) rv.getChildAt(0).findViewById(R.id.passgrName)).setText("Arun Kumar");
        passengers.findViewById(R.id.continueid).performClick();
        assertEquals("Please fill up all field informations", text(passengers, R.id.validationerror));
        assertEquals(View.VISIBLE, passengers.findViewById(R.id.validationerror).getVisibility());
        // A failed validation keeps the user on the passenger screen.
        assertFalse(passengers.isFinishing());
    }

    // ---- the user's steps ----

    /** What the user has in the wallet on the server: bonus + cash. */
    private String wallet(String uid) {
        // Scans users for the given id. bonus + cash is summed with BigDecimal, whose sum keeps
        // the larger scale, so two-decimal strings add to a two-decimal string. toPlainString
        // avoids exponent notation.
        for (JsonElement e : backend.state("users").getAsJsonArray()) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("user_id").getAsString().equals(uid)) {
                JsonObject w = u.getAsJsonObject("wallet");
                return new BigDecimal(w.get("evm_bonus").getAsString()).add(new BigDecimal(w.get("evm_cash").getAsString())).toPlainString();
            }
        }
        // null when no user has this id.
        return null;
    }

    private BusMainPage openBusTickets(String uid, String refid) {
        // The login row must exist before MainActivity is built, so the app opens logged in.
        session(uid, refid);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(viewWithText(home.getWindow().getDecorView(), "Bus tickets"));
        return follow(BusMainPage.class);
    }

    private BussesList search(BusMainPage main, LocalDate day, String from, String to) {
        main.findViewById(R.id.date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from 0, hence getMonthValue() − 1.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        main.findViewById(R.id.source).performClick();
        SourcePlaces sources = follow(SourcePlaces.class);
        click(row(sources.findViewById(R.id.placesrecycler), from));
        main = follow(BusMainPage.class);
        main.findViewById(R.id.destination).performClick();
        DestinationPlaces destinations = follow(DestinationPlaces.class);
        click(row(destinations.findViewById(R.id.placesrecycler), to));
        main = follow(BusMainPage.class);
        // The screen shows the month padded and the day unpadded: month 3 with day 7 reads as "03"
        // then "7".
        assertEquals(day.getYear() + "-" + String.format("%02d", day.getMonthValue()) + "-" + day.getDayOfMonth(),
                text(main, R.id.date));
        main.findViewById(R.id.searchbus).performClick();
        return follow(BussesList.class);
    }

    private static void selectTab(BusMainPage main, int index) {
        ((TabLayout) main.findViewById(R.id.mobitabs)).getTabAt(index).select();
    }

    private BusSelectSeat pickBus(BussesList list, String travels) {
        // The bus rows react to touch events, which performClick does not produce, so a finger tap
        // is simulated.
        tap(row(list.findViewById(R.id.bus3_recview), travels));
        return follow(BusSelectSeat.class);
    }

    private PassengerDetails choosePoints(BusBoardingPoint points, String boarding, String dropping) {
        // Only the boarding list is awaited; both point lists are searched in the whole window.
        waitFor("the boarding points", () -> viewWithText(points.getWindow().getDecorView(), boarding) != null);
        click(viewWithText(points.getWindow().getDecorView(), boarding));
        click(viewWithText(points.getWindow().getDecorView(), dropping));
        points.findViewById(R.id.continueeid).performClick();
        return follow(PassengerDetails.class);
    }

    /**
     * Takes one array per passenger, in the order name, age, mobile, email, gender label. The
     * number of arrays must equal the number of forms, that is, of seats picked, or the wait times
     * out.
     */
    private BusConfirmation fillPassengers(PassengerDetails passengers, String[]... people) {
        RecyclerView rv = passengers.findViewById(R.id.passengerrecy);
        waitFor("the passenger forms", () -> rv.getChildCount() == people.length);
        for (int i = 0; i < people.length; i++) {
            View form = rv.getChildAt(i);
            ((EditText) form.findViewById(R.id.passgrName)).setText(people[i][0]);
            ((EditText) form.findViewById(R.id.passgrAge)).setText(people[i][1]);
            ((EditText) form.findViewById(R.id.passgrmob)).setText(people[i][2]);
            ((EditText) form.findViewById(R.id.emailpa)).setText(people[i][3]);
            // Gender is chosen by clicking the view whose text starts with the label.
            click(viewWithText(form, people[i][4]));
        }
        passengers.findViewById(R.id.continueid).performClick();
        return follow(BusConfirmation.class);
    }

    // ---- views ----

    private static void click(View v) {
        // performClick would still run the listener of a disabled view. The assertion keeps clicks
        // to views a user could actually tap.
        assertTrue("disabled: " + v, v.isEnabled());
        v.performClick();
    }

    /** A tap as a finger makes it, for lists that watch touches rather than clicks. */
    private static void tap(View v) {
        Rect seen = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is on screen. Otherwise seen
        // is its visible part, and its centre is the tap point.
        assertTrue("off screen: " + v, v.getGlobalVisibleRect(seen));
        View root = v.getRootView();
        long now = SystemClock.uptimeMillis();
        // Down and up share one down time, with the up 10 ms later, so the pair reads as a short
        // tap.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, seen.exactCenterX(), seen.exactCenterY(), 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, seen.exactCenterX(), seen.exactCenterY(), 0));
    }

    /** The row of a list that shows the given text, waited for. */
    private static View row(RecyclerView rv, String shown) {
        final View[] found = new View[1];
        waitFor("a row with " + shown, () -> {
            for (int i = 0; i < rv.getChildCount(); i++) {
                // Every child is checked, so when several rows match, the last one wins.
                if (viewWithText(rv.getChildAt(i), shown) != null) found[0] = rv.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static View seatView(Activity seats, String name) {
        final View[] found = new View[1];
        // The seat map fills in asynchronously, so the seat is polled for by its label.
        waitFor("seat " + name, () -> (found[0] = viewWithText(seats.getWindow().getDecorView(), name)) != null);
        return found[0];
    }

    /** The first visible view whose text is shown (or starts the text, as on a radio button " Guindy   7:00"). */
    static View viewWithText(View v, String shown) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView) {
            String t = ((TextView) v).getText().toString().trim();
            // The text is trimmed first, and a prefix must be followed by a space. So "Guindy"
            // matches " Guindy   7:00" but not a longer word starting with it.
            if (t.equals(shown) || t.startsWith(shown + " ")) return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = viewWithText(((ViewGroup) v).getChildAt(i), shown);
                if (f != null) return f;
            }
        }
        return null;
    }
}
