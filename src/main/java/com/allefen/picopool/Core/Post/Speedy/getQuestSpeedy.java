/*
 * Speedy round data parsed by Jackson: lists of questions and answers, timing and count values
 * kept as strings, and flags plus cost fields for extra time.
 */
package com.allefen.picopool.Core.Post.Speedy;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class getQuestSpeedy {

    /**
     * Either list is null when its key is missing, not empty.
     */
    @JsonProperty("questions")
    private List<questionsItem> questions;

    @JsonProperty("answers")
    private List<answersItem> answers;

    /**
     * sec, extra_sec and qNum arrive as strings, so callers must parse them before any arithmetic,
     * for example "30" to 30.
     */
    @JsonProperty("sec")
    private String sec;

    @JsonProperty("extra_sec")
    private String extra_sec;

    @JsonProperty("qNum")
    private String qNum;

    /**
     * Both njf_method and focus default to false if the server omits them.
     */
    @JsonProperty("njf_method")
    private boolean njf_method;

    public boolean isFocus() {
        return focus;
    }

    @JsonProperty("focus")
    private boolean focus;

    public String getExtra_sec_cost_type() {
        return extra_sec_cost_type;
    }

    public String getExtra_sec_cost_value() {
        return extra_sec_cost_value;
    }

    @JsonProperty("extra_sec_cost_value")
    private String extra_sec_cost_value;

    @JsonProperty("extra_sec_cost_type")
    private String extra_sec_cost_type;

    public boolean isNjf_method() {
        return njf_method;
    }

    public List<questionsItem> getQuestions() {
        return questions;
    }

    public List<answersItem> getAnswers() {
        return answers;
    }

    public String getSec() {
        return sec;
    }

    public String getExtra_sec() {
        return extra_sec;
    }

    public String getqNum() {
        return qNum;
    }

}
