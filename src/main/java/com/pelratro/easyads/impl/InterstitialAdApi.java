/*
 * Contract a network adapter implements for interstitials: init with a config map, then load and
 * show by placement id, each reporting back through the passed callback, plus a synchronous
 * availability check per placement.
 */
package com.pelratro.easyads.impl;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.pelratro.easyads.callback.InterstitialAdCallback;

import java.util.Map;

public interface InterstitialAdApi {
    void initInterstitialAd(@NonNull Activity activity, Map<String, Object> config, @NonNull InterstitialAdCallback callback);

    void loadInterstitialAd(@NonNull Activity activity, @NonNull String placementId, Map<String, Object> config, @NonNull InterstitialAdCallback callback);

    void showInterstitialAd(@NonNull Activity activity, @NonNull String placementId, @NonNull InterstitialAdCallback callback);

    boolean isInterstitialAdAvailable(@NonNull String placementId);
}
