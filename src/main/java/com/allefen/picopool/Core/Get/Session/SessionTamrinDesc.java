/*
 * Training progress for a session: current and max ints, a reward, image and text, a canPlay flag
 * and a lock string. getSession holds one of these under "train".
 */
package com.allefen.picopool.Core.Get.Session;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SessionTamrinDesc {
    public int getCurrent() {
        return current;
    }

    @JsonProperty(value = "current")
    private int current;
    /**
     * current and max are independent ints with no bound check, and both read 0 when absent.
     */
    @JsonProperty(value = "max")
    private int max;

    public int getMax() {
        return max;
    }

    public String getReward() {
        return reward;
    }

    @JsonProperty(value = "reward")
    private String reward;

    public String getImg() {
        return img;
    }

    @JsonProperty(value = "img")
    private String img;
    @JsonProperty(value = "text")
    private String text;
    /**
     * Defaults to false when the key is missing.
     */
    @JsonProperty(value = "canPlay")
    private boolean canPlay;
    @JsonProperty(value = "lockString")
    private String lockString;

    public String getText() {
        return text;
    }

    public boolean isCanPlay() {
        return canPlay;
    }

    public String getLockString() {
        return lockString;
    }
}
