/*
 * Maps a video-request response into a success flag, a uid string, a dialog object and an
 * isTapsell flag. Jackson binds each from its annotated JSON key, and the getters expose them
 * read-only.
 */
package com.allefen.picopool.Core.video;

import com.allefen.picopool.Core.Post.VarizBeHesab.dialog;
import com.fasterxml.jackson.annotation.JsonProperty;

public class GetVideoResult {

    @JsonProperty("dialog")
    private dialog dialog;

    @JsonProperty("isTapsell")
    private boolean isTapsell;

    @JsonProperty("success")
    private boolean success;

    @JsonProperty("uid")
    private String uid;

    public dialog getDialog() {
        return dialog;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getUid() {
        return uid;
    }

    public boolean isTapsell() {
        return isTapsell;
    }

}
