/*
 * Tests the store and its purchase paths: the discount code, the web gateway with its retry on a
 * second gate, wallet payment, market billing checked by the server, and the payment return
 * through ParamsActivity. It also covers the wallet's coin conversion, its withdrawal request and
 * both history pages. Each test starts from a home page given by AppDriver.homeAs, drives views by
 * their id names and checks the exact request lines recorded by the test server. Static state kept
 * in nValue and MarketBilling is reset around every test so that one test's player data or billing
 * switches cannot carry into the next.
 */
package com.allefen.picopool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allefen.picopool.Setting.nValue;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import market.billing.MarketBilling;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Store, purchases (web gateway, wallet, market billing), the payment return, the wallet and its histories. */
@RunWith(RobolectricTestRunner.class)
public class StoreWalletTest {

    private AppDriver app;

    /** nValue lives as long as the process: each test starts as a fresh process would. */
    @Before
    public void freshProcess() throws Exception {
        // The static field is reached by reflection and set to null, so no player data loaded by
        // an earlier test in the same class is seen.
        Field global = nValue.class.getDeclaredField("global");
        global.setAccessible(true);
        global.set(null, null);
    }

    @After
    public void tearDown() {
        // marketBillingCreditsOnlyAPaymentTheServerVerifies sets these switches, so they are
        // cleared after every test.
        MarketBilling.setPaid(false);
        MarketBilling.setToken(null);
        if (app != null)
            app.close();
    }

    private void openStore() {
        app.tap("relStore");
        // The pack views only appear once the store's data has arrived, so the test waits for them
        // instead of reading the page right away.
        app.waitFor("the store's packs", () -> app.find("firstPacket") != null);
    }

    /** The text of the shown view with the id, "" while none is shown (a page hides its content while it loads). */
    private String text(String id) {
        TextView view = (TextView) app.find(id);
        // Returning "" instead of failing lets the waitFor conditions poll before the view exists.
        return view == null ? "" : view.getText().toString();
    }

    @Test
    public void storeRefusesBadCodesThenPaysDiscountedPackThroughGateway() throws Exception {
        app = AppDriver.homeAs(null);
        openStore();
        assertNotNull("banner", app.find("cardBanner"));
        assertNotNull("three packs a row", app.find("thirdPacket"));

        app.tap("firstPacket");
        assertEquals("خرید ۵۰ سکه طلا", text("txt_title"));
        assertEquals("9,000 تومان", text("txt_price"));
        assertNotNull("wallet offered", app.find("linWallet"));

        // Two refused codes come first: each shows its own message, and the check after them shows
        // the price stays at 9,000.
        app.tap("linCheckdOff");
        app.type("edit_OffCode", "USED");
        app.waitForText("شما قبلا ازین کد تخفیف استفاده کردید");
        app.tap("btnCancel");
        app.tap("linCheckdOff");
        app.type("edit_OffCode", "ABCD");
        app.waitForText("شما مجاز به استفاده ازین کد نمی باشید.");
        app.tap("btnCancel");
        assertEquals("9,000 تومان", text("txt_price"));

        app.tap("linCheckdOff");
        app.type("edit_OffCode", "PICO");
        // PICO takes 20% off: 9,000 × 0.8 = 7,200, and the full price is then shown beside it with
        // a trailing space.
        app.waitFor("the discounted price", () -> text("txt_price").equals("7,200 تومان"));
        assertEquals("9,000 تومان ", text("txtFullPrice"));
        // Once a discount is applied, the wallet is no longer offered as a way to pay.
        assertNull("no wallet with a discount", app.find("linWallet"));

        app.tap("btnOk");
        // The request carries the pack id, the code and gate 0, and the browser URL opened next
        // repeats the same three values.
        assertEquals(List.of("POST /shop/buy {\"id\":\"1\",\"offCode\":\"PICO\",\"gate\":0}"), app.sentTo("shop/buy"));
        Intent browser = app.nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(app.server.baseUrl() + "pay?item=1&gate=0&off=PICO", browser.getDataString());
        app.waitFor("the buy dialog to close", () -> app.find("txt_title") == null);
    }

    @Test
    public void gatewayErrorRetriesWithGateOne() throws Exception {
        app = AppDriver.homeAs(null);
        openStore();
        app.tap("cardBanner");
        assertEquals("خرید بسته ویژه", text("txt_title"));
        // The first buy request fails, so the app sends it again with gate 1. The pay URL has no
        // off parameter because no code was entered.
        app.server.failNext("shop/buy");
        app.tap("btnOk");
        app.waitFor("the second gate", () -> app.sentTo("shop/buy").size() == 2);
        assertTrue(app.sentTo("shop/buy").get(0).endsWith("\"gate\":0}"));
        assertTrue(app.sentTo("shop/buy").get(1).endsWith("\"gate\":1}"));
        app.idle(1000);
        assertEquals(app.server.baseUrl() + "pay?item=30&gate=1", app.nextStarted().getDataString());
    }

