/*
 * Robolectric tests that drive the app through AppDriver: they open a screen, tap views by id,
 * wait for texts or screens, then check the requests recorded by app.server and the coin counters
 * on screen. The ad side is steered by static switches (StandInAdapter.FAILING_NETWORKS,
 * TapsellPlus.setFailRequests) and by the global nValue join model, all shared by every test in
 * the process, so tearDown resets them after each one. Push tests skip home() and fire a
 * notification click while the app starts. The balances checked are consistent with a new player
 * starting at 500 silver and 50 gold.
 */
package com.allefen.picopool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allefen.picopool.Setting.nValue;
import com.pelratro.easyads.EasyAds;
import com.pelratro.easyads.adapter.StandInAdapter;

import co.pushe.plus.Pushe;
import co.pushe.plus.notification.PusheNotification;
import ir.tapsell.plus.TapsellPlus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Rewarded videos and their waterfall, the wheel, the jackpot, the free-coins page, FragVideo_dialog. */
@RunWith(RobolectricTestRunner.class)
public class WheelFreeVideoTest {

    /**
     * Set by home() or directly by the push tests; it stays null when a test fails before building
     * the driver, hence the check in tearDown.
     */
    AppDriver app;

    @Before
    public void setUp() {
        // The wheel plays its sound with MediaPlayer.create, which Robolectric answers only for known media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    @After
    public void tearDown() {
        if (app != null) app.close();
        // These switches are static, so without clearing them a failing network or a refusing
        // Tapsell would carry into the next test.
        StandInAdapter.FAILING_NETWORKS.clear();
        TapsellPlus.setFailRequests(false);
        nValue.getGlobal().setJoinModel(null);
    }

    /** The home page of a new player, or of the stand-in's player with this token, daily-login prize closed. */
    private void home(String token) throws Exception {
        // commit() writes synchronously, so the token is stored before AppDriver starts the app
        // and reads it.
        if (token != null)
            RuntimeEnvironment.getApplication().getSharedPreferences("MyDB", Context.MODE_PRIVATE)
                    .edit().putString("token", token).commit();
        app = new AppDriver().home();
        StartTest.closeDailyLogin(app);
    }

    /** The text of a shown view: a TextView's own, or the first one inside (customButton). */
    private String text(String id) {
        return text(app.find(id));
    }

    /**
     * Depth-first search that returns the first TextView text found, trimmed, or null when there
     * is none; for a layout holding an image and then a TextView, the image gives null and the
     * loop goes on to the TextView.
     */
    private static String text(View v) {
        if (v instanceof TextView)
            return ((TextView) v).getText().toString().trim();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String t = text(((ViewGroup) v).getChildAt(i));
            if (t != null)
                return t;
        }
        return null;
    }

    /**
     * All requests joined by newlines, so one contains() or one matches() with (?s) can search
     * every request at once.
     */
    private String sent() {
        return String.join("\n", app.server.requests());
    }

    /**
     * Counts requests by prefix, so "GET /roll/do_V2" counts every spin whatever follows it.
     */
    private int count(String request) {
        return (int) app.server.requests().stream().filter(r -> r.startsWith(request)).count();
    }

    /** Waits for a shown text, then closes the message box that holds it. */
    private void message(String part) {
        app.waitFor("the message " + part, () -> app.visibleText().contains(part));
        // The box is closed through the activity, and the idle lets the close finish before the
        // next tap.
        app.activity.HideMessageBox();
        app.idle(300);
    }

    // ---------------------------------------------------------------- rewarded video

    @Test
    public void homeVideoPlaysAndItsRewardIsShown() throws Exception {
        home(null);
        app.tap("relVideoAd");
        message("20 سکه نقره گرفتی");
        assertTrue(sent().contains("POST /video/checkVideo {\"type\":\"main\"}"));
        // isTapsell false shows that an easyads network played the video, not Tapsell.
        assertTrue(sent().matches("(?s).*POST /video/watchVideo \\{\"uid\":\"v\\d+\",\"status\":\"success\",\"isTapsell\":false}.*"));
        // 500 plus the 20-silver reward gives 520; txtCurrent now starts with the one video
        // watched.
        assertEquals("520", text("txtSilverCoinHome"));
        assertTrue(text("txtCurrent").startsWith("1"));
    }

