package com.allefen.picopool.Game.picGameSpeedy;

/**
 * Client-side copy of one speedy question (Core.Post.Speedy.questionsItem), made once its picture
 * has loaded. seen is set when the question goes on screen.
 */
public class mQuest {
    private int id;
    private String url;
    private String gameModel;
    private int level;
    private int speed;
    private boolean seen = false;

    public mQuest() {

    }

    public mQuest(int id, String url, String gameModel, int level, int speed) {
        this.id = id;
        this.url = url;
        this.gameModel = gameModel;
        this.level = level;
        this.speed = speed;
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

    public int getSpeed() {
        return speed;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }
}
