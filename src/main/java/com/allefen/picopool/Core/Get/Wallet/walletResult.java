/*
 * Wraps the wallet entries found under the JSON key list, which is null when that key is absent.
 */
package com.allefen.picopool.Core.Get.Wallet;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class walletResult {
    public List<wallet> getList() {
        return list;
    }

    @JsonProperty("list")
    private List<wallet> list;
}
