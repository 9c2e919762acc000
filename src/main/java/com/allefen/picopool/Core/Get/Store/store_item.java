/*
 * Holds one store section parsed from JSON, with a title, a bg string and the list of items it
 * holds; items is null when its key is missing.
 */
package com.allefen.picopool.Core.Get.Store;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class store_item {
    @JsonProperty("title")
    private String title;

    public String getTitle() {
        return title;
    }

    public String getBg() {
        return bg;
    }

    public List<Item_type_list> getItems() {
        return items;
    }

    @JsonProperty("bg")
    private String bg;
    @JsonProperty("items")
    private List<Item_type_list> items;
}
