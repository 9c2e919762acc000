/*
 * Request body that Jackson serializes as one JSON "id" number.
 */
package com.allefen.picopool.Core.Post.avatar;

import com.fasterxml.jackson.annotation.JsonProperty;

public class reqSendID {
    @JsonProperty("id")
    int id;

    public reqSendID(int id) {
        this.id = id;
    }


}
