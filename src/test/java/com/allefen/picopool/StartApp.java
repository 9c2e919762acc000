package com.allefen.picopool;

import android.content.Context;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (see README): the app under Robolectric against the stand-in server, through the
 * splash to the home page, then the user's steps from -Dsteps (comma-separated: a view id to tap,
 * "type:id=text", "text:shown text", "touch:id or shown text", "scroll:id=n", "back", or "wait:ms"; an id may
 * be "id#N", the N-th shown in drawing order). Each screen reached is saved as PNG + visible text in target/start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        File dir = new File(System.getProperty("start.dir", "target/start"));
        // MainActivity.PlaySound (the wheel) uses MediaPlayer.create, which Robolectric answers only for known media.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(100, 0));
        // frames follow the app's clock: a long animation (the game's 20-second timer bar) would
        // otherwise run the clock ahead, and the question's countdown would end at once
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // -Dtoken=...: start as one of the stand-in's seeded players (stubs/server/data/users.json)
        if (System.getProperty("token") != null)
            RuntimeEnvironment.getApplication().getSharedPreferences("MyDB", Context.MODE_PRIVATE)
                    .edit().putString("token", System.getProperty("token")).commit();
        try (AppDriver app = new AppDriver()) {
            app.idle(600);
            app.save(dir, "01-splash");
            app.home();
            app.save(dir, "02-home");
            int n = 3;
            for (String step : System.getProperty("steps", "").split(",")) {
                if (step.isBlank()) continue;
                if (step.equals("back")) app.back();
                else if (step.startsWith("wait:")) app.idle(Long.parseLong(step.substring(5)));
                else if (step.startsWith("text:")) app.tapText(step.substring(5));
                else if (step.startsWith("touch:")) app.touch(step.substring(6));
                else if (step.startsWith("scroll:")) app.scroll(step.substring(7).split("=")[0], Integer.parseInt(step.split("=")[1]));
                else if (step.startsWith("type:")) app.type(step.substring(5).split("=", 2)[0], step.split("=", 2)[1]);
                else app.tap(step);
                app.save(dir, String.format("%02d-%s", n++, step.replaceAll("[^A-Za-z0-9]+", "_")));
            }
            System.out.println("start: screens saved in " + dir.getAbsolutePath() + "\n" + app.visibleText());
        }
    }
}
