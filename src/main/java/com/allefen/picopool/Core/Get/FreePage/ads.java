/*
 * One ad offer for the free page, which Jackson reads into private fields that expose getters
 * only.
 */
package com.allefen.picopool.Core.Get.FreePage;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ads {
    /**
     * active is an int flag, not a boolean, so callers compare it to a number, and an absent key
     * gives 0.
     */
    @JsonProperty("active")
    private int active;
    @JsonProperty("actionBtn")
    private String actionBtn;
    /**
     * prizeVal is a String, unlike id and active, so callers must parse it before doing any
     * arithmetic.
     */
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

    public int getActive() {
        return active;
    }
}
