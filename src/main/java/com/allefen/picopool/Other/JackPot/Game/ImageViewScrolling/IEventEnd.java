/*
 * Callback a reel view calls when its spin reaches the final step.
 */
package com.allefen.picopool.Other.JackPot.Game.ImageViewScrolling;

import com.allefen.picopool.Other.JackPot.ResultWon;

public  interface IEventEnd {
    void eventEnd(int slot,int rotate,ResultWon resultWon);
}
