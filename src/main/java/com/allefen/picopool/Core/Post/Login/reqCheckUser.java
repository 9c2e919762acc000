/*
 * Request body holding only a mobile number, serialized under the JSON key mobile.
 */
package com.allefen.picopool.Core.Post.Login;

import com.fasterxml.jackson.annotation.JsonProperty;

public class reqCheckUser {
    @JsonProperty("mobile")
    private String mobile;

    public reqCheckUser(String mobile) {
        this.mobile = mobile;
    }
}
