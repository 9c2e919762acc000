/*
 * Holds one entry parsed from JSON, with a requested value, a tracking code, a status, a date and
 * a description.
 */
package com.allefen.picopool.Core.Get.Variz;

import com.fasterxml.jackson.annotation.JsonProperty;

public class variz  {
    public int getReqValue() {
        return reqValue;
    }

    @JsonProperty("reqValue")
    private int reqValue;

    public String getTrackingCode() {
        return trackingCode;
    }

    @JsonProperty("trackingCode")
    private String trackingCode;



    public int getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }

    /**
     * status defaults to 0 when its key is missing, so callers cannot tell an absent status from a
     * status of 0.
     */
    @JsonProperty("status")
    private int status;
    @JsonProperty("date")
    private String date;
    @JsonProperty("desc")
    private String desc;


}
