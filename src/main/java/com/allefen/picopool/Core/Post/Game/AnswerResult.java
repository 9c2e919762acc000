/*
 * Maps the JSON reply to one answer. It carries a success flag, the answer's id and text, and a
 * finished flag. It also carries a timeout flag, a gift string, a nested TryItem, and LoginData
 * and Properties objects parsed by their own classes. Only getters are exposed, so the values stay
 * as Jackson set them.
 */
package com.allefen.picopool.Core.Post.Game;

import com.allefen.picopool.Core.Get.login.LoginData;
import com.allefen.picopool.Core.Get.login.Properties;
import com.fasterxml.jackson.annotation.JsonProperty;

public class AnswerResult {
    @JsonProperty("success")
    private boolean success;
    @JsonProperty("answerID")
    private int answerID;
    @JsonProperty("answerText")
    private String answerText;
    /**
     * The field keeps the JSON key name isFinished. Its getter is named isFinished() rather than
     * isIsFinished().
     */
    @JsonProperty("isFinished")
    private boolean isFinished ;

    @JsonProperty("loginData")
    private LoginData loginData ;
    @JsonProperty("timeout")
    private boolean timeout ;
    @JsonProperty("gift")
    private String gift ;
    /**
     * try is a Java keyword and cannot name a field, so the field is called tryItem and the
     * annotation binds it to the JSON key.
     */
    @JsonProperty("try")
    private TryItem tryItem ;

    @JsonProperty("properties")
    private Properties properties;


    public String getAnswerText() {
        return answerText;
    }

    public boolean isSuccess() {
        return success;
    }

    public LoginData getLoginData() {
        return loginData;
    }

    public boolean isTimeout() {
        return timeout;
    }

    public boolean isFinished() {
        return isFinished;
    }

    public int getAnswerID() {
        return answerID;
    }

    public String getGift() {
        return gift;
    }

    public TryItem getTryItem() {
        return tryItem;
    }

    public Properties getProperties() {
        return properties;
    }
}
