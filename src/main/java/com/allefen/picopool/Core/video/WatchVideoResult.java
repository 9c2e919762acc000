/*
 * Maps a watch-video response into a success flag, a dialog and login data. Jackson binds success
 * through its annotation even though the field is declared after the getters.
 */
package com.allefen.picopool.Core.video;

import com.allefen.picopool.Core.Get.login.LoginData;
import com.allefen.picopool.Core.Post.VarizBeHesab.dialog;
import com.fasterxml.jackson.annotation.JsonProperty;

public class WatchVideoResult {

    @JsonProperty("loginData")
    private LoginData loginData;

    @JsonProperty("dialog")
    private dialog dialog;

        public boolean isSuccess() {
        return success;
    }

    public LoginData getLoginData() {
        return loginData;
    }

    public dialog getDialog() {
        return dialog;
    }

    @JsonProperty("success")
    private boolean success;

}
