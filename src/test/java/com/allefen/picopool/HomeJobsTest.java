/*
 * Drives the app under Robolectric from splash to home and checks the dialogs the home page opens,
 * by tapping views by id and reading back both the screen and the requests the driver's server
 * received. A test either starts with the server's usual JSON data or with an edited temporary
 * copy, which is chosen by setting the standin.data system property before launch. Before every
 * test the static global of nValue is nulled. After every test the property is cleared and the
 * driver closed, so no state carries over from one test to the next.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allefen.picopool.Setting.nValue;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home page and the dialogs it opens: daily coin, logo gift, daily login, special offer,
 *  shop-item banner, regret survey, didn't-buy dialog, rating, server dialogs. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Set by start(). It stays null when a test fails before starting, which is why tearDown
     * checks it before closing.
     */
    private AppDriver app;

    /** nValue lives as long as the process: each test starts as a fresh process would. */
    @Before
    public void freshProcess() throws Exception {
        // The field is reached by reflection and set to null. Without this, values held by an
        // earlier test in the same JVM would carry into this one.
        Field global = nValue.class.getDeclaredField("global");
        global.setAccessible(true);
        global.set(null, null);
    }

    /**
     * The property is cleared so that a later test that starts without an edit does not inherit an
     * earlier test's edited data directory.
     */
    @After
    public void tearDown() {
        System.clearProperty("standin.data");
        if (app != null)
            app.close();
    }

    /** Starts the app through the splash to home against the stand-in with its usual data. */
    private void start() throws Exception {
        app = new AppDriver().home();
    }

    /** Starts it against a copy of the stand-in's data files, changed by edit (file name without .json -> its JSON). */
    private void start(Consumer<Map<String, ObjectNode>> edit) throws Exception {
        // Parses every .json file under stubs/server/data into a map keyed by the file name
        // without its extension, so users.json becomes the key users.
        ObjectMapper json = new ObjectMapper();
        File dir = Files.createTempDirectory("standin-data").toFile();
        Map<String, ObjectNode> data = new HashMap<>();
        for (File f : new File("stubs/server/data").listFiles((d, n) -> n.endsWith(".json")))
            data.put(f.getName().replace(".json", ""), (ObjectNode) json.readTree(f));
        // The edit changes the parsed trees in place. Every entry, edited or not, is then written
        // to the temporary directory, so the copy holds the complete data set.
        edit.accept(data);
        for (Map.Entry<String, ObjectNode> e : data.entrySet())
            json.writeValue(new File(dir, e.getKey() + ".json"), e.getValue());
        // The property must be set before start(), because the app is launched inside it and reads
        // its data from that point on.
        System.setProperty("standin.data", dir.getPath());
        start();
    }

    /** A home page with no automatic dialog: no daily login due and no server dialog. */
    private static void quietHome(Map<String, ObjectNode> data) {
        ((ObjectNode) data.get("users").get("loginData")).put("dailyLogin", false);
        // putObject replaces targets with an empty object, which leaves no page with a server
        // dialog. Setting dailyLogin to false keeps the daily-login dialog away.
        data.get("misc").putObject("targets");
    }

    private void closeDailyLogin() {
        // Waits until the prize button exists so that imgBack really dismisses the dialog. A tap
        // made too early could miss it, and the dialog would then cover later taps.
        app.waitFor("the daily-login dialog", () -> app.find("btnGetPrize") != null);
        app.tap("imgBack");
    }

    private String text(String id) {
        TextView v = (TextView) app.find(id);
        // Returns null rather than throwing when the id is not on screen, so waitFor conditions
        // can poll it before the view appears.
        return v == null ? null : v.getText().toString();
    }

    @Test
    public void dailyCoinIsGivenOnceThenCountsDown() throws Exception {
        start();
        closeDailyLogin();
        // The first claim is forced to fail so the error path is covered: an error message
        // appears, and the next tap succeeds.
        app.server.failNext("gift/daily");
        app.tap("consDailyCoin");
        app.waitForText("لطفا لحظاتی دیگر ، مجددا تلاش کنید");
        app.tap("btnCancel");
        app.tap("consDailyCoin");
        app.waitForText("تبریک 30سکه نقره دریافت کردید .");
        // 530 is the balance after the 30 silver just given, so this data starts the player at 500
        // silver.
        app.waitFor("the new silver balance", () -> "530".equals(text("txtSilverCoinHome")));
        app.tap("btnCancel");

        app.tap("consDailyCoin");
        // Two requests so far, the failed one and the successful one. The third tap lands while
        // the countdown is running and must send nothing.
        assertEquals("claimed before its time: no request", 2, app.sentTo("gift/daily").size());
        assertTrue(text("txtDayliCoinTimer"), text("txtDayliCoinTimer").matches("23:59:\\d+"));
    }

    @Test
    public void dailyCoinIsGivenAgainWhenItsCountdownEnds() throws Exception {
        // A 3-second period lets the countdown end inside the test instead of after a day.
        start(data -> ((ObjectNode) data.get("daily").get("dailyCoin")).put("periodSec", 3));
        closeDailyLogin();
        app.tap("consDailyCoin");
        app.waitForText("تبریک 30سکه نقره دریافت کردید .");
        app.tap("btnCancel");
        // An empty timer text marks the countdown's end. The test then sleeps one more period
        // before claiming again.
        app.waitFor("the countdown's end", () -> "".equals(text("txtDayliCoinTimer")));
        AppDriver.sleep(3000);
        app.tap("consDailyCoin");
        // 560 is the earlier 530 plus a second 30.
        app.waitFor("the second coin", () -> "560".equals(text("txtSilverCoinHome")));
    }

    @Test
    public void shakingLogoGivesTheLogoGiftOnceADay() throws Exception {
        start();
        closeDailyLogin();
        app.server.failNext("gift/logo/get");
        app.tap("imgLogoo");
        app.waitForText("خطا در برقراری اتصال . لطفا اینترنت خود را بررسی کنید ");
        app.tap("btnCancel");
        app.waitFor("the logo back", () -> app.find("imgLogoo") != null);
        app.tap("imgLogoo");
        app.waitForText("یک هدیه کوچک برای تو!");
        // Once claimed, the logo leaves home for the rest of the day, while btnَActions still
        // opens the store.
        app.waitFor("the new golden balance", () -> "53".equals(text("txtCoinHome")));
        app.waitFor("the logo to go for today", () -> app.find("imgLogoo") == null);
        app.tap("btnَActions");
        app.waitFor("the store", () -> app.find("firstPacket") != null);
    }

    @Test
    public void dailyLoginDialogGivesTodaysPrize() throws Exception {
        start();
        app.waitFor("the daily-login dialog", () -> app.find("btnGetPrize") != null);
        // The daily-login list shows seven days. The first day's prize of 20 silver raises the
        // balance from 500 to 520, and exactly one request is sent, for day 1.
        assertEquals(7, ((RecyclerView) app.find("recycler_view")).getAdapter().getItemCount());
        assertEquals("20 سکه نقره", text("txtPrize"));
        app.tap("btnGetPrize");
        app.waitForText("تبریک ، شما برنده 20 سکه نقره شدید");
        assertEquals(List.of("POST /dailyLogin/getGift {\"day\":1}"), app.sentTo("dailyLogin/getGift"));
        app.waitFor("the new silver balance", () -> "520".equals(text("txtSilverCoinHome")));
    }

    @Test
    public void specialOfferButtonShowsThePromotion() throws Exception {
        start();
        closeDailyLogin();
        assertEquals("جشنواره", text("spTxt"));
        app.tap("relSpecialDialog");
        assertEquals("جشنواره سکه", text("txtTitle"));
        assertEquals("این هفته همه بسته‌های سکه هدیه دارند.", text("txtDesc"));
        assertEquals("فروشگاه", text("txtPanel"));
        // With the default actionMain the offer has no shop part, and its button only closes the
        // dialog.
        assertNull("an info offer sells nothing", app.find("relShop"));
        app.tap("relBtn");
        assertNull("info closes", app.find("txtDesc"));
    }

    @Test
    public void offerOpensByItselfOnceAndSellsThroughTheGateway() throws Exception {
        // showOffer makes home open the offer by itself, and type buy makes the offer sell a pack.
        start(data -> {
            ((ObjectNode) data.get("users").get("loginData")).put("showOffer", true);
            ((ObjectNode) data.get("misc").get("actionMain")).put("type", "buy");
        });
        app.waitFor("the offer", () -> app.find("txtDesc") != null);
        assertNull("no daily login under the offer", app.find("btnGetPrize"));
        assertEquals("150", text("txtCoin"));
        assertEquals("24,000 تومان ", text("txtPanel"));
        assertEquals("27,000", text("txtFullPrice"));
        assertTrue(text("txtTimer"), text("txtTimer").matches("1:23:59:\\d+"));
        app.tap("relBtn");
        // Buying sends the pack id as a string, an empty offCode and gate 0. It then starts a
        // browser intent for the pay URL on the server's base URL and closes the dialog.
        assertEquals(List.of("POST /shop/buy {\"id\":\"2\",\"offCode\":\"\",\"gate\":0}"), app.sentTo("shop/buy"));
        Intent browser = app.nextStarted();
        assertEquals(app.server.baseUrl() + "pay?item=2&gate=0", browser.getDataString());
        assertNull(app.find("txtDesc"));

        // Leaving for settings and coming back reloads home. This time the daily login shows and
        // the offer does not, because it opens by itself only once.
        app.tap("imgSetting");
        app.tap("relHome");
        app.waitFor("the daily-login dialog instead", () -> app.find("btnGetPrize") != null);
        assertNull("seen once", app.find("txtDesc"));
    }

    @Test
    public void offerWithALinkOpensItAndStaysOpen() throws Exception {
        // An action-type offer carries a link in action. Its button opens that link, and the
        // dialog stays open.
        start(data -> ((ObjectNode) data.get("misc").get("actionMain")).put("type", "action").put("action", "https://example.com/festival"));
        closeDailyLogin();
        app.tap("relSpecialDialog");
        app.tap("relBtn");
        assertEquals("https://example.com/festival", app.nextStarted().getDataString());
        assertNotNull(app.find("txtDesc"));
    }

    @Test
    public void buyOfferWhosePackIsGoneCloses() throws Exception {
        // Setting the id of the second item of the first store list to 99 leaves the buy offer
        // without its pack. The offer then has nothing to sell, and its button only closes it
        // without any shop/buy request.
        start(data -> {
            ((ObjectNode) data.get("misc").get("actionMain")).put("type", "buy");
            ((ObjectNode) data.get("shop").get("store").get("list").get(0).get("items").get(1)).put("id", 99);
        });
        closeDailyLogin();
        app.tap("relSpecialDialog");
        assertNull("nothing to sell", app.find("relShop"));
        app.tap("relBtn");
        assertNull("closed", app.find("txtDesc"));
        assertTrue(app.sentTo("shop/buy").isEmpty());
    }

    @Test
    public void shopItemBannerSellsItsItem() throws Exception {
        start(data -> {
            // The banner is given the first shop extra, whose id is 20 as the later purchase
            // request shows.
            quietHome(data);
            ((ObjectNode) data.get("users").get("loginData")).set("shopItem", data.get("shop").get("extras").get(0));
        });
        app.waitFor("the banner", () -> app.find("relItem") != null);
        assertEquals("خرید", text("txtBuy"));
        // Back closes only the banner. A btnOk on screen would mean the exit box had opened.
        app.back();
        assertNull("back closes the banner", app.find("relItem"));
        assertNull("and does not ask to exit", app.find("btnOk"));

        app.tap("imgSetting");
        app.tap("relHome");
        app.waitFor("the banner again", () -> app.find("relItem") != null);
        app.tap("relItem");
        app.tap("btnOk");
        assertEquals(1, app.sentTo("shop/buy").size());
        assertTrue(app.sentTo("shop/buy").get(0), app.sentTo("shop/buy").get(0).contains("\"id\":\"20\""));
        assertEquals(app.server.baseUrl() + "pay?item=20&gate=0", app.nextStarted().getDataString());
    }

    @Test
    public void regretSurveyAfterAFailedPurchaseWantsAnAnswer() throws Exception {
        // quietHome removes the daily login and the server dialogs, so the survey is the only
        // dialog that can appear.
        start(HomeJobsTest::quietHome);
        app.tap("relStore");
        app.waitFor("the store", () -> app.find("firstPacket") != null);
        app.tap("firstPacket");
        app.tap("btnOk");
        assertEquals(1, app.sentTo("shop/buy").size());
        // The first return home shows no survey. It appears only after the store has been opened
        // again and left.
        app.tap("relHome");
        assertNull("the store has not said so yet", app.find("txtSend"));
        app.tap("relStore");
        app.waitFor("the store", () -> app.find("firstPacket") != null);
        app.tap("relHome");
        app.waitFor("the survey", () -> app.find("txtSend") != null);
        assertEquals("PICO", text("offCode"));
        assertEquals("کد تخفیف 20 %", text("txtOffCode"));

        // Send with no answer chosen sends nothing and keeps the survey open. Choosing linQues3
        // sends answer 2, an empty text and shop 1, and closes the survey.
        app.tap("txtSend");
        assertTrue("no answer: nothing sent", app.sentTo("shop/reportFailed").isEmpty());
        assertNotNull(app.find("txtSend"));
        app.tap("linQues3");
        app.tap("txtSend");
        assertEquals(List.of("POST /shop/reportFailed {\"answer\":2,\"text\":\"\",\"shopID\":1}"), app.sentTo("shop/reportFailed"));
        assertNull("answered: closed", app.find("txtSend"));

        // A later round trip through the store does not bring the survey back.
        app.tap("relStore");
        app.waitFor("the store", () -> app.find("firstPacket") != null);
        app.tap("relHome");
        assertNull("asked once", app.find("txtSend"));
    }

    @Test
    public void regretSurveyIsNotReplacedByTheDailyLogin() throws Exception {
        start();
        closeDailyLogin();
        app.tap("relStore");
        app.waitFor("the store", () -> app.find("firstPacket") != null);
        app.tap("firstPacket");
        app.tap("btnOk");
        app.tap("relHome");
        app.tap("relStore");
        app.waitFor("the store", () -> app.find("firstPacket") != null);
        app.tap("relHome");
        app.waitFor("the survey", () -> app.find("txtSend") != null);
        // Idling 1500 ms gives the daily-login dialog its chance to appear over the survey, which
        // must still be showing afterwards.
        app.idle(1500);
        assertNotNull("still shown after the daily login's turn", app.find("txtSend"));
        app.tap("linQues3");
        app.tap("txtSend");
        app.tap("relStore");
        app.tap("relHome");
        // With the survey answered, the next visit home shows the daily login as usual.
        app.waitFor("the daily login on the next visit", () -> app.find("btnGetPrize") != null);
    }

    @Test
    public void didntBuyDialogOffersTheDailyCoinAfterAnUnpaidPurchase() throws Exception {
        // With bz and shopBackCondition set to "1", an unpaid purchase leads home to the
        // didn't-buy dialog, whose linDaily claims the daily coin with a single gift/daily
        // request.
        start(data -> {
            quietHome(data);
            ((ObjectNode) data.get("users").get("loginData").get("userInfo")).put("bz", "1");
            ((ObjectNode) data.get("shop").get("store")).put("shopBackCondition", "1");
        });
        app.tap("relStore");
        app.waitFor("the store", () -> app.find("firstPacket") != null);
        app.tap("firstPacket");
        app.tap("btnOk");
        app.waitForText("متاسفانه  پرداخت انجام نشد");
        app.tap("btnCancel");
        app.tap("relHome");
        app.waitFor("the didn't-buy dialog", () -> app.find("linDaily") != null);
        assertEquals("سکه رایگان بگیر ! ", text("txtName"));
        app.tap("linDaily");
        app.waitForText("تبریک 30سکه نقره دریافت کردید .");
        assertEquals(1, app.sentTo("gift/daily").size());
        app.tap("btnCancel");

        // The dialog is shown only once: the next return home has no txtName.
        app.tap("relStore");
        app.tap("relHome");
        assertNull("shown once", app.find("txtName"));
    }

    @Test
    public void exitBoxOffersToRateTheApp() throws Exception {
        start();
        closeDailyLogin();
        // Back on home opens the exit box. Its cancel button is a rate button that opens the app's
        // market page and closes the box.
        app.back();
        assertEquals("آیا برای خروج مطمئن هستید ؟", text("txtContent"));
        assertEquals("امتیاز دادن", text("btnCancel"));
        app.tap("btnCancel");
        Intent market = app.nextStarted();
        assertEquals("market://details?id=com.allefen.picopool", market.getDataString());
        assertNull(app.find("txtContent"));
    }

    @Test
    public void serverDialogOnHomeRoutesItsActionAndLogsTheClick() throws Exception {
        start();
        // The daily-login prize and the daily coin are claimed first, then settings and back bring
        // up the server's home dialog. Its ok logs a click for dialog 7, and relAccept opens the
        // market page.
        app.waitFor("the daily-login dialog", () -> app.find("btnGetPrize") != null);
        app.tap("btnGetPrize");
        app.tap("btnCancel");
        app.tap("consDailyCoin");
        app.tap("btnCancel");
        app.tap("imgSetting");
        app.tap("relHome");
        app.waitFor("the server's dialog", () -> app.visibleText().contains("از پیکوپول راضی هستی؟ با امتیازت کمکمون کن!"));
        assertEquals("امتیاز می‌دم", text("btnOk"));
        assertEquals("بعدا", text("btnCancel"));
        app.tap("btnOk");
        assertEquals(List.of("GET /dialog/logClick/7"), app.sentTo("dialog/logClick/7"));
        app.tap("relAccept");
        assertEquals("market://details?id=com.allefen.picopool", app.nextStarted().getDataString());
    }

    /** A server dialog for the settings page that asks the player to register. */
    private static void registerDialogOnSettings(Map<String, ObjectNode> data) {
        // Copies the main target so the settings dialog keeps its format, then gives it id 8, a
        // register message and an ok button with action #register.
        ObjectNode targets = (ObjectNode) data.get("misc").get("targets");
        ObjectNode dialog = targets.get("main").deepCopy();
        dialog.put("id", 8).put("message", "برای نگه داشتن سکه‌هایت ثبت نام کن");
        ((ObjectNode) dialog.get("ok")).put("text", "ثبت نام").put("action", "#register");
        targets.set("setting", dialog);
    }

    @Test
    public void settingsPageShowsItsTargetedDialog() throws Exception {
        start(HomeJobsTest::registerDialogOnSettings);
        closeDailyLogin();
        app.tap("imgSetting");
        app.waitForText("برای نگه داشتن سکه‌هایت ثبت نام کن");
        // Only requests that mention setting are kept, and exactly one such request must have been
        // sent.
        assertEquals(List.of("POST /dialog/getTarget {\"target\":\"setting\"}"),
                app.sentTo("dialog/getTarget").stream().filter(r -> r.contains("setting")).collect(Collectors.toList()));
        app.tap("btnOk");
        assertTrue(app.screenIs("Start.FragGetMobile"));
        assertEquals(List.of("GET /dialog/logClick/8"), app.sentTo("dialog/logClick/8"));
    }

    @Test
    public void registerDialogIsNotShownToARegisteredPlayer() throws Exception {
        // A token is saved in MyDB before the app starts, which makes the player count as
        // registered. commit writes it synchronously so the app sees it at launch.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyDB", Context.MODE_PRIVATE)
                .edit().putString("token", "demo-token").commit();
        start(HomeJobsTest::registerDialogOnSettings);
        closeDailyLogin();
        app.tap("imgSetting");
        // The settings page still asks for its target. After that request and 1500 ms of idle
        // time, the page's profile text shows but the register message does not.
        app.waitFor("the settings' dialog request", () -> app.sentTo("dialog/getTarget").stream().anyMatch(r -> r.contains("setting")));
        app.idle(1500);
        assertTrue(app.visibleText().contains("سارا"));
        assertFalse(app.visibleText().contains("برای نگه داشتن سکه‌هایت ثبت نام کن"));
    }
}
