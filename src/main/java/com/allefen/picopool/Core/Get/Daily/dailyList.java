/*
 * One daily-list entry holding a day, a use value and its gift, with getters only.
 */
package com.allefen.picopool.Core.Get.Daily;

public class dailyList {

    int day;
    int use;
    gift gift;

    public int getDay() {
        return day;
    }

    public int getUse() {
        return use;
    }

    public gift getGift() {
        return gift;
    }
}
