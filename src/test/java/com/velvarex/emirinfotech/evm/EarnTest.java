/*
 * Checks the Earn tab's screens, and the wallet tab's earning history, against the backend's seed
 * data. Each test inserts a login row, opens MainActivity on a bottom tab and follows the activity
 * that one entry starts. Tree details and lists fill in after server answers and layout passes, so
 * checks go through waitFor. waitForTexts also lets a frame of main-looper time pass on each poll.
 * Texts are compared exactly as shown, and images by the drawable resource id they were created
 * from.
 */
package com.velvarex.emirinfotech.evm;

import static com.velvarex.emirinfotech.evm.AppRun.drawn;
import static com.velvarex.emirinfotech.evm.AppRun.withText;
import static com.velvarex.emirinfotech.evm.AppRun.follow;
import static com.velvarex.emirinfotech.evm.AppRun.nextStarted;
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
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.velvarex.emirinfotech.evm.Activity.Acc_activation_bonus;
import com.velvarex.emirinfotech.evm.Activity.Binary_bonus_Activity;
import com.velvarex.emirinfotech.evm.Activity.GenerationDetails;
import com.velvarex.emirinfotech.evm.Activity.GenerationLayerDetails;
import com.velvarex.emirinfotech.evm.Activity.Generation_bonus_activity;
import com.velvarex.emirinfotech.evm.Activity.InviteAndEarn;
import com.velvarex.emirinfotech.evm.Activity.InviteAndEarnWalletItemClick;
import com.velvarex.emirinfotech.evm.Activity.Rewards;
import com.velvarex.emirinfotech.evm.Activity.TreeView;
import com.velvarex.emirinfotech.evm.Activity.WalletHistoryItemClickActivity;
import com.velvarex.emirinfotech.evm.Class.DbConnect;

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
import java.util.List;

