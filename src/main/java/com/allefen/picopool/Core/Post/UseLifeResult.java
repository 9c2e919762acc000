/*
 * Maps a reply with a success flag, a sec value, refreshed LoginData and an Item_type_list under
 * buyOne.
 */
package com.allefen.picopool.Core.Post;

import com.allefen.picopool.Core.Get.Store.Item_type_list;
import com.allefen.picopool.Core.Get.login.LoginData;
import com.fasterxml.jackson.annotation.JsonProperty;

public class UseLifeResult {
    @JsonProperty("success")
    private boolean success;
    /**
     * Here sec is a String, whereas QuestResult reads its sec key as an int.
     */
    @JsonProperty("sec")
    private String sec;
    @JsonProperty("loginData")
    private LoginData loginData ;
    @JsonProperty("buyOne")
    private Item_type_list buyOne ;

    public Item_type_list getBuyOne() {
        return buyOne;
    }

    public String getSec() {
        return sec;
    }

    public boolean isSuccess() {
        return success;
    }

    public LoginData getLoginData() {
        return loginData;
    }
}
