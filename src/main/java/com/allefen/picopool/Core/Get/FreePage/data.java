/*
 * Body of the free-page reply, grouping the progressive video steps, a ref object, a single ads
 * offer, the list of adsV2 offers and the social links. Each is bound by Jackson to its annotated
 * key and may be null when absent.
 */
package com.allefen.picopool.Core.Get.FreePage;

import com.fasterxml.jackson.annotation.JsonProperty;

public class data {

    @JsonProperty("videoProgressive")
    private videoProgressive videoProgressive;
    @JsonProperty("ref")
    private ref ref;
    @JsonProperty("ads")
    private ads ads;
    @JsonProperty("ads_v2")
    private java.util.List<adsV2> ads_v2;
    /**
     * The JSON key and the field are both spelled socialMedaia, so the payload must use exactly
     * that key.
     */
    @JsonProperty("socialMedaia")
    private socialMedia socialMedaia;

    public ref getRef() {
        return ref;
    }

    public socialMedia getSocialMedaia() {
        return socialMedaia;
    }

    public videoProgressive getVideoProgressive() {
        return videoProgressive;
    }

    public ads getAds() {
        return ads;
    }

    public java.util.List<adsV2> getAds_v2() {
        return ads_v2;
    }

}
