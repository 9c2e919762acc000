package com.allefen.picopool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allefen.picopool.Core.Post.DailyChallnge.DailyChResult;
import com.allefen.picopool.Game.DailyChallenge.FragDailyChalleng;
import com.allefen.picopool.Setting.nValue;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/** The daily challenge: its entry dialog, the memory-pairs game and its rounds and helps, the end screen. */
@RunWith(RobolectricTestRunner.class)
// a phone's screen: the third round's 16 cards (4 rows) are all on the board
@Config(qualifiers = "w360dp-h640dp")
public class DailyChallengeTest {

    private AppDriver app;

    /** nValue lives as long as the process: each test starts as a fresh process would. */
    @Before
    public void freshProcess() throws Exception {
        Field global = nValue.class.getDeclaredField("global");
        global.setAccessible(true);
        global.set(null, null);
        // frames follow the app's clock, so the game's timer animation does not run the clock ahead
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        if (app != null)
            app.close();
    }

    // ---------------------------------------------------------------- entry dialog

    @Test
    public void entryDialogOffersBothChallengesAndBuysTheSpecialOneThroughTheGateway() throws Exception {
        app = AppDriver.homeAs(null);
        openFromHome();
        assertEquals(List.of("GET /dailyCh/getData"), app.sentTo("dailyCh/getData"));
        assertEquals("چالش روزانه", text("txtTitleNormal"));
        assertEquals("100", text("nReward"));
        assertEquals("شروع", text("txtPricBtnN"));
        assertEquals("چالش ویژه", text("txtTitleGold"));
        assertEquals("4,000 تومان", text("txtPricBtn"));
        assertEquals("4,000تومان", text("txtFullPrice"));
        app.tap("imgInfo");
        assertEquals("با خرید چالش ویژه", text("txtChallInfo"));

        app.tap("relBtn");
        assertEquals(List.of("POST /shop/buy {\"id\":\"22\",\"offCode\":\"\",\"gate\":0}"), app.sentTo("shop/buy"));
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(app.server.baseUrl() + "pay?item=22&gate=0", browser.getDataString());
        assertNull("the dialog closes for the gateway", app.find("relBtn"));
        assertTrue(app.sentTo("dailyCh/start").isEmpty());

        // unpaid: the special challenge is still for sale
        openFromHome();
        assertEquals("4,000 تومان", text("txtPricBtn"));

        // a failed start keeps the dialog, and its button works again
        app.server.failNext("dailyCh/start");
        app.tap("relBtnNormal");
        assertEquals("خطا در برقراری اتصال ، اینترنت خود را بررسی کنید503", ShadowToast.getTextOfLatestToast());
        assertTrue(app.screenIs("Main.FragMain"));
        assertEquals("شروع", text("txtPricBtnN"));
        app.tap("relBtnNormal");
        waitForGame();
        assertEquals(2, app.sentTo("dailyCh/start").size());
        assertNull("the dialog is gone", app.find("relBtn"));
    }

    // ---------------------------------------------------------------- game, end screen of a win

    @Test
    public void normalChallengeMatchesPairsWithHelpsAndWinsItsPrize() throws Exception {
        app = AppDriver.homeAs("market-token");
        openFromHome();
        app.tap("relBtnNormal");
        waitForGame();
        assertEquals(List.of("POST /dailyCh/start {\"sessionID\":0,\"isVip\":0}"), app.sentTo("dailyCh/start"));
        int session = sessionId();
        assertEquals(8, cards().size());
        assertEquals("0/4", text("txtProgress"));
        assertEquals("50", text("txtCoinGame"));

        // a wrong pair turns back face down
        Map<String, List<View>> pairs = pairs();
        List<String> ids = new ArrayList<>(pairs.keySet());
        flip(pairs.get(ids.get(0)).get(0));
        flip(pairs.get(ids.get(1)).get(0));
        frames(150);
        assertEquals(6, faceDown().size());
        frames(500);
        assertEquals(8, faceDown().size());
        assertEquals("0/4", text("txtProgress"));

        // the time help costs 2 gold coins, the card help 3 and shows a pair
        app.tap("relHelpTime");
        assertEquals(List.of("POST /dailyCh/useHelp {\"sessionID\":" + session + ",\"type\":\"time\",\"round\":1}"),
                app.sentTo("dailyCh/useHelp"));
        assertEquals("48", text("txtCoinGame"));
        app.tap("relHelpMore");
        assertEquals("45", text("txtCoinGame"));
        assertEquals("1/4", text("txtProgress"));
        assertEquals(6, faceDown().size());

        matchAll();
        app.waitFor("the end screen", () -> app.screenIs("Dialog.FragDChEndDialog") && app.find("txtWin") != null);
        assertEquals(List.of("POST /dailyCh/finish {\"sessionID\":" + session + ",\"step\":3}"), app.sentTo("dailyCh/finish"));
        assertEquals("برنده شدی", text("txtWin"));
        assertNull("no retry after a win", app.find("btnTry"));
        JsonNode props = call("GET", "users/properties", null);
        assertEquals(600, props.get("silver").asInt());
        assertEquals(45, props.get("golden").asInt());

        // the end screen sells the special challenge: the market leaves it unpaid
        assertEquals("4,000 تومان", text("txtPricBtn"));
        app.tap("relBtn");
        app.waitFor("the failed payment", () -> app.visibleText().contains("متاسفانه  پرداخت انجام نشد"));
        assertTrue("unpaid: nothing to verify", app.sentTo("shop/market").isEmpty());
        app.tap("btnCancel");
        app.tap("btnBack");
        assertTrue(app.screenIs("Main.FragMain"));
    }

