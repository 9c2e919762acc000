/*
 * Mutable Chartboost settings of four strings: app id, app signature, and one location each for
 * interstitial and rewarded ads, set by the four-argument constructor or by setters.
 */
package com.pelratro.easyads.model;

public class ChartboostConfig extends EasyAdsConfig {
    private String appId;
    private String appSignature;
    private String interstitialLocation;
    private String rewardedLocation;

    /**
     * Every field stays null until its setter runs; none is checked here.
     */
    public ChartboostConfig() {
    }

    /**
     * Argument order matters, since all four are Strings: app id, signature, interstitial
     * location, rewarded location; swapping two still compiles.
     */
    public ChartboostConfig(String appId, String appSignature, String interstitialLocation, String rewardedLocation) {
        this.appId = appId;
        this.appSignature = appSignature;
        this.interstitialLocation = interstitialLocation;
        this.rewardedLocation = rewardedLocation;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppSignature() {
        return appSignature;
    }

    public void setAppSignature(String appSignature) {
        this.appSignature = appSignature;
    }

    public String getInterstitialLocation() {
        return interstitialLocation;
    }

    public void setInterstitialLocation(String interstitialLocation) {
        this.interstitialLocation = interstitialLocation;
    }

    public String getRewardedLocation() {
        return rewardedLocation;
    }

    public void setRewardedLocation(String rewardedLocation) {
        this.rewardedLocation = rewardedLocation;
    }
}
