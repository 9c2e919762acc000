/*
 * Maps the reply to a help request: a success flag, refreshed LoginData and Properties, an
 * Item_type_list under shopItem, and a valid flag. Jackson sets every field, and callers only read
 * them.
 */
package com.allefen.picopool.Core.Post.Game;

import com.allefen.picopool.Core.Get.Store.Item_type_list;
import com.allefen.picopool.Core.Get.login.LoginData;
import com.allefen.picopool.Core.Get.login.Properties;
import com.fasterxml.jackson.annotation.JsonProperty;

public class HelpResult {
    @JsonProperty("success")
    private boolean success;
    @JsonProperty("loginData")
    private LoginData loginData ;
    @JsonProperty("shopItem")
    private Item_type_list shopItem ;

    @JsonProperty("properties")
    private Properties properties;

    /**
     * A missing valid key leaves this false, which cannot be told apart from an explicit false.
     */
    @JsonProperty("valid")
    private boolean valid ;
    public boolean isSuccess() {
        return success;
    }

    public LoginData getLoginData() {
        return loginData;
    }

    public Item_type_list getShopItem() {
        return shopItem;
    }

    public Properties getProperties() {
        return properties;
    }

    public boolean isValid() {
        return valid;
    }
}
