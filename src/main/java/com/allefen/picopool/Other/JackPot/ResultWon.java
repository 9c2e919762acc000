/*
 * Jackson-mapped response of the roll_pot do request; wonItem supplies three typed values that are
 * summed into coin totals, the whole object is passed to each reel, and properties replace the
 * stored login properties after the third reel stops.
 */
package com.allefen.picopool.Other.JackPot;

import com.allefen.picopool.Core.Get.login.LoginData;
import com.allefen.picopool.Core.Get.login.Properties;
import com.allefen.picopool.Core.Post.VarizBeHesab.dialog;
import com.fasterxml.jackson.annotation.JsonProperty;

public class ResultWon {
    @JsonProperty("dialog")
    private dialog dialog;
    @JsonProperty("loginData")
    LoginData loginData;
    @JsonProperty("mode")
    int mode;
    @JsonProperty("properties")
    private Properties properties;
    @JsonProperty("success")
    boolean success;
    @JsonProperty("wonItem")
    wonItem wonItem;

    public wonItem getWonItem() {
        return wonItem;
    }

    public dialog getDialog() {
        return dialog;
    }

    public int getMode() {
        return mode;
    }

    public boolean isSuccess() {
        return success;
    }

    public Properties getProperties() {
        return properties;
    }
}
