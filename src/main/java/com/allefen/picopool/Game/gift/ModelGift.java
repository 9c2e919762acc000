/*
 * Holds a gift outcome: a success flag and message text that have getters only, plus a gift value
 * and a gift type that can also be set.
 */
package com.allefen.picopool.Game.gift;

public class ModelGift {
    boolean success;
    String text ;
    int giftVal ;
    String giftType;

    public String getText() {
        return text;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getGiftVal() {
        return giftVal;
    }

    public void setGiftVal(int giftVal) {
        this.giftVal = giftVal;
    }

    public String getGiftType() {
        return giftType;
    }

    public void setGiftType(String giftType) {
        this.giftType = giftType;
    }
}
