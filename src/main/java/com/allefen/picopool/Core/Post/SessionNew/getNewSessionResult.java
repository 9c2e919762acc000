/*
 * Response to opening a new session, filled by Jackson: a success flag, a numeric session ID,
 * login data, an optional dialog, properties and the Speedy question set.
 */
package com.allefen.picopool.Core.Post.SessionNew;

import com.allefen.picopool.Core.Get.login.LoginData;
import com.allefen.picopool.Core.Get.login.Properties;
import com.allefen.picopool.Core.Post.Speedy.getQuestSpeedy;
import com.allefen.picopool.Core.Post.VarizBeHesab.dialog;
import com.fasterxml.jackson.annotation.JsonProperty;

public class getNewSessionResult {

    @JsonProperty("success")
    private boolean success;

    /**
     * An int here, while the Speedy answer request takes the session as a long, so passing it
     * there widens without loss.
     */
    @JsonProperty("sessionID")
    private int sessionID;

    @JsonProperty("loginData")
    private LoginData loginData;

    /**
     * giftHall and leaderBoardID carry no JSON annotation; they start at false and 0 and can be
     * changed through setGiftHall and setLeaderBoardID.
     */
    public boolean giftHall;
    private int leaderBoardID;

    @JsonProperty("dialog")
    private dialog dialog;

    @JsonProperty("properties")
    private Properties properties;

    /**
     * Holds the questions, answers and timing for a Speedy round; null when the key is missing.
     */
    @JsonProperty("speedy")
    private getQuestSpeedy speedy;

    public getQuestSpeedy getSpeedy() {
        return speedy;
    }

    public int getLeaderBoardID() {
        return leaderBoardID;
    }

    public void setLeaderBoardID(int leaderBoardID) {
        this.leaderBoardID = leaderBoardID;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getSessionID() {
        return sessionID;
    }

    public LoginData getLoginData() {
        return loginData;
    }

    public boolean isGiftHall() {
        return giftHall;
    }

    public dialog getDialog() {
        return dialog;
    }

    public void setGiftHall(boolean giftHall) {
        this.giftHall = giftHall;
    }

    public Properties getProperties() {
        return properties;
    }
}
