package com.allefen.picopool.Core.Post.Login;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Status 0 is a new number (ask for a name), 1 a known one (ask for the SMS code).
 */
public class CheckMobileResult {
    @JsonProperty("status")
    private int status;

    public int getStatus() {
        return status;
    }
}
