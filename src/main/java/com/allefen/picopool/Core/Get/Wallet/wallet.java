/*
 * Holds one wallet entry parsed from JSON; value and timestamp stay strings, so any numeric or
 * time conversion is left to the caller.
 */
package com.allefen.picopool.Core.Get.Wallet;

import com.fasterxml.jackson.annotation.JsonProperty;

public class wallet {
    public String getValue() {
        return value;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getDescription() {
        return description;
    }

    @JsonProperty("value")
    private String value;
    @JsonProperty("timestamp")
    private String timestamp;
    @JsonProperty("description")
    private String description;
}
