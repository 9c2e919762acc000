/*
 * Top-level main-screen response holding a shop item and an actionMain under "data", plus a
 * validity flag that callers set.
 */
package com.allefen.picopool.Core.Get.Main;

import com.allefen.picopool.Core.Get.Store.Item_type_list;
import com.fasterxml.jackson.annotation.JsonProperty;

public class MainResults {
    @JsonProperty(value = "shopItem")
    private Item_type_list shopItem;
    @JsonProperty(value = "data")
    private actionMain data;

    /**
     * Returns the "data" object, despite the getter's name.
     */
    public actionMain getDate() {
        return data;
    }

    public Item_type_list getShopItem() {
        return shopItem;
    }

    boolean isValid;

    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }


}