    @Test
    public void heldSpecialChallengeIsReplayedFromTheEndScreenAndItsLostRoundRetried() throws Exception {
        app = AppDriver.homeAs("vip-challenge-token");
        openFromHome();
        assertEquals("شروع", text("txtPricBtn"));
        assertNull("no price for a held challenge", app.find("relDiscount"));
        app.tap("relBtnNormal");
        waitForGame();
        matchAll();
        app.waitFor("the end screen", () -> app.screenIs("Dialog.FragDChEndDialog") && app.find("txtWin") != null);

        // the end screen replays with the special challenge: three rounds of 8, 12 and 16 cards
        assertEquals("شروع", text("txtPricBtn"));
        app.tap("relBtn");
        app.waitFor("round 1", () -> app.screenIs("DailyChallenge.FragDailyChalleng") && round("اول", 8));
        assertEquals("POST /dailyCh/start {\"sessionID\":0,\"isVip\":1}", app.sentTo("dailyCh/start").get(1));
        int session = sessionId();
        matchAll();
        app.waitFor("the round counter", () -> app.find("relDialogEffect") != null);
        app.waitFor("round 2", () -> round("دوم", 12));
        assertEquals("0/6", text("txtProgress"));

        // its time runs out: the game ends after the first round, whose prize is marked won
        app.idle(47000);
        app.waitFor("the end screen", () -> app.screenIs("Dialog.FragDChEndDialog") && app.find("txtWin") != null);
        assertEquals("باختی", text("txtWin"));
        assertEquals(List.of("POST /dailyCh/finish {\"sessionID\":" + session + ",\"step\":1}",
                "POST /dailyCh/finish {\"sessionID\":" + session + ",\"step\":0}"), app.sentTo("dailyCh/finish").subList(1, 3));
        assertEquals(55, call("GET", "users/properties", null).get("golden").asInt());

        // a video retries the lost round, and the last round pays the rest of the third prize
        app.tap("btnTry");
        app.waitFor("round 2 again", () -> app.screenIs("DailyChallenge.FragDailyChalleng") && round("دوم", 12));
        assertEquals(List.of("POST /dailyCh/try {\"sessionID\":" + session + ",\"step\":0}"), app.sentTo("dailyCh/try"));
        matchAll();
        app.waitFor("round 3", () -> round("سوم", 16));
        matchAll();
        app.waitFor("the end screen", () -> app.screenIs("Dialog.FragDChEndDialog") && app.find("txtWin") != null);
        assertEquals("برنده شدی", text("txtWin"));
        assertEquals(List.of("POST /dailyCh/finish {\"sessionID\":" + session + ",\"step\":2}",
                "POST /dailyCh/finish {\"sessionID\":" + session + ",\"step\":3}"), app.sentTo("dailyCh/finish").subList(3, 5));
        assertEquals("20", text("text_inside3"));
        assertEquals(70, call("GET", "users/properties", null).get("golden").asInt());
    }

