/*
 * Read-only Jackson model with the same four balances as login.Properties plus star. It is a
 * separate type without setters, so moving its values into a Properties means copying each field.
 */
package com.allefen.picopool.Core.Get;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Reply of users/properties: the player's balances and stars.
 */
public class usersProperties {
    @JsonProperty("wallet")
    private int wallet;
    @JsonProperty("silver")
    private int silver;
    @JsonProperty("golden")
    private int golden;
    @JsonProperty("diamond")
    private int diamond;
    @JsonProperty("star")
    private int star;

    public int getWallet() {
        return wallet;
    }

    public int getSilver() {
        return silver;
    }

    public int getGolden() {
        return golden;
    }

    public int getDiamond() {
        return diamond;
    }

    public int getStar() {
        return star;
    }
}
