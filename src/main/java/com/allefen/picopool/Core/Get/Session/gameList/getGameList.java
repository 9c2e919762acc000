/*
 * Bundles the session texts and game entries parsed from JSON.
 */
package com.allefen.picopool.Core.Get.Session.gameList;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class getGameList {
    @JsonProperty("texts")
    SessionTexts texts;


    public SessionTexts getTexts() {
        return texts;
    }

    @JsonProperty("list")
    private List<game_list> list;

    public List<game_list> getList() {
        return list;
    }

    /**
     * Has no annotation, so Jackson binds it through its getter and setter as colorName; the
     * setter also lets code fill it after parsing.
     */
    String colorName;

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }
}
