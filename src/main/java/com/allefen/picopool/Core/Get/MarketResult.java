/*
 * Response mapped by Jackson that holds a success flag plus nested login data and properties
 * objects. It is read through getters only, and the nested objects stay null when their keys are
 * absent.
 */
package com.allefen.picopool.Core.Get;

import com.allefen.picopool.Core.Get.login.LoginData;
import com.allefen.picopool.Core.Get.login.Properties;
import com.fasterxml.jackson.annotation.JsonProperty;

public class MarketResult {
    @JsonProperty("success")
    private boolean success;

    @JsonProperty("loginData")
    private LoginData loginData;

    @JsonProperty("properties")
    private Properties properties;

    public boolean isSuccess() {
        return success;
    }

    public LoginData getLoginData() {
        return loginData;
    }

    public Properties getProperties() {
        return properties;
    }
}
