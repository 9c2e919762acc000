/*
 * Jackson fills each field from its key. A key the reply omits leaves its field at null or false,
 * and nothing here ties token or data to success.
 */
package com.allefen.picopool.Core.Post.Login;

import com.allefen.picopool.Core.Get.login.LoginData;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Reply of users/validate: on success the token and login data, otherwise a message.
 */
public class CodeResult {
    @JsonProperty("success")
    private boolean success;
    @JsonProperty("data")
    private LoginData data;
    @JsonProperty("token")
    private String token;
    @JsonProperty("message")
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public LoginData getData() {
        return data;
    }

    public String getToken() {
        return token;
    }

    public String getMessage() {
        return message;
    }
}
