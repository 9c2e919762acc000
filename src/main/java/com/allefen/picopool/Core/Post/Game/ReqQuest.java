/*
 * Request body with a single int sessionID key.
 */
package com.allefen.picopool.Core.Post.Game;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ReqQuest {
    @JsonProperty("sessionID")
    private int sessionID ;

    public ReqQuest(int sessionID) {
        this.sessionID = sessionID;
    }
}
