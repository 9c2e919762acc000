/*
 * Request body carrying a single type value, serialized by Jackson under the JSON key type.
 */
package com.allefen.picopool.Core.Post.GiftHall;

import com.fasterxml.jackson.annotation.JsonProperty;

public class reqGetReward {

    @JsonProperty("type")
    String type;

    public reqGetReward(String type) {
        this.type = type;
    }
}
