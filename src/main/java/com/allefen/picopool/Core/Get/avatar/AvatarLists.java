/*
 * Holds the two avatar lists read from the JSON keys boy and girl, each a list of avatar_item.
 */
package com.allefen.picopool.Core.Get.avatar;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class AvatarLists {
    public List<avatar_item> getBoy() {
        return boy;
    }

    public List<avatar_item> getGirl() {
        return girl;
    }

    @JsonProperty("boy")
    private List<avatar_item> boy;
    private List<avatar_item> girl;
}
