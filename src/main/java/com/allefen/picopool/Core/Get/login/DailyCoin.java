/*
 * Holds a single int, sec, read from JSON; it is 0 when the key is absent.
 */
package com.allefen.picopool.Core.Get.login;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DailyCoin {
    public int getSec() {
        return sec;
    }

    @JsonProperty("sec")
    private int sec;
}
