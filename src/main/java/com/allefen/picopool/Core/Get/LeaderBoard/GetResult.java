/*
 * Holds one parsed leaderboard response. Jackson fills the private fields from the JSON keys named
 * in the annotations, and callers can only read them through getters, since the class has no
 * setters.
 */
package com.allefen.picopool.Core.Get.LeaderBoard;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class GetResult {
    /**
     * Listed entries use the same getLeaderBoard type as self, so the caller's own row and the
     * other rows are read the same way.
     */
    @JsonProperty(value = "list")
    private List<getLeaderBoard> list;
    @JsonProperty(value = "self")
    private getLeaderBoard self;
    @JsonProperty(value = "icon")
    private String icon;
    @JsonProperty(value = "scoreText")
    private String scoreText;

    public List<getLeaderBoard> getList() {
        return list;
    }

    public getLeaderBoard getSelf() {
        return self;
    }

    public String getIcon() {
        return icon;
    }

    public String getScoreText() {
        return scoreText;
    }
}
