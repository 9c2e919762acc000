package com.allefen.picopool.Core.Post.store;

import com.fasterxml.jackson.annotation.JsonProperty;

public class reqBuy {
    /**
     * The shop item id as a string, the discount code ("" for none) and the payment gate.
     */
    @JsonProperty("id")
    private String id;
    @JsonProperty("offCode")
    private String offCode;
    @JsonProperty("gate")
    private int gate;

    public reqBuy(String id, String offCode, int gate) {
        this.id = id;
        this.offCode = offCode;
        this.gate = gate;
    }
}
