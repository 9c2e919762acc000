/*
 * Jackson data holder for one leaderboard row. Each private field is filled from the JSON key
 * named in its annotation, and the getters only read it back, since nothing sets a field after
 * deserialization.
 */
package com.allefen.picopool.Core.Get.LeaderBoard;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One leaderboard row: rank, name, points, avatar and prize text. self marks the player's own row.
 */
public class getLeaderBoard {
    @JsonProperty(value = "pos")
    private int pos;
    @JsonProperty(value = "name")
    private String name;
    @JsonProperty(value = "point")
    private int point;
    @JsonProperty(value = "avatar")
    private String avatar;
    @JsonProperty(value = "gift")
    private String gift;
    /**
     * A reply without this key leaves it false, so a row counts as the player's own only when the
     * server marks it.
     */
    @JsonProperty(value = "self")
    private boolean self;

    public int getPos() {
        return pos;
    }

    public String getName() {
        return name;
    }

    public int getPoint() {
        return point;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGift() {
        return gift;
    }

    public boolean isSelf() {
        return self;
    }
}
