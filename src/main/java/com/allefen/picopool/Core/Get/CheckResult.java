/*
 * Holds one item of a server response, mapped by Jackson through the JsonProperty names. It
 * carries a display name, text, two icon strings, activity and collect flags, a time-left count
 * and a nested Rewards_vip object. Only the two icon fields have setters. The other fields are
 * filled from JSON and read through getters.
 */
package com.allefen.picopool.Core.Get;

import com.allefen.picopool.Core.Get.GiftHall.Rewards_vip;
import com.fasterxml.jackson.annotation.JsonProperty;

public class CheckResult {

    
    @JsonProperty("name")
    private String name;
    
    @JsonProperty("text")
    private String text;
    
    @JsonProperty("big_icon")
    private String big_icon;
    
    @JsonProperty("small_icon")
    private String small_icon;

    
    @JsonProperty("active")
    private boolean active;
    
    @JsonProperty("activeNextItem")
    private boolean activeNextItem;
    
    @JsonProperty("readyTocollect_n")
    private boolean readyTocollect_n;
    
    @JsonProperty("readyTocollect_v")
    private boolean readyTocollect_v;

    
    
    /**
     * Read through getTimeLeft as a plain int, taken as sent in the JSON with no conversion.
     */
    @JsonProperty("timeLeft")
    private int timeLeft;

    
    /**
     * The field has the same name as its type, Rewards_vip, and the JSON key matches that name.
     */
    @JsonProperty("Rewards_vip")
    private Rewards_vip Rewards_vip;

    
    
    
    
    
    public boolean isActive() {
        return active;
    }

    public int getTimeLeft() {
        return timeLeft;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public Rewards_vip getRewards_vip() {
        return Rewards_vip;
    }

    public String getBig_icon() {
        return big_icon;
    }

    public void setBig_icon(String big_icon) {
        this.big_icon = big_icon;
    }

    public String getSmall_icon() {
        return small_icon;
    }

    public void setSmall_icon(String small_icon) {
        this.small_icon = small_icon;
    }

    public boolean isReadyTocollect_n() {
        return readyTocollect_n;
    }

    public boolean isActiveNextItem() {
        return activeNextItem;
    }

    public boolean isReadyTocollect_v() {
        return readyTocollect_v;
    }
}
