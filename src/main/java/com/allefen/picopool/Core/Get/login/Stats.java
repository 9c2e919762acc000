/*
 * Read-only Jackson model of the home page's league block: each field takes the JSON key named in
 * its annotation, and its getter returns it unchanged. No field is derived from another here.
 */
package com.allefen.picopool.Core.Get.login;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The player's league, stars and prize as shown on the home page.
 */
public class Stats {
    /**
     * current, max and offset arrive as three separate ints; nothing here checks that current
     * stays within max.
     */
    @JsonProperty("current")
    private int current;
    @JsonProperty("max")
    private int max;
    @JsonProperty("offset")
    private int offset;
    @JsonProperty("stars")
    private int stars;
    @JsonProperty("league")
    private String league;
    @JsonProperty("league_color")
    private String league_color;
    @JsonProperty("league_logo")
    private String league_logo;
    /**
     * The two logo keys are independent, and neither falls back to the other, so a logo missing
     * from the reply reads as null.
     */
    @JsonProperty("league_logo_v2")
    private String league_logo_v2;
    @JsonProperty("prize")
    private int prize;
    @JsonProperty("prizeModel")
    private String prizeModel;

    public int getCurrent() {
        return current;
    }

    public int getMax() {
        return max;
    }

    public int getOffset() {
        return offset;
    }

    public int getStars() {
        return stars;
    }

    public String getLeague() {
        return league;
    }

    public String getLeague_color() {
        return league_color;
    }

    public String getLeague_logo() {
        return league_logo;
    }

    public String getLeague_logo_v2() {
        return league_logo_v2;
    }

    public int getPrize() {
        return prize;
    }

    public String getPrizeModel() {
        return prizeModel;
    }
}
