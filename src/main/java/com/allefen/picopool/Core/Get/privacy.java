/*
 * Holds a privacy text and its version string read from JSON. The text can also be replaced
 * through setText, while the version can only be read.
 */
package com.allefen.picopool.Core.Get;

import com.fasterxml.jackson.annotation.JsonProperty;

public class privacy {

    @JsonProperty("version_privacy")
    private String version_privacy;

    @JsonProperty("text")
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getVersion_privacy() {
        return version_privacy;
    }

}
