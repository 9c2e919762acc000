/*
 * Maps a JSON response with a success flag and integer value, id and status. Jackson binds fields
 * by their annotated keys whatever their declaration order, so fields declared after the getters
 * bind the same way.
 */
package com.allefen.picopool.Core.Post.store;

import com.fasterxml.jackson.annotation.JsonProperty;

public class offCodeResult {

    @JsonProperty("success")
    private boolean success;

    @JsonProperty("value")
    private int value;

    public boolean isSuccess() {
        return success;
    }

    public int getValue() {
        return value;
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    @JsonProperty("id")
    private int id;

    @JsonProperty("message")
    private String message;

    @JsonProperty("status")
    private int status;

}
