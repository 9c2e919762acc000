/*
 * Second ad shape, held as a list on data. It has the same offer fields as ads except active, plus
 * colour and text-styling strings for the card.
 */
package com.allefen.picopool.Core.Get.FreePage;

import com.fasterxml.jackson.annotation.JsonProperty;

public class adsV2 {
    @JsonProperty("actionBtn")
    private String actionBtn;
    @JsonProperty("prizeVal")
    private String prizeVal;
    @JsonProperty("prizeType")
    private String prizeType;
    @JsonProperty("title")
    private String title;
    @JsonProperty("name")
    private String name;
    @JsonProperty("id")
    private int id;
    @JsonProperty("description")
    private String description;
    @JsonProperty("btnText")
    private String btnText;
    @JsonProperty("image")
    private String image;

    /**
     * Colour values come as plain strings that are not checked here, and a missing key leaves
     * null, so any caller that parses them needs a fallback.
     */
    @JsonProperty("backColor1")
    private String backColor1;

    @JsonProperty("backColor2")
    private String backColor2;

    /**
     * btn_text differs from btnText only in naming style. Each is bound to its own JSON key, and
     * getBtn_text reads only btn_text, so the two may hold different values.
     */
    @JsonProperty("btn_text")
    private String btn_text;

    @JsonProperty("btn_back")
    private String btn_back;

    @JsonProperty("main_text")
    private String main_text;

    public int getId() {
        return id;
    }

    public String getPrizeVal() {
        return prizeVal;
    }

    public String getPrizeType() {
        return prizeType;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getBtnText() {
        return btnText;
    }

    public String getActionBtn() {
        return actionBtn;
    }

    public String getImage() {
        return image;
    }

    public String getBackColor1() {
        return backColor1;
    }

    public String getBackColor2() {
        return backColor2;
    }

    public String getBtn_back() {
        return btn_back;
    }

    public String getBtn_text() {
        return btn_text;
    }

    public String getMain_text() {
        return main_text;
    }
}
