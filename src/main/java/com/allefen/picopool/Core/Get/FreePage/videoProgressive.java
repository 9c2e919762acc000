/*
 * Holds the progressive video steps, where List is java.util.List and list is the step class in
 * this package.
 */
package com.allefen.picopool.Core.Get.FreePage;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class videoProgressive {

    @JsonProperty("list")
    private List<list> list;

    public List<list> getList() {
        return list;
    }
}
