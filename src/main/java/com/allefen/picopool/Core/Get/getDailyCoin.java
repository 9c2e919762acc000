/*
 * Response mapped by Jackson with a success flag, an int value with a type string, and nested
 * LoginData, Properties and DailyCoin objects. It is read through getters only. If the JSON leaves
 * out success or value, they keep their defaults of false and 0.
 */
package com.allefen.picopool.Core.Get;

import com.allefen.picopool.Core.Get.login.DailyCoin;
import com.allefen.picopool.Core.Get.login.LoginData;
import com.allefen.picopool.Core.Get.login.Properties;
import com.fasterxml.jackson.annotation.JsonProperty;

public class getDailyCoin {
    @JsonProperty("success")
    private boolean success;

    @JsonProperty("value")
    private int value;

    @JsonProperty("type")
    private String type;

    @JsonProperty("loginData")
    private LoginData loginData;

    @JsonProperty("properties")
    private Properties properties;

    @JsonProperty("dailyCoin")
    private DailyCoin dailyCoin;

    public boolean isSuccess() {
        return success;
    }

    public int getValue() {
        return value;
    }
    public Properties getProperties() { return properties;}

    public DailyCoin getDailyCoin() { return dailyCoin;}

    public String getType() {
        return type;
    }

    public LoginData getLoginData() {
        return loginData;
    }
}
