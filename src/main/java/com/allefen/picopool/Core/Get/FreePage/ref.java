package com.allefen.picopool.Core.Get.FreePage;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The player's referral code and link, the coins for bringing in a friend (refCoin) and the
 * coins for entering a friend's code (referCoin), each with its coin type.
 */
public class ref {
    @JsonProperty("refCode")
    private String refCode;
    @JsonProperty("refLink")
    private String refLink;
    @JsonProperty("refCoin")
    private int refCoin;
    @JsonProperty("refCoin_type")
    private String refCoin_type;
    @JsonProperty("referCoin")
    private int referCoin;
    @JsonProperty("referCoin_type")
    private String referCoin_type;

    public String getRefCode() {
        return refCode;
    }

    public String getRefLink() {
        return refLink;
    }

    public int getRefCoin() {
        return refCoin;
    }

    public String getRefCoin_type() {
        return refCoin_type;
    }

    public int getReferCoin() {
        return referCoin;
    }

    public String getReferCoin_type() {
        return referCoin_type;
    }
}
