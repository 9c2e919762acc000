/*
 * Request body holding one int under the key gameID.
 */
package com.allefen.picopool.Core.Post;

import com.fasterxml.jackson.annotation.JsonProperty;

public class reqGameId {
    @JsonProperty("gameID")
    int gameID ;

    public reqGameId(int gameID) {
        this.gameID = gameID;
    }
}
