/*
 * Request body holding one int under the key day.
 */
package com.allefen.picopool.Core.Post;

import com.fasterxml.jackson.annotation.JsonProperty;

public class reqDay {
    @JsonProperty("day")
    int day ;

    public reqDay(int day) {
        this.day = day;
    }
}
