/*
 * Single-method callback interface: implementers supply onFinish, which takes no arguments and
 * returns nothing.
 */
package com.allefen.picopool.Game.Dialog;

public interface AnimationFinished {
    public void onFinish();
}
