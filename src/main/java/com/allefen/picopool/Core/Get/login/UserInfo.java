/*
 * Jackson model of the player's account, filled from the keys named in the annotations. Every
 * field is read-only except cardNum, which alone has a setter and can be changed on the held
 * instance.
 */
package com.allefen.picopool.Core.Get.login;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The player's account. An empty mobile means the player has not registered yet.
 */
public class UserInfo {
    @JsonProperty("name")
    private String name;
    @JsonProperty("mobile")
    private String mobile;
    @JsonProperty("_avatar")
    private String _avatar;
    @JsonProperty("cardNum")
    private String cardNum;
    @JsonProperty("bz")
    private String bz;
    /**
     * buyWithWallet and rules are plain ints rather than booleans, and their values are not
     * checked here.
     */
    @JsonProperty("buyWithWallet")
    private int buyWithWallet;
    @JsonProperty("rules")
    private int rules;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String get_avatar() {
        return _avatar;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getBz() {
        return bz;
    }

    public int getBuyWithWallet() {
        return buyWithWallet;
    }

    public int getRules() {
        return rules;
    }
}
