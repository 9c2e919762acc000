/*
 * Wrapper whose only content is the data object found under the JSON key data.
 */
package com.allefen.picopool.Core.Get.FreePage;

import com.fasterxml.jackson.annotation.JsonProperty;

public class FreePageResult {


    @JsonProperty("data")
    private data data;

    public data getData() {
        return data;
    }
}
