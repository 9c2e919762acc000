/*
 * A server-described dialog: title, message, a style, optional ok and cancel buttons each with
 * text and an action string, and an id.
 */
package com.allefen.picopool.Core.Post.VarizBeHesab;

import com.fasterxml.jackson.annotation.JsonProperty;

public class dialog {

    @JsonProperty("title")
    private String title;

    @JsonProperty("message")
    private String message;

    @JsonProperty("style")
    private style style;

    /**
     * Either button is null when its key is missing, so callers must check before reading its text
     * or action.
     */
    @JsonProperty("ok")
    private dialog_btns ok;

    @JsonProperty("cancel")
    private dialog_btns cancel;

    @JsonProperty("id")
    private int id;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public com.allefen.picopool.Core.Post.VarizBeHesab.style getStyle() {
        return style;
    }

    public dialog_btns getOk() {
        return ok;
    }

    public dialog_btns getCancle() {
        return cancel;
    }
}
