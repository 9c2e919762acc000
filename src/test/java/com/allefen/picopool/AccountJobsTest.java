/*
 * Drives the app end to end under Robolectric through AppDriver. Each test taps views by their id
 * names, types text and waits, then checks the current screen class, the visible text, the
 * preferences and the requests the server recorded. Recorded requests are strings of method, path
 * and JSON body, so the tests count exact matches or prefixes. Comparing counts before and after a
 * step tells a fresh fetch from a cached one.
 */
package com.allefen.picopool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.icu.util.Calendar;
import android.icu.util.ULocale;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.Date;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Sign-up and login, settings, contact, FAQ, rules, privacy, profile, avatar,
 * each driven from the start through the screens against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver().home();
        // The test bodies expect a bare home page, so the dialog is dismissed here before any of
        // them runs.
        closeDailyLogin();
    }

    @After
    public void stop() {
        app.close();
    }

    /** The home page opens the daily-login dialog while the day's prize is not taken: close it with its X. */
    private void closeDailyLogin() {
        // The dialog appears after the page loads, so it is waited for rather than checked at
        // once.
        app.waitFor("the daily-login dialog", () -> shows("جایزه ورود روزانه"));
        app.tap("imgBack");
        assertFalse(shows("جایزه ورود روزانه"));
    }

    private void openSettings() {
        // Counting versionData requests before the tap lets the wait below require a new one, so a
        // settings page left over from an earlier visit does not count as loaded.
        long versions = sent("GET /app/versionData"::equals);
        app.tap("imgSetting");
        app.waitFor("the settings page", () -> shows("سوالات متداول") && sent("GET /app/versionData"::equals) > versions);
    }

    private boolean shows(String text) {
        // A substring match over all visible text, so a text shown anywhere on screen, dialogs
        // included, passes.
        return app.visibleText().contains(text);
    }

    private long sent(Predicate<String> request) {
        // Counts every matching request since the driver started; the Predicate allows exact
        // strings through equals and prefix checks through lambdas.
        return app.server.requests().stream().filter(request).count();
    }

    private String storedToken() {
        // The token stored in the app's "MyDB" preferences, or an empty string when none is
        // stored.
        return app.activity.getSharedPreferences("MyDB", Context.MODE_PRIVATE).getString("token", "");
    }

    /** Today in the Persian calendar, as "year/month/day". */
    private static String jalaliToday() {
        // ICU's Persian calendar numbers months from zero, hence the +1. No part is zero-padded,
        // so the first day of the third month prints as year/3/1.
        Calendar c = Calendar.getInstance(new ULocale("fa_IR@calendar=persian"));
        c.setTime(new Date());
        return c.get(Calendar.YEAR) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.DAY_OF_MONTH);
    }

    // ---------------------------------------------------------------- sign-up

    @Test
    public void signUpWithNewMobile_asksNameThenSmsCode_andOpensHomeSignedIn() {
        app.tap("relRegister");
        assertTrue(app.screenIs("Start.FragGetMobile"));
        app.type("editPhoneNumber", "09351112233").tap("btnCodeMobile");
        // A number the server does not know leads to the name step before any code is asked for.
        assertTrue("a new number asks for a name", app.screenIs("Start.FragStartGame"));
        app.type("editName", "Ali").tap("btnStartGame");
        assertTrue(app.screenIs("Start.FragSaveCode"));
        assertTrue(shows("09351112233"));
        // The login request carries only the mobile; the name is sent later, with the code.
        assertEquals(1, sent("POST /users/login {\"mobile\":\"09351112233\"}"::equals));

        // A wrong code of the right length still reaches the server, and the screen stays on the
        // code step.
        app.type("editConfirmCode", "99999").tap("btnCodeMobile");
        assertEquals(1, sent(r -> r.startsWith("POST /users/validate") && r.contains("\"code\":\"99999\"")));
        assertTrue("the server's refusal is shown", shows("کد وارد شده صحیح نیست"));
        assertTrue(app.screenIs("Start.FragSaveCode"));

        app.waitFor("the resend link", () -> shows("دریافت مجدد پیامک کد تایید"));
        app.tap("txt_Resend");
        assertTrue(shows("پیامک کد تایید مجددا برای شما ارسال شد."));
        // Resending repeats the identical login request, so the count of that exact body rises to
        // 2.
        assertEquals("the code is sent again", 2, sent("POST /users/login {\"mobile\":\"09351112233\"}"::equals));
        app.tap("btnCancel");

        app.type("editConfirmCode", "12345").tap("btnCodeMobile");
        assertEquals(1, sent("POST /users/validate {\"mobile\":\"09351112233\",\"name\":\"Ali\",\"code\":\"12345\"}"::equals));
        app.waitFor("the home page", () -> app.screenIs("Main.FragMain") && shows("Ali"));
        closeDailyLogin();
        assertFalse("no register button once signed in", shows("ثبت نام"));
        // Matching the start of the text ties the 70 to the golden counter rather than to any
        // other number on the page.
        assertTrue("the sign-up prize: 50 + 20 golden", app.visibleText().startsWith("خانه\nطلا \n70\n"));
    }

    @Test
    public void mobileNameAndCodeChecks_refuseBeforeAnyRequest() {
        openSettings();
        // For a guest, the log-out row leads to the mobile page instead of a confirmation.
        app.tap("relBtnLogOut");
        assertTrue(app.screenIs("Start.FragGetMobile"));

        // Seven digits fail the length check, and eleven digits without a leading 09 fail the
        // prefix check.
        app.type("editPhoneNumber", "0912123").tap("btnCodeMobile");
        assertTrue(shows("شماره تلفن خود را به صورت صحیح وارد کنید!"));
        app.type("editPhoneNumber", "19121234567").tap("btnCodeMobile");
        assertTrue(shows("شماره تلفن همراه باید با 09 شروع شود"));
        assertTrue(app.screenIs("Start.FragGetMobile"));
        // Both refusals happen on the device, so nothing is posted.
        assertEquals(0, sent(r -> r.startsWith("POST /user/checkMobile")));

        app.type("editPhoneNumber", "09351112233").tap("btnCodeMobile");
        app.tap("btnStartGame");
        assertTrue(shows("نام خود را به صورت صحیح وارد کنید!"));
        assertTrue(app.screenIs("Start.FragStartGame"));
        app.back();
        assertTrue("back from the name step keeps the number", app.screenIs("Start.FragGetMobile") && shows("09351112233"));

        app.tap("btnCodeMobile").type("editName", "Ali").tap("btnStartGame");
        // A three-digit code is refused on the device, so no validate request is posted.
        app.type("editConfirmCode", "123").tap("btnCodeMobile");
        assertTrue(shows("کد وارد شده صحیح نیست"));
        assertEquals(0, sent(r -> r.startsWith("POST /users/validate")));
    }

    // ---------------------------------------------------------------- settings, login and logout

    @Test
    public void settings_knownMobileLogsInWithoutNameStep_andLogoutReturnsToGuest() {
        openSettings();
        // A guest's settings page shows the guest label and a log-in button, and loading it asks
        // the server for the dialogs aimed at "setting".
        assertTrue(shows("کاربر مهمان"));
        assertTrue(shows("ورود به حساب"));
        assertTrue(sent("POST /dialog/getTarget {\"target\":\"setting\"}"::equals) > 0);

        app.tap("relBtnLogOut");
        app.type("editPhoneNumber", "09121234567").tap("btnCodeMobile");
        assertTrue("a known number goes straight to the code", app.screenIs("Start.FragSaveCode"));
        app.type("editConfirmCode", "12345").tap("btnCodeMobile");
        app.waitFor("the home page", () -> app.screenIs("Main.FragMain") && shows("سارا"));
        assertEquals("demo-token", storedToken());
        closeDailyLogin();

        openSettings();
        assertTrue(shows("سارا"));
        assertTrue(shows("1,200"));
        app.tap("relBtnLogOut");
        assertTrue(shows("با انتخاب این گزینه شما از حساب کاربری خود خارج میشوید."));
        app.tap("btnOk");
        app.home();
        assertTrue(shows("کاربر مهمان"));
        assertEquals("the splash again, a new guest", 2, sent("GET /users/new"::equals));
        assertNotEquals("demo-token", storedToken());
    }

    // ---------------------------------------------------------------- contact us

    @Test
    public void contactUs_helpSheetThenSupportChat() {
        openSettings();
        // The contact row first shows a help sheet of common questions, not the chat.
        app.tap("relBtnContactUsSetting");
        assertTrue(shows("متداول ترین سوالات کاربران"));
        assertTrue(shows("پاسخ پیام‌ها کی می‌رسد؟"));
        assertTrue(shows("سکه‌هایم کم شده است"));

        // The sheet's back button goes on to the support chat rather than back to settings.
        app.tap("btnBack");
        app.waitFor("the support chat", () -> app.screenIs("Support_ContactUs.FragMessanger") && shows("سلام! سوالی داری؟"));
        // A three-letter message is refused with a toast and never posted.
        app.type("edMessageing", "abc").tap("btnSendMessage");
        assertEquals("پیام خیلی کوتاه است", ShadowToast.getTextOfLatestToast());
        assertEquals(0, sent(r -> r.startsWith("POST /support/add")));
        app.type("edMessageing", "سکه‌هایم کم شده").tap("btnSendMessage");
        assertEquals(1, sent("POST /support/add {\"text\":\"سکه‌هایم کم شده\"}"::equals));
        String today = jalaliToday();
        // The sent message is listed at once with today's Jalali date, followed by a space and the
        // rest of its stamp.
        assertTrue("the message with its Jalali date", shows("سکه‌هایم کم شده\n" + today + " "));

        // Leaving and reopening shows the help sheet is kept: faq2 is still fetched only once.
        app.back();
        app.tap("relBtnContactUsSetting");
        assertTrue(shows("پاسخ پیام‌ها کی می‌رسد؟"));
        assertEquals("the sheet comes from the cache", 1, sent("GET /app/faq2"::equals));
        app.tap("btnBack");
        app.waitFor("the support answer", () -> shows("پیامت رسید، به زودی جواب می‌دهیم.\n" + today + " "));

        // failNext makes the server fail the next support/add request.
        app.server.failNext("support/add");
        app.type("edMessageing", "هنوز جواب ندادید").tap("btnSendMessage");
        // Three posts in all: the first message, the failed try and the app's retry of it.
        app.waitFor("the failed message sent again", () -> sent(r -> r.startsWith("POST /support/add")) == 3);
        assertEquals(2, sent("POST /support/add {\"text\":\"هنوز جواب ندادید\"}"::equals));
    }

    // ---------------------------------------------------------------- FAQ

    @Test
    public void faqPage_fetchedOnceThenServedFromCache() {
        openSettings();
        app.tap("cb_faq");
        assertTrue(app.screenIs("Faq.FragFaq"));
        app.waitFor("the questions", () -> shows("چطور سکه بگیرم؟"));
        assertTrue(shows("ستاره‌ها به چه دردی می‌خورند؟"));
        assertTrue(shows("در کیف پول شماره کارت ۱۶ رقمی خود را وارد کن و درخواست واریز بده."));

        app.back();
        assertTrue(app.screenIs("Main.FragMain") && shows("حریم خصوصی"));
        // Returning to settings fetches the versions again; the wait makes sure that answer has
        // arrived before the FAQ reopens.
        app.waitFor("the versions", () -> sent("GET /app/versionData"::equals) == 2);
        app.tap("cb_faq");
        assertTrue(shows("چطور سکه بگیرم؟"));
        assertTrue(shows("چطور جایزه نقدی را بگیرم؟"));
        // With the FAQ version unchanged, the second visit reads the stored questions and does not
        // fetch them again.
        assertEquals("the same version is read from SQLite", 1, sent("GET /app/faq"::equals));
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void rulesPage_showsRulesAndReturnsToSettings() {
        openSettings();
        app.tap("cb_rule");
        assertTrue(app.screenIs("Rules.FragLaws"));
        app.waitFor("the rules", () -> shows("قانون اول"));
        assertTrue(shows("استفاده از برنامه‌های تقلب باعث حذف از لیگ می‌شود."));
        assertTrue(shows("قانون سوم"));
        assertEquals(1, sent("GET /app/rule"::equals));

        app.tap("relBack");
        assertTrue(app.screenIs("Main.FragMain") && shows("حریم خصوصی"));
        // Leaving the rules page through relBack records acceptRules as true in the preferences.
        assertTrue(app.activity.getSharedPreferences("MyDB", Context.MODE_PRIVATE).getBoolean("acceptRules", false));
    }

    // ---------------------------------------------------------------- privacy

    @Test
    public void privacyPage_showsTheText() {
        openSettings();
        app.tap("cb_privacy");
        assertTrue(app.screenIs("Faq_Rule_Privacy_Msg.FragPrivacy"));
        app.waitFor("the privacy text", () -> shows("اطلاعات شما فقط برای اجرای بازی نگه داشته می‌شود"));
        assertEquals(1, sent("GET /app/privacy"::equals));
        app.back();
        assertTrue(app.screenIs("Main.FragMain") && shows("حریم خصوصی"));
    }

    // ---------------------------------------------------------------- profile

    @Test
    public void profile_editsNameAndCard_andShowsTheServersRefusal() {
        openSettings();
        app.tap("btnProfile");
        assertTrue(app.screenIs("Profile.FragProfile"));

        // A one-letter name is posted and the server refuses it; its dialog is closed with
        // btnCancel.
        app.type("edtUsername", "R").tap("cd_submit");
        assertTrue("the server's dialog", shows("نام باید دست کم دو حرف باشد"));
        app.tap("btnCancel");

        app.type("edtUsername", "Reza").type("edtCardNumber", "6037991111222233").tap("cd_submit");
        assertEquals(1, sent("POST /users/updateProfile {\"name\":\"Reza\",\"card\":\"6037991111222233\"}"::equals));
        assertTrue(shows("اطلاعات با موفقیت ویرایش شد"));
        app.tap("btnCancel");

        app.tap("cb_back");
        app.waitFor("the settings page", () -> app.screenIs("Main.FragMain") && shows("Reza"));
        app.tap("btnProfile");
        // Reopening the profile shows the saved card number, so the edit was kept.
        assertTrue(shows("6037991111222233"));
    }

    // ---------------------------------------------------------------- avatar

    /** Taps the avatar at position i of the shown tab (boys first). */
    private void tapAvatar(int i) {
        // The pager keeps neighbouring pages as children too, so the shown page is the child whose
        // left edge equals the pager's scroll position.
        ViewPager pager = (ViewPager) app.find("viewPagerTabPage");
        View page = null;
        for (int c = 0; c < pager.getChildCount(); c++)
            if (pager.getChildAt(c).getLeft() == pager.getScrollX()) page = pager.getChildAt(c);
        RecyclerView grid = page.findViewById(R.id.storeRv);
        ((ViewGroup) grid.findViewHolderForAdapterPosition(i).itemView).findViewById(R.id.relMainAvatar).performClick();
        // Idles 1500 ms so the tap's dialog is in place before the next check.
        app.idle(1500);
    }

    @Test
    public void avatar_buysOneItAffords_andRefusesTooDearOrLocked() {
        app.tap("relAvatarHomePage");
        assertTrue(app.screenIs("Avatar.FragAvatar"));
        app.waitFor("the avatars", () -> sent("GET /avatar/list"::equals) == 1 && app.find("storeRv") != null);

        tapAvatar(4);   // 150 golden; the player has 50
        assertTrue(shows("خرید آواتار"));
        assertTrue(shows("150"));
        app.tap("relOK");
        assertTrue(shows("متاسفانه موجودی سکه شما کافی نمی باشد"));
        app.tap("btnCancel");

        tapAvatar(2);   // 20 golden, 3 stars; the player has none
        app.tap("relOK");
        assertTrue(shows("متاسفانه هنوز به سطح مورد نظر نرسیده اید"));
        app.back();
        assertEquals(0, sent(r -> r.startsWith("POST /avatar/buy")));

        tapAvatar(1);   // 200 silver
        app.tap("relOK");
        // Grid position 1 holds the avatar with id 3, so positions and ids differ.
        assertEquals(1, sent("POST /avatar/buy {\"id\":3}"::equals));
        app.waitFor("the settings page", () -> app.screenIs("Main.FragMain") && shows("حریم خصوصی"));
        assertTrue("500 - 200 silver", app.visibleText().startsWith("تنظیمات\nطلا \n50\nنقره \n300\n"));
    }

    @Test
    public void avatar_anOwnedOneIsSelectedThoughDearerThanTheCoinsLeft() {
        openSettings();
        for (int tab : new int[]{0, 1, 0}) {   // 200 silver each: a boy, a girl, the boy again
            app.tap("relAvatarSetting");
            app.waitFor("the avatars", () -> app.find("storeRv") != null);
            ((ViewPager) app.find("viewPagerTabPage")).setCurrentItem(tab, false);   // a tab's smooth scroll needs drawn frames
            tapAvatar(1);
            app.tap("relOK");
            // The third pass picks an avatar already owned, which costs more than the 100 silver
            // left but is not refused.
            assertFalse(shows("متاسفانه موجودی سکه شما کافی نمی باشد"));
            app.waitFor("the settings page", () -> app.screenIs("Main.FragMain") && shows("حریم خصوصی"));
        }
        // The boy's id is posted on the first and the third pass; the girl at the same position
        // has another id.
        assertEquals(2, sent("POST /avatar/buy {\"id\":3}"::equals));
        // With 100 silver left, the third pick, already owned, was not charged.
        assertTrue("500 - 2 x 200 silver", app.visibleText().startsWith("تنظیمات\nطلا \n50\nنقره \n100\n"));
    }
}
