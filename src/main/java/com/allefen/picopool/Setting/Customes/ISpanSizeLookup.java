/*
 * Gives the number of grid spans for the item at a position.
 */
package com.allefen.picopool.Setting.Customes;

public interface ISpanSizeLookup {
    int getSpan(int position) ;
}
