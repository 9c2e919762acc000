package com.allefen.picopool.Core.Get.GiftHall;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One help entry; title and text are null if their keys are absent.
 */
public class HallHelpList {


    @JsonProperty(value = "text")
    private String text;

    @JsonProperty(value = "title")
    private String title;


    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
