/*
 * Request body holding one string under the key code.
 */
package com.allefen.picopool.Core.Post;

import com.fasterxml.jackson.annotation.JsonProperty;

public class reqOffCode {
    @JsonProperty("code")
    String code ;

    public reqOffCode(String code) {
        this.code = code;
    }
}
