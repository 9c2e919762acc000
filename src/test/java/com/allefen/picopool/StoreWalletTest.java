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

/** Store, purchases (web gateway, wallet, market billing), the payment return, the wallet and its histories (J22-J26). */
@RunWith(RobolectricTestRunner.class)
public class StoreWalletTest {

    private AppDriver app;

    /** nValue lives as long as the process: each test starts as a fresh process would. */
    @Before
    public void freshProcess() throws Exception {
        Field global = nValue.class.getDeclaredField("global");
        global.setAccessible(true);
        global.set(null, null);
    }

    @After
    public void tearDown() {
        MarketBilling.setPaid(false);
        MarketBilling.setToken(null);
        if (app != null)
            app.close();
    }

    /** Starts the app for a stand-in player (null: a new guest), closing the daily-login dialog on home. */
    private void start(String token) throws Exception {
        if (token != null)
            RuntimeEnvironment.getApplication().getSharedPreferences("MyDB", Context.MODE_PRIVATE)
                    .edit().putString("token", token).commit();
        app = new AppDriver().home();
        app.waitFor("the daily-login dialog", () -> app.find("imgBack") != null);
        app.tap("imgBack");
    }

    private void openStore() {
        app.tap("relStore");
        app.waitFor("the store's packs", () -> app.find("firstPacket") != null);
    }

    /** The text of the shown view with the id, "" while none is shown (a page hides its content while it loads). */
    private String text(String id) {
        TextView view = (TextView) app.find(id);
        return view == null ? "" : view.getText().toString();
    }

    private void waitForText(String text) {
        app.waitFor("\"" + text + "\"", () -> app.visibleText().contains(text));
    }

    /** The requests to path, as "METHOD /path body". */
    private List<String> sent(String path) {
        return app.server.requests().stream().filter(r -> r.split(" ")[1].equals("/" + path)).collect(Collectors.toList());
    }

    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void storeRefusesBadCodesThenPaysDiscountedPackThroughGateway() throws Exception {
        start(null);
        openStore();
        assertNotNull("banner", app.find("cardBanner"));
        assertNotNull("three packs a row", app.find("thirdPacket"));

        app.tap("firstPacket");
        assertEquals("خرید ۵۰ سکه طلا", text("txt_title"));
        assertEquals("9,000 تومان", text("txt_price"));
        assertNotNull("wallet offered", app.find("linWallet"));

        app.tap("linCheckdOff");
        app.type("edit_OffCode", "USED");
        waitForText("شما قبلا ازین کد تخفیف استفاده کردید");
        app.tap("btnCancel");
        app.tap("linCheckdOff");
        app.type("edit_OffCode", "ABCD");
        waitForText("شما مجاز به استفاده ازین کد نمی باشید.");
        app.tap("btnCancel");
        assertEquals("9,000 تومان", text("txt_price"));

        app.tap("linCheckdOff");
        app.type("edit_OffCode", "PICO");
        app.waitFor("the discounted price", () -> text("txt_price").equals("7,200 تومان"));
        assertEquals("9,000 تومان ", text("txtFullPrice"));
        assertNull("no wallet with a discount", app.find("linWallet"));

        app.tap("btnOk");
        assertEquals(List.of("POST /shop/buy {\"id\":\"1\",\"offCode\":\"PICO\",\"gate\":0}"), sent("shop/buy"));
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(app.server.baseUrl() + "pay?item=1&gate=0&off=PICO", browser.getDataString());
        app.waitFor("the buy dialog to close", () -> app.find("txt_title") == null);
    }

    @Test
    public void gatewayErrorRetriesWithGateOne() throws Exception {
        start(null);
        openStore();
        app.tap("cardBanner");
        assertEquals("خرید بسته ویژه", text("txt_title"));
        app.server.failNext("shop/buy");
        app.tap("btnOk");
        app.waitFor("the second gate", () -> sent("shop/buy").size() == 2);
        assertTrue(sent("shop/buy").get(0).endsWith("\"gate\":0}"));
        assertTrue(sent("shop/buy").get(1).endsWith("\"gate\":1}"));
        app.idle(1000);
        assertEquals(app.server.baseUrl() + "pay?item=30&gate=1", nextStarted().getDataString());
    }

    @Test
    public void walletPaysForPackAndGuestIsAskedToRegister() throws Exception {
        start(null);
        openStore();
        app.tap("secondPacket");
        assertEquals("2,000 تومان هدیه نقدی ", text("txtGift"));
        app.tap("linWallet");
        assertEquals(" موجودی 50,000 تومان ", text("txtMojudi"));
        app.tap("buyWalletReq");
        waitForText("برای کسب سکه رایگان و جایزه ثبت نام کنید");
        assertEquals(List.of("POST /shop/buyWithWallet {\"id\":2}"), sent("shop/buyWithWallet"));
        app.waitFor("the new balance", () -> text("txtGGoldenCoin").equals("200"));
        assertEquals(28000, nValue.getGlobal().getWallet());

        app.tap("btnOk");
        app.waitFor("the register dialog", () -> app.find("txtSabtNam") != null);
        app.tap("txtSabtNam");
        assertTrue(app.screenIs("Start.FragGetMobile"));
    }

