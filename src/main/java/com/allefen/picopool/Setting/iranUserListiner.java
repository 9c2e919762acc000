/*
 * A callback with separate outcomes for inside-Iran and outside-Iran users.
 */
package com.allefen.picopool.Setting;

public interface iranUserListiner
{
    void inIranUser();
    void notIranUser();
}
