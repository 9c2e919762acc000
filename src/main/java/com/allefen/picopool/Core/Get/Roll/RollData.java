/*
 * Holds the result of a roll call: a success flag, the item won, and refreshed login data and
 * properties that reuse the login package types.
 */
package com.allefen.picopool.Core.Get.Roll;

import com.allefen.picopool.Core.Get.login.LoginData;
import com.allefen.picopool.Core.Get.login.Properties;
import com.fasterxml.jackson.annotation.JsonProperty;

public class RollData {
    @JsonProperty(value = "loginData")
    private LoginData loginData;
    @JsonProperty(value = "success")
    private boolean success;

    /**
     * Null when the response omits it. Nothing in this class ties its presence to the success
     * flag.
     */
    @JsonProperty(value = "wonItem")
    private WonItem wonItem;

    public boolean isSuccess() {
        return success;
    }

    public LoginData getLoginData() {
        return loginData;
    }

    public WonItem getWonItem() {
        return wonItem;
    }

    public Properties getProperties() {
        return properties;
    }

    @JsonProperty(value = "properties")
    private Properties properties;
}
