package com.allefen.picopool.Game.picGame;

/**
 * Process-wide holder of the running game's session id and game id. The session screens store
 * them after session/new, and the game screens read them back for their requests.
 */
public class GameSingleTon {
    private static GameSingleTon global;
    private int sessionID;
    private int gameID;

    public static GameSingleTon getGlobal() {
        if (global != null)
            return global;
        return new GameSingleTon();
    }

    private GameSingleTon() {
        global = this;
    }

    public int getSessionID() {
        return sessionID;
    }

    public void setSessionID(int sessionID) {
        this.sessionID = sessionID;
    }

    public int getGameID() {
        return gameID;
    }

    public void setGameID(int gameID) {
        this.gameID = gameID;
    }
}
