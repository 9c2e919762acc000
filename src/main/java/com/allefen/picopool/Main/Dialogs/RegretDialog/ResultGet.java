/*
 * Jackson model of the shop/reportFailed reply; success stays false when the key is missing.
 */
package com.allefen.picopool.Main.Dialogs.RegretDialog;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Reply of shop/reportFailed.
 */
public class ResultGet {
    @JsonProperty("success")
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