    @Test
    public void cardTurnedWhileTheCardHelpIsPendingPairsWithItsTwin() throws Exception {
        app = AppDriver.homeAs(null);
        openFromHome();
        app.tap("relBtnNormal");
        waitForGame();
        // the help shows the pair of the first card that is not a twin; a card of another pair is turned meanwhile
        Map<String, List<View>> pairs = pairs();
        pairs.remove(faceDown().stream().map(c -> (String) c.findViewById(R.id.image).getTag())
                .filter(tag -> !tag.startsWith("second-")).findFirst().get());
        List<View> pair = pairs.values().iterator().next();
        Object twin = pair.get(1).findViewById(R.id.image).getTag();
        app.find("relHelpMore").performClick();
        pair.get(0).performClick();
        app.idle(1500);
        flip(cards().stream().filter(c -> twin.equals(c.findViewById(R.id.image).getTag())).findFirst().get());
        app.idle(600);
        assertEquals("2/4", text("txtProgress"));
    }

    // ---------------------------------------------------------------- end screen of a loss

    @Test
    public void lostChallengeIsRetriedOnceWithAVideo() throws Exception {
        app = AppDriver.homeAs(null);
        openFromHome();
        app.tap("relBtnNormal");
        waitForGame();
        int session = sessionId();
        app.idle(31000);
        app.waitFor("the end screen", () -> app.screenIs("Dialog.FragDChEndDialog") && app.find("txtWin") != null);
        assertEquals("باختی", text("txtWin"));
        assertEquals("ویدیو ببین و ادامه بده", text("txtTry"));

        app.tap("btnTry");
        app.waitFor("the game again", () -> app.screenIs("DailyChallenge.FragDailyChalleng") && app.find("rv") != null);
        assertTrue(app.sentTo("video/checkVideo").contains("POST /video/checkVideo {\"type\":\"dailyCh\"}"));
        assertEquals(List.of("POST /dailyCh/try {\"sessionID\":" + session + ",\"step\":0}"), app.sentTo("dailyCh/try"));
        assertEquals(8, cards().size());

        // the second chance has no retry: the screen counts down to tomorrow's challenge
        app.idle(31000);
        app.waitFor("the end screen", () -> app.screenIs("Dialog.FragDChEndDialog") && app.find("txtTime") != null);
        assertNull(app.find("btnTry"));
        assertTrue(text("txtTime"), text("txtTime").matches("\\d+(:\\d+)+"));
        app.back();
        assertTrue(app.screenIs("Main.FragMain"));
    }

    @Test
    public void failedRetryAfterTheVideoIsToldAndCanBeTakenAgain() throws Exception {
        app = AppDriver.homeAs(null);
        openFromHome();
        app.tap("relBtnNormal");
        waitForGame();
        app.idle(31000);
        app.waitFor("the end screen", () -> app.screenIs("Dialog.FragDChEndDialog") && app.find("txtWin") != null);
        app.server.failNext("dailyCh/try");
        app.tap("btnTry");
        app.waitForText("خطا در برقراری اتصال");
        app.tap("btnCancel");
        app.tap("btnTry");
        app.waitFor("the game again", () -> app.screenIs("DailyChallenge.FragDailyChalleng") && app.find("rv") != null);
        assertEquals(2, app.sentTo("dailyCh/try").size());
    }

    // ---------------------------------------------------------------- once a day

    @Test
    public void challengeAlreadyPlayedTodayIsRefusedAndLockedAndLeavingReturnsToTheFreePage() throws Exception {
        app = AppDriver.homeAs("vip-challenge-token");
        openFromFreePage();
        // meanwhile today's challenge is played on another device
        assertTrue(call("POST", "dailyCh/start", "{\"sessionID\":0,\"isVip\":0}").get("success").asBoolean());
        app.tap("relBtnNormal");
        app.waitFor("the refusal", () -> app.visibleText().contains("شانس امروزت رو بازی کردی . فردا دوباره برگرد"));
        assertTrue(app.screenIs("Free._FragFree"));
        app.tap("btnCancel");

        openFromFreePage();
        assertTrue(text("txtPricBtnN"), text("txtPricBtnN").matches("\\d+(:\\d+)+"));
        int starts = app.sentTo("dailyCh/start").size();
        app.find("relBtnNormal").performClick();
        app.idle(1000);
        assertEquals("a locked challenge sends nothing", starts, app.sentTo("dailyCh/start").size());

        // the special challenge it holds can still be played; leaving it ends it and returns to the free page
        app.tap("relBtn");
        waitForGame();
        int session = sessionId();
        app.back();
        app.tap("btnOk");
        app.waitFor("the free page", () -> app.screenIs("Free._FragFree"));
        assertEquals(List.of("POST /dailyCh/finish {\"sessionID\":" + session + ",\"step\":0}"), app.sentTo("dailyCh/finish"));
        assertEquals(50, call("GET", "users/properties", null).get("golden").asInt());
    }

