/*
 * Request body with three string keys, sku, pt and gate, all fixed at construction and written as
 * JSON.
 */
package com.allefen.picopool.Core.Post;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ReqMarket {
    @JsonProperty("sku")
    private String sku  ;
    @JsonProperty("pt")
    private String pt   ;
    @JsonProperty("gate")
    private String gate  ;
    public ReqMarket( String sku, String pt, String gate) {
        this.sku = sku;
        this.pt = pt;
        this.gate = gate;
    }
}