    @Test
    public void walletPaysForPackAndGuestIsAskedToRegister() throws Exception {
        app = AppDriver.homeAs(null);
        openStore();
        app.tap("secondPacket");
        assertEquals("2,000 تومان هدیه نقدی ", text("txtGift"));
        app.tap("linWallet");
        // The wallet holds 50,000 before the buy.
        assertEquals(" موجودی 50,000 تومان ", text("txtMojudi"));
        app.tap("buyWalletReq");
        app.waitForText("برای کسب سکه رایگان و جایزه ثبت نام کنید");
        assertEquals(List.of("POST /shop/buyWithWallet {\"id\":2}"), app.sentTo("shop/buyWithWallet"));
        // After the buy the golden coins go from 50 to 200 and the wallet from 50,000 to 28,000.
        app.waitFor("the new balance", () -> text("txtGGoldenCoin").equals("200"));
        assertEquals(28000, nValue.getGlobal().getWallet());

        // The guest is then offered registration, and txtSabtNam opens the mobile-number screen.
        app.tap("btnOk");
        app.waitFor("the register dialog", () -> app.find("txtSabtNam") != null);
        app.tap("txtSabtNam");
        assertTrue(app.screenIs("Start.FragGetMobile"));
    }

    @Test
    public void marketBillingCreditsOnlyAPaymentTheServerVerifies() throws Exception {
        app = AppDriver.homeAs("market-token");
        openStore();
        app.tap("thirdPacket");
        app.tap("btnOk");
        // With the billing switch unpaid, the purchase fails before any verification request or
        // gateway request is sent.
        app.waitForText("متاسفانه  پرداخت انجام نشد");
        assertTrue("unpaid: nothing to verify", app.sentTo("shop/market").isEmpty());
        assertTrue("no gateway for a market user", app.sentTo("shop/buy").isEmpty());
        app.tap("btnCancel");

        // Paid but with no token, the server's verification refuses the purchase, and the coins
        // stay at 50.
        MarketBilling.setPaid(true);
        app.tap("thirdPacket");
        app.tap("btnOk");
        app.waitFor("the verification", () -> app.sentTo("shop/market").size() == 1);
        app.waitForText("متاسفانه  پرداخت انجام نشد");
        app.tap("btnCancel");
        assertEquals("50", text("txtGGoldenCoin"));

        // A token issued by the server for the golden-400 product passes verification. It is the
        // second market request, and the coins go from 50 to 450.
        MarketBilling.setToken(app.server.issueMarketToken("golden-400"));
        app.tap("thirdPacket");
        app.tap("btnOk");
        app.waitForText("خرید  سکه با موفقیت انجام شد");
        assertTrue(app.sentTo("shop/market").get(1).contains("\"sku\":\"golden-400\""));
        app.waitFor("the new balance", () -> text("txtGGoldenCoin").equals("450"));
    }

    @Test
    public void storeTabOutsideIranOpensTheWheel() throws Exception {
        // For the abroad-token player the store tab carries the wheel's label and opens the wheel
        // without asking for the shop.
        app = AppDriver.homeAs("abroad-token");
        assertEquals("گردونه", ((TextView) app.activity.findViewById(R.id.txtStore)).getText().toString());
        app.tap("relStore");
        app.waitFor("the wheel", () -> app.screenIs("Other.Roll._fragRoll"));
        assertTrue(app.sentTo("shop/get").isEmpty());
    }

    @Test
    public void shopPageOutsideIranShowsHomeInstead() throws Exception {
        app = AppDriver.homeAs("abroad-token");
        app.tap("relBtnStart");
        app.waitScreen("Main.Select.FragSelect");
        // Asking the shop from game select shows the refusal message, and cancelling leaves the
        // home page. A back press then stays on FragMain.
        app.tap("relCoinSelects");
        app.waitForText("در صورتی که در ایران هستید فیلترشکن خود را خاموش کنید یا سیم کارت معتبر ایران وارد کنید");
        app.tap("btnCancel");
        assertNotNull("the home page", app.find("relBtnStart"));
        app.back();
        assertTrue(app.screenIs("Main.FragMain"));
    }

