/*
 * Maps one answer option: an int id under the key id and its display text under text.
 */
package com.allefen.picopool.Core.Post.Game;

import com.fasterxml.jackson.annotation.JsonProperty;

public class OptionItem {
    @JsonProperty("id")
    private int id;
    @JsonProperty("text")
    private String text;

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
