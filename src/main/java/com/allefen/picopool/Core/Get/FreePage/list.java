/*
 * One step of the progressive video reward, holding an orderr value, a val amount, a type and a
 * used value. Each is bound by the annotation on the same line as its field.
 */
package com.allefen.picopool.Core.Get.FreePage;

import com.fasterxml.jackson.annotation.JsonProperty;

public class list {
    @JsonProperty("orderr") private int orderr;
    @JsonProperty("val") private int val;
    @JsonProperty("type") private String type;
    @JsonProperty("used") private int used;

    public int getOrderr() {
        return orderr;
    }

    public int getVal() {
        return val;
    }

    public String getType() {
        return type;
    }

    public int getUsed() {
        return used;
    }
}
