/*
 * One Speedy question: a server-given id, an image URL, a level, a game model and a speed, plus
 * two client-side flags for seen and skipped.
 */
package com.allefen.picopool.Core.Post.Speedy;

import com.fasterxml.jackson.annotation.JsonProperty;

public class questionsItem {

    @JsonProperty("id")
    private int id;
    @JsonProperty("url")
    private String url;
    @JsonProperty("level")
    private int level;
    @JsonProperty("gameModel")
    private String gameModel;
    @JsonProperty("speed")
    private int speed;

    /**
     * Not annotated for JSON; both start false and change only through setSeen and setSkip.
     */
    boolean isSeen=false;
    boolean skip=false;

    public int getSpeed() {
        return speed;
    }

    /**
     * Arguments come in the order id, url, gameModel, level, speed, which differs from the field
     * order; level and speed are both int, so swapping them compiles silently.
     */
    public questionsItem(int id, String url, String gameModel, int level, int speed) {
        this.id = id;
        this.url = url;
        this.level = level;
        this.gameModel = gameModel;
        this.speed = speed;
    }

    /**
     * The no-argument constructor lets Jackson create the object before filling its fields.
     */
    public questionsItem() {

    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getGameModel() {
        return gameModel;
    }

    public int getLevel() {
        return level;
    }

    public boolean isSeen() {
        return isSeen;
    }

    public void setSeen(boolean seen) {
        isSeen = seen;
    }

    public boolean isSkip() {
        return skip;
    }

    public void setSkip(boolean skip) {
        this.skip = skip;
    }
}
