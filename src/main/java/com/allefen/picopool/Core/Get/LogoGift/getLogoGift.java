/*
 * Holds the result of a gift request: a success flag with type, message, image URL and prize
 * details. Jackson fills the private fields from their keys, and the getters only read them.
 */
package com.allefen.picopool.Core.Get.LogoGift;

import com.fasterxml.jackson.annotation.JsonProperty;

public class getLogoGift {
    public String getStrAction() {
        return strAction;
    }

    /**
     * action and strAction come from separate keys and are stored independently. Nothing here
     * links the two.
     */
    @JsonProperty(value = "action")
    private String action;

    public String getAction() {
        return action;
    }

    @JsonProperty(value = "success")
    private boolean success;
    @JsonProperty(value = "type")
    private String type;
    @JsonProperty(value = "message")
    private String message;
    @JsonProperty(value = "imgUrl")
    private String imgUrl;
    @JsonProperty(value = "prizeType")
    private String prizeType;

    public boolean isSuccess() {
        return success;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPrizeType() {
        return prizeType;
    }

    public int getPrizeVal() {
        return prizeVal;
    }

    /**
     * prizeVal is an int, so a missing key reads as 0, while prizeType stays text.
     */
    @JsonProperty(value = "prizeVal")
    private int prizeVal;

    @JsonProperty(value = "strAction")
    private String strAction;
}
