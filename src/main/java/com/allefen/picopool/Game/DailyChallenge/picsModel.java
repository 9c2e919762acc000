/*
 * Plain state for one picture tile: an id string, a drawable resource id, a visibility flag and a
 * found flag. Only the last two can change after construction, through their setters.
 */
package com.allefen.picopool.Game.DailyChallenge;

public class picsModel {
    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    //0 = unvisible     1 = visible



    int visible;
    /**
     * founded starts false, and visible starts at the Java default 0, which means hidden.
     */
    boolean founded = false;
    String id;
    int src;

    public picsModel(String id ,int src) {
        this.id = id;
        this.src = src;
    }

    public boolean isFounded() {
        return founded;
    }

    public void setFounded(boolean founded) {
        this.founded = founded;
    }

    public String getId() {
        return id;
    }

    public int getSrc() {
        return src;
    }

}
