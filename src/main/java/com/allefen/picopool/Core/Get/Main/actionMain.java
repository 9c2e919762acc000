/*
 * Data for one main-screen action card: texts, images, an action string and type, a timeLeft
 * count, colors and its own shopItem. Jackson fills the private fields, and the getters only read
 * them. MainResults reaches this object through getDate.
 */
package com.allefen.picopool.Core.Get.Main;

import com.allefen.picopool.Core.Get.Store.Item_type_list;
import com.fasterxml.jackson.annotation.JsonProperty;

public class actionMain {
    /**
     * This shopItem is separate from the one on MainResults, so one response can carry two
     * different shop items.
     */
    @JsonProperty(value = "shopItem")
    private Item_type_list shopItem;

    @JsonProperty(value = "title")
    private String title;
    @JsonProperty(value = "descc")
    private String descc;
    @JsonProperty(value = "img")
    private String img;
    @JsonProperty(value = "bigImage")
    private String bigImage;
    @JsonProperty(value = "textAction")
    private String textAction;
    @JsonProperty(value = "action")
    private String action;
    @JsonProperty(value = "type")
    private String type;
    /**
     * finish is a string rather than a boolean, so callers must interpret its text themselves.
     */
    @JsonProperty(value = "finish")
    private String finish;
    /**
     * timeLeft is an int, so a missing key gives 0, which cannot be told apart from a real 0.
     */
    @JsonProperty(value = "timeLeft")
    private int timeLeft;

    /**
     * titleMain, iconMain and bgColor are stored independently of title, img and the other card
     * fields. Nothing here falls back from one to another.
     */
    @JsonProperty(value = "titleMain")
    private String titleMain;
    @JsonProperty(value = "iconMain")
    private String iconMain;
    @JsonProperty(value = "bgColor")
    private String bgColor;

    public Item_type_list getShopItem() {
        return shopItem;
    }

    public String getTitle() {
        return title;
    }

    public String getDescc() {
        return descc;
    }

    public String getImg() {
        return img;
    }

    public String getBigImage() {
        return bigImage;
    }

    public String getTextAction() {
        return textAction;
    }

    public String getAction() {
        return action;
    }

    public String getType() {
        return type;
    }

    public String getFinish() {
        return finish;
    }

    public int getTimeLeft() {
        return timeLeft;
    }

    public String getTitleMain() {
        return titleMain;
    }

    public String getIconMain() {
        return iconMain;
    }


    public String getBgColor() {
        return bgColor;
    }



}
