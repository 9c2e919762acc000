package com.allefen.picopool.Core.Post.Speedy;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One answer option of the speedy game. The id is a string, like GlobalResult's answerID that it
 * is compared with.
 */
public class answersItem {
    @JsonProperty("id")
    private String id;
    @JsonProperty("title")
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
