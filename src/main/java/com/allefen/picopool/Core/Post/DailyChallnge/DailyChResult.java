/*
 * Maps the JSON reply that opens a daily challenge round into plain fields. Jackson fills each
 * field from the key named in its annotation. Any key that is absent leaves a primitive at 0 or
 * false and a reference at null. Callers read the values through getters and can replace the help
 * list and coin value afterwards with the two setters.
 */
package com.allefen.picopool.Core.Post.DailyChallnge;

import com.allefen.picopool.Core.Post.Game.HelpItem;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class DailyChResult {
    @JsonProperty("success")
    boolean success ;
    /**
     * The field names keep the exact JSON spelling, so the getters come out as getcPlayToday and
     * getcPlayTodayVip.
     */
    @JsonProperty("cPlayToday")
    int cPlayToday ;
    @JsonProperty("cPlayTodayVip")
    int cPlayTodayVip ;
    /**
     * This is the int that ReqFinishDailyCH and ReqHelp send back as their sessionID.
     */
    @JsonProperty("sessionID")
    int sessionID ;
    @JsonProperty("helps")
    List<HelpItem> helps ;
    @JsonProperty("countLevel")
    List<Integer> countLevel ;
    @JsonProperty("secLevel")
    List<Integer> secLevel ;
    @JsonProperty("coinUrl")
    String coinUrl ;
    @JsonProperty("coinVal")
    int coinVal ;

    public int getcPlayToday() {
        return cPlayToday;
    }

    public int getcPlayTodayVip() {
        return cPlayTodayVip;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getSessionID() {
        return sessionID;
    }

    public List<HelpItem> getHelps() {
        return helps;
    }

    public List<Integer> getCountLevel() {
        return countLevel;
    }

    public List<Integer> getSecLevel() {
        return secLevel;
    }

    public String getCoinUrl() {
        return coinUrl;
    }

    public int getCoinVal() {
        return coinVal;
    }

    /**
     * Replaces the stored reference. getHelps returns that same list with no copy, so changes made
     * through either side show in the other.
     */
    public void setHelps(List<HelpItem> helps) {
        this.helps = helps;
    }

    /**
     * Overwrites the parsed coinVal, so later getCoinVal calls return the new value rather than
     * the server's.
     */
    public void setCoinVal(int coinVal) {
        this.coinVal = coinVal;
    }
}
