/*
 * Jackson-bound holder of the four balances. Unlike the read-only reply models, it has a setter
 * for every field, so one instance can be overwritten field by field after deserialization instead
 * of being replaced.
 */
package com.allefen.picopool.Core.Get.login;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The player's coin balances. The setters let the client update them after a purchase or a
 * users/properties reply.
 */
public class Properties {
    @JsonProperty("silver")
    private int silver;
    @JsonProperty("golden")
    private int golden;
    @JsonProperty("diamond")
    private int diamond;
    /**
     * wallet is an int like the coin counts; a reply without this key leaves it at 0.
     */
    @JsonProperty("wallet")
    private int wallet;

    public int getSilver() {
        return silver;
    }

    public void setSilver(int silver) {
        this.silver = silver;
    }

    public int getGolden() {
        return golden;
    }

    public void setGolden(int golden) {
        this.golden = golden;
    }

    public int getDiamond() {
        return diamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public int getWallet() {
        return wallet;
    }

    public void setWallet(int wallet) {
        this.wallet = wallet;
    }
}