    @Test
    public void paymentReturnShowsFailureOnStoreOrTheBoughtCoins() throws Exception {
        app = AppDriver.homeAs(null);
        openStore();
        app.tap("firstPacket");
        app.tap("btnOk");
        assertEquals(Intent.ACTION_VIEW, app.nextStarted().getAction());

        Intent unpaid = new Intent(Intent.ACTION_VIEW, Uri.parse("picopool://pay?status=false&type=golden"));
        // The manifest must route the picopool pay link to ParamsActivity, and the two checks that
        // follow confirm this and that ParamsActivity passes it on to MainActivity.
        ResolveInfo handler = app.activity.getPackageManager().resolveActivity(unpaid, 0);
        assertEquals(ParamsActivity.class.getName(), handler.activityInfo.name);
        Robolectric.buildActivity(ParamsActivity.class, unpaid).setup();
        Intent back = app.nextStarted();
        assertEquals(new ComponentName(app.activity, MainActivity.class), back.getComponent());
        ActivityInfo main = app.activity.getPackageManager().getActivityInfo(back.getComponent(), 0);
        // Because of singleTask, the return reaches the running MainActivity, which is still
        // app.activity, and no second one is created.
        assertEquals("the running MainActivity comes back", ActivityInfo.LAUNCH_SINGLE_TASK, main.launchMode);
        app.waitForText("پرداخت با موفقیت انجام نشد");
        // Two shop requests mean the store loaded once from openStore and once again after the
        // failed return.
        app.waitFor("the store opened again, coins unchanged", () -> app.sentTo("shop/get").size() == 2
                && app.find("firstPacket") != null && text("txtGGoldenCoin").equals("50"));
        app.tap("btnCancel");

        Robolectric.buildActivity(ParamsActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("picopool://pay?status=true&type=golden&golden=100&quantity=50"))).setup();
        app.waitForText("خرید 50 سکه طلایی  با موفقیت انجام شد");
        assertTrue(app.screenIs("Main.FragMain"));
    }

    @Test
    public void walletConvertsCashToGoldenCoinsAndHistoryShowsIt() throws Exception {
        app = AppDriver.homeAs(null);
        app.tap("imgWallet");
        app.waitFor("the wallet", () -> text("txtWalletAmount").equals("50,000"));
        app.tap("relToGold");
        // The rate is 10,000 toman to 12 coins, so the balances become 50 + 12 = 62 coins and
        // 50,000 − 10,000 = 40,000.
        app.waitForText("۱۰٬۰۰۰ تومان = ۱۲ سکه طلا");
        app.tap("btnOk");
        app.waitForText("پول شما به موفقیت به سکه طلا تبدیل شد");
        assertEquals(List.of("GET /wallet/convert/golden"), app.sentTo("wallet/convert/golden"));
        app.waitFor("the new balances", () -> text("txtGGoldenCoin").equals("62") && text("txtWalletAmount").equals("40,000"));
        app.tap("btnCancel");

        app.tap("cb_historyWallet");
        app.waitFor("the wallet history", () -> app.screenIs("Other.WalletHistory.FragWalletHistory")
                && app.visibleText().contains("تبدیل به 12 سکه طلا"));
        assertTrue(app.visibleText().contains("-10000"));
        // The history lists four rows, the conversion among them with its −10000.
        assertEquals(4, ((RecyclerView) app.find("recyclerWalletVariz")).getAdapter().getItemCount());
        app.tap("cd_back");
        assertTrue(app.screenIs("Main.FragMain"));
    }

    @Test
    public void withdrawalChecksTheCardThenListsTheRequestInHistory() throws Exception {
        app = AppDriver.homeAs(null);
        app.tap("imgWallet");
        app.waitFor("the wallet", () -> text("txtWalletAmount").equals("50,000"));
        // A 12-digit number and an empty field are each refused with their own message, and no
        // withdrawal request is sent for either.
        app.type("edtCarndNumber", "603799123456");
        app.tap("relWarizToHesab");
        app.waitForText("شماره کارت معتبر نمی باشد");
        app.tap("btnCancel");
        app.type("edtCarndNumber", "");
        app.tap("relWarizToHesab");
        app.waitForText("شماره کارت خالی است");
        app.tap("btnCancel");
        assertTrue(app.sentTo("wallet/reqPay").isEmpty());

        // A 16-digit card number is accepted, and the request sends only the card while the whole
        // 50,000 is reported as requested.
        app.type("edtCarndNumber", "6037991234567890");
        app.tap("relWarizToHesab");
        app.waitForText("درخواست واریز 50000 تومان ثبت شد");
        assertEquals(List.of("POST /wallet/reqPay {\"card\":\"6037991234567890\"}"), app.sentTo("wallet/reqPay"));
        app.tap("btnCancel");
        assertNotNull("register dialog for a guest", app.find("txtSabtNam"));
        app.tap("btnCancel");
        app.waitFor("the register dialog to close", () -> app.find("txtSabtNam") == null);

        app.tap("cb_HistoryVariz");
        app.waitFor("the withdrawal history", () -> app.screenIs("Other.VarizHistory.FragHistoryVariz")
                && app.visibleText().contains("در صف انتظار"));
        String rows = app.visibleText();
        // The new 50,000 request comes before the older 15,000 row. The list has three rows, and
        // the refusal message from the bad card numbers no longer shows.
        assertTrue(rows, rows.indexOf("50,000") < rows.indexOf("15,000"));
        assertTrue(rows, rows.contains("با پشتیبانی تماس بگیرید"));
        assertEquals(3, ((RecyclerView) app.find("recyclerHistoryVariz")).getAdapter().getItemCount());
        assertFalse(rows, rows.contains("شماره کارت معتبر نمی باشد"));
    }
}
