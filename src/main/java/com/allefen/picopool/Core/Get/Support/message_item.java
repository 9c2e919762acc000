/*
 * Holds one support message, either read from JSON or built in code.
 */
package com.allefen.picopool.Core.Get.Support;

import com.fasterxml.jackson.annotation.JsonProperty;

public class message_item {
    public message_item(String text,String timestamp,int answer){
        this.text=text;
        this.timestamp=timestamp;
        this.answer=answer;
    }
    /**
     * Declaring the three-argument constructor removes Java's implicit no-argument one, so Jackson
     * needs this empty constructor to create instances before filling their fields.
     */
    public message_item(){}

    public String getText() {
        return text;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public int getAnswer() {
        return answer;
    }

    @JsonProperty("text")
    private String text;
    @JsonProperty("timestamp")
    private String timestamp;
    @JsonProperty("answer")
    private int answer;
}
