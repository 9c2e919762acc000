/*
 * Holds three text strings that Jackson reads from the JSON keys startGame, giftText and fullStar;
 * each stays null when its key is absent.
 */
package com.allefen.picopool.Core.Get.Session.gameList;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SessionTexts {
    @JsonProperty("startGame")
    private String startGame;
    @JsonProperty("giftText")
    private String giftText;

    public String getStartGame() {
        return startGame;
    }

    public String getGiftText() {
        return giftText;
    }

    public String getFullStar() {
        return fullStar;
    }

    @JsonProperty("fullStar")
    private String fullStar;
}
