/*
 * Request body with an int under the key session. ReqSendSession sends the same key as a long.
 */
package com.allefen.picopool.Core.Post;

import com.fasterxml.jackson.annotation.JsonProperty;

public class reqReplaceQuest {
    @JsonProperty("session")
    private int session ;

    public reqReplaceQuest(int session) {
        this.session = session;
    }
}
