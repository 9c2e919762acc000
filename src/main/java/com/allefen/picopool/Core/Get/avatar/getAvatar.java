package com.allefen.picopool.Core.Get.avatar;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Holds a parsed avatar response that pairs the boy and girl lists with a selected int, which
 * reads as 0 when the JSON omits it.
 */
public class getAvatar {
    public AvatarLists getList() {
        return list;
    }

    public int getSelected() {
        return selected;
    }

    @JsonProperty("list")
    private AvatarLists list;
    @JsonProperty("selected")
    private int selected;


}
