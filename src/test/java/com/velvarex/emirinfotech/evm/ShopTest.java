/*
 * Drives the Shop tab, the Home tab's bills and favourites, and the exchange screen under
 * Robolectric, checking screen text, toasts, the device cart kept by MyCart, and the server state
 * held by the backend set in setUp. The helpers build on each other: main opens MainActivity on a
 * tab, shop taps a Shop entry, brand selects a brand tab, product opens a product's details,
 * buyNow goes on to the cart, and activationCheckout fills the address and reaches the payment
 * choice. Each step waits for the text it needs, then takes the next activity from follow. Tests
 * then read the server's tables through row, lastOrder, stock and favourite.
 */
package com.velvarex.emirinfotech.evm;

import static com.velvarex.emirinfotech.evm.AppRun.withText;
import static com.velvarex.emirinfotech.evm.AppRun.follow;
import static com.velvarex.emirinfotech.evm.AppRun.session;
import static com.velvarex.emirinfotech.evm.AppRun.text;
import static com.velvarex.emirinfotech.evm.AppRun.texts;
import static com.velvarex.emirinfotech.evm.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velvarex.emirinfotech.evm.Activity.Account_page_activity;
import com.velvarex.emirinfotech.evm.Activity.Activeprofile;
import com.velvarex.emirinfotech.evm.Activity.AddToFavourates;
import com.velvarex.emirinfotech.evm.Activity.BillTransactionHistory;
import com.velvarex.emirinfotech.evm.Activity.Billpurchased;
import com.velvarex.emirinfotech.evm.Activity.CartListActivity;
import com.velvarex.emirinfotech.evm.Activity.Exchange;
import com.velvarex.emirinfotech.evm.Activity.Login;
import com.velvarex.emirinfotech.evm.Activity.MyOrders;
import com.velvarex.emirinfotech.evm.Activity.PaymentTypeActiveAccountActivity;
import com.velvarex.emirinfotech.evm.Activity.PaymentTypeUpgradeActivity;
import com.velvarex.emirinfotech.evm.Activity.Splash;
import com.velvarex.emirinfotech.evm.Activity.Upgrade_Account_page_Activity;
import com.velvarex.emirinfotech.evm.Activity.ViewPagerActivity;
import com.velvarex.emirinfotech.evm.Class.MyCart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

import standin.Backend;

