/*
 * Tests app-wide handlers by driving MyApp and MainActivity through AppDriver against its
 * GameServer, then checking the screen shown and the requests the server logged. Push taps are
 * delivered before the driver is built, so their route is already stored when the splash reads it.
 * tearDown resets the route, the failing ad networks and the exit property, because all three are
 * static and would leak into later tests. The crash test depends on ExitCatcher adding
 * ExitInterceptor, which records the status passed to System.exit in a system property. The ad
 * test uses no driver: it runs the EasyAds delegates on a bare Activity and the main looper.
 */
package com.allefen.picopool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import co.pushe.plus.Pushe;
import co.pushe.plus.notification.PusheNotification;

import com.allefen.picopool.Setting.nValue;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.messaging.FirebaseMessaging;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;
import com.pelratro.easyads.EasyAds;
import com.pelratro.easyads.adapter.StandInAdapter;
import com.pelratro.easyads.model.AdColonyConfig;
import com.pelratro.easyads.model.ApplovinConfig;
import com.pelratro.easyads.model.UnityConfig;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.internal.bytecode.Interceptor;
import org.robolectric.internal.bytecode.MethodRef;
import org.robolectric.internal.bytecode.MethodSignature;
import org.robolectric.internal.bytecode.ShadowConstants;
import org.robolectric.util.Function;

/**
 * A tapped push routes after the splash, the crash reporter, the FCM token, the easyads
 * waterfall of the README's example; the payment return's register button. MyApp is instrumented
 * so that the crash reporter's System.exit is caught by {@link ExitCatcher} instead of ending the
 * test JVM.
 */
@RunWith(AppHandlersTest.ExitCatcher.class)
@Config(instrumentedPackages = "com.allefen.picopool.MyApp")
public class AppHandlersTest {

    /**
     * ExitInterceptor.exit writes this property and the crash test reads it, so both sides must
     * use this one key.
     */
    private static final String EXIT = "picopool.test.exitStatus";

    @After
    public void tearDown() {
        // the route is read by the next splash only; a later test starts clean
        nValue.getGlobal().setJoinModel(null);
        // FAILING_NETWORKS is static, so without this the networks marked as failing by the ad
        // test would stay failing in later tests.
        StandInAdapter.FAILING_NETWORKS.clear();
        // Clearing it means the crash test's check for "0" can only pass on its own exit.
        System.clearProperty(EXIT);
    }

    @Test
    public void pusheClickWithModelOpensThatScreenAfterTheSplash() throws Exception {
        // The click is delivered before AppDriver starts MainActivity, so the model is already
        // waiting when the splash finishes.
        Pushe.getPusheService(PusheNotification.class).simulateClick("{\"model\":\"#giftHall\"}");
        try (AppDriver app = new AppDriver()) {
            // Waiting, idling and then asserting again checks that the gift hall is still shown
            // 1.5 s later, so nothing after the splash replaced it.
            app.waitFor("the gift hall", () -> app.screenIs("GiftHall.FragGiftHall"));
            app.idle(1500);
            assertTrue(app.screenIs("GiftHall.FragGiftHall"));
            // The fragment must also have fetched its list from the server, not merely been
            // attached.
            assertTrue(String.join("\n", app.server.requests()).contains("GET /giftHall/list"));
        }
    }

    @Test
    public void oneSignalOpenOfAJsonPushRoutesItsAction() throws Exception {
        JSONObject data = new JSONObject("{\"model\":\"json\",\"action\":\"#profile\"}");
        // Only the additional data is overridden, so this notification carries just the payload
        // above: model "json", with the target screen in "action".
        OSNotification notification = new OSNotification() {
            @Override
            public JSONObject getAdditionalData() {
                return data;
            }
        };
        // the handler MyApp gave OneSignal, as OneSignal calls it when a notification is tapped
        Field registered = OneSignal.class.getDeclaredField("notificationOpenedHandler");
        registered.setAccessible(true);
        ((OneSignal.OSNotificationOpenedHandler) registered.get(null)).notificationOpened(new OSNotificationOpenedResult(
                notification, new OSNotificationAction(OSNotificationAction.ActionType.Opened, null)));
        // The open is recorded before the activity exists, so the splash is what must route to the
        // profile.
        try (AppDriver app = new AppDriver()) {
            app.waitFor("the profile", () -> app.screenIs("Profile.FragProfile"));
        }
    }

    @Test
    public void homeSendsTheFcmTokenOnce() throws Exception {
        try (AppDriver app = new AppDriver().home()) {
            String token = FirebaseMessaging.getInstance().getToken().getResult();
            // After the first visit to home, exactly one token request has been sent, and its body
            // must carry this token under "fcm".
            assertEquals(1, count(app, "POST /users/tokens"));
            assertTrue(String.join("\n", app.server.requests()).contains("\"fcm\":\"" + token + "\""));
            // the home page again: the server already has it
            if (app.find("btnGetPrize") != null)
                app.tap("imgBack");
            app.tap("imgSetting");
            // Going to settings and back rebuilds home; the count staying at 1 proves the token is
            // not sent again.
            app.tap("relHome");
            assertEquals(1, count(app, "POST /users/tokens"));
        }
    }

