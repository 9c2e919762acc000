/*
 * Maps a JSON reply that has a success flag and a list of HelpItem entries. Jackson fills the
 * private fields through their annotations, and the two getters expose them.
 */
package com.allefen.picopool.Core.Post.DailyChallnge;

import com.allefen.picopool.Core.Post.Game.HelpItem;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class DCHresult {
    @JsonProperty("success")
    private boolean success ;
    @JsonProperty("helps")
    List<HelpItem> helps ;

    public boolean isSuccess() {
        return success;
    }

    public List<HelpItem> getHelps() {
        return helps;
    }
}
