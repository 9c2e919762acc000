/*
 * Callbacks through which a store purchase reports a success with new login data, a failure, or a
 * request to hide its dialog.
 */
package com.allefen.picopool.Main.Store;

import com.allefen.picopool.Core.Get.login.LoginData;
import com.allefen.picopool.Core.Get.login.Properties;

public interface StoreParent
{
    void onSuccedBuy(LoginData loginData, Properties properties);
    void onErrorBuy();
    void onHideDialog();
}
