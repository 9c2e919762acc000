package com.allefen.picopool.Core.Get.login;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Server texts: the splash intro and the sign-up rewards (value and coin type) for entering the
 * mobile number and the code.
 */
public class Texts {
    @JsonProperty("intro")
    private String intro;
    @JsonProperty("enter_mobile_val")
    private String enter_mobile_val;
    @JsonProperty("enter_mobile_type")
    private String enter_mobile_type;
    @JsonProperty("enter_code_val")
    private String enter_code_val;
    @JsonProperty("enter_code_type")
    private String enter_code_type;

    public String getIntro() {
        return intro;
    }

    public String getEnter_mobile_val() {
        return enter_mobile_val;
    }

    public String getEnter_mobile_type() {
        return enter_mobile_type;
    }

    public String getEnter_code_val() {
        return enter_code_val;
    }

    public String getEnter_code_type() {
        return enter_code_type;
    }
}
