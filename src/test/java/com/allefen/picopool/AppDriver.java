package com.allefen.picopool;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.allefen.picopool.Game.picGame.GameSingleTon;
import com.allefen.picopool.Main._RelHome;
import com.allefen.picopool.Setting.nValue;
import com.allefen.picopool.standin.GameServer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

/** Starts the stand-in server and MainActivity under Robolectric, and acts as a user would. */
public class AppDriver implements AutoCloseable {

    public final GameServer server;
    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;

    public AppDriver() throws Exception {
        server = GameServer.start();
        RuntimeEnvironment.getApplication().getSharedPreferences("MyDB", Context.MODE_PRIVATE)
                .edit().putString("serverUrl", server.baseUrl()).commit();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /** Runs the app's clock for ms milliseconds, letting replies of the stand-in arrive. */
    public void idle(long ms) {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep(10);   // real time for the replies and image threads
        }
    }

    /** Runs the app until the condition holds; fails after 60 s of app time. */
    public void waitFor(String what, BooleanSupplier condition) {
        for (int i = 0; i < 1200; i++) {
            if (condition.getAsBoolean()) return;
            idle(50);
        }
        throw new AssertionError("timed out waiting for " + what + "; screen: " + visibleText());
    }

    /** From the start through the splash to the home tab. */
    public AppDriver home() {
        waitFor("the home page", () -> screenIs("Main.FragMain") && _RelHome.getMain != null && _RelHome.getMain.isShown());
        idle(1500);
        return this;
    }

    /** Starts as the stand-in's player with this token (users.json) instead of a new one: call before new AppDriver(). */
    public static void asPlayer(String token) {
        if (token != null)
            RuntimeEnvironment.getApplication().getSharedPreferences("MyDB", Context.MODE_PRIVATE)
                    .edit().putString("token", token).commit();
    }

    /** Home as the player of token (null: a new one), with the daily-login prize closed by its X. */
    public static AppDriver homeAs(String token) throws Exception {
        asPlayer(token);
        AppDriver app = new AppDriver().home();
        app.waitFor("the daily-login dialog", () -> app.find("imgBack") != null);
        app.tap("imgBack");
        return app;
    }

    /** The game select screen, as the player of token (null: a new one), the daily-login prize closed. */
    public static AppDriver gameSelect(String token) throws Exception {
        // frames follow the app's clock, so the games' timer animations do not run the clock ahead
        ShadowChoreographer.setPaused(true);
        asPlayer(token);
        AppDriver app = new AppDriver().home();
        View daily = app.activity.findViewById(R.id.RelMainDialog);
        if (daily.isShown()) {
            daily.findViewById(R.id.imgBack).performClick();
            app.idle(1000);
        }
        app.tap("relBtnStart");
        app.waitScreen("Main.Select.FragSelect");
        app.idle(1000);
        return app;
    }

    /** On game select: opens the league's card, accepts the rules and plays. */
    public void startLeague(String name) {
        tapAround(name, "relContent");
        tap("frameAccept");
        tap("okBg");
    }

