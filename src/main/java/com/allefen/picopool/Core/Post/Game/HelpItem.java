/*
 * Maps one help entry: a string key, an int value and an int price, an icon string and a valid
 * flag. Lists of these appear in DCHresult, DailyChResult and QuestResult.
 */
package com.allefen.picopool.Core.Post.Game;

import com.fasterxml.jackson.annotation.JsonProperty;

public class HelpItem {
    @JsonProperty("key")
    private String key ;
    @JsonProperty("value")
    private int value ;
    @JsonProperty("price")
    private int price ;
    @JsonProperty("helpIcon")
    private String helpIcon ;
    @JsonProperty("valid")
    private boolean valid  ;

    public boolean isValid() {
        return valid;
    }

    public int getValue() {
        return value;
    }

    public int getPrice() {
        return price;
    }

    public String getKey() {
        return key;
    }

    public String getHelpIcon() {
        return helpIcon;
    }

    /**
     * Changes only this object. The list getters return their stored references, so the new flag
     * is seen through any holder of that list.
     */
    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
