/*
 * Holds app-wide session state in a single shared object: login data, the wallet, two raw response
 * strings, main and gift-hall results, and many purchase and flow flags that other screens read
 * and write through getters and setters. The constructor is private and registers the object, so
 * getGlobal is the only way to obtain it. getLoginData restarts MainActivity when no login is
 * stored yet. setLoginData also saves the login's crash-report value to local data.
 */
package com.allefen.picopool.Setting;

import android.content.Intent;

import com.allefen.picopool.Core.Get.CheckResult;
import com.allefen.picopool.Core.Get.Main.MainResults;
import com.allefen.picopool.Core.Get.login.LoginData;
import com.allefen.picopool.MainActivity;

public class nValue {
    public int wallet;
    private String gameSound;
    private String joinModel, shopBackCondition;
    /**
     * Both response strings start empty, not null, so callers can use them before anything is set.
     */
    public String firstResponseData = "", secondResponseData = "";
    public String StartjoinModel;

    boolean giftHallBuy, dailyChBuy, showDialogNotBuy, isCountVisible, buyFromFree, isVatani;
    boolean inGameBuy = false, inSpeedyGameBuy = false, inRollBuy = false, inRollPotBuy = false;
    private LoginData loginData;
    MainResults mainResults;
    CheckResult giftHallCheckResult;
    /**
     * Static, so it is shared by every instance and is the value getValidateMarket returns.
     */
    static public String marketModel = "bazar";
    /**
     * shopID starts at -1, while isSheenOffer and countTrue start at 0.
     */
    int shopID = -1, isSheenOffer = 0, countTrue;
    boolean fromNormalCh = false;
    /**
     * buyFromStore starts at 1; the lose counter starts at 0.
     */
    int buyFromStore = 1, deathGameLoseCounter = 0;


    /**
     * Returns the stored String despite the "is" prefix; it is null until setGameSound is called.
     */
    public String isGameSound() {
        return gameSound;
    }

    public void setGameSound(String gameSound) {
        this.gameSound = gameSound;
    }

    public String getJoinModel() {
        return joinModel;
    }

    public void setJoinModel(String joinModel) {
        this.joinModel = joinModel;
    }

    public static String getValidateMarket() {
        return marketModel;
    }


    private static nValue global;

    /**
     * Returns the registered instance, or creates one, which registers itself through the private
     * constructor.
     */
    public static nValue getGlobal() {
        if (global != null)
            return global;
        return new nValue();
    }

    private nValue() {
        global = this;
    }

    /**
     * When no login is stored, this starts a fresh MainActivity and finishes the current one. It
     * still returns an empty LoginData so callers get a non-null value. That object is not stored,
     * so every call before setLoginData triggers the restart again.
     */
    public LoginData getLoginData() {
        if (loginData != null)
            return loginData;
        else {
            MainActivity.getGlobal().startActivity(new Intent(MainActivity.getGlobal(), MainActivity.class));
            MainActivity.getGlobal().finish();
        }
        return new LoginData();
    }

    /**
     * loginData must not be null, because getCrashReport is called on it right away. Its
     * crash-report value is saved through mLocalData using MainActivity's context.
     */
    public void setLoginData(LoginData loginData) {
        this.loginData = loginData;
        mLocalData.setCrashReport(MainActivity.getGlobal(), loginData.getCrashReport());
    }

    public String getFirstResponseData() {
        return firstResponseData;
    }

    public void setFirstResponseData(final String firstResponseData) {
        this.firstResponseData = firstResponseData;
    }

    public String getSecondResponseData() {
        return secondResponseData;
    }

    public void setSecondResponseData(String secondResponseData) {
        this.secondResponseData = secondResponseData;
    }

    public int getWallet() {
        return wallet;
    }

    /**
     * wallet is also a public field, so it can be changed without going through this setter.
     */
    public void setWallet(int wallet) {
        this.wallet = wallet;
    }

    public boolean isInSpeedyGameBuy() {
        return inSpeedyGameBuy;
    }

    public void setInSpeedyGameBuy(boolean inSpeedyGameBuy) {
        this.inSpeedyGameBuy = inSpeedyGameBuy;
    }

    /**
     * The four in-game and roll purchase flags all start false.
     */
    public boolean isInGameBuy() {
        return inGameBuy;
    }

    public boolean isInRollBuy() {
        return inRollBuy;
    }

    public boolean isInRollPotBuy() {
        return inRollPotBuy;
    }

    public void setInRollPotBuy(boolean inRollPotBuy) {
        this.inRollPotBuy = inRollPotBuy;
    }

    public void setInGameBuy(boolean inGameBuy) {
        this.inGameBuy = inGameBuy;
    }

    public void setInRollBuy(boolean inRollBuy) {
        this.inRollBuy = inRollBuy;
    }

    public MainResults getMainResults() {
        return mainResults;
    }

    public void setMainResults(MainResults mainResults) {
        this.mainResults = mainResults;
    }

    public CheckResult getGiftHallCheckResult() {
        return giftHallCheckResult;
    }

    public void setGiftHallCheckResult(CheckResult giftHallCheckResult) {
        this.giftHallCheckResult = giftHallCheckResult;
    }

    public String getShopBackCondition() {
        return shopBackCondition;
    }

    public void setShopBackCondition(String shopBackCondition) {
        this.shopBackCondition = shopBackCondition;
    }

    public boolean isShowDialogNotBuy() {
        return showDialogNotBuy;
    }

    public void setShowDialogNotBuy(boolean showDialogNotBuy) {
        this.showDialogNotBuy = showDialogNotBuy;
    }

    public boolean isGiftHallBuy() {
        return giftHallBuy;
    }

    public void setGiftHallBuy(boolean giftHallBuy) {
        this.giftHallBuy = giftHallBuy;
    }

    public boolean isDailyChBuy() {
        return dailyChBuy;
    }

    public void setDailyChBuy(boolean dailyChBuy) {
        this.dailyChBuy = dailyChBuy;
    }

    public int getShopID() {
        return shopID;
    }

    public void setShopID(int shopID) {
        this.shopID = shopID;
    }

    public int getIsSheenOffer() {
        return isSheenOffer;
    }

    public void setIsSheenOffer(int isSheenOffer) {
        this.isSheenOffer = isSheenOffer;
    }

    public boolean isFromNormalCh() {
        return fromNormalCh;
    }

    public void setFromNormalCh(boolean fromNormalCh) {
        this.fromNormalCh = fromNormalCh;
    }

    public int getBuyFromStore() {
        return buyFromStore;
    }

    public void setBuyFromStore(int buyFromStore) {
        this.buyFromStore = buyFromStore;
    }

    public int getCountTrue() {
        return countTrue;
    }

    public void setCountTrue(int countTrue) {
        this.countTrue = countTrue;
    }

    public boolean isCountVisible() {
        return isCountVisible;
    }

    public void setCountVisible(boolean countVisible) {
        isCountVisible = countVisible;
    }

    public boolean isBuyFromFree() {
        return buyFromFree;
    }

    public void setBuyFromFree(boolean buyFromFree) {
        this.buyFromFree = buyFromFree;
    }

    public boolean isVatani() {
        return isVatani;
    }

    public void setVatani(boolean vatani) {
        isVatani = vatani;
    }

    /**
     * Starts at 0 and changes only through the setter below.
     */
    public int getDeathGameLoseCounter() {
        return deathGameLoseCounter;
    }

    public void setDeathGameLoseCounter(int deathGameLoseCounter) {
        this.deathGameLoseCounter = deathGameLoseCounter;
    }
}
