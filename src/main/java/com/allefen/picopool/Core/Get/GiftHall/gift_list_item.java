/*
 * One gift in the gift-hall list. It carries a vip and a normal reward, each as a type string and
 * int value, plus a conditionType string with its int conditionValue and an orderr value. Jackson
 * binds each field by its annotation, and only getters are exposed.
 */
package com.allefen.picopool.Core.Get.GiftHall;

import com.fasterxml.jackson.annotation.JsonProperty;

public class gift_list_item {

        @JsonProperty(value = "name")
        private String name;

        @JsonProperty(value = "normalImg")
        private String normalImg;

        @JsonProperty(value = "vipImg")
        private String vipImg;

        @JsonProperty(value = "id")
        private int id;
        @JsonProperty(value = "giftType_vip")
        private String giftType_vip;

        @JsonProperty(value = "giftValue_vip")
        private int giftValue_vip;
        @JsonProperty(value = "giftType_normal")
        private String giftType_normal;

        @JsonProperty(value = "giftValue_normal")
        private int giftValue_normal;

        /**
         * conditionType is a free string and conditionValue is an int. How the two combine is
         * decided by the caller, not here.
         */
        @JsonProperty(value = "conditionType")
        private String conditionType;

        @JsonProperty(value = "conditionValue")
        private int conditionValue;

        /**
         * orderr is kept as sent, and GiftHallResult does not sort its list by it.
         */
        @JsonProperty(value = "orderr")
        private int orderr;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getGiftType_vip() {
        return giftType_vip;
    }

    public int getGiftValue_vip() {
        return giftValue_vip;
    }

    public String getGiftType_normal() {
        return giftType_normal;
    }

    public int getGiftValue_normal() {
        return giftValue_normal;
    }

    public String getConditionType() {
        return conditionType;
    }

    public int getConditionValue() {
        return conditionValue;
    }

    public int getOrderr() {
        return orderr;
    }

    public String getNormalImg() {
        return normalImg;
    }

    public String getVipImg() {
        return vipImg;
    }
}
