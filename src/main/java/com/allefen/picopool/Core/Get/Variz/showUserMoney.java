/*
 * Holds a parsed money summary: a value string and, for both silver and golden, a flag, a string
 * and a can-change flag, each set by Jackson from the JSON key of the same name.
 */
package com.allefen.picopool.Core.Get.Variz;

import com.fasterxml.jackson.annotation.JsonProperty;

public class showUserMoney {
    @JsonProperty("value")
    private String value;

    public String getValue() {
        return value;
    }

    public boolean isToSilver() {
        return toSilver;
    }

    public boolean isToGolden() {
        return toGolden;
    }

    public String getToSilverString() {
        return toSilverString;
    }

    public String getToGoldenString() {
        return toGoldenString;
    }

    public boolean isCanChangeGolden() {
        return canChangeGolden;
    }

    public boolean isCanChangeSilver() {
        return canChangeSilver;
    }

    /**
     * Absent boolean keys deserialize as false, so a response that lacks toSilver or
     * canChangeSilver reads as both options being off.
     */
    @JsonProperty("toSilver")
    private boolean toSilver;
    @JsonProperty("toGolden")
    private boolean toGolden;
    @JsonProperty("toSilverString")
    private String toSilverString;
    @JsonProperty("toGoldenString")
    private String toGoldenString;
    @JsonProperty("canChangeGolden")
    private boolean canChangeGolden;
    @JsonProperty("canChangeSilver")
    private boolean canChangeSilver;
}