    @Test
    public void marketBillingCreditsOnlyAPaymentTheServerVerifies() throws Exception {
        start("market-token");
        openStore();
        app.tap("thirdPacket");
        app.tap("btnOk");
        waitForText("متاسفانه  پرداخت انجام نشد");
        assertTrue("unpaid: nothing to verify", sent("shop/market").isEmpty());
        assertTrue("no gateway for a market user", sent("shop/buy").isEmpty());
        app.tap("btnCancel");

        MarketBilling.setPaid(true);
        app.tap("thirdPacket");
        app.tap("btnOk");
        app.waitFor("the verification", () -> sent("shop/market").size() == 1);
        waitForText("متاسفانه  پرداخت انجام نشد");
        app.tap("btnCancel");
        assertEquals("50", text("txtGGoldenCoin"));

        MarketBilling.setToken(app.server.issueMarketToken("golden-400"));
        app.tap("thirdPacket");
        app.tap("btnOk");
        waitForText("خرید  سکه با موفقیت انجام شد");
        assertTrue(sent("shop/market").get(1).contains("\"sku\":\"golden-400\""));
        app.waitFor("the new balance", () -> text("txtGGoldenCoin").equals("450"));
    }

    @Test
    public void storeTabOutsideIranOpensTheWheel() throws Exception {
        start("abroad-token");
        assertEquals("گردونه", ((TextView) app.activity.findViewById(R.id.txtStore)).getText().toString());
        app.tap("relStore");
        app.waitFor("the wheel", () -> app.screenIs("Other.Roll._fragRoll"));
        assertTrue(sent("shop/get").isEmpty());
    }

    @Test
    public void paymentReturnShowsFailureOnStoreOrTheBoughtCoins() throws Exception {
        start(null);
        openStore();
        app.tap("firstPacket");
        app.tap("btnOk");
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());

        Intent unpaid = new Intent(Intent.ACTION_VIEW, Uri.parse("picopool://pay?status=false&type=golden"));
        ResolveInfo handler = app.activity.getPackageManager().resolveActivity(unpaid, 0);
        assertEquals(ParamsActivity.class.getName(), handler.activityInfo.name);
        Robolectric.buildActivity(ParamsActivity.class, unpaid).setup();
        Intent back = nextStarted();
        assertEquals(new ComponentName(app.activity, MainActivity.class), back.getComponent());
        ActivityInfo main = app.activity.getPackageManager().getActivityInfo(back.getComponent(), 0);
        assertEquals("the running MainActivity comes back", ActivityInfo.LAUNCH_SINGLE_TASK, main.launchMode);
        waitForText("پرداخت با موفقیت انجام نشد");
        app.waitFor("the store opened again", () -> sent("shop/get").size() == 2 && app.find("firstPacket") != null);
        assertEquals("50", text("txtGGoldenCoin"));
        app.tap("btnCancel");

        Robolectric.buildActivity(ParamsActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("picopool://pay?status=true&type=golden&golden=100&quantity=50"))).setup();
        waitForText("خرید 50 سکه طلایی  با موفقیت انجام شد");
        assertTrue(app.screenIs("Main.FragMain"));
    }

    @Test
    public void walletConvertsCashToGoldenCoinsAndHistoryShowsIt() throws Exception {
        start(null);
        app.tap("imgWallet");
        app.waitFor("the wallet", () -> text("txtWalletAmount").equals("50,000"));
        app.tap("relToGold");
        waitForText("۱۰٬۰۰۰ تومان = ۱۲ سکه طلا");
        app.tap("btnOk");
        waitForText("پول شما به موفقیت به سکه طلا تبدیل شد");
        assertEquals(List.of("GET /wallet/convert/golden"), sent("wallet/convert/golden"));
        app.waitFor("the new balances", () -> text("txtGGoldenCoin").equals("62") && text("txtWalletAmount").equals("40,000"));
        app.tap("btnCancel");

        app.tap("cb_historyWallet");
        app.waitFor("the wallet history", () -> app.screenIs("Other.WalletHistory.FragWalletHistory")
                && app.visibleText().contains("تبدیل به 12 سکه طلا"));
        assertTrue(app.visibleText().contains("-10000"));
        assertEquals(4, ((RecyclerView) app.find("recyclerWalletVariz")).getAdapter().getItemCount());
        app.tap("cd_back");
        assertTrue(app.screenIs("Main.FragMain"));
    }

    @Test
    public void withdrawalChecksTheCardThenListsTheRequestInHistory() throws Exception {
        start(null);
        app.tap("imgWallet");
        app.waitFor("the wallet", () -> text("txtWalletAmount").equals("50,000"));
        app.type("edtCarndNumber", "603799123456");
        app.tap("relWarizToHesab");
        waitForText("شماره کارت معتبر نمی باشد");
        app.tap("btnCancel");
        app.type("edtCarndNumber", "");
        app.tap("relWarizToHesab");
        waitForText("شماره کارت خالی است");
        app.tap("btnCancel");
        assertTrue(sent("wallet/reqPay").isEmpty());

        app.type("edtCarndNumber", "6037991234567890");
        app.tap("relWarizToHesab");
        waitForText("درخواست واریز 50000 تومان ثبت شد");
        assertEquals(List.of("POST /wallet/reqPay {\"card\":\"6037991234567890\"}"), sent("wallet/reqPay"));
        app.tap("btnCancel");
        assertNotNull("register dialog for a guest", app.find("txtSabtNam"));
        app.tap("btnCancel");
        app.waitFor("the register dialog to close", () -> app.find("txtSabtNam") == null);

        app.tap("cb_HistoryVariz");
        app.waitFor("the withdrawal history", () -> app.screenIs("Other.VarizHistory.FragHistoryVariz")
                && app.visibleText().contains("در صف انتظار"));
        String rows = app.visibleText();
        assertTrue(rows, rows.indexOf("50,000") < rows.indexOf("15,000"));
        assertTrue(rows, rows.contains("با پشتیبانی تماس بگیرید"));
        assertEquals(3, ((RecyclerView) app.find("recyclerHistoryVariz")).getAdapter().getItemCount());
        assertFalse(rows, rows.contains("شماره کارت معتبر نمی باشد"));
    }
}
