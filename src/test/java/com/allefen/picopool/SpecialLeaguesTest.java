package com.allefen.picopool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpecialLeaguesTest {

    private AppDriver app;

    @After
    public void tearDown() {
        if (app != null) app.close();
    }

    @Test
    public void exploreMatch() throws Exception { explore("matchCard"); }
    @Test
    public void exploreDeath() throws Exception { explore("death"); }
    @Test
    public void exploreSpeedy() throws Exception { explore("speedy"); }

    public void explore(String which) throws Exception {
        toSelect(null);
        File dir = new File("/tmp/iss9/shots");
        if (which.equals("death")) app.tap("relMan");
        String name = which.equals("matchCard") ? "لیگ کارت‌ها" : which.equals("death") ? "پل شیشه‌ای" : "لیگ سرعتی";
        app.save(dir, which + "-0");
        tapAround(name, "relContent");
        app.save(dir, which + "-1");
        app.tap("frameAccept");
        app.tap("okBg");
        app.idle(5000);
        app.save(dir, which + "-2");
        app.idle(5000);
        app.save(dir, which + "-3");
        System.out.println("REQ " + String.join("\nREQ ", app.server.requests()));
    }

    private void toSelect(String token) throws Exception {
        ShadowChoreographer.setPaused(true);
        if (token != null)
            RuntimeEnvironment.getApplication().getSharedPreferences("MyDB", Context.MODE_PRIVATE)
                    .edit().putString("token", token).commit();
        app = new AppDriver().home();
        View daily = app.activity.findViewById(R.id.RelMainDialog);
        if (daily.isShown()) {
            daily.findViewById(R.id.imgBack).performClick();
            app.idle(1000);
        }
        app.tap("relBtnStart");
        app.waitFor("select", () -> app.screenIs("Main.Select.FragSelect"));
        app.idle(1000);
    }

    private void tapAround(String text, String idName) {
        View v = withText(app.activity.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no text " + text + "; screen: " + app.visibleText());
        int id = app.activity.getResources().getIdentifier(idName, "id", app.activity.getPackageName());
        while (v.getId() != id) v = (View) v.getParent();
        v.performClick();
        app.idle(1500);
    }

    private static View withText(View v, String text) {
        if (!v.isShown()) return null;
        View hit = v instanceof TextView && ((TextView) v).getText().toString().equals(text) ? v : null;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = withText(((ViewGroup) v).getChildAt(i), text);
                if (c != null) hit = c;
            }
        return hit;
    }
}
