package com.allefen.picopool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.allefen.picopool.Setting.nValue;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DailyChallengeTest {

    private AppDriver app;

    @Before
    public void freshProcess() throws Exception {
        Field global = nValue.class.getDeclaredField("global");
        global.setAccessible(true);
        global.set(null, null);
    }

    @After
    public void tearDown() {
        if (app != null)
            app.close();
    }

    private void start(String token) throws Exception {
        if (token != null)
            RuntimeEnvironment.getApplication().getSharedPreferences("MyDB", Context.MODE_PRIVATE)
                    .edit().putString("token", token).commit();
        app = new AppDriver().home();
        app.waitFor("the daily-login dialog", () -> app.find("imgBack") != null);
        app.tap("imgBack");
    }

    @Test
    public void debug() throws Exception {
        start(null);
        app.tap("relDailychallenge");
        app.find("relBtnNormal").performClick();
        Field tf = com.allefen.picopool.Game.DailyChallenge.FragDailyChalleng.class.getDeclaredField("TIME");
        tf.setAccessible(true);
        for (int i = 0; i < 200; i++) {
            app.idle(10);
            Object f = app.activity.getCurrentFragment();
            System.out.println("DBG " + i + " " + f.getClass().getSimpleName() + " " + android.os.SystemClock.uptimeMillis()
                + (f instanceof com.allefen.picopool.Game.DailyChallenge.FragDailyChalleng ? " T=" + tf.get(f) : ""));
        }
        System.out.println("DBG " + app.server.requests());
    }
}
