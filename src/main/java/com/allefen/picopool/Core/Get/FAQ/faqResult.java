/*
 * Parsed FAQ reply holding the list of faq entries and two version strings. Jackson binds each of
 * them to the key named in its annotation.
 */
package com.allefen.picopool.Core.Get.FAQ;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class faqResult {

    @JsonProperty("list")
    private List<faq> list;
    @JsonProperty("version_faq")
    private String version_faq;
    @JsonProperty("version_faq2")
    private String version_faq2;

    public List<faq> getList() {
        return list;
    }

    public String getVersion_faq() {
        return version_faq;
    }

    public String getVersion_faq2() {
        return version_faq2;
    }
}
