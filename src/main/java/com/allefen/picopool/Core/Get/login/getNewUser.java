/*
 * Holds a parsed response that pairs a token string with the LoginData nested under the data key;
 * data is null when that key is missing.
 */
package com.allefen.picopool.Core.Get.login;

import com.fasterxml.jackson.annotation.JsonProperty;

public class getNewUser {
    public String getToken() {
        return token;
    }

    public LoginData getData() {
        return data;
    }

    @JsonProperty("token")
    private String token;
    @JsonProperty("data")
    private LoginData data;
}
