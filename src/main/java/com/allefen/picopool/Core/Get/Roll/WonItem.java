package com.allefen.picopool.Core.Get.Roll;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The slice a spin landed on (its ListRoll id) and the prize it gave.
 */
public class WonItem {
    @JsonProperty(value = "id")
    private int id;
    @JsonProperty(value = "type")
    private String type;
    @JsonProperty(value = "quantity")
    private int quantity;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public int getQuantity() {
        return quantity;
    }
}
