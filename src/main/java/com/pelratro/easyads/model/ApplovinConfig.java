/*
 * Mutable AppLovin settings: an SDK key plus a zone id each for interstitial and rewarded ads,
 * supplied by the three-argument constructor or the setters.
 */
package com.pelratro.easyads.model;

public class ApplovinConfig extends EasyAdsConfig {
    private String sdkKey;
    private String interstitialZoneId;
    private String rewardedZoneId;

    /**
     * All three fields stay null until a setter runs; none is validated.
     */
    public ApplovinConfig() {
    }

    /**
     * Values are stored as passed, null included.
     */
    public ApplovinConfig(String sdkKey, String interstitialZoneId, String rewardedZoneId) {
        this.sdkKey = sdkKey;
        this.interstitialZoneId = interstitialZoneId;
        this.rewardedZoneId = rewardedZoneId;
    }

    public String getSdkKey() {
        return sdkKey;
    }

    public void setSdkKey(String sdkKey) {
        this.sdkKey = sdkKey;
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
