package com.allefen.picopool.Core.Get.GiftHall;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The JSON key is "list", as set on the field; the getter name does not change it.
 */
public class HelpResults {

    @JsonProperty("list")
    private List<HallHelpList> list;

    public List<HallHelpList> getHelpList() {
        return list;
    }
}
