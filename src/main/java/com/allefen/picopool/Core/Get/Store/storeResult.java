/*
 * Holds a parsed store response: a banner object, the list of store sections, a failedCondition
 * flag and a shopBackCondition string, each filled by Jackson from the JSON key of the same name.
 */
package com.allefen.picopool.Core.Get.Store;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class storeResult {
    @JsonProperty("banner")
    private storeBnnerItems banner;
    @JsonProperty("failedCondition")
    private boolean failedCondition;

    public storeBnnerItems getBanner() {
        return banner;
    }

    public List<store_item> getList() {
        return list;
    }

    public String getShopBackCondition() {
        return shopBackCondition;
    }

    public boolean isFailedCondition() {
        return failedCondition;
    }

    @JsonProperty("shopBackCondition")
    private String shopBackCondition;
    @JsonProperty("list")
    private List<store_item> list;
}
