/*
 * Response from a profile update, read by Jackson: a success flag, an optional dialog to show and
 * refreshed login data.
 */
package com.allefen.picopool.Core.Post.Profile;

import com.allefen.picopool.Core.Get.login.LoginData;
import com.allefen.picopool.Core.Post.VarizBeHesab.dialog;
import com.fasterxml.jackson.annotation.JsonProperty;

public class profileResult {


    /**
     * Stays false when the key is absent, because Jackson leaves primitives at their Java default.
     */
    @JsonProperty("success")
    private boolean success;

    @JsonProperty("dialog")
    private dialog dialog;

    @JsonProperty("loginData")
    private LoginData loginData;

    public boolean isSuccess() {
        return success;
    }

    public LoginData getLoginData() {
        return loginData;
    }

    public dialog getDialog() {
        return dialog;
    }
}
