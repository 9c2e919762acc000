/*
 * Outgoing payload that Jackson serializes from its annotated private fields under the short JSON
 * keys tag, s, d, r and r2. It has no getters.
 */
package com.allefen.picopool.Core.Get;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CrashRequest {
    @JsonProperty("tag")
    private String tag;

    @JsonProperty("s")
    private String s;

    @JsonProperty("d")
    private String d;

    @JsonProperty("r")
    private String r;

    @JsonProperty("r2")
    private String r2;

    /**
     * Stores the token under r and leaves tag and r2 unset.
     */
    public CrashRequest(String status, String device, String token) {
        this.d = device;
        this.s = status;
        this.r = token;
    }

    /**
     * Sets all five fields; the two responses go to r and r2.
     */
    public CrashRequest(String status, String device, String tag, String firstResponse, String secondResponse) {
        this.d = device;
        this.s = status;
        this.tag = tag;
        this.r = firstResponse;
        this.r2 = secondResponse;
    }
}