    @Test
    public void uncaughtExceptionPostsACrashReportThenExits() throws Exception {
        // only an instrumented MyApp has its System.exit caught
        MyApp.class.getDeclaredField(ShadowConstants.CLASS_HANDLER_DATA_FIELD_NAME);
        try (AppDriver app = new AppDriver().home()) {
            // The exception escapes a new thread, so it reaches the default uncaught-exception
            // handler and the test thread keeps running.
            Thread crashing = new Thread(() -> {
                throw new IllegalStateException("boom");
            });
            crashing.start();
            // The 10 s limit stops a handler that blocks from hanging the test.
            crashing.join(10000);
            // The report is posted over HTTP, so app time must keep running until the request
            // arrives.
            app.waitFor("the crash report", () -> count(app, "POST /report/crash") == 1);
            JsonNode report = body(app, "POST /report/crash");
            assertTrue(report.get("s").asText().startsWith("java.lang.IllegalStateException: boom\nClass Name :\n"));
            assertTrue(report.get("d").asText().contains("\nFragment :com.allefen.picopool.Main.FragMain"));
            // The tag is the fragment's package-relative class name with the dot turned into an
            // underscore: Main.FragMain becomes Main_FragMain.
            assertEquals("Main_FragMain", report.get("tag").asText());
            // the first and the last server replies of the session
            assertFalse(report.get("r").asText().isEmpty());
            assertTrue(report.get("r2").asText().startsWith("{"));
            // The handler's System.exit(0) was turned into this property, which shows the exit
            // came after the report was posted.
            assertEquals("0", System.getProperty(EXIT));
        }
    }

    @Test
    public void paymentReturnOnGameSelectLetsANewPlayerSignUp() throws Exception {
        try (AppDriver app = AppDriver.homeAs(null)) {
            // bought from the game select's offer (not the store): the return opens game select
            nValue.getGlobal().setBuyFromStore(0);
            // The query parameters carry the purchase result, delivered to ParamsActivity as a
            // VIEW intent on the app's own scheme.
            Robolectric.buildActivity(ParamsActivity.class, new Intent(Intent.ACTION_VIEW,
                    Uri.parse("picopool://pay?status=true&type=golden&golden=100&quantity=50"))).setup();
            // The player is new (homeAs(null)), so after the return the app shows this prompt over
            // game select.
            app.waitForText("برای کسب سکه رایگان و جایزه ثبت نام کنید");
            assertTrue(app.screenIs("Main.Select.FragSelect"));
            // The prompt's OK button must lead to Start.FragGetMobile.
            app.tap("btnOk");
            assertTrue(app.screenIs("Start.FragGetMobile"));
        }
    }

