/*
 * Request body with the keys sessionID, type and round, built through one of two constructors.
 */
package com.allefen.picopool.Core.Post.Game;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ReqHelp {
    @JsonProperty("sessionID")
    private int sessionID ;
    @JsonProperty("type")
    private String type ;
    @JsonProperty("round")
    private int round ;

    /**
     * round is not set here, stays at 0 and is still written as 0.
     */
    public ReqHelp(int sessionID, String type  ) {
        this.sessionID = sessionID;
        this.type  = type ;
    }

    public ReqHelp(int sessionID, String type  , int round) {
        this.sessionID = sessionID;
        this.type  = type ;
        this.round = round ;

    }
}