    public void waitScreen(String name) {
        try {
            waitFor(name, () -> screenIs(name));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "\nrequests:\n" + String.join("\n", server.requests()));
        }
        idle(500);
    }

    public void waitForText(String text) {
        waitFor("\"" + text + "\"", () -> visibleText().contains(text));
    }

    /** The requests that start with start, as "METHOD /path body". */
    public List<String> sent(String start) {
        return server.requests().stream().filter(r -> r.startsWith(start)).collect(Collectors.toList());
    }

    /** The requests to path, as "METHOD /path body". */
    public List<String> sentTo(String path) {
        return server.requests().stream().filter(r -> r.split(" ")[1].equals("/" + path)).collect(Collectors.toList());
    }

    /** The player's coins as the stand-in keeps them. */
    public JsonNode properties() throws Exception {
        String token = RuntimeEnvironment.getApplication().getSharedPreferences("MyDB", Context.MODE_PRIVATE)
                .getString("token", "");
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "users/properties").openConnection();
        c.setRequestProperty("Authorization", "Bearer " + token);
        try {
            return new ObjectMapper().readTree(c.getInputStream());
        } finally {
            c.disconnect();
        }
    }

    /** The activity the app asked to start last (a browser, a market page, ...). */
    public Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public boolean screenIs(String name) {
        return activity.getCurrentFragment() != null
                && activity.getCurrentFragment().getClass().getName().endsWith(name);
    }

    public View shown(int id) {
        View v = activity.findViewById(id);
        return v != null && v.isShown() ? v : null;
    }

    /** The shown view with the id named name, searched in the whole window (dialogs included). */
    public View find(String name) {
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        View hit = find(activity.getWindow().getDecorView(), id);
        return hit;
    }

    private static View find(View v, int id) {
        View hit = null;
        if (v.getId() == id && v.isShown()) hit = v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = find(((ViewGroup) v).getChildAt(i), id);
                if (c != null) hit = c;   // the topmost (last drawn) wins
            }
        return hit;
    }

    public AppDriver tap(String name) {
        View v = find(name);
        if (v == null) throw new AssertionError("no shown view " + name + "; screen: " + visibleText());
        v.performClick();
        idle(1500);
        return this;
    }

    /** Taps the view with the id named idName around the shown text. */
    public AppDriver tapAround(String text, String idName) {
        View v = findText(activity.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no text " + text + "; screen: " + visibleText());
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        while (v.getId() != id) v = (View) v.getParent();
        v.performClick();
        idle(1500);
        return this;
    }

    /** Taps the shown text (the topmost), or the nearest clickable view around it. */
    public AppDriver tapText(String text) {
        View v = findText(activity.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no shown text " + text + "; screen: " + visibleText());
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idle(1500);
        return this;
    }

    private static View findText(View v, String text) {
        View hit = null;
        if (!v.isShown()) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) hit = v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = findText(((ViewGroup) v).getChildAt(i), text);
                if (c != null) hit = c;
            }
        return hit;
    }

    public AppDriver type(String name, String text) {
        View v = find(name);
        if (!(v instanceof EditText)) throw new AssertionError("no shown text field " + name);
        ((EditText) v).setText(text);
        idle(300);
        return this;
    }

    public AppDriver back() {
        activity.onBackPressed();
        idle(1500);
        return this;
    }

    /** Every shown text on the screen, one per line, top layers last. */
    public String visibleText() {
        StringBuilder sb = new StringBuilder();
        collect(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }

    /** Saves a PNG screenshot and the visible text of the screen under dir. */
    public void save(File dir, String name) throws Exception {
        dir.mkdirs();
        View root = activity.getWindow().getDecorView().getRootView();
        // animations are drawn at the window's drawing time: bring it to now
        Field attachInfo = View.class.getDeclaredField("mAttachInfo");
        attachInfo.setAccessible(true);
        Object info = attachInfo.get(root);
        Field drawingTime = info.getClass().getDeclaredField("mDrawingTime");
        drawingTime.setAccessible(true);
        drawingTime.setLong(info, SystemClock.uptimeMillis());
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (FileOutputStream os = new FileOutputStream(new File(dir, name + ".png"))) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        String screen = activity.getCurrentFragment() == null ? "" : activity.getCurrentFragment().getClass().getSimpleName();
        Files.write(new File(dir, name + ".txt").toPath(),
                ("screen: " + screen + "\n" + visibleText()).getBytes(StandardCharsets.UTF_8));
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void close() {
        controller.pause().stop().destroy();
        server.stop();
        // the app's singletons live as long as the process: the next run starts as a fresh process would
        try {
            for (Class<?> c : new Class<?>[]{nValue.class, GameSingleTon.class}) {
                Field global = c.getDeclaredField("global");
                global.setAccessible(true);
                global.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        _RelHome.getMain = null;
    }
}
