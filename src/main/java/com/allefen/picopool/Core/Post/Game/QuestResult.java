/*
 * Maps the JSON payload of one question. It holds the question text and options, image URLs and
 * ids, and timing values such as sec and speed. It also holds coin data, the help list, counters
 * and the flags njf_method, mlk_method and newLeague, plus nested LoginData and Properties.
 * newQuestResult wraps it under the key data. After parsing, only coinVal and helps can be
 * changed, through their setters. All other values stay as read.
 */
package com.allefen.picopool.Core.Post.Game;

import com.allefen.picopool.Core.Get.login.LoginData;
import com.allefen.picopool.Core.Get.login.Properties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class QuestResult {
    @JsonProperty("success")
    private boolean success;
    /**
     * This value is returned by getCoinVal and can be overwritten by setCoinVal after parsing.
     */
    @JsonProperty("coinVal")
    private int coinVal;
    /**
     * Getter is getqNum, following the field's JSON spelling.
     */
    @JsonProperty("qNum")
    private int qNum;
    @JsonProperty("level")
    private int level ;
    @JsonProperty("sec")
    private int sec ;
    /**
     * Each OptionItem pairs an id with text. A missing key leaves this null, not empty.
     */
    @JsonProperty("options")
    private List<OptionItem> options ;
    @JsonProperty("coinModel")
    private String coinModel ;
    @JsonProperty("coinUrl")
    private String coinUrl ;
    @JsonProperty("helps")
    private List<HelpItem> helps;
    @JsonProperty("loginData")
    private LoginData loginData;
    @JsonProperty("gameModel")
    private String gameModel ;
    /**
     * imgUrl and imgUrl2 are separate keys. A missing imgUrl2 gives null, while a missing imgID
     * gives 0.
     */
    @JsonProperty("imgUrl")
    private String imgUrl ;
    @JsonProperty("imgUrl2")
    private String imgUrl2 ;
    @JsonProperty("imgID")
    private int imgID ;
    @JsonProperty("questionText")
    private String questionText ;
    /**
     * njf_method and mlk_method keep the JSON key spelling, with underscores, so their getters
     * read isNjf_method and isMlk_method.
     */
    @JsonProperty("njf_method")
    private boolean njf_method ;
    @JsonProperty("speed")
    private int speed ;
    @JsonProperty("questionType")
    private int questionType ;
    @JsonProperty("properties")
    private Properties properties;
    @JsonProperty("mlk_method")
    private  boolean mlk_method ;
    @JsonProperty("imgLevel")
    private int imgLevel ;


    /**
     * A missing newLeague key reads as false.
     */
    @JsonProperty("newLeague")
    private boolean newLeague  ;

    /**
     * countImage, stepCount and stepEasy are ints that default to 0 when their keys are missing.
     */
    @JsonProperty("countImage")
    private int countImage  ;
    @JsonProperty("stepCount")
    private int stepCount  ;
    @JsonProperty("stepEasy")
    private int stepEasy  ;

    public LoginData getLoginData() {
        return loginData;
    }

    public boolean isSuccess() {
        return success;
    }
    public int getCoinVal() {
        return coinVal;
    }

    public int getLevel() {
        return level;
    }

    public int getqNum() {
        return qNum;
    }

    public int getSec() {
        return sec;
    }

    public List<OptionItem> getOptions() {
        return options;
    }

    public String getCoinModel() {
        return coinModel;
    }

    public List<HelpItem> getHelps() {
        return helps;
    }

    public String getCoinUrl() {
        return coinUrl;
    }


    public String getGameModel() {
        return gameModel;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getImgID() {
        return imgID;
    }

    /**
     * Overwrites the parsed coin value in place, and later reads return the new one.
     */
    public void setCoinVal(int coinVal) {
        this.coinVal = coinVal;
    }

    public String getImgUrl2() {
        return imgUrl2;
    }

    public String getQuestionText() {
        return questionText;
    }

    public boolean isNjf_method() {
        return njf_method;
    }

    public int getSpeed() {
        return speed;
    }

    public int getQuestionType() {
        return questionType;
    }

    public Properties getProperties() {
        return properties;
    }

    public boolean isMlk_method() {
        return mlk_method;
    }

    public int getImgLevel() {
        return imgLevel;
    }

    public boolean isNewLeague() {
        return newLeague;
    }

    public int getCountImage() {
        return countImage;
    }

    /**
     * Stores the given list reference as is, so getHelps then returns the caller's own list.
     */
    public void setHelps(List<HelpItem> helps) {
        this.helps = helps;
    }

    public int getStepCount() {
        return stepCount;
    }

    public int getStepEasy() {
        return stepEasy;
    }
}
