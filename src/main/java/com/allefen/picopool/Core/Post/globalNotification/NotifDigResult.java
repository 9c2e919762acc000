/*
 * Response wrapper whose only content is a dialog object, read from the JSON "dialog" key.
 */
package com.allefen.picopool.Core.Post.globalNotification;

import com.allefen.picopool.Core.Post.VarizBeHesab.dialog;
import com.fasterxml.jackson.annotation.JsonProperty;

public class NotifDigResult {

    @JsonProperty("dialog")
    private dialog dialog;

    public dialog getDialog() {
        return dialog;
    }
}
