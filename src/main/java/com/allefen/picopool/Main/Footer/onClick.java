/*
 * Callback with a single no-argument method, usable as a lambda.
 */
package com.allefen.picopool.Main.Footer;

public interface onClick {
    void onclick();
}
