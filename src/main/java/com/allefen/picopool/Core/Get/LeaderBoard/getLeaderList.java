/*
 * Groups a leaderboard listing: two LeaderListResult styling blocks, under "normal" and "special",
 * plus the giftList rows. The fields are public and also have getters.
 */
package com.allefen.picopool.Core.Get.LeaderBoard;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class getLeaderList {
    @JsonProperty(value = "normal")
    public LeaderListResult normal;
    @JsonProperty(value = "special")
    public LeaderListResult special;
    /**
     * An absent "list" key leaves this null.
     */
    @JsonProperty(value = "list")
    public List<giftList> list;

    public LeaderListResult getNormal() {
        return normal;
    }

    public LeaderListResult getSpecial() {
        return special;
    }

    public List<giftList> getList() {
        return list;
    }
}
