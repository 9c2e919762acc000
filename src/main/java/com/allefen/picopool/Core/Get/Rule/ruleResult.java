/*
 * Rules response made of a list of rule entries and a version string under the key "version_rull".
 * Both stay null when absent.
 */
package com.allefen.picopool.Core.Get.Rule;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class ruleResult {
    @JsonProperty(value = "list")
    private  List<rule> list;

    public List<rule> getList() {
        return list;
    }

    public String getVersion_rull() {
        return version_rull;
    }

    @JsonProperty(value = "version_rull")
    private String version_rull;
}
