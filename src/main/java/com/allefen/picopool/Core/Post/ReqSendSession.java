/*
 * Request body with one long value under the key session. reqReplaceQuest sends the same key as an
 * int.
 */
package com.allefen.picopool.Core.Post;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ReqSendSession {
    @JsonProperty("session")
    private long session ;

    public ReqSendSession(long session) {
        this.session = session;
    }
}
