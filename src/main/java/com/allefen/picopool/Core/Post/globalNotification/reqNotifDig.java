/*
 * Request body carrying one string, serialized by Jackson under the JSON "target" key.
 */
package com.allefen.picopool.Core.Post.globalNotification;

import com.fasterxml.jackson.annotation.JsonProperty;

public class reqNotifDig {
    @JsonProperty("target")
    String target;

    public reqNotifDig(String target) {
        this.target = target;
    }
}