    @Test
    public void waterfallFallsThroughToTheNextNetworkThenTapsellThenReportsAnError() throws Exception {
        home(null);
        // applovin has no fill and Tapsell is down: only adcolony can play the video
        StandInAdapter.FAILING_NETWORKS.add(EasyAds.NETWORK_APPLOVIN);
        TapsellPlus.setFailRequests(true);
        app.tap("relVideoAd");
        message("20 سکه نقره گرفتی");
        assertEquals("520", text("txtSilverCoinHome"));

        // no network has a fill: Tapsell plays it
        StandInAdapter.FAILING_NETWORKS.add(EasyAds.NETWORK_ADCOLONY);
        TapsellPlus.setFailRequests(false);
        app.tap("relVideoAd");
        message("20 سکه نقره گرفتی");
        assertEquals("540", text("txtSilverCoinHome"));

        // nothing plays: the video is reported as an error and pays nothing
        TapsellPlus.setFailRequests(true);
        app.tap("relVideoAd");
        app.waitFor("the error report", () -> sent().contains("\"status\":\"error\""));
        // The extra idle gives a late payment time to show before the balance is checked.
        app.idle(1000);
        // Only the two earlier videos count as successes, so the balance stays 540, the counter
        // stays at 2 and the player stays on the home page.
        assertEquals(2, app.server.requests().stream().filter(r -> r.contains("\"status\":\"success\"")).count());
        assertEquals("540", text("txtSilverCoinHome"));
        assertTrue(text("txtCurrent").startsWith("2"));
        assertTrue(app.screenIs("Main.FragMain"));
    }

    @Test
    public void videoDialogOpenedByAPushPlaysTheHomeVideo() throws Exception {
        // No home() here: simulateClick calls the listener directly, so the app must already have
        // registered it by the time the driver is built.
        app = new AppDriver();
        // a push tapped while the app starts: its action opens after the splash
        Pushe.getPusheService(PusheNotification.class).simulateClick("{\"model\":\"json\",\"action\":\"#video\"}");
        // Waits for the button as well as the screen, since the fragment can be current before its
        // views exist.
        app.waitFor("the video dialog", () -> app.screenIs("Video.FragVideo_dialog") && app.find("btnWatchVideo") != null);
        app.tap("btnWatchVideo");
        message("20 سکه نقره گرفتی");
        assertTrue(sent().contains("POST /video/checkVideo {\"type\":\"main\"}"));
        assertTrue(sent().contains("\"status\":\"success\""));
        // Cancelling the dialog goes back to the home page.
        app.tap("btnCancel");
        app.waitFor("the home page", () -> app.screenIs("Main.FragMain"));
    }

    // ---------------------------------------------------------------- wheel, jackpot

    @Test
    public void wheelSpinPaysTheWonSliceThenOffersUnpaidVipSpins() throws Exception {
        home(null);
        app.tap("relGardone");
        app.waitFor("the wheel", () -> app.screenIs("Roll._fragRoll") && app.find("btnRotate") != null);
        for (String[] slice : new String[][]{{"txtItem1", "20"}, {"txtItem3", "پوچ"}, {"txtItem7", "30"}, {"txtItem8", "10"}})
            assertEquals(slice[1], text(slice[0]));
        assertNull(app.find("btnWatchVideo"));
        app.tap("btnRotate");
        message("تبریک. شما برنده 30 سکه نقره شدید.");
        app.waitFor("the wheel again", () -> app.find("btnRotate") != null);
        // 500 + 30 won = 530.
        assertEquals("530", text("txtSSilverCoin"));

        // the day's spin is used: the button sells VIP spins, and the purchase stays unpaid
        assertEquals("خرید طلایی", text("btnRotate"));
        app.tap("btnRotate");
        // The second tap opens a dialog with txt_title, and btnOk sends the VIP purchase.
        assertNotNull(app.find("txt_title"));
        app.tap("btnOk");
        app.idle(2000);
        assertTrue(sent().contains("POST /shop/buy {\"id\":\"20\""));
        // One spin in all and an unchanged 530 show that the unpaid purchase gave no extra spin.
        assertEquals(1, count("GET /roll/do_V2"));
        assertEquals("خرید طلایی", text("btnRotate"));
        assertEquals("530", text("txtSSilverCoin"));
    }

    @Test
    public void videoGatedWheelUnlocksItsSpinAfterTwoVideos() throws Exception {
        // A stored token chooses the player whose wheel needs videos before it can spin.
        home("video-wheel-token");
        app.tap("relGardone");
        app.waitFor("the wheel", () -> app.find("btnWatchVideo") != null);
        assertNull(app.find("btnRotate"));
        app.tap("btnWatchVideo");
        // After one video the counter shows 1 and the spin stays hidden; the second video reveals
        // it.
        app.waitFor("one video", () -> "1".equals(text("txtCurrent")));
        assertNull(app.find("btnRotate"));
        app.tap("btnWatchVideo");
        app.waitFor("the spin button", () -> app.find("btnRotate") != null);
        // Both videos are checked with type roll.
        assertEquals(2, count("POST /video/checkVideo {\"type\":\"roll\"}"));
        app.tap("btnRotate");
        message("تبریک. شما برنده 30 سکه نقره شدید.");
        assertTrue(sent().contains("GET /roll/do_V2"));
    }

