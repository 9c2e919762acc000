/*
 * Request body of push identifiers: the FCM token passed in, plus the Pushe custom ID and device
 * ID read once at construction.
 */
package com.allefen.picopool.Core.Post.Info;

import co.pushe.plus.Pushe;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ReqInfo {
    @JsonProperty("pushe")
    private String pushe;

    @JsonProperty("fcm")
    private String fcm;

    @JsonProperty("pusheV2")
    private String pusheV2;

    public ReqInfo(String fcm) {
        this.pushe = Pushe.getCustomId();
        this.fcm = fcm;
        this.pusheV2 = Pushe.getDeviceId();
    }
}
