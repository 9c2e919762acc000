/*
 * Request body written as JSON with the keys sessionID and isVip.
 */
package com.allefen.picopool.Core.Post.DailyChallnge;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ReqDailyCh {
    @JsonProperty("sessionID")
    int sessionID ;
    @JsonProperty("isVip")
    int isVip ;

    /**
     * Only isVip is set here. sessionID stays at 0 and is still written as 0.
     */
    public ReqDailyCh( int isVip) {
        this.isVip = isVip;
    }
}
