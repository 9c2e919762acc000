/*
 * Maps one game entry from JSON onto fields that Jackson fills through their @JsonProperty keys,
 * and exposes them only through getters, so callers can read the parsed values but not change
 * them.
 */
package com.allefen.picopool.Core.Get.Session.gameList;

import com.fasterxml.jackson.annotation.JsonProperty;

public class game_list {
    @JsonProperty("id")
    private int id;
    /**
     * The key is spelled orderr with two r's, and the JSON must use that exact spelling for this
     * field to be filled.
     */
    @JsonProperty("orderr")
    private int orderr;
    @JsonProperty("price_value")
    private int price_value;
    @JsonProperty("price_model")
    private String price_model;

    public int getId() {
        return id;
    }

    public int getOrderr() {
        return orderr;
    }

    public int getPrice_value() {
        return price_value;
    }

    public String getPrice_model() {
        return price_model;
    }

    public String getPrice_url() {
        return price_url;
    }

    public int getPrize_val() {
        return prize_val;
    }

    public String getPrize_model() {
        return prize_model;
    }

    @JsonProperty("price_url")
    private String price_url;
    @JsonProperty("prize_val")
    private int prize_val;
    @JsonProperty("prize_model")
    private String prize_model;
    /**
     * The int fields default to 0 and locked defaults to false when the JSON omits them, so a
     * missing reqStars reads the same as a required count of zero.
     */
    @JsonProperty("reqStars")
    private int reqStars;
    @JsonProperty("stars")
    private int stars;
    @JsonProperty("locked")
    private boolean locked;

    public int getReqStars() {
        return reqStars;
    }

    public int getStars() {
        return stars;
    }

    public boolean isLocked() {
        return locked;
    }
}