/** The Shop tab: brands and products, product details, cart, address, payment, orders; Home's bills and favourites. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ShopTest {
    /**
     * Set before each test from AppRun.backend(); row, lastOrder, stock and favourite read its
     * tables, and one test edits a product row before opening it.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppRun.backend();
    }

    /** MainActivity of a logged-in user, on the given bottom tab. */
    private static MainActivity main(String uid, String refid, int tab) {
        session(uid, refid);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigationView)).setSelectedItemId(tab);
        // Waits until the container holds the chosen tab's fragment, so lookups on the tab's views
        // have something to find.
        waitFor("the tab", () -> main.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        return main;
    }


    /**
     * Waits until some view shows exactly this text, then looks it up once more to return it,
     * since the wait only reports whether it appeared.
     */
    private static View shown(Activity a, String text) {
        waitFor("\"" + text + "\" on screen", () -> withText(a.getWindow().getDecorView(), text) != null);
        return withText(a.getWindow().getDecorView(), text);
    }

    private static void tap(Activity a, String text) {
        shown(a, text).performClick();
    }

    /** Taps the list row that shows this text. */
    private static void tapRow(Activity a, String text) {
        // From the text the loop climbs to the view held directly by the RecyclerView, which is
        // the row.
        View v = shown(a, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        // Where the row has a layout_item child, that child takes the tap; otherwise the row
        // itself is clicked.
        View row = v.findViewById(R.id.layout_item);
        (row != null ? row : v).performClick();
    }

    /**
     * Opens the Shop tab, taps the given entry and returns the product screen it starts.
     */
    private static Activeprofile shop(String uid, String refid, String entry) {
        tap(main(uid, refid, R.id.navShop), entry);
        return follow(Activeprofile.class);
    }

    private static void brand(Activeprofile shop, String name) {
        TabLayout tabs = shop.findViewById(R.id.shoptabs);
        // The tabs come from the server; the wait holds until they exist and the last one reads
        // All, after which the list is taken as complete.
        waitFor("the brand tabs", () -> tabs.getTabCount() > 0 && "All".contentEquals(tabs.getTabAt(tabs.getTabCount() - 1).getText()));
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // contentEquals compares the tab's CharSequence text with the String; each tab that
            // matches is selected.
            if (name.contentEquals(tabs.getTabAt(i).getText())) tabs.getTabAt(i).select();
        }
    }

    @Test
    public void eachBrandTabListsItsProductsAndAllListsEvery() {
        Activeprofile shop = shop("101", "EVM1001", "Shop to activate account");
        brand(shop, "Emir Pobo");
        shown(shop, "Herbal Green Tea");
        shown(shop, "Aloe Vera Gel");
        // One brand's tab leaves out the other brand's products, and the reverse; All lists
        // products of both.
        assertFalse(texts(shop).contains("Cotton Kurta"));
        brand(shop, "Fena");
        shown(shop, "Cotton Kurta");
        shown(shop, "Silk Saree");
        assertFalse(texts(shop).contains("Herbal Green Tea"));
        brand(shop, "All");
        shown(shop, "Herbal Green Tea");
        shown(shop, "Silk Saree");
    }

    private static ItemDetailsActivity product(Activeprofile shop, String brand, String name) {
        brand(shop, brand);
        tapRow(shop, name);
        return follow(ItemDetailsActivity.class);
    }

    private static List<HashMap<String, String>> cart() {
        // A new MyCart on the application context is built on each call, so every call reads the
        // cart as it stands then.
        return new MyCart(RuntimeEnvironment.getApplication()).get_items();
    }

    @Test
    public void aProductsDetailsShowItsOfferAndPhotosAndGoIntoTheCartInTheChosenQuantity() {
        ItemDetailsActivity details = product(shop("101", "EVM1001", "Shop to activate account"), "All", "Herbal Green Tea");
        assertEquals("Herbal Green Tea", text(details, R.id.item_name));
        assertEquals("500", text(details, R.id.item_price));
        assertEquals("450", text(details, R.id.offerpricebar));
        // An offer of 450 on a price of 500 is (500 − 450) / 500 = 10 % off.
        assertEquals("10 %", text(details, R.id.offText));
        assertEquals("60", text(details, R.id.item_bv));
        ViewPager slider = details.findViewById(R.id.viewpageslider);
        // The slider's adapter is set once the product's photos arrive; three photos means three
        // pages.
        waitFor("the product's photos", () -> slider.getAdapter() != null && slider.getAdapter().getCount() == 3);

        details.findViewById(R.id.image1).performClick();
        ViewPager photos = follow(ViewPagerActivity.class).findViewById(R.id.fullpager);
        assertEquals(3, photos.getAdapter().getCount());
        // Idling lets the full-screen pager lay out its pages before the jump.
        shadowOf(Looper.getMainLooper()).idle();
        photos.setCurrentItem(2, false);
        // With the ViewPager's default of one page kept on each side, sitting on the last of three
        // pages keeps pages 1 and 2, so two children.
        assertEquals(2, photos.getChildCount());

        // Only 2 are left in 250g (the one size in stock), so the count stops there.
        for (int i = 0; i < 3; i++) tap(details, "+");
        assertEquals("2", text(details, R.id.integer_number));
        // One step down and one up again leaves the count at 2.
        tap(details, "-");
        tap(details, "+");
        tap(details, "Add to cart");
        assertEquals("Item added to cart.", ShadowToast.getTextOfLatestToast());
        // Adding to the cart finishes the details screen.
        assertTrue(details.isFinishing());
        assertEquals(1, cart().size());
        // The cart line carries the chosen quantity together with the product's one size in stock
        // and its colour.
        HashMap<String, String> line = cart().get(0);
        assertEquals("Herbal Green Tea", line.get("Name"));
        assertEquals("2", line.get("Quantity"));
        assertEquals("250g", line.get("size"));
        assertEquals("Lemon", line.get("color"));
    }

    @Test
    public void aProductWithNoSizeInStockCannotGoIntoTheCart() {
        // Nothing is stored in the cart when no size has stock.
        ItemDetailsActivity details = product(shop("101", "EVM1001", "Shop to activate account"), "Fena", "Silk Saree");
        tap(details, "Add to cart");
        assertEquals("Product out of stock", ShadowToast.getTextOfLatestToast());
        assertTrue(cart().isEmpty());
    }

    @Test
    public void aProductWithSeveralColoursOffersEachColourOfItsFirstOption() {
        JsonObject options = new JsonObject();
        options.add("Colour", JsonParser.parseString("[\"Blue\",\"Red\"]"));
        options.add("Pack", JsonParser.parseString("[\"Gift\"]"));
        // Product 13's options are replaced on the server before its details open, so the screen
        // reads two colours under Colour and one pack under Pack.
        row("shop_products", "pk_id", "13").add("vchr_options", options);
        ItemDetailsActivity details = product(shop("101", "EVM1001", "Shop to activate account"), "Fena", "Cotton Kurta");
        RecyclerView colours = details.findViewById(R.id.recycler_view1);
        // Only the first option's values are listed: Blue and Red, not Gift.
        assertEquals(2, colours.getAdapter().getItemCount());
        shown(details, "Blue");
        shown(details, "Red");
        tap(details, "Add to cart");
        // With no tap on a colour, the line records the first option's name as color_first and its
        // first value as color.
        assertEquals("Colour", cart().get(0).get("color_first"));
        assertEquals("Blue", cart().get(0).get("color"));
    }

    @Test
    public void theCartTabShowsWhatWasAddedAndRemovesALine() {
        MainActivity main = main("101", "EVM1001", R.id.navShop);
        tap(main, "Shop to activate account");
        // The item added from the product screen reaches the Cart entry of the same MainActivity.
        tap(product(follow(Activeprofile.class), "Emir Pobo", "Aloe Vera Gel"), "Add to cart");
        tap(main, "Cart");
        CartListActivity cart = follow(CartListActivity.class);
        shown(cart, "Aloe Vera Gel");
        // With one line in the cart, the total is that item's 299.0.
        assertEquals("299.0", text(cart, R.id.text_action_bottom1));
        // A single line means a single delete_item view to find.
        cart.findViewById(R.id.delete_item).performClick();
        assertEquals("Product Removed", ShadowToast.getTextOfLatestToast());
        assertTrue(cart().isEmpty());
        // Removing the last line restarts the cart screen, which then hides the pay bar and shows
        // the empty layout.
        CartListActivity empty = follow(CartListActivity.class);
        assertEquals(View.GONE, empty.findViewById(R.id.layout_pay).getVisibility());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty_cart_layout).getVisibility());
    }

    /** Buy now on a product: the cart opens and asks the server for the package the cart's BV buys. */
    private static CartListActivity buyNow(String uid, String refid, String entry, String brand, String name) {
        ItemDetailsActivity details = product(shop(uid, refid, entry), brand, name);
        tap(details, "Buy now");
        CartListActivity cart = follow(CartListActivity.class);
        // The package name arrives from the server, so the wait is for any text in packagee.
        waitFor("the package", () -> text(cart, R.id.packagee).length() > 0);
        return cart;
    }

    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /** Fills the billing address; the pincode service fills district and state. */
    private static void billing(Upgrade_Account_page_Activity page, String name) {
        type(page, R.id.editText_name, name);
        type(page, R.id.housenamePlaceOrdernew, "Noor Manzil");
        type(page, R.id.streetPlaceOrdernew, "Beach Road");
        type(page, R.id.pin, "682011");
        type(page, R.id.postofficePlaceOrdernew, "Ernakulam");
        // State and district come from the pincode lookup's answer, not from typing.
        waitFor("the pincode lookup", () -> text(page, R.id.state).equals("Kerala"));
        assertEquals("Ernakulam", text(page, R.id.districtPlaceOrdernew));
        type(page, R.id.city, "Kochi");
        type(page, R.id.phone, "9000000105");
    }

    /** Fathima (not yet active) buys the tea to activate her account, up to the payment choice. */
    private static PaymentTypeActiveAccountActivity activationCheckout() {
        CartListActivity cart = buyNow("105", "EVM1005", "Shop to activate account", "Emir Pobo", "Herbal Green Tea");
        assertEquals("Silver", text(cart, R.id.packagee));
        // The cart totals the offer price of 450.0, while the account page's payable total reads
        // 500.0.
        assertEquals("450.0", text(cart, R.id.text_action_bottom1));
        cart.findViewById(R.id.layout_pay).performClick();
        Account_page_activity page = follow(Account_page_activity.class);
        assertEquals("500.0", text(page, R.id.total_pay));
        billing(page, "Fathima Rasheed");
        // same_address makes the shipping address the billing one; the deposit test finds the
        // billing district in the order's shipping address.
        page.findViewById(R.id.same_address).performClick();
        page.findViewById(R.id.btn_order_placed).performClick();
        return follow(PaymentTypeActiveAccountActivity.class);
    }

    /** OK on the dialog showing; its listener runs from the main looper. */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the last element of shop_orders as the order just placed.
     */
    private JsonObject lastOrder() {
        JsonArray orders = backend.state("shop_orders").getAsJsonArray();
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    /** The server's row of a table whose key column has this value. */
    private JsonObject row(String table, String key, String value) {
        // Scans the table in order and returns the first row whose key, read as a string, matches;
        // null when none does.
        for (JsonElement e : backend.state(table).getAsJsonArray()) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject user(String id) {
        return row("users", "user_id", id);
    }

    private String stock(String productId, String size) {
        // Reads the count the server holds for one size of a product, from its size_and_quantity
        // object.
        return row("shop_products", "pk_id", productId).getAsJsonObject("size_and_quantity").get(size).getAsString();
    }

    @Test
    public void anActivationOrderPaidByDepositIsRecordedAsPendingAndLogsOut() {
        PaymentTypeActiveAccountActivity pay = activationCheckout();
        tap(pay, "Deposit");
        confirm();
        // A deposit order logs the user out to the Login screen.
        follow(Login.class);
        assertEquals("Thank you..Please Login Again ", ShadowToast.getTextOfLatestToast());
        // The device cart is emptied once the order is placed.
        assertTrue(cart().isEmpty());
        JsonObject order = lastOrder();
        assertEquals("105", order.get("user_id").getAsString());
        assertEquals("Payment pending", order.get("status").getAsString());
        assertEquals("500.00", order.get("total_amount").getAsString());
        assertEquals("Ernakulam", order.getAsJsonObject("shipping_address").get("district").getAsString());
        // The two 250g packs in stock drop to one after this order of one.
        assertEquals("1", stock("11", "250g"));
    }

    @Test
    public void anActivationPaidOnlineActivatesTheAccountOnlyWithAPaymentOfTheWholeAmount() {
        PaymentTypeActiveAccountActivity pay = activationCheckout();
        // The number of orders before paying, to show that a refused payment adds none.
        int orders = backend.state("shop_orders").getAsJsonArray().size();
        tap(pay, "Online");
        confirm();
        // Razorpay's checkout can't be had here; its callback is driven by hand.
        pay.onPaymentSuccess(AppRun.paid("pay_STANDIN0000001", "150"));
        // A payment of 150 against the 500 due is refused with this toast, the progress dialog is
        // dismissed, and no order is written.
        waitFor("the refusal", () -> " Something wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse("the progress dialog is gone", ShadowDialog.getLatestDialog().isShowing());
        assertEquals(orders, backend.state("shop_orders").getAsJsonArray().size());

        // A second payment id, this time for the full 500, is accepted: the order is placed and
        // user 105 becomes active.
        pay.onPaymentSuccess(AppRun.paid("pay_STANDIN0000002", "500"));
        follow(Login.class);
        assertEquals("Order placed", lastOrder().get("status").getAsString());
        assertEquals("active", user("105").get("status").getAsString());
    }

    @Test
    public void anUpgradeShipsToAnotherAddressAndReturnsHomeOncePlaced() {
        CartListActivity cart = buyNow("101", "EVM1001", "Shop to upgrade account", "Fena", "Cotton Kurta");
        assertEquals("Gold", text(cart, R.id.packagee));
        // As buyNow says, the package follows the cart's BV; here a BV of 180 gives Gold.
        assertEquals("180", text(cart, R.id.bvaccountactive));
        cart.findViewById(R.id.layout_pay).performClick();
        Upgrade_Account_page_Activity page = follow(Upgrade_Account_page_Activity.class);
        billing(page, "Arun Kumar");
        type(page, R.id.editText_ship_name, "Beena Thomas");
        type(page, R.id.housenamePlaceOrdernew_ship, "Lake View");
        type(page, R.id.streetPlaceOrdernew_ship, "Fort Road");
        type(page, R.id.pin_ship, "695001");
        type(page, R.id.postofficePlaceOrdernew_ship, "Fort");
        // The shipping pincode has its own lookup, which fills the shipping district.
        waitFor("the pincode lookup", () -> text(page, R.id.districtPlaceOrdernew_ship).equals("Thiruvananthapuram"));
        type(page, R.id.city_ship, "Thiruvananthapuram");
        type(page, R.id.phone_ship, "9000000102");
        page.findViewById(R.id.btn_order_placed).performClick();
        PaymentTypeUpgradeActivity pay = follow(PaymentTypeUpgradeActivity.class);
        tap(pay, "Deposit");
        // The deposit prompt is kept so the wait below can tell the order's answer apart from it.
        Dialog asked = ShadowDialog.getLatestDialog();
        confirm();
        // The answer is a different AlertDialog, shown once the server replies.
        waitFor("the order's answer", () -> ShadowDialog.getLatestDialog() != asked && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Order Placed Successfully "));
        confirm();
        // OK on that answer returns to MainActivity rather than to Login.
        follow(MainActivity.class);
        JsonObject order = lastOrder();
        assertEquals("upgrade", order.get("type").getAsString());
        assertEquals("2", order.get("package_id").getAsString());
        assertEquals("894.05", order.get("total_amount").getAsString());
        // The order keeps the shipping name and district typed above, apart from the billing
        // address.
        assertEquals("Beena Thomas", order.getAsJsonObject("shipping_address").get("name").getAsString());
        assertEquals("Thiruvananthapuram", order.getAsJsonObject("shipping_address").get("district").getAsString());
        assertEquals("4", stock("13", "M"));
    }

    @Test
    public void myOrdersListsEveryOrderedItem() {
        tap(main("101", "EVM1001", R.id.navShop), "My orders");
        MyOrders orders = follow(MyOrders.class);
        shown(orders, "Cotton Kurta");
        shown(orders, "\u20b9 899.00");
        shown(orders, "Blue");
        shown(orders, "Herbal Green Tea");
        shown(orders, "Lemon");

        // Refresh lists the same orders again, once each.
        RecyclerView list = orders.findViewById(R.id.recyclerviewid);
        // The wait ends when the shimmer is no longer running; an unchanged count then shows the
        // reload did not add the orders a second time.
        int count = list.getAdapter().getItemCount();
        orders.findViewById(R.id.refreshbut).performClick();
        ShimmerFrameLayout shimmer = orders.findViewById(R.id.shimmer_view_container);
        waitFor("the refreshed list", () -> !shimmer.isShimmerStarted());
        assertEquals(count, list.getAdapter().getItemCount());
    }

    @Test
    public void myOrdersWithoutAnyOrderShowsTheServersMessage() {
        // User 103 has no orders; the server's message comes as a toast and the noOrederid view is
        // shown.
        tap(main("103", "EVM1003", R.id.navShop), "My orders");
        MyOrders none = follow(MyOrders.class);
        waitFor("the server's answer", () -> "You have no orders yet".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, none.findViewById(R.id.noOrederid).getVisibility());
    }

    @Test
    public void aBillFromTheHistoryShowsItsTotalsLinesAndOrderNumber() {
        tap(main("101", "EVM1001", R.id.navHome), "Bills");
        BillTransactionHistory bills = follow(BillTransactionHistory.class);
        shown(bills, "EVMORD0002");
        shown(bills, "Payment pending");
        // EVMORD0002 is listed as Payment pending; the bill opened is EVMORD0001.
        tapRow(bills, "EVMORD0001");
        Billpurchased bill = follow(Billpurchased.class);
        // The bill's price arrives after loading, so the wait is on it before the other fields are
        // read.
        waitFor("the bill", () -> text(bill, R.id.bilprice).equals("RS. 500.00"));
        assertEquals("EVMORD0001", text(bill, R.id.billoredernumber));
        assertEquals("60", text(bill, R.id.billtotalbv));
        assertEquals("1", text(bill, R.id.billbvnumber));
        assertEquals("03-01-2024", text(bill, R.id.billdate));
        shown(bill, "Herbal Green Tea");
        shown(bill, "\u20b9 450.00");
        // CGST at 6% of the 450.00 line is 450 × 0.06 = 27.00.
        shown(bill, "CGST6% \u20b927.00");
    }

    /**
     * Status of the favourite with this ref_id in user 101's favourites on the server, or null
     * when there is none.
     */
    private String favourite(String ref) {
        for (JsonElement f : user("101").getAsJsonArray("favourites")) {
            if (f.getAsJsonObject().get("ref_id").getAsString().equals(ref)) return f.getAsJsonObject().get("status").getAsString();
        }
        return null;
    }

    /**
     * The star sits beside the name, so it is found through the name's parent.
     */
    private static void star(Activity a, String name) {
        ((View) shown(a, name).getParent()).findViewById(R.id.fav_img).performClick();
    }

    @Test
    public void starredContactsAreSavedAsFavouritesOnLeaving() {
        session("101", "EVM1001");
        // Started through Splash, which with a session set goes on to MainActivity.
        Robolectric.buildActivity(Splash.class).setup();
        tap(follow(MainActivity.class), "Favourites");
        AddToFavourates favourites = follow(AddToFavourates.class);
        RecyclerView strip = favourites.findViewById(R.id.favcontactlistrecview);
        shown(favourites, "Chitra Nair");
        // The favourites strip already holds one contact before any tap.
        assertNotNull(withText(strip, "Beena Thomas"));
        star(favourites, "Chitra Nair");
        // Starring a contact adds it to the strip.
        waitFor("the strip", () -> withText(strip, "Chitra Nair") != null);
        // Tapping the star of a contact already in favourites removes it, with a toast.
        star(favourites, "Beena Thomas");
        assertEquals("Contact removed from favourites", ShadowToast.getTextOfLatestToast());
        favourites.findViewById(R.id.backarrow).performClick();
        // After the back arrow, the server holds EVM1003 with status 1 and EVM1002 with status 0.
        waitFor("the favourites on the server", () -> "1".equals(favourite("EVM1003")) && "0".equals(favourite("EVM1002")));
    }

    @Test
    public void anExchangeOfADeliveredProductIsAskedForOnce() {
        // No screen opens Exchange; it is started with the extras of a My orders row.
        session("101", "EVM1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Exchange.class)
                .putExtra("passProductId", "11").putExtra("passorderId", "1").putExtra("passSize", "250g");
        Exchange exchange = Robolectric.buildActivity(Exchange.class, intent).setup().get();
        // The damage option is sent as reason 2.
        exchange.findViewById(R.id.damage).performClick();
        type(exchange, R.id.exchangedescription, "The pack was torn");
        tap(exchange, "Exchange");
        // An accepted request goes on to My orders.
        follow(MyOrders.class);
        // The request is read from the first row of shop_exchanges.
        JsonObject asked = backend.state("shop_exchanges").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("2", asked.get("reason").getAsString());
        assertEquals("The pack was torn", asked.get("description").getAsString());

        // The Exchange screen, still open and asked again for the same order line, gets the
        // server's refusal.
        tap(exchange, "Exchange");
        waitFor("the refusal", () -> "Invalid data".equals(ShadowToast.getTextOfLatestToast()));
    }
}
