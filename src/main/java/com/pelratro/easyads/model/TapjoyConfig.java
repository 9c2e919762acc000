/*
 * Mutable Tapjoy settings: an SDK key plus one placement id each for interstitial and rewarded
 * ads, set by the three-argument constructor or setters.
 */
package com.pelratro.easyads.model;

public class TapjoyConfig extends EasyAdsConfig {
    private String sdkKey;
    private String interstitialPlacementId;
    private String rewardedPlacementId;

    /**
     * All three fields stay null until a setter runs; none is validated.
     */
    public TapjoyConfig() {
    }

    /**
     * Order is SDK key, interstitial placement, rewarded placement; swapped Strings still compile.
     */
    public TapjoyConfig(String sdkKey, String interstitialPlacementId, String rewardedPlacementId) {
        this.sdkKey = sdkKey;
        this.interstitialPlacementId = interstitialPlacementId;
        this.rewardedPlacementId = rewardedPlacementId;
    }

    public String getSdkKey() {
        return sdkKey;
    }

    public void setSdkKey(String sdkKey) {
        this.sdkKey = sdkKey;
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
