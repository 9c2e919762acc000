package com.allefen.picopool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/**
 * Game select, training, level select, special plans, the picture download, the
 * picture game, its result card and the yes/no game, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureGameTest {

    private AppDriver app;

    @After
    public void tearDown() {
        if (app != null) app.close();
    }

    // ------------------------------------------------------------------ main paths

    /** Start opens game select with the winners' gift, training, leagues, plans and the death tab. */
    @Test
    public void gameSelectShowsGiftTrainingLeaguesPlansAndDeathTab() throws Exception {
        app = AppDriver.gameSelect("winner-token");
        // the league winner's gift pops up over the screen, once
        View gift = app.activity.findViewById(R.id.RelMainDialog);
        assertTrue(gift.isShown());
        assertEquals("تبریک! جزو برندگان لیگ هفته پیش شدی و ۲۰ سکه طلا جایزه گرفتی.", text(gift, R.id.txtDesc));
        assertEquals(70, app.properties().get("golden").asInt());
        gift.findViewById(R.id.btn).performClick();
        app.idle(500);
        assertFalse(gift.isShown());

        String screen = app.visibleText();
        assertTrue(screen, screen.contains("0\n / 3"));           // training plays of today
        assertTrue(screen, screen.contains("لیگ تصاویر"));       // special leagues pager
        assertTrue(screen, screen.contains("لیگ آره یا نه"));

        // the normal plans follow the special and speedy rows; a plan needs its stars
        scrollTo(R.id.recyclerLeague, 3);
        app.tapAround("50  سکه نقره", "customPanel");
        assertTrue(app.screenIs("Main.Select.FragSelect"));
        assertTrue(app.visibleText().contains("برای بازی در این پلن به 3 ستاره نیاز داری "));
        app.activity.HideMessageBox();

        app.tap("relMan");
        assertTrue(app.visibleText().contains("پل شیشه‌ای"));
        assertFalse(app.visibleText().contains("لیگ تصاویر"));
    }

    /**
     * Training asks for a confirmation, then plays pictures; a help is charged at
     * once and adds time; a missing picture is replaced.
     */
    @Test
    public void trainingPlaysPicturesAndReplacesAMissingOne() throws Exception {
        app = AppDriver.gameSelect(null);
        app.tap("rel");
        assertTrue(app.visibleText().contains("برای تمرین، پنج تصویر را حدس بزن."));
        app.tapText("بازی کنیم");
        assertTrue(app.sent("POST /session/new").get(0).endsWith("{\"type\":\"train\",\"id\":0}"));
        app.waitScreen("FragStartDownload");
        assertTrue(app.visibleText().contains("لطفا صبر کنید..."));
        app.waitScreen("FragGame");
        assertOptions("سیب", "گلابی", "هلو", "پرتقال");

        TextView clock = app.activity.findViewById(R.id.txtPercent);
        int before = Integer.parseInt(clock.getText().toString());
        app.tap("relHelpTime");
        assertEquals("48", text(app.activity.getWindow().getDecorView(), R.id.txtCoinGame));
        assertTrue(Integer.parseInt(clock.getText().toString()) > before + 5);
        assertEquals(0.4f, app.activity.findViewById(R.id.relHelpTime).getAlpha(), 0f);
        assertEquals(48, app.properties().get("golden").asInt());

        app.tapText("سیب");
        app.waitScreen("FragDialogGame");
        assertTrue(app.visibleText().contains("جوابت درست بود"));
        app.tapAround("بریم سوال بعدی", "mpNext");
        // the next picture is not found: the client asks for another question and shows that one
        app.waitScreen("FragGame");
        assertEquals(1, app.sent("POST /session/useReplace").size());
        assertOptions("دوچرخه", "ماشین", "قطار", "هواپیما");
    }

    /** A plan's levels, the level dialog with its rules, and a level played to its three stars and prize. */
    @Test
    public void levelPlayedToItsStarsAndPrize() throws Exception {
        app = AppDriver.gameSelect(null);
        scrollTo(R.id.recyclerLeague, 2);
        app.tapAround("30  سکه نقره", "customPanel");
        app.waitScreen("FragLevelSelect");
        assertFalse(level(2).isClickable());                  // the next level waits for this one

        level(1).performClick();
        app.idle(1500);
        String dialog = app.visibleText();
        assertTrue(dialog, dialog.contains(" - مرحله 1\nجایزه این مرحله\n10 سکه نقره"));
        app.tap("okBg");                                       // the rules are not accepted yet
        assertTrue(app.sent("POST /session/new").isEmpty());
        app.tap("frameAccept");
        app.tap("okBg");
        assertTrue(app.sent("POST /session/new").get(0).endsWith("{\"type\":\"normal\",\"id\":11}"));

        for (String right : new String[]{"پرنده", "سیب", "ماشین"}) {
            if (!right.equals("پرنده")) app.tapAround("بریم سوال بعدی", "mpNext");
            app.waitScreen("FragGame");
            app.tapText(right);
            app.waitScreen("FragDialogGame");
        }
        assertTrue(app.visibleText().contains("10 سکه نقره"));  // the level's prize, on the last card
        assertEquals(510, app.properties().get("silver").asInt());
        app.tapAround("بازگشت", "mpNext");
        app.waitScreen("FragLevelSelect");
        assertTrue(level(2).isClickable());
        assertEquals("3", ((TextView) app.activity.findViewById(R.id.txtStar)).getText().toString());
    }

    /** The fiftieth level of a plan asks a player without a mobile number to register. */
    @Test
    public void fiftiethLevelAsksToRegister() throws Exception {
        fiftiethLevelTapped();
        assertTrue(app.visibleText().contains("برای کسب سکه رایگان و جایزه ثبت نام کنید"));
        assertTrue(app.sent("POST /session/new").isEmpty());
        app.tap("txtSabtNam");
        app.waitScreen("Start.FragGetMobile");
    }

    private void fiftiethLevelTapped() throws Exception {
        app = AppDriver.gameSelect("veteran-token");
        scrollTo(R.id.recyclerLeague, 4);
        app.tapAround("5  سکه طلا", "customPanel");
        app.waitScreen("FragLevelSelect");
        scrollTo(R.id.recyclerHadsKalameh, 49);
        level(50).performClick();
        app.idle(1500);
    }

    /** Closing the fiftieth level's register gate opens that level's play dialog. */
    @Test
    public void fiftiethLevelGateClosedOpensItsPlayDialog() throws Exception {
        fiftiethLevelTapped();
        app.tap("btnCancel");
        assertTrue(app.visibleText().contains(" - مرحله 50\nجایزه این مرحله"));
        assertFalse(app.visibleText().contains("برای کسب سکه رایگان و جایزه ثبت نام کنید"));
    }

    /** A special plan's dialog, its rules, the entry fee, the stage banner and both picture loaders. */
    @Test
    public void specialPlanPlaysWithStageBanner() throws Exception {
        app = AppDriver.gameSelect(null);
        app.tapAround("لیگ تصاویر", "relContent");
        String dialog = app.visibleText();
        assertTrue(dialog, dialog.contains("لیگ تصاویر\nده تصویر پشت سر هم را درست حدس بزن.\nجایزه\n100 سکه طلا\n20\n128"));
        app.tap("okBg");
        assertTrue(app.sent("POST /session/new").isEmpty());
        app.tap("frameAccept");
        app.tap("okBg");
        assertTrue(app.sent("POST /session/new").get(0).endsWith("{\"type\":\"special\",\"id\":101}"));
        assertEquals(480, app.properties().get("silver").asInt());

        // the first question opens the league's first stage; its picture comes through DownloadImage
        app.waitScreen("FragStartDownload");
        app.idle(1000);
        assertTrue(app.visibleText().contains("ورود به مرحله ابتدایی\nX3"));
        app.waitScreen("FragGame");
        assertTrue(app.visibleText().contains(" تصویر 1"));
        app.tapText("کتاب");
        app.waitScreen("FragDialogGame");
        assertEquals("3", text(app.activity.getWindow().getDecorView(), R.id.txtTrueCount));
        // the next picture comes through Glide
        app.tapAround("بریم سوال بعدی", "mpNext");
        app.waitScreen("FragGame");
        assertTrue(app.visibleText().contains(" تصویر 2"));
        assertOptions("ماه", "خورشید", "ستاره", "لامپ");
    }

    /** A wrong answer's card in a league: gift-hall progress, report the picture, the leader map, back. */
    @Test
    public void resultCardReportsThePictureAndShowsTheMap() throws Exception {
        app = AppDriver.gameSelect(null);
        app.startLeague("لیگ تصاویر");
        app.waitScreen("FragGame");
        app.tapText("نامه");
        app.waitScreen("FragDialogGame");
        String card = app.visibleText();
        assertTrue(card, card.contains("جوابت اشتباه بود\nکتاب"));              // the right answer
        assertTrue(card, card.contains("تالار جوایز\n100\n5\n / \n5\nدریافت"));     // gift-hall progress
        assertTrue(card, card.contains("تلاش مجدد\n5"));

        app.tap("btnReport");
        assertEquals("POST /session/report {\"id\":\"6\"}", app.sent("POST /session/report").get(0));
        assertNull(app.find("btnReport"));

        app.tap("btnBackMap");
        app.idle(1000);
        assertTrue(app.sent("POST /session/showMap").get(0).endsWith("{\"gameID\":101}"));
        assertTrue(app.visibleText().contains("نقشه راه"));
        assertTrue(app.visibleText().contains("مریم"));         // the league's leaders

        app.tap("btnBackMap");
        app.idle(1000);
        app.tapAround("بازگشت", "mpNext");
        app.waitScreen("Main.Select.FragSelect");
    }

    /** A question with text plays as yes or no; a wrong answer's card repeats the question. */
    @Test
    public void yesNoQuestion() throws Exception {
        app = AppDriver.gameSelect(null);
        app.startLeague("لیگ آره یا نه");
        app.waitScreen("FragGameVarchope");
        // the game puts yes and no in either order, at random
        app.waitFor("the yes/no question", () -> app.visibleText().contains("آیا این تصویر یک درخت است؟\nآره\nنه")
                || app.visibleText().contains("آیا این تصویر یک درخت است؟\nنه\nآره"));
        app.tapText("نه");
        app.waitScreen("FragDialogGame");
        assertTrue(app.sent("POST /session/answerQuestion").get(0).contains("\"answer\":-2"));
        String card = app.visibleText();
        assertTrue(card, card.contains("جوابت اشتباه بود"));
        assertTrue(card, card.contains("آیا این تصویر یک درخت است؟"));
    }

    // ------------------------------------------------------------------ branches

    /** The countdown runs out; training's retry is by video, and it goes on to a question. */
    @Test
    public void timeoutThenRetryByVideo() throws Exception {
        app = AppDriver.gameSelect(null);
        app.tap("rel");
        app.tapText("بازی کنیم");
        app.waitScreen("FragGame");
        TextView clock = app.activity.findViewById(R.id.txtPercent);
        assertEquals("20", clock.getText().toString());
        app.idle(5000);
        assertEquals("15", clock.getText().toString());
        app.waitScreen("FragDialogGame");
        assertTrue(app.sent("POST /session/answerQuestion").get(0).contains("\"answer\":0"));
        assertTrue(app.visibleText().contains("زمانت تموم شد\nسیب"));

        app.tapAround("ویدیو ببین و ادامه بده", "btnTry");
        app.waitFor("the video's reward report", () -> !app.sent("POST /video/watchVideo").isEmpty());
        assertTrue(app.sent("POST /video/checkVideo").get(0).contains("\"type\":\"try\""));
        app.waitScreen("FragGame");
    }

    /**
     * With too few coins a help is refused, and the paid retry opens the in-game store;
     * buying there with the wallet retries at once.
     */
    @Test
    public void helpsAndRetryNeedCoins() throws Exception {
        app = AppDriver.gameSelect("no-coins-token");
        playLevelOne();
        View time = app.find("relHelpTime");
        app.tap("relHelpTime");
        assertEquals("سکه کافی نداری", ShadowToast.getTextOfLatestToast());
        assertTrue(app.sent("POST /session/useHelp").get(0).contains("\"type\":\"time\""));
        assertEquals(1f, time.getAlpha(), 0f);                 // still offered

        app.tapText("زنبور");
        app.waitScreen("FragDialogGame");
        app.tapAround("تلاش مجدد", "btnTry");
        assertTrue(app.sent("POST /session/useHelp").get(1).contains("\"type\":\"try\""));
        assertNotNull(app.find("RelDialogBuyHelpTry"));        // the in-game store
        assertEquals(0, app.properties().get("golden").asInt());
        app.tap("buyWalletReq");
        app.waitScreen("FragGame");
        assertEquals(3, app.sent("POST /session/useHelp").size());  // the retry, sent again after the purchase
        assertEquals(45, app.properties().get("golden").asInt());
        assertEquals(41000, app.properties().get("wallet").asInt());
    }

    /** The level's question can't be fetched: the player is told, and Play is offered again. */
    @Test
    public void levelQuestionFailureIsToldAndPlayOfferedAgain() throws Exception {
        app = AppDriver.gameSelect(null);
        openLevelOneWithRulesAccepted();
        app.server.failNext("session/getQuestion");
        app.tap("okBg");
        app.waitForText("خطا در برقراری اتصال، اینترنت خود را چک کنید");
        app.tapText("باشه");
        app.tap("okBg");
        app.waitScreen("FragGame");
    }

    /** The answer's post fails and the player leaves the game: no retry follows him out. */
    @Test
    public void leavingWhileTheAnswerIsRetried() throws Exception {
        app = AppDriver.gameSelect(null);
        playLevelOne();
        app.server.failNext("session/answerQuestion");
        app.find("Gozine1").performClick();
        app.waitFor("the failed answer", () -> app.sent("POST /session/answerQuestion").size() == 1);
        app.idle(500);                                          // its failure arrives; the retry waits a second
        app.activity.onBackPressed();
        app.tapText("خروج");
        app.idle(3000);
        assertTrue(app.screenIs("FragLevelSelect"));
        assertEquals(1, app.sent("POST /session/answerQuestion").size());
    }

    // ------------------------------------------------------------------ helpers

    /** Plan B, its first level, rules accepted, played. */
    private void playLevelOne() {
        openLevelOneWithRulesAccepted();
        app.tap("okBg");
        app.waitScreen("FragGame");
    }

    /** Plan B's level select, its first level's dialog open, the rules accepted. */
    private void openLevelOneWithRulesAccepted() {
        scrollTo(R.id.recyclerLeague, 2);
        app.tapAround("30  سکه نقره", "customPanel");
        app.waitScreen("FragLevelSelect");
        level(1).performClick();
        app.idle(1500);
        app.tap("frameAccept");
    }

    private void scrollTo(int recycler, int position) {
        ((RecyclerView) app.activity.findViewById(recycler)).scrollToPosition(position);
        app.idle(500);
    }

    /** The tile of the level with this order on the level select screen. */
    private View level(int order) {
        RecyclerView grid = app.activity.findViewById(R.id.recyclerHadsKalameh);
        return grid.findViewHolderForAdapterPosition(order - 1).itemView.findViewById(R.id.relLevel);
    }

    private void assertOptions(String... options) {
        for (int i = 0; i < 4; i++) {
            int id = app.activity.getResources().getIdentifier("Gozine" + (i + 1), "id", app.activity.getPackageName());
            assertEquals(options[i], text(app.activity.getWindow().getDecorView(), id));
        }
    }

    private static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }
}
