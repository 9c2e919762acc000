/*
 * Request body holding one string under the key id.
 */
package com.allefen.picopool.Core.Post;

import com.fasterxml.jackson.annotation.JsonProperty;

public class reqReport {
    @JsonProperty("id")
    String id ;

    public reqReport(String id) {
        this.id = id;
    }
}
