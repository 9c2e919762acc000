/*
 * Describes one leaderboard entry as parsed from JSON: a numeric id and prevID, display colors and
 * image, name, rank and type. Each value is read through a getter, and there are no setters.
 * LeaderResult holds a list of these entries.
 */
package com.allefen.picopool.Core.Get.LeaderBoard.LeaderV2;

import com.fasterxml.jackson.annotation.JsonProperty;

public class leader_item {
    /**
     * id and prevID are ints, so a missing key yields 0, which cannot be told apart from a real 0.
     */
    @JsonProperty(value = "id")
    private int id;
    @JsonProperty(value = "prevID")
    private int prevID;
    @JsonProperty(value = "title_text_color")
    private String title_text_color;
    @JsonProperty(value = "back_color_1")
    private String back_color_1;
    @JsonProperty(value = "back_color_2")
    private String back_color_2;
    @JsonProperty(value = "name")
    private String name;

    /**
     * rank is a string, unlike the numeric id, and the class does no conversion, so any ordering
     * by rank is left to the caller.
     */
    @JsonProperty(value = "rank")
    private String rank;

    @JsonProperty(value = "backImg")
    private String backImg;
    @JsonProperty(value = "type")
    private String type;

    public int getId() {
        return id;
    }

    public int getPrevID() {
        return prevID;
    }

    public String getTitle_text_color() {
        return title_text_color;
    }

    public String getBack_color_1() {
        return back_color_1;
    }

    public String getBack_color_2() {
        return back_color_2;
    }

    public String getName() {
        return name;
    }

    public String getRank() {
        return rank;
    }

    public String getBackImg() {
        return backImg;
    }

    public String getType() {
        return type;
    }
}
