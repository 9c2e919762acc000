package com.allefen.picopool.Core.Get.Rule;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One rule with its title and text, from the server or from a local database row.
 */
public class rule {
    @JsonProperty("title")
    private String title;
    @JsonProperty("text")
    private String text;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
