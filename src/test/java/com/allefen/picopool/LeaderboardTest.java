/*
 * Drives the app to the leaderboards under Robolectric on a fixed 360x640 dp screen. It checks the
 * grid of boards, a single board's podium, rows, own-rank bar and prize list, and the back path
 * out of each screen. Board tiles are found by walking the visible view tree for
 * RelItemSelectLeaderBoard instances. They are tapped through their inner views by resource id,
 * with idle time after each tap. The checks compare the requests the driver's server received with
 * the text shown. Each test gets a new driver in start() and closes it in close().
 */
package com.allefen.picopool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allefen.picopool.Main.LeaderBoard.AdapterLeader.RelItemSelectLeaderBoard;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The grid of leaderboards, and one board: its podium, rows, own rank and prize list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LeaderboardTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver().home();
        // Every test begins on home with imgBack tapped once, which is the view that closes the
        // daily-login dialog, and opens the tab or game select from there.
        app.tap("imgBack");
    }

    private void openLeaderboardTab() {
        app.tap("relLeader");
        // Four tiles are expected, one per board in this data.
        app.waitFor("the boards", () -> tiles().size() == 4);
    }

    @After
    public void close() {
        app.close();
    }

    @Test
    public void footerTabListsEveryBoardWithTheOwnRank() {
        openLeaderboardTab();
        assertTrue(app.server.requests().contains("GET /leaderboard/list_V4"));
        List<String> names = new ArrayList<>();
        for (RelItemSelectLeaderBoard tile : tiles()) {
            names.add(text(tile, R.id.txtLeague));
            // a new player is last (6th) on every board
            assertEquals("6", text(tile, R.id.txtRank));
            // only the normal board has no previous season
            assertEquals(!text(tile, R.id.txtLeague).equals("جدول ستاره‌ها"), tile.findViewById(R.id.relSpecialBordPerv).isShown());
        }
        assertTrue(names.containsAll(List.of("جدول ستاره‌ها", "لیگ تصاویر", "لیگ سرعتی", "لیگ پل شیشه‌ای")));

        // back leaves the tab for home
        app.back();
        // The home tab shows no tiles, because collect skips hidden views.
        app.waitFor("the home tab", () -> app.find("relBtnStart") != null && tiles().isEmpty());
    }

    @Test
    public void specialBoardShowsPodiumRowsOwnRankAndPrizeList() {
        openLeaderboardTab();
        // relSpecialBordNow opens a board's current season, and relSpecialBordPerv opens its
        // previous one.
        tap(tile("لیگ تصاویر"), R.id.relSpecialBordNow);
        app.waitFor("the board", () -> app.screenIs("_FragLeaderBord") && app.find("mainRelSelf") != null);
        assertTrue(app.server.requests().contains("GET /leaderboard/special_V2/101"));
        // podium: the first three with their prizes
        assertEquals("مریم", shownText("txtNameUserOne"));
        assertEquals("24", shownText("txtStarUserOne"));
        assertEquals("۱۰۰ سکه طلا", shownText("txtPriceUserOne"));
        assertEquals("علی", shownText("txtNameUserTwo"));
        assertEquals("رضا", shownText("txtNameUserThree"));
        assertEquals("لیگ تصاویر", shownText("txtTableWinners"));
        assertNotNull(app.find("txtAward"));
        // rows from the 4th place on, the player last
        String text = app.visibleText();
        // The rows start from fourth place: a fourth-place name comes before a later one, and the
        // player's own row is labelled.
        assertTrue(text, text.indexOf("نگار") < text.indexOf("امید") && text.contains("شما"));
        // own rank bar
        assertEquals("6", shownText("txtRankUser"));
        assertEquals("شما", shownText("txtUserName"));

        app.tap("btn");
        app.waitFor("the prize list", () -> app.find("rv") != null);
        assertTrue(app.server.requests().contains("GET /leaderboard/giftList/101"));
        text = app.visibleText();
        assertTrue(text, text.contains("۵۰ سکه طلا") && text.contains("علی") && text.contains("۲۰ سکه طلا"));

        // back closes the prize list first, then leaves for the leaderboard tab
        app.back();
        // The first back removes only the prize-list dialog, and the board stays on screen.
        assertNull(app.find("relDialogg"));
        assertTrue(app.screenIs("_FragLeaderBord"));
        app.back();
        app.waitFor("the leaderboard tab", () -> app.screenIs("Main.FragMain") && tiles().size() == 4);
    }

    @Test
    public void normalPreviousAndEmptyBoards() {
        openLeaderboardTab();
        // the normal board: stars instead of awards, no prize list
        tap(tile("جدول ستاره‌ها"), R.id.relSpecialBordNow);
        app.waitFor("the normal board", () -> app.screenIs("_FragLeaderBord") && app.find("mainRelSelf") != null);
        assertTrue(app.server.requests().contains("GET /leaderboard/normal/current"));
        assertNull(app.find("txtAward"));
        assertNull(app.find("btn"));
        assertNotNull(app.find("imgStarScore1"));
        assertEquals("0", shownText("txtCountStar"));
        app.back();
        app.waitFor("the leaderboard tab", () -> tiles().size() == 4);

        // last season's board: rivals only, so no own rank bar
        tap(tile("لیگ سرعتی"), R.id.relSpecialBordPerv);
        app.waitFor("the previous board", () -> app.screenIs("_FragLeaderBord") && app.find("txtNameUserOne") != null);
        assertTrue(app.server.requests().contains("GET /leaderboard/special_V2/92"));
        assertEquals("مریم", shownText("txtNameUserOne"));
        assertEquals("48", shownText("txtStarUserOne"));
        // The previous season's board has no own-rank bar.
        assertNull(app.find("mainRelSelf"));
        app.back();
        app.waitFor("the leaderboard tab", () -> tiles().size() == 4);

        // a board with nobody on it
        tap(tile("لیگ پل شیشه‌ای"), R.id.relSpecialBordPerv);
        app.waitFor("the empty board", () -> app.screenIs("_FragLeaderBord") && app.find("txtEmpty") != null);
        assertTrue(app.server.requests().contains("GET /leaderboard/special_V2/93"));
        assertNull(app.find("relSelf"));
        assertNull(app.find("txtNameUserOne"));
    }

    @Test
    public void boardThatCannotLoadSaysSoAndOffersRetry() {
        openLeaderboardTab();
        // With the server stopped, the board request fails: an error message and a retry button
        // show, and no row list is built.
        app.server.stop();
        tap(tile("لیگ تصاویر"), R.id.relSpecialBordNow);
        app.waitFor("the error", () -> app.find("txtContent") != null);
        assertEquals("خطا در برقراری اتصال ، اینترنت خود را بررسی کنید0", shownText("txtContent"));
        assertNotNull(app.find("btnRetry"));
        assertNull(app.find("recyclerLeaderBord"));
    }

    @Test
    public void leaguePlanOpensItsBoardAndBackReturnsToGameSelect() {
        // This path opens a league's board directly, and back from it returns to game select, not
        // to the leaderboard tab.
        app.tap("relBtnStart");
        app.tap("relStart");
        app.tap("btnCancel");
        app.waitFor("the league's board", () -> app.screenIs("_FragLeaderBord") && app.find("mainRelSelf") != null);
        assertTrue(app.server.requests().stream().anyMatch(r -> r.startsWith("GET /leaderboard/special_V2/")));
        assertEquals("مریم", shownText("txtNameUserOne"));
        app.back();
        app.waitFor("the game select", () -> app.screenIs("Main.Select.FragSelect"));
    }

    /**
     * Tiles are gathered from the whole window on every call, so the list reflects only what is
     * shown at that moment.
     */
    private List<RelItemSelectLeaderBoard> tiles() {
        List<RelItemSelectLeaderBoard> found = new ArrayList<>();
        collect(app.activity.getWindow().getDecorView(), found);
        return found;
    }

    private static void collect(View v, List<RelItemSelectLeaderBoard> found) {
        // A hidden view cuts off its whole subtree, and the search does not continue inside a
        // matching tile.
        if (!v.isShown()) return;
        if (v instanceof RelItemSelectLeaderBoard) found.add((RelItemSelectLeaderBoard) v);
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), found);
    }

    private RelItemSelectLeaderBoard tile(String name) {
        for (RelItemSelectLeaderBoard tile : tiles())
            if (text(tile, R.id.txtLeague).equals(name)) return tile;
        // The failure message includes the visible text, which shows which screen was up instead.
        throw new AssertionError("no board " + name + "; screen: " + app.visibleText());
    }

    private void tap(View tile, int id) {
        // performClick returns true only when a click listener ran, so a view without one fails
        // the test. The idle time lets the resulting screen load.
        assertTrue(tile.findViewById(id).performClick());
        app.idle(1500);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private String shownText(String name) {
        View v = app.find(name);
        // Fails with the visible screen text when the view is missing, instead of throwing a bare
        // NullPointerException on the cast.
        assertNotNull("no shown " + name + "; screen: " + app.visibleText(), v);
        return ((TextView) v).getText().toString();
    }
}
