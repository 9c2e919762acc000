/*
 * Mutable Mintegral settings: an app key plus one ad unit each for interstitial and rewarded ads,
 * set by the three-argument constructor or setters.
 */
package com.pelratro.easyads.model;

public class MintegralConfig extends EasyAdsConfig {
    private String appKey;
    private String interstitialAdUnit;
    private String rewardedAdUnit;

    /**
     * Fields stay null until set; no check is made.
     */
    public MintegralConfig() {
    }

    /**
     * Order is app key, interstitial unit, rewarded unit; swapped Strings still compile.
     */
    public MintegralConfig(String appKey, String interstitialAdUnit, String rewardedAdUnit) {
        this.appKey = appKey;
        this.interstitialAdUnit = interstitialAdUnit;
        this.rewardedAdUnit = rewardedAdUnit;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getInterstitialAdUnit() {
        return interstitialAdUnit;
    }

    public void setInterstitialAdUnit(String interstitialAdUnit) {
        this.interstitialAdUnit = interstitialAdUnit;
    }

    public String getRewardedAdUnit() {
        return rewardedAdUnit;
    }

    public void setRewardedAdUnit(String rewardedAdUnit) {
        this.rewardedAdUnit = rewardedAdUnit;
    }
}
