/*
 * Response to a Speedy answer: success and timeout flags, whether the answer was right, a country,
 * a time value, the answer ID, and refreshed login data and properties.
 */
package com.allefen.picopool.Core.Post.Speedy;

import com.allefen.picopool.Core.Get.login.LoginData;
import com.allefen.picopool.Core.Get.login.Properties;
import com.fasterxml.jackson.annotation.JsonProperty;

public class GlobalResult {


    @JsonProperty("success")
    private boolean success;

    /**
     * Primitive flags default to false when missing, so a reply without timeout reads as not timed
     * out.
     */
    @JsonProperty("timeout")
    private boolean timeout;

    @JsonProperty("result")
    private boolean result;

    @JsonProperty("country")
    private String country;

    @JsonProperty("time")
    private int time;

    /**
     * The answer ID comes back as a string, while the request sends the question as an int.
     */
    @JsonProperty("answerID")
    private String answerID;

    @JsonProperty("loginData")
    private LoginData loginData;

    @JsonProperty("properties")
    private Properties properties;

    public LoginData getLoginData() {
        return loginData;
    }

    public boolean isResult() {
        return result;
    }

    public String getCountry() {
        return country;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isTimeout() {
        return timeout;
    }

    public int getTime() {
        return time;
    }

    public String getAnswerID() {
        return answerID;
    }

    public Properties getProperties() {
        return properties;
    }

}
