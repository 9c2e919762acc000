/*
 * Maps a JSON response holding a url and a success value that is read as a string rather than a
 * boolean.
 */
package com.allefen.picopool.Core.Post.store;

import com.fasterxml.jackson.annotation.JsonProperty;

public class reqBuyResult {

    @JsonProperty("success")
    private String success;

    @JsonProperty("url")
    private String url;

    public String getSuccess() {
        return success;
    }

    public String getUrl() {
        return url;
    }
}
