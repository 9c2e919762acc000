/*
 * Request body holding one string under the key card.
 */
package com.allefen.picopool.Core.Post;

import com.fasterxml.jackson.annotation.JsonProperty;

public class reqChangeData {
    @JsonProperty("card")
    private String card  ;

    public reqChangeData(String card) {
        this.card = card;
    }
}
