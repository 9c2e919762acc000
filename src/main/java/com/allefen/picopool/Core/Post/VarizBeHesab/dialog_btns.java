/*
 * One dialog button: the label text to show and an action string sent by the server.
 */
package com.allefen.picopool.Core.Post.VarizBeHesab;

import com.fasterxml.jackson.annotation.JsonProperty;

public class dialog_btns {
    @JsonProperty("text")
    private String text;

    @JsonProperty("action")
    private String action;

    public String getText() {
        return text;
    }

    public String getAction() {
        return action;
    }
}
