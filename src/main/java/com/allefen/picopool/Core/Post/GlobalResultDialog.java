/*
 * Maps a generic reply that has a success flag, LoginData and Properties, plus an optional dialog
 * object. A missing dialog key leaves getDialog returning null, so callers need a null check
 * before using it.
 */
package com.allefen.picopool.Core.Post;

import com.allefen.picopool.Core.Get.login.LoginData;
import com.allefen.picopool.Core.Get.login.Properties;
import com.allefen.picopool.Core.Post.VarizBeHesab.dialog;
import com.fasterxml.jackson.annotation.JsonProperty;

public class GlobalResultDialog {
    @JsonProperty("success")
    private boolean success;
    @JsonProperty("loginData")
    private LoginData loginData;

    @JsonProperty("properties")
    private Properties properties ;
    @JsonProperty("dialog")
    private dialog dialog;


    public boolean isSuccess() {
        return success;
    }

    public com.allefen.picopool.Core.Post.VarizBeHesab.dialog getDialog() {
        return dialog;
    }

    public LoginData getLoginData() {
        return loginData;
    }

    public Properties getProperties() {
        return properties;
    }
}
