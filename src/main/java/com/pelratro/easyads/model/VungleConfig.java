/*
 * Mutable Vungle settings: an app id plus one placement id each for interstitial and rewarded ads,
 * set by the three-argument constructor or setters.
 */
package com.pelratro.easyads.model;

public class VungleConfig extends EasyAdsConfig {
    private String appId;
    private String interstitialPlacementId;
    private String rewardedPlacementId;

    /**
     * All three fields stay null until a setter runs; none is validated.
     */
    public VungleConfig() {
    }

    /**
     * Order is app id, interstitial placement, rewarded placement; all are Strings, so swapped
     * arguments still compile.
     */
    public VungleConfig(String appId, String interstitialPlacementId, String rewardedPlacementId) {
        this.appId = appId;
        this.interstitialPlacementId = interstitialPlacementId;
        this.rewardedPlacementId = rewardedPlacementId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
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
