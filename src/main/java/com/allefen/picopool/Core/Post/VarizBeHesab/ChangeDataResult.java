/*
 * Response to a data change: a success flag, an id and an integer value, plus an optional style
 * and dialog describing how to present the result.
 */
package com.allefen.picopool.Core.Post.VarizBeHesab;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ChangeDataResult {

    @JsonProperty("success")
    private boolean success;

    @JsonProperty("id")
    private int id;

    /**
     * Stays 0 when absent, which cannot be told apart from a real zero.
     */
    @JsonProperty("value")
    private int value;

    @JsonProperty("style")
    private style style;

    @JsonProperty("dialog")
    private dialog dialog;

    public int getValue() {
        return value;
    }

    public int getId() {
        return id;
    }

    public boolean isSuccess() {
        return success;
    }

    public com.allefen.picopool.Core.Post.VarizBeHesab.dialog getDialog() {
        return dialog;
    }

    public com.allefen.picopool.Core.Post.VarizBeHesab.style getStyle() {
        return style;
    }
}
