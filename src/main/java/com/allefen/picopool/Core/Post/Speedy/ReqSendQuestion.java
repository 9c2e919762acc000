/*
 * Request body for one Speedy answer: the session, the question ID, the chosen answer as text, and
 * a flag marking the round finished.
 */
package com.allefen.picopool.Core.Post.Speedy;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ReqSendQuestion {



    @JsonProperty("session")
    private long session;

    @JsonProperty("question")
    private int question;

    @JsonProperty("answer")
    private String answer;

    @JsonProperty("finish")
    private boolean finish;

    /**
     * All four values are set only here; there are no setters to change them later.
     */
    public ReqSendQuestion(long session, int question, String answer, boolean finish) {
        this.session = session;
        this.question = question;
        this.answer = answer;
        this.finish = finish;
    }
}
