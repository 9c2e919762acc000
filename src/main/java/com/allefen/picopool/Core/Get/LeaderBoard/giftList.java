/*
 * Holds one row of a gift list: an int order value, the gift text and a username.
 */
package com.allefen.picopool.Core.Get.LeaderBoard;

import com.fasterxml.jackson.annotation.JsonProperty;

public class giftList {
    @JsonProperty(value = "orderr")
    public int orderr;

    public int getOrderr() {
        return orderr;
    }

    public String getGift() {
        return gift;
    }

    @JsonProperty(value = "gift")
    public String gift;
    @JsonProperty(value = "username")
    public String username= "";

    public String getUsername() {
        return username;
    }
}
