/*
 * Holds one avatar entry parsed from JSON, with an id, url, price, stars, bought and type.
 */
package com.allefen.picopool.Core.Get.avatar;

import com.fasterxml.jackson.annotation.JsonProperty;

public class avatar_item {
    @JsonProperty("id")
    private int id;

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public int getPrice() {
        return price;
    }

    public int getStars() {
        return stars;
    }

    public int getBought() {
        return bought;
    }

    public String getType() {
        return type;
    }

    @JsonProperty("url")
    private String url;
    @JsonProperty("price")
    private int price;
    @JsonProperty("stars")
    private int stars;
    /**
     * bought is an int, not a boolean, and like the other int fields it reads as 0 when its key is
     * missing.
     */
    @JsonProperty("bought")
    private int bought;
    @JsonProperty("type")
    private String type;
}