    @Test
    public void jackpotSpinsThreeReelsAndPaysTheirSum() throws Exception {
        home(null);
        app.tap("relGardone");
        app.waitFor("the wheel", () -> app.find("relJackPot") != null);
        app.tap("relJackPot");
        // The jackpot is ready once its button shows its spin label.
        app.waitFor("the jackpot", () -> app.screenIs("JackPot.FragJackPot") && "بچرخون".equals(text("txtRoll")));
        app.tap("relBtn");
        message("تبریک شما برنده 15 سکه طلا شدید");
        // 50 + 15 = 65 gold.
        assertEquals("65", text("txtGGoldenCoin"));
        // After the spin, the same button offers a VIP purchase instead.
        app.waitFor("the buy button", () -> "خرید VIP".equals(text("txtRoll")));
        assertTrue(sent().contains("GET /roll_pot/do"));
    }

    // ---------------------------------------------------------------- free-coins page

    private void openFreePage() throws Exception {
        home(null);
        app.tap("imgSetting");
        app.tap("relBtnFreeSetting");
        app.waitFor("the free page", () -> app.screenIs("Free._FragFree") && app.find("txtReferCode") != null);
    }

    @Test
    public void freePageVideoLadderAndDailyCoinPay() throws Exception {
        openFreePage();
        assertTrue(app.visibleText().contains("دوستات رو معرفی کن و 50سکه نقره  بگیر"));
        assertTrue(text("txtReferCode").startsWith("PL"));
        ((RecyclerView) app.find("Recycler")).scrollToPosition(2);
        app.idle(500);
        assertTrue(app.visibleText().contains("بازی دوستان"));
        assertTrue(app.visibleText().contains("ما را دنبال کنید"));
        ((RecyclerView) app.find("Recycler")).scrollToPosition(0);
        app.idle(500);
        // the first step of the ladder pays 10 silver
        app.tap("consWatchVideo");
        message("10 سکه نقره گرفتی");
        assertTrue(sent().contains("POST /video/checkVideo {\"type\":\"free\"}"));
        // The page loads once on opening and once more after the reward, so two GETs mean it has
        // reloaded.
        app.waitFor("the page again", () -> count("GET /freePage/get") == 2 && app.find("txtReferCode") != null);
        // 500 + 10 = 510.
        assertEquals("510", text("txtSSilverCoin"));
        app.tap("relbtnPrize");
        app.waitFor("the daily coin", () -> app.visibleText().contains("دریافت کردید"));
        assertTrue(sent().contains("GET /gift/daily"));
    }

    @Test
    public void freePageGiftAndReferralCodesPayOnceAndWrongOnesAreRefused() throws Exception {
        openFreePage();
        // a 6-letter gift code is sent as soon as it is typed
        app.type("edtGiftCode", "GOLD10");
        message("10 سکه طلا گرفتی");
        app.type("edtGiftCode", "WRONG1");
        message("کد هدیه نامعتبر است");
        // a 7-letter one goes with the redeem button
        app.type("edtGiftCode", "GIFT100");
        app.tap("relRedeem");
        message("100 سکه نقره گرفتی");
        assertTrue(sent().contains("POST /redeem/use {\"code\":\"GIFT100\"}"));
        // 500 + 100 = 600 silver.
        assertEquals("600", text("txtSSilverCoin"));

        app.type("edtFreindReferCode", "NOBODY");
        app.tap("relRefer");
        // An unknown referrer pays nothing.
        message("این کد معرف پیدا نشد");
        app.type("edtFreindReferCode", "FRIEND");
        app.tap("relRefer");
        message("20 سکه طلا گرفتی");
        // 50 + 10 (GOLD10) + 20 (FRIEND) = 80 gold; silver stays at 600.
        assertEquals("80", text("txtGGoldenCoin"));
        assertEquals("600", text("txtSSilverCoin"));
        app.type("edtFreindReferCode", "SARA10");
        app.tap("relRefer");
        // A second referral code is refused, so gold stays at 80.
        message("قبلا کد معرف وارد کرده‌ای");
        assertEquals("80", text("txtGGoldenCoin"));
    }

    @Test
    public void freePageGiftCodeTypedThenRedeemedIsSentOnce() throws Exception {
        openFreePage();
        // the 6-letter code goes out as it is typed; the redeem button tapped while it is on its way sends nothing
        ((EditText) app.find("edtGiftCode")).setText("GOLD10");
        app.tap("relRedeem");
        assertEquals(1, count("POST /redeem/use"));
        message("10 سکه طلا گرفتی");
    }

    @Test
    public void freePageOpenedByAPushOpensItsDailyChallenge() throws Exception {
        app = new AppDriver();
        Pushe.getPusheService(PusheNotification.class).simulateClick("{\"model\":\"json\",\"action\":\"#free\"}");
        app.waitFor("the free page", () -> app.screenIs("Free._FragFree") && app.find("relGoChall") != null);
        app.tap("relGoChall");
        app.waitFor("the challenge dialog", () -> app.find("relBtnNormal") != null);
        app.tap("relBtnNormal");
        // Either the game screen or its end dialog may come up, so both are accepted.
        app.waitFor("the game or its end", () -> app.screenIs("FragDailyChalleng") || app.screenIs("FragDChEndDialog"));
    }
}
