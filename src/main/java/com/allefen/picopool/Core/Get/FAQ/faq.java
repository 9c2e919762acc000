package com.allefen.picopool.Core.Get.FAQ;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One question and answer, from the server or from a local database row.
 */
public class faq {
    @JsonProperty("question")
    private String question;
    @JsonProperty("answer")
    private String answer;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
