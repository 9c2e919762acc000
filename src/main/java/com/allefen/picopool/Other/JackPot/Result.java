/*
 * Jackson-mapped response of the roll_pot list request; FragJackPot.OnSucceed chooses the button
 * state from free, rollvipPot and shopActive, shopItem is passed to the purchase dialog, and
 * endPot, in seconds, starts the countdown.
 */
package com.allefen.picopool.Other.JackPot;

import com.allefen.picopool.Core.Get.Store.Item_type_list;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class Result {

    @JsonProperty("endPot")
    int endPot;
    @JsonProperty("free")
    boolean free;
    @JsonProperty("list")
    List<listRollRotate> list;
    @JsonProperty("max")
    int max;
    @JsonProperty("mode")
    String mode;
    @JsonProperty("rollvipPot")
    int rollvipPot;
    @JsonProperty("shopActive")
    boolean shopActive;
    @JsonProperty("shopItem")
    private Item_type_list shopItem;

    public List<listRollRotate> getList() {
        return list;
    }

    public int getMax() {
        return max;
    }

    public int getRollvipPot() {
        return rollvipPot;
    }

    public boolean isFree() {
        return free;
    }

    public boolean isShopActive() {
        return shopActive;
    }

    public String getMode() {
        return mode;
    }

    public Item_type_list getShopItem() {
        return shopItem;
    }

    public int getEndPot() {
        return endPot;
    }
}
