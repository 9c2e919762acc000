/*
 * Holds a JSON response that Jackson fills by annotated key: a success flag, login data and
 * properties. No setters exist, so only deserialization sets the fields, which callers read
 * through getters.
 */
package com.allefen.picopool.Core.Post.avatar;

import com.allefen.picopool.Core.Get.login.LoginData;
import com.allefen.picopool.Core.Get.login.Properties;
import com.fasterxml.jackson.annotation.JsonProperty;

public class mainResult {

    @JsonProperty("loginData")
    private LoginData loginData;

    @JsonProperty("properties")
    private Properties properties;

    @JsonProperty("success")
    private boolean success;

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
