package com.allefen.picopool.Core.Get.Roll;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One slice of the wheel: its prize type and value, and its angle.
 */
public class ListRoll {
    @JsonProperty(value = "id")
    private int id;
    @JsonProperty(value = "deg")
    private int deg;
    @JsonProperty(value = "type")
    private String type;
    @JsonProperty(value = "value")
    private int value;

    public int getId() {
        return id;
    }

    public int getDeg() {
        return deg;
    }

    public String getType() {
        return type;
    }

    public int getValue() {
        return value;
    }
}
