package com.allefen.picopool.Setting;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles a push whose "model" is "json". Its "action" is a Setting.WhereGo route, the same key
 * the server's dialogs and offers use; it is kept as the join model, which FragSplash routes
 * after login. MyApp passes the same object twice.
 */
public class jsonHandeler {
    public void getJson(JSONObject push, JSONObject data, Context context) {
        try {
            nValue.getGlobal().setJoinModel(data.getString("action"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
