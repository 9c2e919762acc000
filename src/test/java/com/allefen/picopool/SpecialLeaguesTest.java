package com.allefen.picopool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allefen.picopool.Game.DeathGames.Glass.FragGlass;
import com.allefen.picopool.Game.DeathGames.Glass.GlassModel;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The special leagues reached from game select: match cards, the death league's glass steps and the
 * speedy league with its result dialog, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialLeaguesTest {

    private AppDriver app;

    @After
    public void tearDown() {
        if (app != null) app.close();
    }

    // ------------------------------------------------------------------ main paths

    /** The match-card league: a wrong pair turns back, the reveal help shows a pair, all pairs found win. */
    @Test
    public void matchCardsFoundWinTheLeague() throws Exception {
        app = AppDriver.gameSelect(null);
        app.startLeague("لیگ کارت‌ها");
        assertTrue(app.sent("POST /session/new").get(0).endsWith("{\"type\":\"special\",\"id\":103}"));
        app.waitScreen("FragMatchCard");
        List<String> pictures = pictures();
        assertEquals(6, pictures.size());
        assertEquals(12, faceDown().size());

        tapCard(pictures.get(0));                                  // two different pictures: they turn back
        tapCard(pictures.get(1));

        app.tap("relHelpMore");                                    // "Show cards": one pair shown, 3 gold
        assertTrue(app.sent("POST /session/useHelp").get(0).contains("\"type\":\"blur\""));
        assertEquals("47", text(R.id.txtCoinGame));
        List<View> down = faceDown();
        assertEquals(10, down.size());

        for (String picture : pictures)
            if (down.contains(card(picture))) {
                tapCard(picture);
                tapCard("second-" + picture);
            }
        app.waitScreen("FragDialogGame");
        assertTrue(app.sent("POST /session/answerQuestion").get(0).endsWith("\"found\":6,\"total\":6}"));
        String card = app.visibleText();
        assertTrue(card, card.contains("جوابت درست بود\nتبریک  6  امتیاز گرفتی"));
    }

    /** The glass steps: the time help costs diamonds, every step crossed wins the league. */
    @Test
    public void glassStepsCrossedWinTheLeague() throws Exception {
        FragGlass glass = startGlass();
        TextView clock = app.activity.findViewById(R.id.timer);
        int before = Integer.parseInt(clock.getText().toString());
        app.tap("relHelpTime");                                    // "More time": 10 s for 2 diamonds
        assertTrue(app.sent("POST /session/useHelp").get(0).contains("\"type\":\"time\""));
        assertTrue(Integer.parseInt(clock.getText().toString()) > before + 5);
        assertEquals("2", text(R.id.txtDiamons));

        while (glass.pos >= 0) step(glass, true);
        app.waitScreen("FragDialogGame");
        assertTrue(app.sent("POST /session/answerQuestion").get(0).contains("\"answer\":1"));
        assertTrue(app.visibleText().contains("جوابت درست بود\nتبریک برنده شدی"));
    }

    /** The speedy league: eight pictures answered right in time win the round; its board follows. */
    @Test
    public void speedyRoundAnsweredToTheEnd() throws Exception {
        startSpeedy(null);
        String[] titles = {"سیب", "گربه", "ماشین", "درخت", "ساعت", "کتاب", "خورشید", "ماهی"};
        for (int i = 0; i < titles.length; i++) {
            answer(titles[i]);
            app.idle(1000);
            if (i < titles.length - 1) assertEquals(String.valueOf(i + 1), text(R.id.current_score));
        }
        app.waitScreen("FragSpeedyDialog");
        List<String> answers = app.sent("POST /session/answerSpeedy");
        assertEquals(8, answers.size());
        assertTrue(answers.get(0), answers.get(0).endsWith("\"question\":301,\"answer\":\"1\",\"finish\":false}"));
        assertTrue(answers.get(7), answers.get(7).endsWith("\"question\":308,\"answer\":\"8\",\"finish\":true}"));
        String dialog = app.visibleText();
        assertTrue(dialog, dialog.contains("مباااارکه"));
        assertTrue(dialog, dialog.contains("به تمام سوالات پاسخ صحیح دادی"));

        app.tap("relLeaderBoardBtn");
        app.waitScreen("_FragLeaderBord");
    }

    /** Time runs out; the dialog names the right answer, reports the picture, and an extra chance buys 15 s more of the round. */
    @Test
    public void speedyTimeOutThenExtraTime() throws Exception {
        startSpeedy(null);
        answer("سیب");
        app.idle(1000);
        app.idle(60000);
        app.waitScreen("FragSpeedyDialog");
        assertTrue(app.sent("POST /session/answerSpeedy").get(1).endsWith("\"question\":302,\"answer\":\"0\",\"finish\":true}"));
        String dialog = app.visibleText();
        assertTrue(dialog, dialog.contains("زمان بازی تموم شد"));
        assertEquals("گربه", text(R.id.txtAnswer));
        assertEquals("1", text(R.id.current_score));
        app.tap("btnReport");                                      // report the picture
        assertTrue(app.sent("POST /session/report").get(0).endsWith("{\"id\":\"302\"}"));
        assertTrue(app.find("btnReport") == null);

        app.tap("btnTrySpeedy");
        app.waitScreen("FragGameSpeedy");
        assertEquals(1, app.sent("POST /session/speedyExtraTime").size());
        assertEquals(45, app.properties().get("golden").asInt());
        assertEquals("1", text(R.id.current_score));
        assertTrue(Integer.parseInt(text(R.id.txtPercent)) <= 15);
        answer("گربه");
        app.idle(1000);
        assertEquals("2", text(R.id.current_score));
    }

    // ------------------------------------------------------------------ branches

    /** Time runs out with one pair found: the league reports found against total and is lost. */
    @Test
    public void matchCardsTimeOutReportsPairsFound() throws Exception {
        app = AppDriver.gameSelect(null);
        app.startLeague("لیگ کارت‌ها");
        app.waitScreen("FragMatchCard");
        String picture = pictures().get(0);
        tapCard(picture);
        tapCard("second-" + picture);
        app.idle(20000);
        app.waitScreen("FragDialogGame");
        assertTrue(app.sent("POST /session/answerQuestion").get(0).endsWith("\"found\":1,\"total\":6}"));
        String card = app.visibleText();
        assertTrue(card, card.contains("جوابت اشتباه بود\n 1 امتیاز دریافت کردی"));
        assertTrue(card, card.contains("بازی مجدد"));
    }

    /** A wrong glass loses the league at once; the replay costs 5 diamonds, and with 4 left its store offers a diamond pack. */
    @Test
    public void glassWrongStepLosesAndItsReplayOffersADiamondPack() throws Exception {
        FragGlass glass = startGlass();
        step(glass, true);
        step(glass, true);
        step(glass, false);
        app.waitScreen("FragDialogGame");
        assertTrue(app.sent("POST /session/answerQuestion").get(0).contains("\"answer\":-1"));
        String card = app.visibleText();
        assertTrue(card, card.contains("جوابت اشتباه بود"));
        app.tap("btnTry");
        assertTrue(app.sent("POST /session/useHelp").get(0).contains("\"type\":\"try\""));
        app.waitFor("the in-game store", () -> app.find("txt_title") != null);
        assertEquals("خرید ۵ الماس", text(R.id.txt_title));
    }

    /** A wrong answer is refused and keeps the picture; with too few coins the extra chance offers the store. */
    @Test
    public void speedyWrongAnswerAndExtraChanceWithoutCoins() throws Exception {
        startSpeedy("no-coins-token");
        answer("گربه");
        app.idle(1000);
        assertTrue(app.sent("POST /session/answerSpeedy").get(0).endsWith("\"question\":301,\"answer\":\"2\",\"finish\":false}"));
        assertEquals("0", text(R.id.current_score));
        answer("سیب");
        app.idle(1000);
        assertTrue(app.sent("POST /session/answerSpeedy").get(1).contains("\"question\":301,\"answer\":\"1\""));
        assertEquals("1", text(R.id.current_score));

        app.idle(60000);
        app.waitScreen("FragSpeedyDialog");
        app.tap("btnTrySpeedy");
        assertEquals(1, app.sent("POST /session/speedyExtraTime").size());
        assertTrue(app.screenIs("FragSpeedyDialog"));
        assertTrue(app.find("RelDialogBuyHelpTry") != null);     // the in-game store
    }

    /** Steps crossed, scrolled out of sight and back, are counted once. */
    @Test
    public void glassStepsSeenAgainCountOnce() throws Exception {
        FragGlass glass = startGlass();
        step(glass, true);
        step(glass, true);
        app.scroll("recycler_view", 1);
        app.scroll("recycler_view", 8);
        assertEquals("2", text(R.id.txt_level_glass));
    }

    /** The time-out's answer is lost on the way: the time-out dialog still opens. */
    @Test
    public void speedyTimeOutWhoseAnswerFailsStillEnds() throws Exception {
        startSpeedy(null);
        app.server.failNext("session/answerSpeedy");
        app.idle(61000);
        app.waitScreen("FragSpeedyDialog");
        assertTrue(app.visibleText().contains("زمان بازی تموم شد"));
    }

    // ------------------------------------------------------------------ helpers

    private FragGlass startGlass() throws Exception {
        app = AppDriver.gameSelect(null);
        app.tap("relMan");                                         // the death games tab
        app.startLeague("پل شیشه‌ای");
        assertTrue(app.sent("POST /session/new").get(0).endsWith("{\"type\":\"special\",\"id\":401}"));
        app.waitScreen("FragGlass");
        app.idle(1000);
        assertEquals("4", text(R.id.txtDiamons));                 // the entry fee
        return (FragGlass) app.activity.getCurrentFragment();
    }

    /** Taps the right or the wrong side of the step the player stands before (its sides are drawn at random). */
    private void step(FragGlass glass, boolean right) throws Exception {
        int pos = glass.pos;
        String win = steps(glass).get(pos).getWin();
        boolean left = win.equals("l") == right;
        if (win.equals("rl") && !right) throw new AssertionError("step " + pos + " takes both sides");
        RecyclerView rv = app.activity.findViewById(R.id.recycler_view);
        rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(left ? R.id.btnLeft : R.id.btnRight).performClick();
        app.idle(1000);
    }

    private void startSpeedy(String token) throws Exception {
        app = AppDriver.gameSelect(token);
        ((RecyclerView) app.activity.findViewById(R.id.recyclerLeague)).scrollToPosition(1);   // the speedy row
        app.idle(500);
        app.startLeague("لیگ سرعتی");
        assertTrue(app.sent("POST /session/new").get(0).endsWith("{\"type\":\"special\",\"id\":201}"));
        app.waitScreen("FragGameSpeedy");
    }

    /** The cards of the match-card board (the rows of its grid). */
    private List<View> cards() {
        RecyclerView rv = app.activity.findViewById(R.id.rv);
        List<View> list = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) list.add(rv.getChildAt(i));
        return list;
    }

    /** The pictures on the board; each is on two cards, tagged id and "second-" id. */
    private List<String> pictures() {
        return cards().stream().map(c -> (String) c.findViewById(R.id.image).getTag())
                .filter(id -> !id.startsWith("second-")).collect(Collectors.toList());
    }

    private View card(String tag) {
        return cards().stream().filter(c -> tag.equals(c.findViewById(R.id.image).getTag())).findFirst().get();
    }

    /** The cards that show the back (the logo), as drawn when the board was last bound. */
    private List<View> faceDown() {
        return cards().stream().filter(c -> shadowOf(((ImageView) c.findViewById(R.id.image)).getDrawable())
                .getCreatedFromResId() == R.drawable.logo_red).collect(Collectors.toList());
    }

    private void tapCard(String tag) {
        card(tag).performClick();
        app.idle(700);
    }

    @SuppressWarnings("unchecked")
    private static List<GlassModel> steps(FragGlass glass) throws Exception {
        Field f = FragGlass.class.getDeclaredField("glassModels");
        f.setAccessible(true);
        return (List<GlassModel>) f.get(glass);
    }

    /** Taps the speedy answer with this title as a finger does: down and up at one point of the answer list. */
    private void answer(String title) {
        RecyclerView rv = app.activity.findViewById(R.id.rvAnswers);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (((TextView) row.findViewById(R.id.title)).getText().toString().equals(title)) {
                float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
                long t = SystemClock.uptimeMillis();
                rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
                return;
            }
        }
        throw new AssertionError("no answer " + title + "; screen: " + app.visibleText());
    }

    private String text(int id) {
        return ((TextView) app.activity.findViewById(id)).getText().toString();
    }
}
