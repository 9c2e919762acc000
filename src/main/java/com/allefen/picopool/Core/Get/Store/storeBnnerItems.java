/*
 * Read-only Jackson model of the store banner: the image url plus the fields of the item it sells,
 * each filled from the JSON key named in its annotation and returned unchanged by a getter.
 */
package com.allefen.picopool.Core.Get.Store;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The store's banner: its image url and the item it sells.
 */
public class storeBnnerItems {
    @JsonProperty("url")
    private String url;
    /**
     * These fields repeat Item_type_list's keys, but the two classes share no type, so code taking
     * one cannot be handed the other.
     */
    @JsonProperty("id")
    private int id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("price")
    private int price;
    @JsonProperty("fullPrice")
    private int fullPrice;
    @JsonProperty("type")
    private String type;
    @JsonProperty("quantity")
    private int quantity;
    @JsonProperty("icon")
    private String icon;
    @JsonProperty("giftVal")
    private int giftVal;

    public String getUrl() {
        return url;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public int getFullPrice() {
        return fullPrice;
    }

    public String getType() {
        return type;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getIcon() {
        return icon;
    }

    public int getGiftVal() {
        return giftVal;
    }
}
