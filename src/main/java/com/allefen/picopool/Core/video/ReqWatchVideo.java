/*
 * Request body of a uid, a status string and a boolean, all set once by the constructor.
 */
package com.allefen.picopool.Core.video;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ReqWatchVideo {

    @JsonProperty("uid")
    private  String uid;

    @JsonProperty("status")
    private String status;

    /**
     * The field is named provider but is serialized under the JSON key "isTapsell".
     */
    @JsonProperty("isTapsell")
    private boolean provider;

    public ReqWatchVideo(String uid, String status, boolean provider) {
        this.uid = uid;
        this.status = status;
        this.provider = provider;
    }

}
