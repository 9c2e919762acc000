/*
 * Robolectric tests drive the app from the home page into the gift hall and check its reward
 * track, reward claims, item detail and help, golden-pass purchase, and the countdown dialog shown
 * while the hall is closed. Each test first calls start(), which builds a fresh AppDriver and
 * dismisses the daily-login dialog; openHall() then waits until row 1 of the hall's list is bound.
 * Assertions read views through row(), shown() and text(), and check the requests recorded by the
 * driver's server through sent(). The closed-hall test writes an edited copy of the server's JSON
 * data to a temporary directory and points the standin.data system property at it; tearDown undoes
 * both.
 */
package com.allefen.picopool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The gift hall (season reward track) opened from the home page, and its countdown dialog
 * while the hall is not open yet. A new stand-in player has passed the first item and reached the
 * second (5 of 5 right answers; its normal reward: 100 silver), without the golden pass.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftHallTest {

    private AppDriver app;
    /**
     * Temporary data directory, created only by the closed-hall test; it stays null in the other
     * tests, so tearDown skips deleting it.
     */
    private File data;

    @After
    public void tearDown() {
        // Cleared so that a later test's driver does not pick up the closed-hall data path left by
        // this test.
        System.clearProperty("standin.data");
        if (app != null)
            app.close();
        if (data != null) {
            // Only the copied .json files are inside, with no subdirectories, so once they are
            // deleted the directory itself is empty and can be deleted.
            for (File f : data.listFiles())
                f.delete();
            data.delete();
        }
    }

    @Test
    public void hallShowsTheTrackAndCollectsTheReachedNormalReward() throws Exception {
        start();
        assertNotNull("the home page marks a reward ready", app.find("btnReadyGift"));
        openHall();
        assertEquals("5", text(app.find("relTop"), R.id.txtScoreCount));
        assertEquals("500", text(app.find("relTop"), R.id.txtSSilverCoin));

        // Row 0 is the passed item (ticked, no claim button), row 2 is still locked, and row 1 is
        // the reached item whose normal reward can be claimed.
        View passed = row(0);
        assertTrue(shown(passed, R.id.imgDarkTick));
        assertFalse(shown(passed, R.id.btnActionDark));
        View next = row(2);
        assertTrue(shown(next, R.id.imgGhofl));
        assertFalse(shown(next, R.id.btnActionDark));
        View current = row(1);
        assertEquals("5", text(current, R.id.txtMax));
        assertEquals("100", text(current, R.id.txtPriceDark));
        assertTrue(shown(current, R.id.btnActionDark));
        assertFalse("no golden reward without the pass", shown(current, R.id.btnActionLight));

        current.findViewById(R.id.btnActionDark).performClick();
        // The top balance goes from 500 to 600, which is 500 plus the 100 silver shown on row 1.
        app.waitFor("the reward", () -> "600".equals(text(app.find("relTop"), R.id.txtSSilverCoin)));
        assertEquals(List.of("POST /giftHall/get {\"type\":\"normal\"}"), sent("/giftHall/get"));
        // Gives the list time to refresh, so row 2 shows its next-day state and row 1 loses its
        // claim button.
        app.idle(1000);
        assertTrue("the next item comes with the next right answer", shown(row(2), R.id.relNextDay));
        current = row(1);
        assertFalse(shown(current, R.id.btnActionDark));
        assertTrue("taken: ticked", shown(current, R.id.imgDarkTick));

        // The home page shows 600 as well, so the claimed reward is reflected outside the hall
        // screen too.
        app.back();
        app.waitFor("the home page", () -> app.screenIs("Main.FragMain") && app.find("txtSilverCoinHome") != null);
        assertEquals("600", ((TextView) app.find("txtSilverCoinHome")).getText().toString());
    }

    @Test
    public void rewardAlreadyTakenElsewhereIsRefused() throws Exception {
        start();
        openHall();
        // the same player takes the reward on another device while this list still offers it
        assertEquals(200, postAsPlayer("giftHall/get", "{\"type\":\"normal\"}"));

        // The list was not reloaded after the other device's claim, so it still offers the button,
        // and the server refuses this second claim.
        row(1).findViewById(R.id.btnActionDark).performClick();
        app.waitFor("the refusal", () -> app.visibleText().contains("خطایی رخ داده ، بعدا دوباره امتحان کن"));
        assertEquals("the refused reply changes no balance", "500", text(app.find("relTop"), R.id.txtSSilverCoin));
    }

    @Test
    public void itemDetailOpensTheHelpAndLeadsToTheGame() throws Exception {
        start();
        openHall();
        // Tapping the item's picture opens its detail dialog; the idle gives the dialog time to
        // appear before it is looked up.
        row(1).findViewById(R.id.orgimal).performClick();
        app.idle(1000);
        View detail = app.find("RelDialogHelpGiftHall");
        assertNotNull(detail);
        assertEquals("5", text(detail, R.id.txtScoreCount));
        assertEquals("5", text(detail, R.id.txtMax));
        assertEquals("100", text(detail, R.id.txtPriceDark));
        assertEquals("10", text(detail, R.id.txtPriceLight));

        detail.findViewById(R.id.linHelp).performClick();
        app.waitFor("the help", () -> app.visibleText().contains("تالار جوایز چیست؟"));
        // The help text is fetched from the server, exactly once for this one opening.
        assertEquals(1, sent("GET /giftHall/help").size());
        assertTrue(app.visibleText().contains("راهنما فصل ۱ تالار جایزه پیکوپول"));
        assertTrue(app.visibleText().contains("بلیت طلایی"));
        app.back();
        assertFalse("back closes the help, not the hall", app.visibleText().contains("تالار جوایز چیست؟"));
        assertTrue(app.screenIs("Main.GiftHall.FragGiftHall"));

        row(1).findViewById(R.id.orgimal).performClick();
        app.idle(1000);
        // The detail dialog's action button leaves the hall for the game select screen.
        app.find("RelDialogHelpGiftHall").findViewById(R.id.btnAction).performClick();
        app.waitFor("the game select", () -> app.screenIs("Main.Select.FragSelect"));
    }

    @Test
    public void goldenPassShowsItsRewardsAndStaysUnpaid() throws Exception {
        start();
        openHall();
        // The pass dialog lists the coins, silver and roll count the pass gives, and shows both
        // the sale price and the full price.
        app.tap("btnBuy");
        View pass = app.find("RelDialogGiftHall");
        assertNotNull(pass);
        assertEquals("50", text(pass, R.id.txtCoin));
        assertEquals("500", text(pass, R.id.txtCoinSilver));
        assertEquals("3", text(pass, R.id.txtRoll));
        assertFalse("no cash in the pass", shown(pass, R.id.relMoney));
        assertEquals("25,000 تومان", ((TextView) app.find("txtPricBtn")).getText().toString());
        assertEquals("30,000 تومان", ((TextView) app.find("txtFullPrice")).getText().toString());

        app.tap("btnBuyPriceTxt");
        app.waitFor("the payment page", () -> shadowOf(app.activity).peekNextStartedActivity() != null);
        // The buy request carries item id 21, and the payment page opens as a VIEW intent started
        // from the activity, not inside the app.
        assertEquals(List.of("POST /shop/buy {\"id\":\"21\",\"offCode\":\"\",\"gate\":0}"), sent("/shop/buy"));
        Intent page = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString().contains("pay?item=21"));
        app.idle(1000);
        assertNull("the pass dialog is closed", app.find("RelDialogGiftHall"));

        // the payment page sends the user back unpaid
        Robolectric.buildActivity(ParamsActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("picopool://pay?status=false&type=giftHall"))).setup();
        // The failure dialog comes from that returning activity; after it is cancelled the hall is
        // still shown, the pass is still for sale, and row 1 has no golden reward.
        app.waitFor("the failure", () -> app.visibleText().contains("متاسفانه  پرداخت انجام نشد"));
        app.tap("btnCancel");
        assertTrue(app.screenIs("Main.GiftHall.FragGiftHall"));
        assertNotNull("the pass is still for sale", app.find("btnBuy"));
        assertFalse(shown(row(1), R.id.btnActionLight));
    }

    @Test
    public void hallNotOpenYetCountsDownAndNotifiesOnce() throws Exception {
        // the stand-in's data with the hall not open yet
        data = Files.createTempDirectory("standin-hall-closed").toFile();
        // Copies every .json data file and flips "active": true to false in gifthall.json only;
        // the replace depends on that exact spacing in the file.
        for (File f : new File("stubs/server/data").listFiles((d, n) -> n.endsWith(".json"))) {
            String t = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            if (f.getName().equals("gifthall.json"))
                t = t.replace("\"active\": true", "\"active\": false");
            Files.write(new File(data, f.getName()).toPath(), t.getBytes(StandardCharsets.UTF_8));
        }
        // Set before start(), so the server built by the driver reads the edited copy.
        System.setProperty("standin.data", data.getPath());
        start();
        // While the hall is closed the home page shows a countdown instead of the open hall.
        assertNull(app.find("lightHall"));
        assertTrue(((TextView) app.find("txtTimer")).getText().toString().startsWith("9:23:"));

        app.tap("relGoToGiftHall");
        View dialog = app.find("RelMainDialog");
        assertEquals("فصل ۱", text(dialog, R.id.txtSeasonNumber));
        assertEquals("تالار جوایز", text(dialog, R.id.hallName));
        assertTrue(text(dialog, R.id.txtTimerHall).startsWith("9:23:"));
        assertEquals("50", text(dialog, R.id.txtCoin));
        assertEquals("3", text(dialog, R.id.txtRoll));
        assertEquals("باخبرم کن", text(dialog, R.id.btnAction));
        // The first tap asks to be notified: it sends one giftHall/alert request and closes the
        // dialog.
        dialog.findViewById(R.id.btnAction).performClick();
        app.waitFor("the dialog to close", () -> app.find("txtTimerHall") == null);
        assertEquals(1, sent("GET /giftHall/alert").size());
        assertTrue(app.screenIs("Main.FragMain"));

        // After the request the button's label changes, and tapping it only closes the dialog
        // without a second alert.
        app.tap("relGoToGiftHall");
        assertEquals("بستن", text(app.find("RelMainDialog"), R.id.btnAction));
        app.tap("btnAction");
        assertNull(app.find("txtTimerHall"));
        assertEquals("asked once", 1, sent("GET /giftHall/alert").size());
    }

    /** A new guest on the home page, the daily-login dialog closed. */
    private void start() throws Exception {
        app = new AppDriver().home();
        // The daily-login dialog shows on every fresh start, and it has to be dismissed before
        // other home-page views can be tapped.
        app.waitFor("the daily-login dialog", () -> app.find("imgBack") != null);
        app.tap("imgBack");
    }

    private void openHall() {
        app.tap("relGoToGiftHall");
        // row(1) itself scrolls and idles, so each check of this wait scrolls the list until the
        // holder for position 1 is bound.
        app.waitFor("the hall's track", () -> app.screenIs("Main.GiftHall.FragGiftHall") && row(1) != null);
    }

    /** The hall's row at position (scrolled into view), or null. */
    private View row(int position) {
        View rv = app.find("rvHall");
        if (rv == null)
            return null;
        ((RecyclerView) rv).scrollToPosition(position);
        // Scrolling only asks for a layout; idling lets it run, otherwise
        // findViewHolderForAdapterPosition can return null for a position that is not laid out
        // yet.
        app.idle(300);
        RecyclerView.ViewHolder holder = ((RecyclerView) rv).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static boolean shown(View in, int id) {
        View v = in.findViewById(id);
        // isShown is false when the view or any of its ancestors is not visible, so a view inside
        // a hidden container counts as not shown.
        return v != null && v.isShown();
    }

    private static String text(View in, int id) {
        // Expects a TextView with that id inside the given view; a missing view fails the test
        // with an exception rather than returning a value.
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    private List<String> sent(String part) {
        // Recorded entries read as method, path and body, so a part like "GET /giftHall/help"
        // fixes the method as well as the path.
        return app.server.requests().stream().filter(r -> r.contains(part)).collect(Collectors.toList());
    }

    /** The player's own request from another device: the stand-in only knows the player by its token. */
    private int postAsPlayer(String path, String body) throws Exception {
        // The app keeps its token in the MyDB preferences; sending it as a Bearer token makes the
        // server treat this call as coming from the same player.
        String token = RuntimeEnvironment.getApplication().getSharedPreferences("MyDB", Context.MODE_PRIVATE)
                .getString("token", "");
        HttpURLConnection c = (HttpURLConnection) new URL(app.server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", "Bearer " + token);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Only the status code is read, not the body; 200 means the server accepted the claim.
        int code = c.getResponseCode();
        c.disconnect();
        return code;
    }
}
