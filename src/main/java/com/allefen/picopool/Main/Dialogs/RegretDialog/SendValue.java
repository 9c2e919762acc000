/*
 * Request body posted by RegretDialog; Jackson writes its three fields under the JSON names
 * answer, text and shopID.
 */
package com.allefen.picopool.Main.Dialogs.RegretDialog;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SendValue {
    @JsonProperty("answer")
    int answer;
    @JsonProperty("text")
    String text;
    @JsonProperty("shopID")
    int shopID;

    public SendValue(int answer, String text, int shopID) {
        this.answer = answer;
        this.text = text;
        this.shopID = shopID;
    }
}
