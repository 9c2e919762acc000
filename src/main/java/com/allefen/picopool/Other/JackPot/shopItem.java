/*
 * A shop entry deserialized by Jackson. Each @JsonProperty maps a JSON key straight onto a
 * package-private field, and the public no-arg constructor lets Jackson instantiate the class.
 * Only getters are exposed, so the values stay as received.
 */
package com.allefen.picopool.Other.JackPot;

import com.fasterxml.jackson.annotation.JsonProperty;

public class shopItem {
    @JsonProperty("id")
    int id;
    @JsonProperty("name")
    String name;
    @JsonProperty("type")
    String type;
    @JsonProperty("quantity")
    int quantity;
    @JsonProperty("typeDesc")
    String typeDesc;
    @JsonProperty("price")
    int price;
    @JsonProperty("fullPrice")
    int fullPrice;
    /**
     * isVisible and bannerActive are kept as ints, exactly as the JSON numbers arrive. No boolean
     * conversion happens here.
     */
    @JsonProperty("isVisible")
    int isVisible;
    @JsonProperty("bannerActive")
    int bannerActive;
    @JsonProperty("bannerUrl")
    String bannerUrl;
    @JsonProperty("icon")
    String icon;
    @JsonProperty("qIcon")
    String qIcon;

    public shopItem() {
    }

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
     * The getter name keeps the lowercase q of the qIcon field.
     */
    public String getqIcon() {
        return qIcon;
    }
}
