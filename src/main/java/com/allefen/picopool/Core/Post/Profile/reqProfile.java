/*
 * Request body carrying a name and a card value, both sent as strings exactly as given.
 */
package com.allefen.picopool.Core.Post.Profile;

import com.fasterxml.jackson.annotation.JsonProperty;

public class reqProfile {

    @JsonProperty("name")
    String name;

    @JsonProperty("card")
    String card;

    public reqProfile(String name, String card) {
        this.name = name;
        this.card = card;
    }
}
