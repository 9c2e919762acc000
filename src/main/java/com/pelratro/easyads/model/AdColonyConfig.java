/*
 * Mutable AdColony settings: an app id plus one zone id each for interstitial and rewarded ads,
 * filled by the three-argument constructor or by setters.
 */
package com.pelratro.easyads.model;

public class AdColonyConfig extends EasyAdsConfig {
    private String appId;
    private String interstitialZoneId;
    private String rewardedZoneId;

    /**
     * Leaves all three fields null until the setters run; nothing here validates them.
     */
    public AdColonyConfig() {
    }

    /**
     * Arguments are stored as given, null included.
     */
    public AdColonyConfig(String appId, String interstitialZoneId, String rewardedZoneId) {
        this.appId = appId;
        this.interstitialZoneId = interstitialZoneId;
        this.rewardedZoneId = rewardedZoneId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getInterstitialZoneId() {
        return interstitialZoneId;
    }

    public void setInterstitialZoneId(String interstitialZoneId) {
        this.interstitialZoneId = interstitialZoneId;
    }

    public String getRewardedZoneId() {
        return rewardedZoneId;
    }

    public void setRewardedZoneId(String rewardedZoneId) {
        this.rewardedZoneId = rewardedZoneId;
    }
}
