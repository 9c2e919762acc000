/*
 * Holds the state of the roll screen: free, VIP and shop flags, a current/max counter, roll list
 * entries, a mode, activity flags, a nextPot value and a shop item. Jackson fills every private
 * field, and each field has a read-only getter.
 */
package com.allefen.picopool.Core.Get.Roll;

import com.allefen.picopool.Core.Get.Store.Item_type_list;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class RollResult {
    @JsonProperty(value = "shopActive")
    private boolean shopActive;

    public int getBuyWithWallet() {
        return buyWithWallet;
    }

    @JsonProperty(value = "buyWithWallet")
    private int buyWithWallet;

    public Item_type_list getBuyOne() {
        return buyOne;
    }

    /**
     * The "shopItem" key lands in the field named buyOne and is read through getBuyOne. Renaming
     * the field does not change the JSON key.
     */
    @JsonProperty(value = "shopItem")
    private Item_type_list buyOne;

    public int getRollvip() {
        return rollvip;
    }

    @JsonProperty(value = "rollvip")
    private int rollvip;


    public boolean isFree() {
        return free;
    }

    @JsonProperty(value = "free")
    private boolean free;

    /**
     * Holds ListRoll entries, and stays null if the key is absent.
     */
    @JsonProperty(value = "list")
    private List<ListRoll> list;

    public int getMax() {
        return max;
    }

    /**
     * max and current are separate ints, and nothing checks that current stays within max. For
     * example, current 7 with max 5 is accepted as parsed, and both read 0 when missing.
     */
    @JsonProperty(value = "max")
    private int max;

    public int getCurrent() {
        return current;
    }

    @JsonProperty(value = "current")
    private int current;
    @JsonProperty(value = "mode")
    private String mode;

    @JsonProperty(value = "today")
    private boolean today;

    @JsonProperty(value = "active")
    private boolean active;


    @JsonProperty(value = "nextPot")
    private int nextPot;


    public boolean isShopActive() {
        return shopActive;
    }

    public boolean isToday() {
        return today;
    }

    public boolean isActive() {
        return active;
    }

    public int getNextPot() {
        return nextPot;
    }


    public List<ListRoll> getList() {
        return list;
    }

    public String getMode() {
        return mode;
    }


}
