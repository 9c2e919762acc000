/*
 * Wraps the message list found under the JSON key list, with a setter so code can put in another
 * list after parsing.
 */
package com.allefen.picopool.Core.Get.Support;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class reqSupport {
    public List<message_item> getList() {
        return list;
    }

    public void setList(List<message_item> list) {
        this.list = list;
    }

    @JsonProperty("list")
    private List<message_item> list;
}
