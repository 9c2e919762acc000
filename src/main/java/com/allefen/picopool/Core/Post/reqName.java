/*
 * Request body holding one string under the key name.
 */
package com.allefen.picopool.Core.Post;

import com.fasterxml.jackson.annotation.JsonProperty;

public class reqName {
    @JsonProperty("name")
    private String name  ;

    public reqName(String name) {
        this.name = name;
    }
}
