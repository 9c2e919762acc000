/*
 * One normal session tile: color and name text, several image URLs, a game string, a prize value
 * and model, and star counts. getSession holds a list of these under "normal". Jackson fills the
 * private fields, and there are only getters.
 */
package com.allefen.picopool.Core.Get.Session;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SessionNorml_items {
    @JsonProperty(value = "colorName")
    private String colorName;

    public String getImgUrl2() {
        return imgUrl2;
    }

    /**
     * imgUrl2, imgUrl2_v2, imgUrl and img_v2 come from separate keys and are stored independently.
     * No fallback picks one when another is missing.
     */
    @JsonProperty(value = "imgUrl2")
    private String imgUrl2;

    public String getImgUrl2_v2() {
        return imgUrl2_v2;
    }

    public String getGame() {
        return game;
    }

    public String getMainColor() {
        return mainColor;
    }

    @JsonProperty(value = "mainColor")
    private String mainColor;

    public String getImgUrl() {
        return imgUrl;
    }

    @JsonProperty(value = "imgUrl")
    private String imgUrl;
    @JsonProperty(value = "img_v2")
    private String img_v2;

    public String getImg_v2() {
        return img_v2;
    }

    @JsonProperty(value = "imgUrl2_v2")
    private String imgUrl2_v2;
    @JsonProperty(value = "game")
    private String game;

    public int getAllStars() {
        return allStars;
    }

    /**
     * allStars, requiredStars and currentStars are ints that default to 0. The class does not
     * check that currentStars stays within requiredStars or allStars.
     */
    @JsonProperty(value = "allStars")
    private int allStars;

    public String getName() {
        return name;
    }

    @JsonProperty(value = "name")
    private String name;

    public String getPrizeVal() {
        return prizeVal;
    }

    /**
     * prizeVal is text here, unlike the int prizeVal in getLogoGift, so a caller must parse it.
     */
    @JsonProperty(value = "prizeVal")
    private String prizeVal;

    public String getPrizeModel() {
        return prizeModel;
    }

    public String getColorName() {
        return colorName;
    }

    @JsonProperty(value = "prizeModel")
    private String prizeModel;

    public int getRequiredStars() {
        return requiredStars;
    }

    public int getCurrentStars() {
        return currentStars;
    }

    @JsonProperty(value = "requiredStars")
    private int requiredStars;
    @JsonProperty(value = "currentStars")
    private int currentStars;






}
