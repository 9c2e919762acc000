package com.allefen.picopool.Core.Post.Game;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ReqAnswer {
    @JsonProperty("sessionID")
    private int sessionID ;
    @JsonProperty("answer")
    private int answer ;
    @JsonProperty("found")
    private int found ;
    @JsonProperty("total")
    private int total ;

    /**
     * A picture, yes/no or glass answer; 0 means the time ran out. found and total stay 0 and are
     * still written into the body.
     */
    public ReqAnswer(int sessionID, int answer) {
        this.sessionID = sessionID;
        this.answer = answer;
    }

    /**
     * A match-card result: pairs found out of all pairs. answer stays 0 and is still written.
     */
    public ReqAnswer(int sessionID, int found, int total) {
        this.sessionID = sessionID;
        this.found = found;
        this.total = total;
    }
}
