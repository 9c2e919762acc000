/*
 * Static store for the current Activity, its Application and a lazily built main-thread Handler;
 * setActivity must run first, because the getters and runOnUiThread read the fields it sets.
 */
package com.pelratro.easyads.mediation;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public class MediationUtil {

    /**
     * Weak so the static field never keeps the Activity alive; getActivity returns null after the
     * Activity is collected.
     */
    private static WeakReference<Activity> activity;

    private static Application application;

    private static Handler handler;

    public static void setActivity(@NonNull Activity activity) {
        MediationUtil.activity = new WeakReference<>(activity);
        MediationUtil.application = (Application) activity.getApplicationContext();
    }

    public static Activity getActivity() {
        return activity.get();
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static void runOnUiThread(@NonNull Runnable runnable) {
        if (handler == null) {
            handler = new Handler(getContext().getMainLooper());
        }
        handler.post(runnable);
    }
}
