/*
 * Carries display values for one leaderboard variant, all kept as strings taken straight from the
 * JSON. getLeaderList holds one instance under "normal" and one under "special".
 */
package com.allefen.picopool.Core.Get.LeaderBoard;

import com.fasterxml.jackson.annotation.JsonProperty;

public class LeaderListResult {
    /**
     * The fields are public as well as exposed by getters, so code can overwrite them directly
     * after parsing.
     */
    @JsonProperty(value = "backImg")
    public String backImg;
    @JsonProperty(value = "title_text_color")
    public String title_text_color;
    @JsonProperty(value = "back_color_1")
    public String back_color_1;
    @JsonProperty(value = "back_color_2")
    public String back_color_2;
    /**
     * rank is kept as text, not a number, so no parsing or range check happens here.
     */
    @JsonProperty(value = "rank")
    public String rank;

    public String getBackImg() {
        return backImg;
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

    public String getRank() {
        return rank;
    }
}
