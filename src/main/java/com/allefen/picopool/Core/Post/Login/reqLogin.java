/*
 * Request body with a single mobile field, the same shape as the check-user request.
 */
package com.allefen.picopool.Core.Post.Login;

import com.fasterxml.jackson.annotation.JsonProperty;

public class reqLogin {
    @JsonProperty("mobile")
    private String mobile;

    public reqLogin(String mobile) {
        this.mobile = mobile;
    }
}
