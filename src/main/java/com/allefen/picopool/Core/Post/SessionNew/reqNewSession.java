/*
 * Request body to open a session, naming a type string and a numeric id.
 */
package com.allefen.picopool.Core.Post.SessionNew;

import com.fasterxml.jackson.annotation.JsonProperty;

public class reqNewSession {

    @JsonProperty("type")
    String type;

    @JsonProperty("id")
    int id;

    public reqNewSession(String type, int id) {
        this.type = type;
        this.id = id;
    }


}
