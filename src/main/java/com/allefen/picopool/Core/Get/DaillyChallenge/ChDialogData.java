/*
 * Holds one parsed daily-challenge dialog reply: the secLock number, a success flag, a normal and
 * a special prize card, dailyChVip and an optional shop offer. Jackson fills each field from the
 * JSON key in its annotation, and a missing key leaves 0, false or null. Only getters exist, so
 * values stay as parsed.
 */
package com.allefen.picopool.Core.Get.DaillyChallenge;

import com.allefen.picopool.Other.JackPot.shopItem;
import com.fasterxml.jackson.annotation.JsonProperty;

public class ChDialogData {

    @JsonProperty("secLock")
    int secLock;
    @JsonProperty("success")
    boolean success;


    @JsonProperty("normal")
    DailyChItemData normal;

    @JsonProperty("special")
    DailyChItemData special;

    @JsonProperty("dailyChVip")
    int dailyChVip;

    @JsonProperty("shopActive")
    boolean shopActive;

    /**
     * The field shares its name with its imported type; Java keeps the type name and the field
     * name apart.
     */
    @JsonProperty("shopItem")
    shopItem shopItem;


    public int getSecLock() {
        return secLock;
    }

    public boolean isSuccess() {
        return success;
    }

    public DailyChItemData getNormal() {
        return normal;
    }

    public DailyChItemData getSpecial() {
        return special;
    }

    public int getDailyChVip() {
        return dailyChVip;
    }

    public boolean isShopActive() {
        return shopActive;
    }

    public shopItem getShopItem() {
        return shopItem;
    }
}
