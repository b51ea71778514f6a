/*
 * Drives MainActivity under Robolectric against the backend that AppRun.backend() prepares. Before
 * the activity is built, each test is logged in as user 101 with reference EVM1001. Helpers switch
 * bottom tabs by selecting the navigation item and idling the main looper, and then read the
 * fragment held in the container. openWallet waits until the Wallet fragment has filled its
 * balance fields, and subTab picks a history tab inside it. badge() renders the toolbar's
 * notifications item onto a bitmap and joins the text drawn there, so pushes fed straight into the
 * messaging service can be counted.
 */
package com.velvarex.emirinfotech.evm;

import static com.velvarex.emirinfotech.evm.AppRun.withText;
import static com.velvarex.emirinfotech.evm.AppRun.follow;
import static com.velvarex.emirinfotech.evm.AppRun.session;
import static com.velvarex.emirinfotech.evm.AppRun.text;
import static com.velvarex.emirinfotech.evm.AppRun.texts;
import static com.velvarex.emirinfotech.evm.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.RemoteMessage;
import com.velvarex.emirinfotech.evm.Activity.HomeSendMoney;
import com.velvarex.emirinfotech.evm.Activity.Notifications_activity;
import com.velvarex.emirinfotech.evm.Activity.WalletPayoutRequest;
import com.velvarex.emirinfotech.evm.fragments.Earn;
import com.velvarex.emirinfotech.evm.fragments.Home;
import com.velvarex.emirinfotech.evm.fragments.More;
import com.velvarex.emirinfotech.evm.fragments.Shop;
import com.velvarex.emirinfotech.evm.fragments.Wallet;
import com.velvarex.emirinfotech.evm.notifications.MyFirebaseMessagingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

