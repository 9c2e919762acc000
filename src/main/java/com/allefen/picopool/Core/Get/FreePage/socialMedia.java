/*
 * Social links plus a caption string for the free page.
 */
package com.allefen.picopool.Core.Get.FreePage;

import com.fasterxml.jackson.annotation.JsonProperty;

public class socialMedia {
    @JsonProperty("telegram")
    private String telegram;
    @JsonProperty("instagram")
    private String instagram;

    @JsonProperty("txtSocial")
    private String txtSocial;

    public String getTelegram() {
        return telegram;
    }

    public String getInstagram() {
        return instagram;
    }

    /**
     * The getter name differs from the field txtSocial, so callers must use getTxtSoicial.
     */
    public String getTxtSoicial() {
        return txtSocial;
    }
}
