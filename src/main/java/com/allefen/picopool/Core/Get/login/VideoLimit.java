package com.allefen.picopool.Core.Get.login;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Rewarded videos watched today out of the daily maximum, and the seconds until videos unlock.
 */
public class VideoLimit {
    @JsonProperty("current")
    private int current;
    @JsonProperty("max")
    private int max;
    @JsonProperty("lockedSec")
    private int lockedSec;

    public int getCurrent() {
        return current;
    }

    public int getMax() {
        return max;
    }

    public int getLockedSec() {
        return lockedSec;
    }
}
