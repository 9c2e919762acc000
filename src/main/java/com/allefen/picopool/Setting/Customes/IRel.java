/*
 * Single-method contract for objects that hand out a View.
 */
package com.allefen.picopool.Setting.Customes;

import android.view.View;

public interface IRel {
    View getView();
}
