/*
 * One special session entry, used by getSession for its speedy, special, matchCard and death
 * lists. It carries an id, a remSec count, name, currency and description text, many color and
 * image strings, price fields, prize, participants and a giftHall flag. Jackson fills the fields
 * from their keys, and every field has a getter. gameModels also has a setter and giftHall is
 * public, so those two can change after parsing.
 */
package com.allefen.picopool.Core.Get.Session;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SessionSpecial_items {
    /**
     * id and remSec are ints and read 0 when their keys are missing.
     */
    @JsonProperty(value = "id")
    private int id;
    @JsonProperty(value = "remSec")
    private int remSec;
    @JsonProperty(value = "name")
    private String name;
    @JsonProperty(value = "currency")
    private String currency;
    @JsonProperty(value = "description")
    private String description;
    /**
     * backImg, background and background_v2 come from three separate keys, and the class prefers
     * none of them over the others.
     */
    @JsonProperty(value = "backImg")
    private String backImg;

    @JsonProperty(value = "background")
    private String background;
    @JsonProperty(value = "background_v2")
    private String background_v2;
    /**
     * Color values stay as strings exactly as sent. Nothing here parses or validates them, so a
     * malformed value reaches whatever code applies it.
     */
    @JsonProperty(value = "back_color_1")
    private String back_color_1;
    @JsonProperty(value = "colorName")
    private String colorName;
    @JsonProperty(value = "img_v2")
    private String img_v2;
    /**
     * Public, unlike the other fields, so code can set it directly without a setter. An absent key
     * gives false.
     */
    @JsonProperty(value = "giftHall")
    public boolean giftHall;

    @JsonProperty(value = "back_color_2")
    private String back_color_2;

    @JsonProperty(value = "title_text_color")
    private String title_text_color;

    @JsonProperty(value = "btn_color")
    private String btn_color;

    @JsonProperty(value = "btn_txt_color")
    private String btn_txt_color;

    @JsonProperty(value = "currency_color")
    private String currency_color;

    @JsonProperty(value = "dialog_back_color")
    private String dialog_back_color;

    @JsonProperty(value = "desc_color")
    private String desc_color;

    /**
     * price_value is kept as a string, so any numeric use needs parsing by the caller.
     */
    @JsonProperty(value = "price_value")
    private String price_value;

    @JsonProperty(value = "price_model")
    private String price_model;

    @JsonProperty(value = "price_url")
    private String price_url;

    @JsonProperty(value = "prize")
    private String prize;

    @JsonProperty(value = "participants")
    private String participants;

    @JsonProperty(value = "currencyFa")
    private String currencyFa;

    /**
     * The only private field with a setter, so its value can differ from what was parsed.
     */
    @JsonProperty(value = "gameModels")
    private String gameModels;

    public String getBackground() {
        return background;
    }

    public String getDesc_color() {
        return desc_color;
    }

    public String getPrice_value() {
        return price_value;
    }

    public String getPrice_model() {
        return price_model;
    }

    public int getId() {
        return id;
    }

    public int getRemSec() {
        return remSec;
    }

    public String getName() {
        return name;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDescription() {
        return description;
    }

    public String getBackImg() {
        return backImg;
    }

    public String getBack_color_1() {
        return back_color_1;
    }

    public String getBack_color_2() {
        return back_color_2;
    }

    public String getTitle_text_color() {
        return title_text_color;
    }

    public String getBtn_color() {
        return btn_color;
    }

    public String getBtn_txt_color() {
        return btn_txt_color;
    }

    public String getCurrency_color() {
        return currency_color;
    }

    public String getPrize() {
        return prize;
    }

    public String getParticipants() {
        return participants;
    }

    public String getCurrencyFa() {
        return currencyFa;
    }

    public String getPrice_url() {
        return price_url;
    }

    public String getDialog_back_color() {
        return dialog_back_color;
    }

    public String getBackground_v2() {
        return background_v2;
    }

    public String getColorName() {
        return colorName;
    }

    public String getImg_v2() {
        return img_v2;
    }

    public boolean isGiftHall() {
        return giftHall;
    }

    public String getGameModels() {
        return gameModels;
    }

    /**
     * Replaces the parsed value, and toString then shows the new one.
     */
    public void setGameModels(String gameModels) {
        this.gameModels = gameModels;
    }

    @Override
    public String toString() {
        // Lists every field and wraps strings in single quotes, so a null string prints as 'null'.
        // For example, id 5 with no name gives "SessionSpecial_items{id=5, remSec=0, name='null',
        // ...". giftHall appears right after backImg rather than in declaration order.
        return "SessionSpecial_items{" +
                "id=" + id +
                ", remSec=" + remSec +
                ", name='" + name + '\'' +
                ", currency='" + currency + '\'' +
                ", description='" + description + '\'' +
                ", backImg='" + backImg + '\'' +
                ", giftHall=" + giftHall +
                ", background='" + background + '\'' +
                ", background_v2='" + background_v2 + '\'' +
                ", back_color_1='" + back_color_1 + '\'' +
                ", colorName='" + colorName + '\'' +
                ", img_v2='" + img_v2 + '\'' +
                ", back_color_2='" + back_color_2 + '\'' +
                ", title_text_color='" + title_text_color + '\'' +
                ", btn_color='" + btn_color + '\'' +
                ", btn_txt_color='" + btn_txt_color + '\'' +
                ", currency_color='" + currency_color + '\'' +
                ", dialog_back_color='" + dialog_back_color + '\'' +
                ", desc_color='" + desc_color + '\'' +
                ", price_value='" + price_value + '\'' +
                ", price_model='" + price_model + '\'' +
                ", price_url='" + price_url + '\'' +
                ", prize='" + prize + '\'' +
                ", participants='" + participants + '\'' +
                ", currencyFa='" + currencyFa + '\'' +
                ", gameModels='" + gameModels + '\'' +
                '}';
    }
}
