/*
 * Request body sending mobile, name and code together; unlike the other login requests it also has
 * getters to read them back.
 */
package com.allefen.picopool.Core.Post.Login;

import com.fasterxml.jackson.annotation.JsonProperty;

public class reqCode {

    @JsonProperty("mobile")
    private String mobile;

    @JsonProperty("name")
    private String name;

    @JsonProperty("code")
    private String code;

    /**
     * Arguments are stored as given, with no checks for null or format.
     */
    public reqCode(String mobile, String name, String code) {
        this.mobile = mobile;
        this.name = name;
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }
}
