/*
 * Wraps the leader_item list of a leaderboard response. A missing "list" key leaves getList
 * returning null rather than an empty list.
 */
package com.allefen.picopool.Core.Get.LeaderBoard.LeaderV2;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class LeaderResult {
    @JsonProperty(value = "list")
    private List<leader_item> list;

    public List<leader_item> getList() {
        return list;
    }
}
