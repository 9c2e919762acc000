/*
 * Wraps a question reply: a success flag, a QuestResult under data and an optional dialog. Callers
 * must check for null before reading data or dialog.
 */
package com.allefen.picopool.Core.Post;

import com.allefen.picopool.Core.Post.Game.QuestResult;
import com.allefen.picopool.Core.Post.VarizBeHesab.dialog;
import com.fasterxml.jackson.annotation.JsonProperty;

public class newQuestResult {
    @JsonProperty("success")
    private boolean success ;
    @JsonProperty("data")
    private QuestResult data ;
    @JsonProperty("dialog")
    private dialog dialog ;

    public boolean isSuccess() {
        return success;
    }

    public QuestResult getData() {
        return data;
    }

    public com.allefen.picopool.Core.Post.VarizBeHesab.dialog getDialog() {
        return dialog;
    }
}
