/*
 * Summary state of the gift hall, as parsed by Jackson. It covers whether the hall is active,
 * images, the two collect flags, the next-item flag, a single vip and normal type/value pair like
 * those in gift_list_item, colour strings, and the conditionValue and countTrue counters. Unlike
 * GiftHallResult it has no list of entries and no setters, so every field stays as parsed.
 */
package com.allefen.picopool.Core.Get.GiftHall;

import com.fasterxml.jackson.annotation.JsonProperty;

public  class ghResult {


    @JsonProperty(value = "active")
    private boolean active;

    @JsonProperty(value = "small_icon")
    private String small_icon;
    @JsonProperty(value = "background_half")
    private String background_half;
    @JsonProperty(value = "readyTocollect_n")
    private boolean readyTocollect_n;

    @JsonProperty(value = "activeNextItem")
    private boolean activeNextItem;
    @JsonProperty(value = "normalImg")
    private String normalImg;

    @JsonProperty(value = "vipImg")
    private String vipImg;

    @JsonProperty(value = "readyTocollect_v")
    private boolean readyTocollect_v;

    /**
     * Gift types are strings while gift values are ints. The vip and normal pairs are separate
     * fields, and either may be absent, which leaves a null type and a 0 value.
     */
    @JsonProperty(value = "giftType_vip")
    private String giftType_vip;

    @JsonProperty(value = "giftValue_vip")
    private int giftValue_vip;
    @JsonProperty(value = "giftType_normal")
    private String giftType_normal;
    @JsonProperty(value = "giftValue_normal")
    private int giftValue_normal;

    @JsonProperty(value = "normal_bgColor")
    private String normal_bgColor;

    /**
     * startColor, centerColor, endColor, rectColor and pentagonColor use the same keys as in
     * GiftHallResult, and normal_bgColor appears only here. None of these colour strings are
     * validated.
     */
    @JsonProperty(value = "endColor")
    private String endColor;

    @JsonProperty(value = "pentagonColor")
    private String pentagonColor;
    @JsonProperty(value = "rectColor")
    private String rectColor;
    @JsonProperty(value = "centerColor")
    private String centerColor;
    @JsonProperty(value = "startColor")
    private String startColor;

    /**
     * conditionValue and countTrue are raw ints. No comparison between them is made here, so any
     * progress check belongs to the caller.
     */
    @JsonProperty(value = "conditionValue")
    private int conditionValue;

    @JsonProperty(value = "countTrue")
    private int countTrue;

    @JsonProperty(value = "text")
    private String text;

    /**
     * shopActive here has no setter, unlike its counterpart in GiftHallResult.
     */
    @JsonProperty(value = "shopActive")
    private boolean shopActive;


    public boolean isActive() {
        return active;
    }

    public String getSmall_icon() {
        return small_icon;
    }

    public boolean isReadyTocollect_n() {
        return readyTocollect_n;
    }

    public boolean isActiveNextItem() {
        return activeNextItem;
    }

    public int getConditionValue() {
        return conditionValue;
    }

    public int getCountTrue() {
        return countTrue;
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

    public String getNormal_bgColor() {
        return normal_bgColor;
    }


    public String getStartColor() {
        return startColor;
    }

    public String getCenterColor() {
        return centerColor;
    }

    public String getEndColor() {
        return endColor;
    }

    public String getRectColor() {
        return rectColor;
    }

    public String getPentagonColor() {
        return pentagonColor;
    }

    public String getText() {
        return text;
    }

    public boolean isShopActive() {
        return shopActive;
    }

    public String getNormalImg() {
        return normalImg;
    }

    public String getVipImg() {
        return vipImg;
    }

    public boolean isReadyTocollect_v() {
        return readyTocollect_v;
    }

    public String getBackground_half() {
        return background_half;
    }
}
