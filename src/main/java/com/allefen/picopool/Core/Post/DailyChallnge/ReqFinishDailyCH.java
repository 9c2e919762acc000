/*
 * Request body with the keys sessionID and step, built through one of two constructors.
 */
package com.allefen.picopool.Core.Post.DailyChallnge;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ReqFinishDailyCH {
    @JsonProperty("sessionID")
    int sessionID;
    @JsonProperty("step")
    int step  ;

    public ReqFinishDailyCH(int sessionID, int step) {
        this.sessionID = sessionID;
        this.step = step;
    }

    /**
     * step keeps its default of 0 and is still serialized, so this body is the same as calling the
     * other constructor with step 0.
     */
    public ReqFinishDailyCH( int sessionID) {
        this.sessionID = sessionID;
    }
}
