/*
 * Maps the nested try object inside AnswerResult: a withVideo flag, an isValid flag and an int
 * price.
 */
package com.allefen.picopool.Core.Post.Game;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TryItem {
    @JsonProperty("withVideo")
    private boolean withVideo ;
    /**
     * The getter isValid() reads this field. Absent keys leave both flags false and price 0.
     */
    @JsonProperty("isValid")
    private boolean isValid ;
    @JsonProperty("price")
    private int price ;


    public boolean isValid() {
        return isValid;
    }

    public boolean isWithVideo() {
        return withVideo;
    }

    public int getPrice() {
        return price;
    }
}
