/*
 * Request body that sends one string under the JSON "type" key.
 */
package com.allefen.picopool.Core.video;

import com.fasterxml.jackson.annotation.JsonProperty;

public class reqCheckVideo {

    @JsonProperty("type")
    String type;

    public reqCheckVideo(String type) {
        this.type = type;
    }
}
