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
        for (int i = 0; i < 40; i++) {
            app.idle(100);
            System.out.println("DBG " + i + " " + app.activity.getCurrentFragment().getClass().getSimpleName());
        }
        System.out.println("DBG " + app.server.requests());
    }
}
