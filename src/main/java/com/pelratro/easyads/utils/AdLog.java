/*
 * Eager singleton that writes debug and error lines to Android's log under the tag "easy_ads".
 */
package com.pelratro.easyads.utils;

import android.util.Log;

/**
 * Writes the library's log lines under one tag.
 */
public class AdLog {
    private static final String TAG = "easy_ads";
    private static final AdLog INSTANCE = new AdLog();

    /**
     * Private, so INSTANCE stays the only instance.
     */
    private AdLog() {
    }

    public static AdLog getSingleton() {
        return INSTANCE;
    }

    public void LogD(String message) {
        Log.d(TAG, message);
    }

    public void LogE(String message) {
        Log.e(TAG, message);
    }
}
