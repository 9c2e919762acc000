/*
 * Mutable AdMob settings holding one ad unit for interstitials and one for rewarded ads, set
 * through the constructor or setters.
 */
package com.pelratro.easyads.model;

public class AdMobConfig extends EasyAdsConfig {
    private String interstitialAdUnit;
    private String rewardedAdUnit;

    /**
     * Both ad units stay null until set; no field is checked.
     */
    public AdMobConfig() {
    }

    public AdMobConfig(String interstitialAdUnit, String rewardedAdUnit) {
        this.interstitialAdUnit = interstitialAdUnit;
        this.rewardedAdUnit = rewardedAdUnit;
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
