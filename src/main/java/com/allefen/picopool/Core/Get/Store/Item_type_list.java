/*
 * Read-only Jackson model of a shop item: each private field is bound to its JSON key by
 * @JsonProperty, and callers only read it through getters. A key absent from a reply leaves an int
 * at 0 and a string at null, so one class can back replies that carry only some of these fields.
 */
package com.allefen.picopool.Core.Get.Store;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One shop item (a coin pack or a pass). The same shape serves store lists, home banners and the
 * items offered for purchase inside games, the wheel and the gift hall.
 */
public class Item_type_list {
    @JsonProperty("id")
    private int id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("type")
    private String type;
    @JsonProperty("quantity")
    private int quantity;
    @JsonProperty("price")
    private int price;
    /**
     * price and fullPrice are two independent ints taken as sent; nothing here checks or derives
     * one from the other.
     */
    @JsonProperty("fullPrice")
    private int fullPrice;
    @JsonProperty("icon")
    private String icon;
    @JsonProperty("qIcon")
    private String qIcon;
    @JsonProperty("bannerUrl")
    private String bannerUrl;
    /**
     * Both colours stay raw strings with no parsing here, so a malformed value shows up only where
     * a caller converts it.
     */
    @JsonProperty("colorSp1")
    private String colorSp1;
    @JsonProperty("colorSp2")
    private String colorSp2;
    @JsonProperty("giftVal")
    private int giftVal;
    @JsonProperty("hallName")
    private String hallName;
    @JsonProperty("shopIcon")
    private String shopIcon;
    @JsonProperty("shopText")
    private String shopText;
    @JsonProperty("txtBuy")
    private String txtBuy;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getPrice() {
        return price;
    }

    public int getFullPrice() {
        return fullPrice;
    }

    public String getIcon() {
        return icon;
    }

    public String getqIcon() {
        return qIcon;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getColorSp1() {
        return colorSp1;
    }

    public String getColorSp2() {
        return colorSp2;
    }

    public int getGiftVal() {
        return giftVal;
    }

    public String getHallName() {
        return hallName;
    }

    public String getShopIcon() {
        return shopIcon;
    }

    public String getShopText() {
        return shopText;
    }

    public String getTxtBuy() {
        return txtBuy;
    }
}