    /** The README's easyads example, call for call, with delegates that log what they are told. */
    @Test
    public void easyAdsWaterfallTriesTheNetworksInOrderThenReportsFailure() {
        // A bare Activity is enough here, since EasyAds needs only an activity to load and show
        // ads.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> log = new ArrayList<>();
        EasyAds ads = EasyAds.getInstance();
        ads.initialize(activity,
                new ApplovinConfig("applovin-sdk-key", "applovin-interstitial", "applovin-rewarded"),
                new UnityConfig("unity-game-id", "unity-interstitial", "unity-rewarded"),
                new AdColonyConfig("adcolony-app-id", "adcolony-interstitial", "adcolony-rewarded"));
        // This sets the waterfall order to NETWORK_UNITY, then NETWORK_APPLOVIN, then
        // NETWORK_ADCOLONY; the expected logs below follow this order.
        ads.changeArrangement(EasyAds.NETWORK_UNITY, EasyAds.NETWORK_APPLOVIN, EasyAds.NETWORK_ADCOLONY);

        ads.setRewardedDelegate(new EasyAds.RewardedDelegate() {
            @Override
            public void onRewardedAdLoaded(String network) {
                log.add("rewarded loaded " + network);
                // Showing the ad as soon as it loads is what adds the "reward" and "rewarded
                // closed" entries to the first log.
                ads.showRewardedAd(activity);
            }

            @Override
            public void onRewardedAdLoadFailed() {
                log.add("rewarded failed");
            }

            @Override
            public void onRewardedAdReward(String network) {
                log.add("reward " + network);
            }

            @Override
            public void onRewardedAdClicked(String network) {
            }

            @Override
            public void onRewardedAdClosed(String network) {
                log.add("rewarded closed " + network);
            }

            @Override
            public void onTryNextNetworkForRewarded(String nextNetwork) {
                log.add("rewarded next " + nextNetwork);
            }
        });
        ads.setInterstitialDelegate(new EasyAds.InterstitialDelegate() {
            @Override
            public void onInterstitialAdLoaded(String network) {
                log.add("interstitial loaded " + network);
                // Showing right away adds the "interstitial closed" entry to the first log.
                ads.showInterstitialAd(activity);
            }

            @Override
            public void onInterstitialAdLoadFailed() {
                log.add("interstitial failed");
            }

            @Override
            public void onInterstitialAdClicked(String network) {
            }

            @Override
            public void onInterstitialAdClosed(String network) {
                log.add("interstitial closed " + network);
            }

            @Override
            public void onTryNextNetworkForInterstitial(String nextNetwork) {
                log.add("interstitial next " + nextNetwork);
            }
        });

        // the first network has no fill: the second one plays
        StandInAdapter.FAILING_NETWORKS.add(EasyAds.NETWORK_UNITY);
        // Both loads are queued before the looper runs, so their callbacks alternate step by step,
        // as in the expected lists.
        ads.loadRewardedAd(activity);
        ads.loadInterstitialAd(activity);
        // idle runs every queued main-looper task, including tasks posted by the callbacks, so
        // both waterfalls have finished before the assert.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(
                "rewarded next applovin", "interstitial next applovin",
                "rewarded loaded applovin", "interstitial loaded applovin",
                "reward applovin", "rewarded closed applovin", "interstitial closed applovin"), log);

        // none has a fill: each is tried once, from the first, then the failure delegate
        log.clear();
        // NETWORK_UNITY is still in the set from the first round, so all three networks fail. The
        // first network is tried without a "next" entry, which is why only applovin and adcolony
        // appear before the failures.
        StandInAdapter.FAILING_NETWORKS.addAll(Arrays.asList(EasyAds.NETWORK_APPLOVIN, EasyAds.NETWORK_ADCOLONY));
        ads.loadRewardedAd(activity);
        ads.loadInterstitialAd(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(
                "rewarded next applovin", "interstitial next applovin",
                "rewarded next adcolony", "interstitial next adcolony",
                "rewarded failed", "interstitial failed"), log);
    }

    /**
     * Matching is by prefix, so any request whose method and path start with the given text is
     * counted.
     */
    private static int count(AppDriver app, String request) {
        int n = 0;
        for (String r : app.server.requests())
            if (r.startsWith(request))
                n++;
        return n;
    }

    /**
     * The trailing space limits matches to exactly this path. What follows the space is parsed as
     * the JSON body: for "POST /report/crash {…}" it yields the object.
     */
    private static JsonNode body(AppDriver app, String request) throws Exception {
        for (String r : app.server.requests())
            if (r.startsWith(request + " "))
                return new ObjectMapper().readTree(r.substring(request.length() + 1));
        throw new AssertionError("no " + request);
    }

    /**
     * Robolectric's runner, with calls of System.exit in instrumented classes (here MyApp) caught
     * by {@link ExitInterceptor}.
     */
    public static class ExitCatcher extends RobolectricTestRunner {
        /**
         * JUnit's RunWith builds the runner through this one-argument constructor.
         */
        public ExitCatcher(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected Collection<Interceptor> findInterceptors() {
            // Robolectric's own interceptors are kept, and the exit interceptor is added after
            // them.
            List<Interceptor> all = new ArrayList<>(super.findInterceptors());
            all.add(new ExitInterceptor());
            return all;
        }
    }

    /**
     * Turns System.exit(status) into keeping the status in a system property. Robolectric makes
     * its own instance inside the sandbox, so it needs a public no-argument constructor.
     */
    public static class ExitInterceptor extends Interceptor {
        public ExitInterceptor() {
            // The MethodRef selects calls to System.exit made from instrumented classes.
            super(new MethodRef(System.class, "exit"));
        }

        @Override
        public Function<Object, Object> handle(MethodSignature methodSignature) {
            // params[0] is the boxed int status. Returning null takes the place of System.exit's
            // void result.
            return (theClass, value, params) -> {
                exit((Integer) params[0]);
                return null;
            };
        }

        @Override
        public MethodHandle getMethodHandle(String methodName, MethodType type)
                throws NoSuchMethodException, IllegalAccessException {
            // The handle has System.exit's own type, void(int), so it can take the call's place
            // directly.
            return MethodHandles.lookup().findStatic(ExitInterceptor.class, "exit",
                    MethodType.methodType(void.class, int.class));
        }

        static void exit(int status) {
            // Only the status is recorded; the JVM keeps running, so the test can go on to check
            // the report.
            System.setProperty(EXIT, String.valueOf(status));
        }
    }
}
