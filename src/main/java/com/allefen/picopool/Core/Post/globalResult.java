/*
 * Maps the basic reply shape: a success flag, an int status, LoginData and Properties. A missing
 * status reads as 0, and missing objects read as null.
 */
package com.allefen.picopool.Core.Post;

import com.allefen.picopool.Core.Get.login.LoginData;
import com.allefen.picopool.Core.Get.login.Properties;
import com.fasterxml.jackson.annotation.JsonProperty;

public class globalResult {
    @JsonProperty("success")
    private boolean success;
    @JsonProperty("status")
    private int status;
    @JsonProperty("loginData")
    private LoginData loginData;

    @JsonProperty("properties")
    private Properties properties ;

    public LoginData getLoginData() {
        return loginData;
    }

    public Properties getProperties() {
        return properties;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getStatus() {
        return status;
    }
}
