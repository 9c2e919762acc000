/*
 * Callbacks for hiding the registry dialog and applying its coins.
 */
package com.allefen.picopool.Main;

public interface RegistryDialogParent {

    public void onHideDialogRegister();

    public void onSetRegistryCoins();
}
