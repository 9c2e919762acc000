/*
 * Mutable Facebook settings holding one placement id for interstitials and one for rewarded ads;
 * unlike most sibling configs it has no app-level key.
 */
package com.pelratro.easyads.model;

public class FacebookConfig extends EasyAdsConfig {
    private String interstitialPlacementId;
    private String rewardedPlacementId;

    public FacebookConfig() {
    }

    /**
     * Order is interstitial first, rewarded second; both are Strings, so a swap still compiles.
     */
    public FacebookConfig(String interstitialPlacementId, String rewardedPlacementId) {
        this.interstitialPlacementId = interstitialPlacementId;
        this.rewardedPlacementId = rewardedPlacementId;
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