    // ---------------------------------------------------------------- helpers

    private void openFromHome() {
        app.tap("relDailychallenge");
        app.waitFor("the challenge dialog", () -> app.find("relBtnNormal") != null);
    }

    private void openFromFreePage() {
        if (!app.screenIs("Free._FragFree")) {
            app.tap("imgSetting");
            app.tap("relBtnFreeSetting");
            app.waitFor("the free page", () -> app.screenIs("Free._FragFree") && app.find("relGoChall") != null);
        }
        app.tap("relGoChall");
        app.waitFor("the challenge dialog", () -> app.find("relBtnNormal") != null);
    }

    /** The board of a round of the special challenge is up, its round counter gone. */
    private boolean round(String name, int cards) {
        return text("txtGameLevel").equals(" راند " + name) && cards().size() == cards && app.find("relDialogEffect") == null;
    }

    private void waitForGame() {
        app.waitFor("the game", () -> app.screenIs("DailyChallenge.FragDailyChalleng") && app.find("rv") != null
                && !cards().isEmpty());
    }

    /** The session of the game on screen, as dailyCh/start gave it. */
    private int sessionId() throws Exception {
        Field result = FragDailyChalleng.class.getDeclaredField("result");
        result.setAccessible(true);
        return ((DailyChResult) result.get(app.activity.getCurrentFragment())).getSessionID();
    }

    /** The text of the shown view with the id, "" while none is shown. */
    private String text(String id) {
        View view = app.find(id);
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }

    /** Calls the stand-in as this player does (another device of the same player). */
    private JsonNode call(String method, String path, String body) throws Exception {
        String token = RuntimeEnvironment.getApplication().getSharedPreferences("MyDB", Context.MODE_PRIVATE)
                .getString("token", "");
        HttpURLConnection c = (HttpURLConnection) new URL(app.server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "Bearer " + token);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try {
            return new ObjectMapper().readTree(c.getInputStream());
        } finally {
            c.disconnect();
        }
    }

    /** The shown cards of the board. */
    private List<View> cards() {
        RecyclerView rv = (RecyclerView) app.find("rv");
        List<View> cards = new ArrayList<>();
        for (int i = 0; rv != null && i < rv.getChildCount(); i++)
            cards.add(rv.getChildAt(i));
        return cards;
    }

    /** The cards showing the back (the logo), not a picture. */
    private List<View> faceDown() {
        return cards().stream().filter(c -> {
            ImageView image = c.findViewById(R.id.image);
            return shadowOf(image.getDrawable()).getCreatedFromResId() == R.drawable.logo_red;
        }).collect(Collectors.toList());
    }

    /** The face-down cards by picture: a picture and its twin ("second-" id) on two cards. */
    private Map<String, List<View>> pairs() {
        Map<String, List<View>> pairs = new LinkedHashMap<>();
        for (View c : faceDown())
            pairs.computeIfAbsent(((String) c.findViewById(R.id.image).getTag()).replace("second-", ""), k -> new ArrayList<>()).add(c);
        return pairs;
    }

    /** Taps a card as a finger does, once the board takes touches. */
    private void flip(View card) {
        app.waitFor("the board to take touches", () -> app.activity.findViewById(R.id.inVisibleView).getVisibility() != View.VISIBLE);
        card.performClick();
        frames(100);
    }

    /** Runs the app's clock for ms milliseconds frame by frame, as a screen draws (animations end on time). */
    private void frames(long ms) {
        for (long t = 0; t < ms; t += 16)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    /** Turns every pair still face down. */
    private void matchAll() {
        int left = pairs().size();
        for (int i = 0; i < left; i++) {
            List<View> pair = pairs().values().iterator().next();
            assertEquals(2, pair.size());
            flip(pair.get(0));
            flip(pair.get(1));
            app.idle(600);
        }
        assertTrue("every pair shows its picture", pairs().isEmpty());
    }
}
