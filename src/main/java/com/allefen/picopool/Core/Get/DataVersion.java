/*
 * Carries four version strings read from the JSON keys version_rull, version_faq, version_faq2 and
 * version_privacy. Jackson fills them through the annotated fields, since the class has no
 * setters. The values stay strings and are not parsed.
 */
package com.allefen.picopool.Core.Get;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DataVersion {

    @JsonProperty("version_rull")
    private String version_rull;

    @JsonProperty("version_faq")
    private String version_faq;

    @JsonProperty("version_faq2")
    private String version_faq2;

    @JsonProperty("version_privacy")
    private String version_privacy;


    public String getVersion_rull() {
        return version_rull;
    }

    public String getVersion_faq() {
        return version_faq;
    }

    public String getVersion_faq2() {
        return version_faq2;
    }

    public String getVersion_privacy() {
        return version_privacy;
    }

}
