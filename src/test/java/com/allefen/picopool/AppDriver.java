package com.allefen.picopool;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import java.util.ArrayList;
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

    /** The shown view with the id named name, searched in the whole window (dialogs included): the topmost
     * (last drawn), or with "name#N" the N-th in drawing order (1 = the first). */
    public View find(String name) {
        String[] p = name.split("#");
        List<View> hits = new ArrayList<>();
        find(activity.getWindow().getDecorView(), activity.getResources().getIdentifier(p[0], "id", activity.getPackageName()), hits);
        int n = p.length > 1 ? Integer.parseInt(p[1]) : hits.size();
        return n > 0 && n <= hits.size() ? hits.get(n - 1) : null;
    }

    private static void find(View v, int id, List<View> hits) {
        if (v.getId() == id && v.isShown()) hits.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), id, hits);
    }

    public AppDriver tap(String name) {
        View v = find(name);
        if (v == null) throw new AssertionError("no shown view " + name + "; screen: " + visibleText());
        v.performClick();
        idle(1500);
        return this;
    }

    /** Touches the view with the id named name (or name#N), else the shown text name, as a finger does: a down and
     * an up at its centre, given to the window (what lies on top takes them). */
    public AppDriver touch(String name) {
        View v = find(name);
        if (v == null) v = findText(activity.getWindow().getDecorView(), name);
        if (v == null) throw new AssertionError("no shown view or text " + name + "; screen: " + visibleText());
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(1500);
        return this;
    }

    /** Scrolls the list with the id named name (or name#N): a RecyclerView to show its n-th item (1 = the first),
     * a ScrollView n pixels down. */
    public AppDriver scroll(String name, int n) {
        View v = find(name);
        if (v == null) throw new AssertionError("no shown view " + name + "; screen: " + visibleText());
        if (v instanceof RecyclerView) ((RecyclerView) v).scrollToPosition(n - 1);
        else v.scrollTo(0, n);
        idle(500);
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
        idle(500);   // replies still on their way land in this run, not in the next one's fresh process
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
