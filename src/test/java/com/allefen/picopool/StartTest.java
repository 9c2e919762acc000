/*
 * Drives the app from a cold start through the splash into the main shell, then checks the
 * requests the splash sends, the token kept in the "MyDB" preferences, the retry box shown when
 * the server does not answer, and the footer tabs swapping the page under RelMaster. Each test
 * opens its own AppDriver in try-with-resources, so the driver is closed even when an assertion
 * fails. The static helpers read views by their id names through AppDriver.find.
 */
package com.allefen.picopool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The splash, the main shell with its footer, the home tab. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashRegistersANewPlayerAndOpensHomeWithItsBalances() throws Exception {
        try (AppDriver app = new AppDriver().home()) {
            // Joining all request lines with newlines lets each check below match any request,
            // whatever its order.
            String sent = String.join("\n", app.server.requests());
            assertTrue(sent.contains("GET /log/install"));
            assertTrue(sent.contains("GET /users/new"));
            assertTrue(sent.contains("GET /users/check/location"));
            assertTrue(sent.contains("GET /actionMain/get"));
            // With no saved token the splash registers a new player, and these balances come from
            // that player's data as the server returns it.
            assertEquals("500", text(app, "txtSilverCoinHome"));
            assertEquals("50", text(app, "txtCoinHome"));
            // the new token is kept: the next start loads the same player
            assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("MyDB", Context.MODE_PRIVATE)
                    .getString("token", "").isEmpty());
        }
    }

    @Test
    public void savedTokenLoadsThatPlayer() throws Exception {
        // The token is written with commit before the driver exists, so the splash already finds
        // it when it starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyDB", Context.MODE_PRIVATE)
                .edit().putString("token", "demo-token").commit();
        try (AppDriver app = new AppDriver().home()) {
            String sent = String.join("\n", app.server.requests());
            assertTrue(sent.contains("GET /users/data"));
            // No registration request proves the saved token replaced the new-player path.
            assertFalse(sent.contains("GET /users/new"));
            assertTrue(app.visibleText().contains("سارا"));
        }
    }

    @Test
    public void failedServerReplyShowsTheRetryBox() throws Exception {
        try (AppDriver app = new AppDriver()) {
            // The server is stopped after the driver starts, so the splash's request fails.
            app.server.stop();
            app.waitFor("the retry box", () -> app.find("btnOk") != null);
            assertEquals("تلاش مجدد", text(app, "btnOk"));
            app.tap("btnOk");
            assertTrue(app.screenIs("Start.FragSplash"));
        }
    }

    @Test
    public void footerTabsSwapThePages() throws Exception {
        try (AppDriver app = new AppDriver().home()) {
            // The daily-login prize may be open on this first visit, so it is closed before the
            // tabs are tapped.
            closeDailyLogin(app);
            app.tap("imgSetting");
            assertEquals("_RelSettings", page(app));
            app.tap("relLeader");
            assertEquals("RelSelectLeaderBoard", page(app));
            app.tap("relStore");
            assertEquals("_RelStore", page(app));
            app.tap("imgWallet");
            assertEquals("_RelWallet", page(app));
            app.tap("relHome");
            assertEquals("_RelHome", page(app));
        }
    }

    /** The home page opens the daily-login prize on the first visit of the day: close it. */
    static void closeDailyLogin(AppDriver app) {
        // The prize dialog is recognised by its btnGetPrize button, and imgBack closes it; when
        // that button is absent nothing is tapped.
        if (app.find("btnGetPrize") != null)
            app.tap("imgBack");
    }

    static String text(AppDriver app, String id) {
        // The shown text is trimmed because some labels carry padding spaces.
        return ((TextView) app.find(id)).getText().toString().trim();
    }

    /** The page FragMain shows: the last child of RelMaster. */
    static String page(AppDriver app) {
        // Idling first lets the page swap finish before the top child is read.
        app.idle(1000);
        ViewGroup master = app.activity.findViewById(R.id.RelMaster);
        // The child added last is the page on top. With no children, getChildAt returns null and
        // this throws.
        return master.getChildAt(master.getChildCount() - 1).getClass().getSimpleName();
    }
}
