package com.allefen.picopool.Game.picGameSpeedy;

/**
 * One choice in the speedy answer list. id is a String, because it is compared with
 * GlobalResult.getAnswerID() and sent back as ReqSendQuestion's answer.
 */
public class mAnswer {
    private String id;
    private String title;

    public mAnswer(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
