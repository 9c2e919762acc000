/*
 * Mutable ironSource settings: an app key plus a placement name each for interstitial and rewarded
 * ads, set through the three-argument constructor or setters.
 */
package com.pelratro.easyads.model;

public class IronSourceConfig extends EasyAdsConfig {
    private String appKey;
    private String interstitialPlacementName;
    private String rewardedPlacementName;

    /**
     * All three fields stay null until a setter runs; none is validated.
     */
    public IronSourceConfig() {
    }

    /**
     * Order is app key, interstitial placement, rewarded placement; all are Strings, so a swap
     * still compiles.
     */
    public IronSourceConfig(String appKey, String interstitialPlacementName, String rewardedPlacementName) {
        this.appKey = appKey;
        this.interstitialPlacementName = interstitialPlacementName;
        this.rewardedPlacementName = rewardedPlacementName;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getInterstitialPlacementName() {
        return interstitialPlacementName;
    }

    public void setInterstitialPlacementName(String interstitialPlacementName) {
        this.interstitialPlacementName = interstitialPlacementName;
    }

    public String getRewardedPlacementName() {
        return rewardedPlacementName;
    }

    public void setRewardedPlacementName(String rewardedPlacementName) {
        this.rewardedPlacementName = rewardedPlacementName;
    }
}
