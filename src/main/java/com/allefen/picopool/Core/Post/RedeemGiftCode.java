/*
 * Request body holding one string under the key code.
 */
package com.allefen.picopool.Core.Post;

import com.fasterxml.jackson.annotation.JsonProperty;

public class RedeemGiftCode {
    @JsonProperty("code")
    String  code ;

    public RedeemGiftCode(String code) {
        this.code = code;
    }
}
