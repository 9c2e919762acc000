/*
 * A shop offer for the gift hall. It holds an id, name, type and typeDesc, a quantity, price and
 * fullPrice, visibility and banner flags, a bannerUrl and two icon strings, all bound by Jackson.
 */
package com.allefen.picopool.Core.Get.GiftHall;

import com.fasterxml.jackson.annotation.JsonProperty;

public class gift_shopItem {

    @JsonProperty(value = "id")
    private int id;

    @JsonProperty(value = "name")
    private String name;

    @JsonProperty(value = "type")
    private String type;

    @JsonProperty(value = "quantity")
    private int quantity;

    @JsonProperty(value = "typeDesc")
    private String typeDesc;

    /**
     * price and fullPrice are separate ints. Nothing here ensures price is at most fullPrice or
     * works out a discount.
     */
    @JsonProperty(value = "price")
    private int price;

    @JsonProperty(value = "fullPrice")
    private int fullPrice;

    /**
     * isVisible and bannerActive are int flags rather than booleans, so callers compare them to
     * numbers, and a missing key leaves 0.
     */
    @JsonProperty(value = "isVisible")
    private int isVisible;

    @JsonProperty(value = "bannerActive")
    private int bannerActive;

    @JsonProperty(value = "bannerUrl")
    private String bannerUrl;

    @JsonProperty(value = "icon")
    private String icon;

    @JsonProperty(value = "qIcon")
    private String qIcon;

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

    public String getTypeDesc() {
        return typeDesc;
    }

    public int getPrice() {
        return price;
    }

    public int getFullPrice() {
        return fullPrice;
    }

    public int getIsVisible() {
        return isVisible;
    }

    public int getBannerActive() {
        return bannerActive;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * The getter is getqIcon with a lowercase q, following the field qIcon.
     */
    public String getqIcon() {
        return qIcon;
    }
}