/** The Earn tab's screens: team tree, generations, bonus lists, rewards and offers, invites. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1280dp")
public class EarnTest {

    @Before
    public void setUp() throws Exception {
        // Only the backend is reset here; the login row is inserted by each test.
        AppRun.backend();
    }

    /** Opens MainActivity on the given bottom tab. */
    private static MainActivity onTab(int tab) {
        // setup() runs the activity through create, start and resume, so its views exist before
        // the tab click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tab).performClick();
        // The frame lets the tab switch's posted work run before the caller looks for the entry.
        frame();
        return main;
    }

    /** Taps the Earn tab's entry with this label and follows the app to the screen it opens. */
    private static <T extends Activity> T openFromEarn(int label, Class<T> cls) {
        MainActivity main = onTab(R.id.navEarn);
        // The label is read from resources, so it matches the shown text. withText needs the whole
        // text to be equal, not just a prefix.
        withText(main.getWindow().getDecorView(), main.getString(label)).performClick();
        return follow(cls);
    }


    /** Lets one frame pass, so posted layout work and selection callbacks run. */
    private static void frame() {
        // idleFor moves the looper clock forward 20 ms and runs what falls due in that span. This
        // reaches delayed posts that idle() in waitFor alone would leave waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Waits until the screen shows all these texts (rows are laid out frame by frame). */
    private static List<String> waitForTexts(Activity a, String... want) {
        waitFor("the texts " + List.of(want), () -> {
            // Running a frame on each poll advances layout between checks, since rows appear frame
            // by frame.
            frame();
            return texts(a).containsAll(List.of(want));
        });
        return texts(a);
    }


    @Test
    public void treeShowsTheTeamAndViewDownlinesRootsItAtTheChosenMember() {
        session("101", "EVM1001");
        TreeView tree = openFromEarn(R.string.tab_entry_team_tree, TreeView.class);
        waitFor("the tree", () -> text(tree, R.id.treetoppictureRefid).equals("EVM1001"));
        assertEquals("EVM1002", text(tree, R.id.treeprofilepicL1refId));
        assertEquals("EVM1003", text(tree, R.id.treeprofilepicR1refId));
        assertEquals("EVM1005", text(tree, R.id.l1leftrefId));
        assertEquals("EVM1006", text(tree, R.id.ml1rightrefid));
        assertEquals("No User", text(tree, R.id.r1rightrefid));
        assertEquals("No User", text(tree, R.id.r1leftrefid));
        assertEquals(R.drawable.treenoprofile, drawn(tree.findViewById(R.id.treenouser)));
        assertEquals(R.drawable.treenonuser, drawn(tree.findViewById(R.id.R1rightpic)));
        assertEquals(R.drawable.placeholder_image, drawn(tree.findViewById(R.id.tree_anim)));
        assertEquals("Arun Kumar", text(tree, R.id.treeNameText));
        assertEquals("02-01-2024", text(tree, R.id.treetextJoiningdate));
        // Left count, right count, left BV and right BV joined with spaces: 3, 1, 200 and 100.
        assertEquals("3 1 200 100", text(tree, R.id.treetextLeft) + " " + text(tree, R.id.treerighttext) + " "
                + text(tree, R.id.treetextLeftBV) + " " + text(tree, R.id.treetextRightBv));

        // Straight after loading, the panel shows the user: view downlines keeps the user's own tree.
        tree.findViewById(R.id.viewdownline).performClick();
        // The progress dialog is captured straight after the click and awaited until hidden, which
        // marks the reload as finished.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor("the reload", () -> !progress.isShowing());
        // No toast means the reload raised no error.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("EVM1001", text(tree, R.id.treetoppictureRefid));

        tree.findViewById(R.id.treeprofilepicL1).performClick();
        // Clicking a child's picture only loads its details into the panel; the tree keeps its
        // root.
        waitFor("Beena's details", () -> text(tree, R.id.treeNameText).equals("Beena Thomas"));
        assertEquals("1 1 0 100", text(tree, R.id.treetextLeft) + " " + text(tree, R.id.treerighttext) + " "
                + text(tree, R.id.treetextLeftBV) + " " + text(tree, R.id.treetextRightBv));

        tree.findViewById(R.id.viewdownline).performClick();
        // View downlines now re-roots the tree at the member shown in the panel. That member's
        // children move up to the first row, and its left-left slot is empty.
        waitFor("Beena's tree", () -> text(tree, R.id.treetoppictureRefid).equals("EVM1002"));
        assertEquals("EVM1005", text(tree, R.id.treeprofilepicL1refId));
        assertEquals("EVM1006", text(tree, R.id.treeprofilepicR1refId));
        assertEquals("No User", text(tree, R.id.l1leftrefId));
    }

    @Test
    public void aMemberWithNoTeamSeesTheEmptyTreePlaceholder() {
        session("103", "EVM1003");
        TreeView tree = openFromEarn(R.string.tab_entry_team_tree, TreeView.class);
        waitFor("the empty tree", () -> tree.findViewById(R.id.treeplaceholder).getVisibility() == View.VISIBLE);
        // The whole tree layout is gone. isShown is false for views inside it, because it checks
        // every ancestor as well.
        assertEquals(View.GONE, tree.findViewById(R.id.treeviewLinear).getVisibility());
        assertFalse(tree.findViewById(R.id.treetoppicture).isShown());
        assertFalse(tree.findViewById(R.id.r1rightrefid).isShown());
        // The member's own details still load above the placeholder.
        assertEquals("Chitra Nair", text(tree, R.id.treeNameText));
    }

    @Test
    public void generationDetailsListsTheMembersOfTheChosenLevel() {
        session("101", "EVM1001");
        GenerationDetails screen = openFromEarn(R.string.tab_entry_generation_details, GenerationDetails.class);
        waitForTexts(screen, "Beena Thomas", "Chitra Nair", "Dinesh Menon", "Fathima Rasheed", "EVM1005");

        ((Spinner) screen.findViewById(R.id.layers)).setSelection(1);
        // Choosing level index 1 replaces the list, so first-level members drop out.
        List<String> shown = waitForTexts(screen, "Gopal Krishnan", "EVM1006");
        assertFalse(shown.contains("Beena Thomas"));
    }

    @Test
    public void generationLayersListTheFirstLevelByName() {
        session("101", "EVM1001");
        GenerationLayerDetails screen = openFromEarn(R.string.tab_entry_generation_layers, GenerationLayerDetails.class);
        List<String> shown = waitForTexts(screen, "Beena Thomas", "Chitra Nair", "Dinesh Menon", "Fathima Rasheed", "EVM1005");
        // Names appear in this order on screen.
        assertTrue(shown.indexOf("Beena Thomas") < shown.indexOf("Chitra Nair"));
        // Only the first level is listed; a deeper member does not appear.
        assertFalse(shown.contains("Gopal Krishnan"));
    }

    @Test
    public void activationBonusListsWhoseActivationPaidHowMuch() {
        session("101", "EVM1001");
        waitForTexts(openFromEarn(R.string.tab_entry_activation_bonus, Acc_activation_bonus.class), "EVM1003", "150.00");
    }

    @Test
    public void binaryBonusListsThePairingBonuses() {
        session("102", "EVM1002");
        waitForTexts(openFromEarn(R.string.tab_entry_binary_bonus, Binary_bonus_Activity.class), "EVM1002", "220.00");
    }

    @Test
    public void generationBonusListsTheBonusesFromTheTeam() {
        session("101", "EVM1001");
        waitForTexts(openFromEarn(R.string.tab_entry_generation_bonus, Generation_bonus_activity.class),
                "EVM1005", "06-03-2024", "75.50");
    }

    @Test
    public void rewardsOpenTheReachedTierAndShowTheFestivalOffers() throws Exception {
        session("101", "EVM1001");
        Rewards rewards = openFromEarn(R.string.tab_entry_rewards, Rewards.class);
        // A reached tier swaps its image for the gift picture, while an unreached one keeps the
        // placeholder.
        waitFor("the reached tiers", () -> drawn(rewards.findViewById(R.id.imgsilver)) == R.drawable.silvergiftfrontt);
        assertEquals(R.drawable.placeholder_image, drawn(rewards.findViewById(R.id.imggold)));

        rewards.findViewById(R.id.linearsilverstar).performClick();
        Dialog box = ShadowDialog.getLatestDialog();
        waitFor("the silver prize", () -> ((TextView) box.findViewById(R.id.bvnopopup)).getText().toString()
                .equals("You have aquired 100 BV"));
        assertTrue(((TextView) box.findViewById(R.id.giftpopup)).getText().toString().endsWith("You Have Awarded a Wrist watch"));

        rewards.findViewById(R.id.lineargold).performClick();
        // The gold answer is awaited in the same dialog object captured for silver.
        waitFor("the gold answer", () -> ((TextView) box.findViewById(R.id.giftpopup)).getText().toString()
                .equals("SORRY!!! You have'nt awarded any gifts"));

        // With Century Diamond reached, Crown Diamond still answers for its own tier.
        for (JsonElement tier : AppRun.backend().state("earn").getAsJsonObject().getAsJsonArray("permanent_rewards")) {
            if (tier.getAsJsonObject().get("name").getAsString().equals("Century Diamond")) tier.getAsJsonObject().addProperty("bv", "100");
        }
        rewards.findViewById(R.id.crownlinear).performClick();
        // This reads whatever dialog is latest, so it does not rely on the silver dialog being
        // reused.
        waitFor("the crown answer", () -> ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.giftpopup)).getText().toString()
                .equals("SORRY!!! You have'nt awarded any gifts"));
        box.dismiss();

        List<String> shown = waitForTexts(rewards, "Onam gift hamper", "50 BV", "Diwali smart TV", "500 BV");
        assertTrue(shown.indexOf("Onam gift hamper") < shown.indexOf("Diwali smart TV"));
        View reached = withText(rewards.getWindow().getDecorView(), "Onam gift hamper");
        View notYet = withText(rewards.getWindow().getDecorView(), "Diwali smart TV");
        // Each offer's badge sits in the parent of its title view. It is visible for the first
        // offer and gone for the second.
        assertEquals(View.VISIBLE, ((View) reached.getParent()).findViewById(R.id.offerbadge).getVisibility());
        assertEquals(View.GONE, ((View) notYet.getParent()).findViewById(R.id.offerbadge).getVisibility());
    }

    @Test
    public void inviteShowsTheSponsorIdAndSharesIt() {
        session("101", "EVM1001");
        InviteAndEarn invite = openFromEarn(R.string.tab_entry_invite_earn, InviteAndEarn.class);
        ExpandableListView list = invite.findViewById(R.id.lvExp);
        frame();
        // The first frame lays out the group row. Clicking it at position 0 expands the group that
        // holds the invite text.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        waitFor("the invite text", () -> {
            frame();
            return texts(invite).stream().anyMatch(t -> t.contains("Sponsor ID : EVM1001"));
        });

        invite.findViewById(R.id.invite).performClick();
        // Sharing starts a chooser that wraps a send intent whose text carries the sponsor id.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Sponsor ID : EVM1001"));
    }

    @Test
    public void anInactiveMemberCannotShareAnInvite() {
        // The row is built inline because session() always stores status active, and this test
        // needs inactive.
        ContentValues cv = new ContentValues();
        cv.put("uid", "104");
        cv.put("refid", "EVM1004");
        cv.put("status", "inactive");
        cv.put("otp", "");
        cv.put("overallstatus", "1");
        cv.put("username", "EVM1004");
        new DbConnect(RuntimeEnvironment.getApplication()).insertQuery("tblloginchk", cv);
        InviteAndEarn invite = openFromEarn(R.string.tab_entry_invite_earn, InviteAndEarn.class);
        invite.findViewById(R.id.invite).performClick();
        assertEquals("You need to be active first", ShadowToast.getTextOfLatestToast());
        // No activity is started, so nothing was shared.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void walletHistoryListsTheInviteAndWelcomeBonuses() {
        session("101", "EVM1001");
        MainActivity main = onTab(R.id.navWallet);
        // The wallet tab's entries exist only after a few frames, so the view is polled until
        // findViewById finds it.
        waitFor("the earning history", () -> {
            frame();
            return main.findViewById(R.id.inviteHistorylinear) != null;
        });
        main.findViewById(R.id.inviteHistorylinear).performClick();
        InviteAndEarnWalletItemClick screen = follow(InviteAndEarnWalletItemClick.class);
        waitForTexts(screen, "EVM1003", "RS.250.00", "20-01-2024", "EVM1002", "15-01-2024");
        // The click goes to the same MainActivity instance, which is still alive after the first
        // history screen opened.
        main.findViewById(R.id.welcomelinearr).performClick();
        waitForTexts(follow(WalletHistoryItemClickActivity.class), "EVM", "RS.100.00", "02-01-2024");
    }
}
