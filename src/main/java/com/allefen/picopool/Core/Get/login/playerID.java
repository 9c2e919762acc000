/*
 * Holds a player id, set through the constructor and written to JSON under the key player_id.
 */
package com.allefen.picopool.Core.Get.login;

import com.fasterxml.jackson.annotation.JsonProperty;

public class playerID {
    public playerID(String Id){
        this.player_id=Id;
    }
    @JsonProperty("player_id")
    String player_id;
}
