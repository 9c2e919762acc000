/*
 * Holds one bridge step: win is the side string fixed at construction ("r", "l" or "rl", as
 * FragGlass fills it), plus a settable chosen-direction string and help-clicked flag.
 */
package com.allefen.picopool.Game.DeathGames.Glass;

public class GlassModel {
    String win;

    String chooseDir;

    boolean helpClicked;

    public String getChooseDir() {
        return chooseDir;
    }

    public void setChooseDir(String chooseDir) {
        this.chooseDir = chooseDir;
    }

    public boolean isHelpClicked() {
        return helpClicked;
    }

    public void setHelpClicked(boolean helpClicked) {
        this.helpClicked = helpClicked;
    }

    public GlassModel(String win) {
        this.win = win;
    }

    public String getWin() {
        return win;
    }
}
