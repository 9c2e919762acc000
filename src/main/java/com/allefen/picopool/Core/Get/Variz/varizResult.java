package com.allefen.picopool.Core.Get.Variz;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Wraps the variz entries under the JSON key list; list is null when the key is absent.
 */
public class varizResult {
    public List<variz> getList() {
        return list;
    }

    @JsonProperty("list")
    private List<variz> list;
}
