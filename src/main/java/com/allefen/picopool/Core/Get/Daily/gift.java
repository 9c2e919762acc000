/*
 * A reward given as a type string and an integer amount.
 */
package com.allefen.picopool.Core.Get.Daily;

public class gift {
    String type;
    int val;

    public String getType() {
        return type;
    }

    public int getVal() {
        return val;
    }
}
