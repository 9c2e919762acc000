/*
 * Parses only a boolean "success" key, which reads as false when absent.
 */
package com.allefen.picopool.Core.Get.LogoGift;

import com.fasterxml.jackson.annotation.JsonProperty;

public class seccessResult {
    @JsonProperty(value = "success")
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
