/*
 * Presentation settings from the server: a type plus border, background, content and content text
 * colors, all kept as raw strings.
 */
package com.allefen.picopool.Core.Post.VarizBeHesab;

import com.fasterxml.jackson.annotation.JsonProperty;

public class style {

    @JsonProperty("type")
    private String type;

    /**
     * Colors are not parsed here; a caller turning them into color values must handle null or
     * badly formed strings.
     */
    @JsonProperty("borderColor")
    private String borderColor;

    @JsonProperty("background")
    private String background;

    @JsonProperty("contentColor")
    private String contentColor;

    @JsonProperty("contentTextColor")
    private String contentTextColor;

    public String getType() {
        return type;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public String getBackground() {
        return background;
    }

    public String getContentColor() {
        return contentColor;
    }

    public String getContentTextColor() {
        return contentTextColor;
    }
}
