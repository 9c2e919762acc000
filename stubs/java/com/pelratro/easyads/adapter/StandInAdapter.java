// Stand-in for the ad network SDKs behind easyads' adapters (AppLovin, ironSource, Mintegral, Unity, Vungle,
// AdColony, AdMob, Chartboost, Facebook, Tapjoy), which can't be had here. Every adapter is this class under its
// network name: loads succeed, and a shown ad (interstitial or rewarded video) ends at once, rewarded.
// Callbacks arrive on the main thread, after the call that asked for them has returned.
// Test switch: FAILING_NETWORKS holds EasyAds.NETWORK_* names whose loads fail, so the waterfall tries the next one.
package com.pelratro.easyads.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.pelratro.easyads.callback.InterstitialAdCallback;
import com.pelratro.easyads.callback.RewardedVideoCallback;
import com.pelratro.easyads.mediation.AdapterError;
import com.pelratro.easyads.mediation.CustomAdsAdapter;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class StandInAdapter extends CustomAdsAdapter {
    public static final Set<String> FAILING_NETWORKS = new HashSet<>();

    private final String network;
    // Placements loaded and not shown yet.
    private final Set<String> interstitials = new HashSet<>();
    private final Set<String> rewardedVideos = new HashSet<>();

    protected StandInAdapter(String network) {
        this.network = network;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    @Override
    public void initInterstitialAd(Activity activity, Map<String, Object> config, InterstitialAdCallback callback) {
        post(callback::onInterstitialAdInitSuccess);
    }

    @Override
    public void loadInterstitialAd(Activity activity, String placementId, Map<String, Object> config, InterstitialAdCallback callback) {
        post(() -> {
            if (FAILING_NETWORKS.contains(network)) {
                callback.onInterstitialAdLoadFailed(new AdapterError(1, network + ": no fill"));
            } else {
                interstitials.add(placementId);
                callback.onInterstitialAdLoadSuccess();
            }
        });
    }

    @Override
    public void showInterstitialAd(Activity activity, String placementId, InterstitialAdCallback callback) {
        boolean loaded = interstitials.remove(placementId);
        post(() -> {
            if (!loaded) {
                callback.onInterstitialAdShowFailed(new AdapterError(2, network + ": not loaded"));
                return;
            }
            callback.onInterstitialAdShowSuccess();
            callback.onInterstitialAdClosed();
        });
    }

    @Override
    public boolean isInterstitialAdAvailable(String placementId) {
        return interstitials.contains(placementId);
    }

    @Override
    public void initRewardedVideo(Activity activity, Map<String, Object> config, RewardedVideoCallback callback) {
        post(callback::onRewardedVideoInitSuccess);
    }

    @Override
    public void loadRewardedVideo(Activity activity, String placementId, Map<String, Object> config, RewardedVideoCallback callback) {
        post(() -> {
            if (FAILING_NETWORKS.contains(network)) {
                callback.onRewardedVideoLoadFailed(new AdapterError(1, network + ": no fill"));
            } else {
                rewardedVideos.add(placementId);
                callback.onRewardedVideoLoadSuccess();
            }
        });
    }

    @Override
    public void showRewardedVideo(Activity activity, String placementId, RewardedVideoCallback callback) {
        boolean loaded = rewardedVideos.remove(placementId);
        post(() -> {
            if (!loaded) {
                callback.onRewardedVideoAdShowFailed(new AdapterError(2, network + ": not loaded"));
                return;
            }
            callback.onRewardedVideoAdShowSuccess();
            callback.onRewardedVideoAdStarted();
            callback.onRewardedVideoAdEnded();
            callback.onRewardedVideoAdRewarded();
            callback.onRewardedVideoAdClosed();
        });
    }

    @Override
    public boolean isRewardedVideoAvailable(String placementId) {
        return rewardedVideos.contains(placementId);
    }
}