/** MainActivity's bottom tabs and badge, and the Wallet tab's balances, histories and payout request. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    /**
     * Built in setUp only after the backend and session exist, so every test starts on an activity
     * with user 101 logged in.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Order matters: backend and session come first, and the activity is built last so it
        // starts with both already in place.
        AppRun.backend();
        session("101", "EVM1001");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Fragment tab(int item) {
        ((BottomNavigationView) main.findViewById(R.id.navigationView)).setSelectedItemId(item);
        // Idling the main looper lets the tab switch complete before the container is queried;
        // otherwise the previous tab's fragment could still be the one found there.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Opens the Wallet tab and waits for its balances and first history list. */
    private void openWallet() {
        assertTrue(tab(R.id.navWallet) instanceof Wallet);
        // Waits until all three fields are filled; the withdrawal field counts only once it starts
        // with "Rs. ", the form its loaded amount takes in these tests.
        waitFor("the balances", () -> text(main, R.id.evmAvblebalance).length() > 0
                && text(main, R.id.evmpendingwalletn).length() > 0
                && text(main, R.id.walletwithdracash).startsWith("Rs. "));
    }

    private void subTab(int position) {
        TabLayout tabs = main.findViewById(R.id.tabs);
        // Positions are zero-based: these tests use 1 for the bonus history and 2 for the payout
        // history.
        tabs.getTabAt(position).select();
    }


    /** What the toolbar's notifications item draws over its icon: the count, "" for none. */
    private String badge() {
        View item = main.findViewById(R.id.notificationsitem);
        // The item must already be laid out, since Bitmap.createBitmap throws on a zero width or
        // height.
        Canvas canvas = new Canvas(Bitmap.createBitmap(item.getWidth(), item.getHeight(), Bitmap.Config.ARGB_8888));
        item.draw(canvas);
        StringBuilder drawn = new StringBuilder();
        // ShadowCanvas records each drawText call, and joining them in order gives "2" after two
        // pushes or "" when the icon draws no text.
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
            drawn.append(shadowOf(canvas).getDrawnTextEvent(i).text);
        }
        return drawn.toString();
    }

    @Test
    public void pushedMessagesShowTheirCountOnTheToolbarWhoseItemOpensTheNotifications() {
        // Nothing has been pushed yet, so no count is drawn.
        assertEquals("", badge());
        MyFirebaseMessagingService fcm = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        String[] statuses = {"1", "0"}; // one message for each of the service's two handlers
        for (int i = 0; i < statuses.length; i++) {
            Bundle push = new Bundle();
            // Addressed to the topic of the logged-in reference, EVM1001.
            push.putString("from", "/topics/EVM1001");
            push.putString("title", "Payment request");
            push.putString("body", "EVM1002 requests Rs.250");
            push.putString("status", statuses[i]);
            // The service is called directly with a RemoteMessage built from the bundle's keys, so
            // no real messaging connection is involved.
            fcm.onMessageReceived(new RemoteMessage(push));
            shadowOf(Looper.getMainLooper()).idle();
            // The count rises by one per message whichever status it carries: "1" after the first,
            // "2" after the second.
            assertEquals(String.valueOf(i + 1), badge());
        }
        // Tapping the item must start Notifications_activity.
        main.findViewById(R.id.notificationsitem).performClick();
        follow(Notifications_activity.class);
    }

    @Test
    public void eachBottomTabShowsItsScreenAndAnEntryOpensIt() {
        // Visits Shop, Earn and More, checking one entry label on each, then the Wallet, and
        // finally Home, so each tab is reached from another one.
        assertTrue(tab(R.id.navShop) instanceof Shop);
        assertTrue(texts(main).contains("My orders"));
        assertTrue(tab(R.id.navEarn) instanceof Earn);
        assertTrue(texts(main).contains("Team tree"));
        assertTrue(tab(R.id.navMore) instanceof More);
        assertTrue(texts(main).contains("FAQ"));
        openWallet();
        assertTrue(tab(R.id.navHome) instanceof Home);
        assertTrue(texts(main).contains("Mobile recharge"));
        // Tapping Home's Send money entry must start HomeSendMoney.
        withText(main.getWindow().getDecorView(), "Send money").performClick();
        follow(HomeSendMoney.class);
    }

    @Test
    public void theWalletShowsTheSeededBalancesAndHistories() {
        openWallet();
        // arun: bonus 2450.75, cash 600.00; TDS 5%, service charge 10%, GST 18% of the service charge.
        assertEquals("₹3050", text(main, R.id.totalbalancewn));
        assertEquals(".75", text(main, R.id.paisawalletn));
        assertEquals("₹2450.75", text(main, R.id.evmbonuswalletn));
        assertEquals("₹600.00", text(main, R.id.evmcashwalletn));
        // TDS is 5% of the bonus: 2450.75 × 0.05 = 122.5375, shown as 122.54. The service charge
        // 245.075 shows as 245.08, and GST 18% × 245.075 = 44.1135 shows as 44.11.
        assertEquals("₹122.54", text(main, R.id.idTds));
        assertEquals("₹245.08", text(main, R.id.servCharg));
        assertEquals("₹44.11", text(main, R.id.idgst));
        // Available is the total less the three rounded deductions: 3050.75 − 122.54 − 245.08 −
        // 44.11 = 2639.02.
        assertEquals("₹2639.02", text(main, R.id.evmAvblebalance));
        assertEquals("₹225.50", text(main, R.id.evmpendingwalletn));
        // Latest entry of each kind: the withdrawal of 01-03-2024, the binary bonus of 01-02-2024.
        assertEquals("Rs. 500.00", text(main, R.id.walletwithdracash));
        assertEquals("Rs. 800.00", text(main, R.id.binarybonuneww));

        subTab(1);
        // Tab 1's bonus history loads after the tab is picked, so the test waits for one of its
        // amounts before checking the member listed with it.
        waitFor("the bonus history", () -> texts(main).contains("RS.75.50"));
        assertTrue(texts(main).contains("EVM1005"));
    }

    @Test
    public void aPayoutRequestLowersTheBalanceTheWalletShowsNext() {
        openWallet();
        // substring(1) drops the leading "₹" so the rest parses, e.g. "₹2639.02" becomes 2639.02.
        BigDecimal before = new BigDecimal(text(main, R.id.evmAvblebalance).substring(1));
        // Tapping the available-balance block opens the payout screen, which gets the amount as
        // its "total" extra.
        main.findViewById(R.id.evmAvblebalLinear).performClick();
        WalletPayoutRequest payout = follow(WalletPayoutRequest.class);
        String total = payout.getIntent().getStringExtra("total");
        assertEquals("2039.02", total);
        assertEquals("₹2039.02", text(payout, R.id.payouttotal));

        payout.findViewById(R.id.payoutrequestbutton).performClick();
        // The payout screen finishes itself once the request is done, so isFinishing marks
        // completion.
        waitFor("the payout request", payout::isFinishing);
        assertEquals("Payout request of Rs.2039.02 submitted", ShadowToast.getTextOfLatestToast());

        // Leaving for Home and coming back makes the Wallet load its figures again, now after the
        // payout.
        tab(R.id.navHome);
        openWallet();
        BigDecimal after = new BigDecimal(text(main, R.id.evmAvblebalance).substring(1));
        // With the seeded wallet this is 2639.02 − 2039.02 = 600.00.
        assertEquals(before.subtract(new BigDecimal(total)), after);
        assertEquals("Rs. 2039.02", text(main, R.id.walletwithdracash));

        // Tab 2 holds the payout history, where the new request shows as pending against the
        // masked account.
        subTab(2);
        waitFor("the payout history", () -> texts(main).contains("₹ 2039.02"));
        assertTrue(texts(main).contains("Payout is pending A/c: XXXX1234"));
    }
}
