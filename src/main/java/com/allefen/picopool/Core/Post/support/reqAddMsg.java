/*
 * Request body holding one string, sent under the JSON "text" key.
 */
package com.allefen.picopool.Core.Post.support;

import com.fasterxml.jackson.annotation.JsonProperty;

public class reqAddMsg {
    @JsonProperty("text")
    String text;

    public reqAddMsg(String text) {
        this.text = text;
    }
}
