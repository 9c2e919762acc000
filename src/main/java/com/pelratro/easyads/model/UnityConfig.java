/*
 * Mutable Unity settings: an app key plus one placement id each for interstitial and rewarded ads,
 * set by the three-argument constructor or setters.
 */
package com.pelratro.easyads.model;

public class UnityConfig extends EasyAdsConfig {
    private String appKey;
    private String interstitialPlacementId;
    private String rewardedPlacementId;

    /**
     * All three fields stay null until a setter runs; none is validated.
     */
    public UnityConfig() {
    }

    /**
     * Order is app key, interstitial placement, rewarded placement; all are Strings, so swapped
     * arguments still compile.
     */
    public UnityConfig(String appKey, String interstitialPlacementId, String rewardedPlacementId) {
        this.appKey = appKey;
        this.interstitialPlacementId = interstitialPlacementId;
        this.rewardedPlacementId = rewardedPlacementId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getInterstitialPlacementId() {
        return interstitialPlacementId;
    }

    public void setInterstitialPlacementId(String interstitialPlacementId) {
        this.interstitialPlacementId = interstitialPlacementId;
    }

    public String getRewardedPlacementId() {
        return rewardedPlacementId;
    }

    public void setRewardedPlacementId(String rewardedPlacementId) {
        this.rewardedPlacementId = rewardedPlacementId;
    }
}
